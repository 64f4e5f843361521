package app.constraints;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import executors.TaskExecutor;

/**
 * Tracks whether the battery is not low: true while charging or above 15%.
 */
public class BatteryNotLowTracker extends ConstraintTracker {
    private static final float LOW_FRACTION = 0.15f;

    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            setState(Intent.ACTION_BATTERY_OKAY.equals(intent.getAction()));
        }
    };

    BatteryNotLowTracker(Context context, TaskExecutor taskExecutor) {
        super(context, taskExecutor);
    }

    @Override
    public Object getInitialState() {
        Intent intent = appContext.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        // No battery information counts as not low.
        if (intent == null) {
            return true;
        }
        int status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
        float level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) / (float) intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        return status == BatteryManager.BATTERY_STATUS_UNKNOWN || level > LOW_FRACTION;
    }

    @Override
    public void startTracking() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_OKAY);
        filter.addAction(Intent.ACTION_BATTERY_LOW);
        appContext.registerReceiver(receiver, filter);
    }

    @Override
    public void stopTracking() {
        appContext.unregisterReceiver(receiver);
    }
}
