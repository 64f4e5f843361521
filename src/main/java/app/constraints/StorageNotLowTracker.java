package app.constraints;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import executors.TaskExecutor;

/**
 * Tracks whether device storage is not low: false from a storage-low broadcast until storage-ok.
 */
public class StorageNotLowTracker extends ConstraintTracker {
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            setState(Intent.ACTION_DEVICE_STORAGE_OK.equals(intent.getAction()));
        }
    };

    StorageNotLowTracker(Context context, TaskExecutor taskExecutor) {
        super(context, taskExecutor);
    }

    private static IntentFilter storageFilter() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_DEVICE_STORAGE_OK);
        filter.addAction(Intent.ACTION_DEVICE_STORAGE_LOW);
        return filter;
    }

    @Override
    public Object getInitialState() {
        // The last sticky storage broadcast tells; none means storage was never low.
        Intent intent = appContext.registerReceiver(null, storageFilter());
        return intent == null || !Intent.ACTION_DEVICE_STORAGE_LOW.equals(intent.getAction());
    }

    @Override
    public void startTracking() {
        appContext.registerReceiver(receiver, storageFilter());
    }

    @Override
    public void stopTracking() {
        appContext.unregisterReceiver(receiver);
    }
}
