/*
 * Reports whether the active network is connected. ConnectivityManager is read when tracking
 * starts and again on each connectivity-change broadcast.
 */
package app.constraints;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import executors.TaskExecutor;

/**
 * Tracks whether the active network is connected.
 */
public class NetworkStateTracker extends BroadcastConstraintTracker {
    private final ConnectivityManager connectivityManager;

    NetworkStateTracker(Context context, TaskExecutor taskExecutor) {
        super(context, taskExecutor);
        // Looked up once from the application context and reused for every read.
        connectivityManager = (ConnectivityManager) appContext.getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    @Override
    public Object getInitialState() {
        NetworkInfo info = connectivityManager.getActiveNetworkInfo();
        // No active network gives false, and so does a network that is still connecting.
        return info != null && info.isConnected();
    }

    @Override
    IntentFilter getIntentFilter() {
        return new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
    }

    @Override
    void onBroadcastReceive(Intent intent) {
        // The broadcast's extras are ignored and the state is read fresh from the manager.
        setState(getInitialState());
    }
}
