package app.constraints;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import executors.TaskExecutor;

/**
 * Tracks whether the device is plugged in: true while a power source is connected.
 */
public class BatteryChargingTracker extends BroadcastConstraintTracker {
    BatteryChargingTracker(Context context, TaskExecutor taskExecutor) {
        super(context, taskExecutor);
    }

    @Override
    public Object getInitialState() {
        // The sticky battery intent holds the current power source; 0 means on battery.
        Intent intent = appContext.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        return intent != null && intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0;
    }

    @Override
    IntentFilter getIntentFilter() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_POWER_CONNECTED);
        filter.addAction(Intent.ACTION_POWER_DISCONNECTED);
        return filter;
    }

    @Override
    void onBroadcastReceive(Intent intent) {
        setState(Intent.ACTION_POWER_CONNECTED.equals(intent.getAction()));
    }
}
