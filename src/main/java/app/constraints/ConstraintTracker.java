/*
 * Shares one constraint value among registered listeners and ties tracking to the listener count:
 * the first addListener computes the initial value and starts tracking, and removing the last
 * listener stops it. setState is where new values arrive; it stores each changed value and hands a
 * snapshot of the listeners to the background executor for notification. Listener and state
 * changes are serialized on one private lock, and subclasses supply the initial value and the
 * start and stop hooks.
 */
package app.constraints;

import logging.Logger;
import listeners.ConstraintListener;
import android.content.Context;
import executors.TaskExecutor;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public abstract class ConstraintTracker {
    private static final String TAG = Logger.tag("ConstraintTracker");
    Object state = null;
    /**
     * Insertion-ordered, so callbacks run in registration order, and set semantics drop duplicate
     * listeners.
     */
    private final Set<ConstraintListener> listeners = new LinkedHashSet<>();
    private final Object lock = new Object();
    protected final Context appContext;
    protected final TaskExecutor taskExecutor;

    ConstraintTracker(Context context, TaskExecutor taskExecutor) {
        appContext = context.getApplicationContext();
        this.taskExecutor = taskExecutor;
    }

    public void addListener(ConstraintListener listener) {
        synchronized (lock) {
            // A duplicate makes add return false, so it gets no extra callback; for the first
            // listener the initial value is stored before startTracking runs.
            if (listeners.add(listener)) {
                if (listeners.size() == 1) {
                    state = getInitialState();
                    Logger.get().debug(
                            TAG,
                            String.format("%s: initial state = %s", getClass().getSimpleName(), state)
                    );
                    startTracking();
                }
                listener.onConstraintChanged(state);
            }
        }
    }

    public void removeListener(ConstraintListener listener) {
        synchronized (lock) {
            if (listeners.remove(listener) && listeners.isEmpty()) {
                stopTracking();
            }
        }
    }

    public void setState(Object newState) {
        synchronized (lock) {
            // Skips equal values by reference or equals: null to null does nothing, while null to
            // non-null and back both notify.
            if (state != newState && (state == null || !state.equals(newState))) {
                state = newState;
                // Copied under the lock so the background loop iterates a fixed snapshot while
                // listeners are added or removed concurrently.
                final List<ConstraintListener> listenersCopy = new ArrayList<>(listeners);

                // Listeners are notified on the background executor with the state current at run time.
                taskExecutor.getBackgroundExecutor().execute(new Runnable() {
                    @Override
                    public void run() {
                        for (final ConstraintListener listener : listenersCopy) {
                            listener.onConstraintChanged(state);
                        }
                    }
                });
            }
        }
    }

    public abstract Object getInitialState();

    public abstract void startTracking();

    public abstract void stopTracking();
}
