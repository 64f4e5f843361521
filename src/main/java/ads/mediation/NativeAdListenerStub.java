package ads.mediation;

import android.os.IBinder;
import android.os.IInterface;

public abstract class NativeAdListenerStub extends BinderStub implements NativeAdListener {
    static final String DESCRIPTOR = "ads.mediation.NativeAdListener";

    /**
     * A null binder returns null. A same-process listener is returned directly, and any other
     * binder is wrapped in NativeAdListenerProxy.
     */
    public static NativeAdListener asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface queryLocalInterface = binder.queryLocalInterface(DESCRIPTOR);
        return queryLocalInterface instanceof NativeAdListener ? (NativeAdListener) queryLocalInterface : new NativeAdListenerProxy(binder);
    }

    protected NativeAdListenerStub() {
        super(DESCRIPTOR);
    }
}
