/*
 * Reports true while the battery is not low. The starting value comes from the sticky
 * battery-changed intent. After that, only the battery-okay and battery-low broadcasts change it,
 * to true and false respectively.
 */
package app.constraints;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import executors.TaskExecutor;

/**
 * Tracks whether the battery is not low: true when its status is unknown or above 15%.
 */
public class BatteryNotLowTracker extends BroadcastConstraintTracker {
    /**
     * A known battery at or below this fraction of full scale counts as low.
     */
    private static final float LOW_FRACTION = 0.15f;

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
        // The level is divided by the scale. For example, 15 of 100 gives 0.15, which is low
        // because the test below is strictly greater, while 16 gives 0.16. If both extras are
        // missing, -1 / -1 gives 1.0, which counts as not low.
        float level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) / (float) intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
        return status == BatteryManager.BATTERY_STATUS_UNKNOWN || level > LOW_FRACTION;
    }

    @Override
    IntentFilter getIntentFilter() {
        IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_OKAY);
        filter.addAction(Intent.ACTION_BATTERY_LOW);
        return filter;
    }

    @Override
    void onBroadcastReceive(Intent intent) {
        // The filter admits only battery-okay and battery-low, so any action other than okay means
        // low.
        setState(Intent.ACTION_BATTERY_OKAY.equals(intent.getAction()));
    }
}
