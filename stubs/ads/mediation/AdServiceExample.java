package ads.mediation;

import android.app.Activity;
import android.content.Intent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import java.util.TreeSet;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import client.AdRequestParcel;

/**
 * The ad example (README): does the ad service's part once, through the app's binder classes and
 * the stand-ins beside it, and prints what each side received.
 */
@RunWith(RobolectricTestRunner.class)
public class AdServiceExample {
    static final String ADAPTER = "com.google.android.gms.ads.internal.mediation.client.IMediationAdapter";

    /**
     * Transacts with the adapter as the ad SDK does; the reply is read by the caller.
     */
    static Parcel call(IBinder adapter, int code, Object... args) throws Exception {
        final Parcel data = Parcel.obtain();
        data.writeInterfaceToken(ADAPTER);
        for (Object arg : args) {
            if (arg instanceof String) {
                data.writeString((String) arg);
            } else if (arg instanceof AdRequestParcel) {
                ParcelUtils.writeParcelable(data, (AdRequestParcel) arg);
            } else {
                data.writeStrongBinder((IBinder) arg);
            }
        }
        final Parcel reply = Parcel.obtain();
        final boolean handled = adapter.transact(code, data, reply, 0);
        System.out.println("code " + code + " handled: " + handled);
        data.recycle();
        if (handled) {
            reply.readException();
        }
        return reply;
    }

    @Test
    public void run() throws Exception {
        final AdNetworkAdapter adapter = new AdNetworkAdapter();
        final RemoteListener listener = new RemoteListener();
        call(adapter, 28, null, new AdRequestParcel(), "banner-unit", listener);
        call(adapter, 7, null, new AdRequestParcel(), "", "{}", listener);
        call(adapter, 9);
        System.out.println("isInitialized: " + ParcelUtils.readBoolean(call(adapter, 13)));
        System.out.println("getVersionInfo: version " + ParcelUtils.readParcelable(call(adapter, 17), Bundle.CREATOR).getString("version"));
        call(adapter, 29);
        System.out.println("adapter received: " + adapter.received);
        System.out.println("listener got: " + listener.calls);

        final RemoteOverlay remote = new RemoteOverlay();
        final AdOverlayProxy overlay = new AdOverlayProxy(remote);
        final Bundle state = new Bundle();
        state.putString("page", "1");
        overlay.onCreate(state);
        overlay.onActivityResult(1, Activity.RESULT_OK, new Intent("done"));
        overlay.restoreState(state);
        System.out.println("restoreState: keys " + new TreeSet<>(state.keySet()));
        System.out.println("isDialogShowing: " + overlay.isDialogShowing());
        System.out.println("overlay got codes: " + remote.codes);

        System.out.println("ContentAdLoadedListenerStub.asInterface(null): " + ContentAdLoadedListenerStub.asInterface(null));
        System.out.println("ContentAdLoadedListenerStub.asInterface(binder): " + ContentAdLoadedListenerStub.asInterface(new Binder()).getClass().getSimpleName());
        System.out.println("MeasurementManagerStub.asInterface(null): " + MeasurementManagerStub.asInterface(null));
        System.out.println("MeasurementManagerStub.asInterface(binder): " + MeasurementManagerStub.asInterface(new Binder()).getClass().getSimpleName());
    }
}
