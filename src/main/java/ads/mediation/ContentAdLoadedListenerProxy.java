package ads.mediation;

import android.os.IBinder;

/**
 * Caller-side proxy for a content ad loaded listener in another process.
 */
final class ContentAdLoadedListenerProxy extends BinderProxyBase implements ContentAdLoadedListener {
    ContentAdLoadedListenerProxy(IBinder iBinder) {
        super(iBinder, ContentAdLoadedListenerStub.DESCRIPTOR);
    }
}
