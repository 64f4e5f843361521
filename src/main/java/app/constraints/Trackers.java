/*
 * Builds one tracker of each kind, all on the application context and the same executor, and hands
 * them out from a lazily created process-wide instance, so every caller shares the same trackers
 * and their listener sets.
 */
package app.constraints;

import android.content.Context;
import executors.TaskExecutor;

public class Trackers {
    private static Trackers instance;
    private BatteryChargingTracker batteryChargingTracker;
    private BatteryNotLowTracker batteryNotLowTracker;
    private NetworkStateTracker networkStateTracker;
    private StorageNotLowTracker storageNotLowTracker;

    private Trackers(Context context, TaskExecutor taskExecutor) {
        // Resolved once so every tracker receives the application context rather than the
        // caller's.
        Context appContext = context.getApplicationContext();
        batteryChargingTracker = new BatteryChargingTracker(appContext, taskExecutor);
        batteryNotLowTracker = new BatteryNotLowTracker(appContext, taskExecutor);
        networkStateTracker = new NetworkStateTracker(appContext, taskExecutor);
        storageNotLowTracker = new StorageNotLowTracker(appContext, taskExecutor);
    }

    /**
     * Synchronized on the class so concurrent first calls create only one instance; later calls
     * return it and ignore their arguments.
     */
    public static synchronized Trackers getInstance(Context context, TaskExecutor taskExecutor) {
        if (instance == null) {
            instance = new Trackers(context, taskExecutor);
        }
        return instance;
    }

    public BatteryChargingTracker getBatteryChargingTracker() {
        return batteryChargingTracker;
    }

    public BatteryNotLowTracker getBatteryNotLowTracker() {
        return batteryNotLowTracker;
    }

    public StorageNotLowTracker getStorageNotLowTracker() {
        return storageNotLowTracker;
    }

    public NetworkStateTracker getNetworkStateTracker() {
        return networkStateTracker;
    }
}
