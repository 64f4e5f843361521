package ads.mediation;

import android.os.IBinder;
import android.os.IInterface;

public abstract class ContentAdLoadedListenerStub extends BinderStub implements ContentAdLoadedListener {
    /**
     * A null binder returns null. A same-process listener is returned directly, and any other
     * binder is wrapped in ContentAdLoadedListenerProxy.
     */
    public static ContentAdLoadedListener asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface queryLocalInterface = binder.queryLocalInterface("com.google.android.gms.ads.internal.formats.client.IOnContentAdLoadedListener");
        return queryLocalInterface instanceof ContentAdLoadedListener ? (ContentAdLoadedListener) queryLocalInterface : new ContentAdLoadedListenerProxy(binder);
    }

    protected ContentAdLoadedListenerStub() {
        super(null);
    }
}
