package ads.mediation;

import android.os.Binder;
import android.os.Bundle;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ad service's overlay in another process. It records every call code, answers
 * restoreState (6) with restoreFlag and the bundle it got plus "restored", and isDialogShowing (11)
 * with dialogShowing.
 */
public class RemoteOverlay extends Binder {
    static final String DESCRIPTOR = "com.google.android.gms.ads.internal.overlay.client.IAdOverlay";

    final List<Integer> codes = new ArrayList<>();
    int restoreFlag = 1;
    boolean dialogShowing;

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        data.enforceInterface(DESCRIPTOR);
        this.codes.add(code);
        if (code == 6) {
            final Bundle bundle = ParcelUtils.readParcelable(data, Bundle.CREATOR);
            bundle.putBoolean("restored", true);
            reply.writeNoException();
            reply.writeInt(this.restoreFlag);
            bundle.writeToParcel(reply, 0);
        } else if (code == 11) {
            reply.writeNoException();
            reply.writeInt(this.dialogShowing ? 1 : 0);
        }
        return true;
    }
}
