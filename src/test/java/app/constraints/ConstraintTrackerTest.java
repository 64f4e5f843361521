/*
 * Checks the constraint trackers against broadcasts sent in a Robolectric context. The executor
 * only stores the runnables it is given in queued, and runQueued drains them. That shows whether a
 * state reached the listener at once or only after the queued work ran. The listener appends every
 * state it receives to states. battery posts a sticky battery broadcast that trackers read for
 * their starting state.
 */
package app.constraints;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.BatteryManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import executors.TaskExecutor;
import listeners.ConstraintListener;

@RunWith(RobolectricTestRunner.class)
public class ConstraintTrackerTest {
    private final Application context = RuntimeEnvironment.getApplication();
    private final List<Runnable> queued = new ArrayList<>();
    /**
     * The single method returns queued::add as the executor, so submitted work waits until
     * runQueued runs it.
     */
    private final TaskExecutor executor = () -> this.queued::add;
    private final List<Object> states = new ArrayList<>();
    private final ConstraintListener listener = this.states::add;

    private void runQueued() {
        for (Runnable runnable : this.queued) {
            runnable.run();
        }
        // Clearing after the loop keeps work that has already run from running again on the next
        // drain.
        this.queued.clear();
    }

    private void battery(int plugged, int level) {
        // The broadcast is sticky, so a tracker created afterwards can read it as its initial
        // state; with a scale of 100, level is a percentage.
        this.context.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
                .putExtra(BatteryManager.EXTRA_STATUS, BatteryManager.BATTERY_STATUS_DISCHARGING)
                .putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, 100));
    }

    @Test
    public void listenerGetsTheStickyStateAtOnceAndLaterChangesThroughTheExecutor() {
        // Trackers gives back one shared instance: a second call with a different executor returns
        // the first object.
        assertSame(Trackers.getInstance(this.context, this.executor), Trackers.getInstance(this.context, () -> null));

        battery(BatteryManager.BATTERY_PLUGGED_USB, 50);
        final BatteryChargingTracker tracker = new BatteryChargingTracker(this.context, this.executor);
        tracker.addListener(this.listener);
        // The initial state arrives inside addListener, without the executor, and USB power counts
        // as charging.
        assertEquals(Arrays.asList(true), this.states);

        this.context.sendBroadcast(new Intent(Intent.ACTION_POWER_DISCONNECTED));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The disconnect has been received, but the new state still waits in queued.
        assertEquals(1, this.states.size());
        runQueued();
        assertEquals(Arrays.asList(true, false), this.states);
    }

    @Test
    public void equalStatesAndDuplicateListenersAreNotSentAndTrackingStopsWithTheLastListener() {
        final Intent low = new Intent(Intent.ACTION_BATTERY_LOW);
        final BatteryNotLowTracker tracker = new BatteryNotLowTracker(this.context, this.executor);
        final ConstraintListener other = state -> { };
        assertFalse(shadowOf(this.context).hasReceiverForIntent(low));
        tracker.addListener(this.listener);
        tracker.addListener(this.listener);
        tracker.addListener(other);
        // The duplicate add is ignored and other discards what it gets, so listener received
        // exactly one initial state.
        assertEquals(1, this.states.size());
        assertTrue(shadowOf(this.context).hasReceiverForIntent(low));

        tracker.setState(false);
        tracker.setState(false);
        // The first false is queued; the second equals the current state and is dropped.
        assertEquals(1, this.queued.size());

        tracker.removeListener(this.listener);
        // The receiver stays registered while any listener remains, and goes away with the last
        // one.
        assertTrue(shadowOf(this.context).hasReceiverForIntent(low));
        tracker.removeListener(other);
        assertFalse(shadowOf(this.context).hasReceiverForIntent(low));
    }

    @Test
    public void initialStatesComeFromTheBatteryStorageAndNetwork() {
        battery(0, 10);
        // Unplugged at 10 of 100 is neither charging nor not low; at 80 the battery counts as not
        // low.
        assertEquals(false, new BatteryChargingTracker(this.context, this.executor).getInitialState());
        assertEquals(false, new BatteryNotLowTracker(this.context, this.executor).getInitialState());
        battery(0, 80);
        assertEquals(true, new BatteryNotLowTracker(this.context, this.executor).getInitialState());

        final StorageNotLowTracker storage = new StorageNotLowTracker(this.context, this.executor);
        assertEquals(true, storage.getInitialState());
        this.context.sendStickyBroadcast(new Intent(Intent.ACTION_DEVICE_STORAGE_LOW));
        // A sticky storage-low broadcast turns the storage state to false.
        assertEquals(false, storage.getInitialState());

        final NetworkStateTracker network = new NetworkStateTracker(this.context, this.executor);
        assertEquals(true, network.getInitialState());
        // Robolectric supplies an active network by default; clearing it makes the network state
        // false.
        shadowOf((ConnectivityManager) this.context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertEquals(false, network.getInitialState());
    }
}
