package app.constraints;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import executors.TaskExecutor;

/**
 * Tracks whether device storage is not low: false from a storage-low broadcast until storage-ok.
 */
public class StorageNotLowTracker extends BroadcastConstraintTracker {
    StorageNotLowTracker(Context context, TaskExecutor taskExecutor) {
        super(context, taskExecutor);
    }

    @Override
    public Object getInitialState() {
        // The last sticky storage broadcast tells; none means storage was never low.
        Intent intent = appContext.registerReceiver(null, getIntentFilter());
        return intent == null || !Intent.ACTION_DEVICE_STORAGE_LOW.equals(intent.getAction());
    }

    @Override
    IntentFilter getIntentFilter() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_DEVICE_STORAGE_OK);
        filter.addAction(Intent.ACTION_DEVICE_STORAGE_LOW);
        return filter;
    }

    @Override
    void onBroadcastReceive(Intent intent) {
        setState(Intent.ACTION_DEVICE_STORAGE_OK.equals(intent.getAction()));
    }
}
