package ads.mediation;

import android.os.IBinder;

/**
 * Caller-side proxy for a native ad listener in another process.
 */
final class NativeAdListenerProxy extends BinderProxyBase implements NativeAdListener {
    NativeAdListenerProxy(IBinder iBinder) {
        super(iBinder, NativeAdListenerStub.DESCRIPTOR);
    }
}
