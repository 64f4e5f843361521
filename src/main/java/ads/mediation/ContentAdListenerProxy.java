package ads.mediation;

import android.os.IBinder;

/**
 * Caller-side proxy for a content ad listener in another process.
 */
final class ContentAdListenerProxy extends BinderProxyBase implements ContentAdListener {
    ContentAdListenerProxy(IBinder iBinder) {
        super(iBinder, ContentAdListenerStub.DESCRIPTOR);
    }
}
