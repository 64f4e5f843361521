/*
 * Base for trackers fed by broadcasts. startTracking registers one receiver for the subclass's
 * filter and stopTracking unregisters it, so calling stopTracking without an earlier startTracking
 * makes unregisterReceiver throw.
 */
package app.constraints;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import executors.TaskExecutor;

/**
 * A tracker whose changes arrive as broadcasts: the receiver is registered on the application
 * context while tracking runs.
 */
public abstract class BroadcastConstraintTracker extends ConstraintTracker {
    /**
     * A single receiver is kept in a field so that stopTracking unregisters the same object
     * startTracking registered.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Each intent goes straight to the subclass, which turns it into a state.
            onBroadcastReceive(intent);
        }
    };

    BroadcastConstraintTracker(Context context, TaskExecutor taskExecutor) {
        super(context, taskExecutor);
    }

    abstract IntentFilter getIntentFilter();

    abstract void onBroadcastReceive(Intent intent);

    @Override
    public void startTracking() {
        appContext.registerReceiver(receiver, getIntentFilter());
    }

    @Override
    public void stopTracking() {
        appContext.unregisterReceiver(receiver);
    }
}
