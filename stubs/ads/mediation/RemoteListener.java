package ads.mediation;

import android.os.Binder;
import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

import client.AdEventParcel;

/**
 * Stand-in for the ad service's listener in another process: a binder with no local interface,
 * so the adapter stub reaches it through MediationAdapterListenerProxy. It records each callback
 * code with the arguments it reads, and the flags of each call.
 */
public class RemoteListener extends Binder {
    static final String DESCRIPTOR = "com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener";

    final List<String> calls = new ArrayList<>();
    final List<Integer> flags = new ArrayList<>();

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
        data.enforceInterface(DESCRIPTOR);
        final List<Object> args = new ArrayList<>();
        switch (code) {
            case 3:
                args.add(data.readInt());
                break;
            case 9:
                args.add(data.readString());
                args.add(data.readString());
                break;
            case 10:
                args.add(data.readStrongBinder());
                args.add(data.readString());
                break;
            case 22:
                args.add(data.readInt());
                args.add(data.readString());
                break;
            case 23:
                args.add(ParcelUtils.readParcelable(data, AdEventParcel.CREATOR));
                break;
        }
        this.calls.add(code + " " + args);
        this.flags.add(flags);
        return true;
    }
}
