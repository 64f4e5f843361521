/*
 * Base class for local listener objects registered under DESCRIPTOR, with a factory that turns a
 * binder into a listener.
 */
package ads.mediation;

import android.os.IBinder;
import android.os.IInterface;

public abstract class ContentAdLoadedListenerStub extends BinderStub implements ContentAdLoadedListener {
    static final String DESCRIPTOR = "com.google.android.gms.ads.internal.formats.client.IOnContentAdLoadedListener";

    /**
     * A null binder yields null. A binder whose local interface already implements the listener is
     * returned directly, and any other binder is wrapped in a ContentAdLoadedListenerProxy.
     */
    public static ContentAdLoadedListener asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface queryLocalInterface = binder.queryLocalInterface(DESCRIPTOR);
        return queryLocalInterface instanceof ContentAdLoadedListener ? (ContentAdLoadedListener) queryLocalInterface : new ContentAdLoadedListenerProxy(binder);
    }

    protected ContentAdLoadedListenerStub() {
        super(DESCRIPTOR);
    }
}
