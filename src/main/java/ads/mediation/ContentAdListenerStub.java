package ads.mediation;

import android.os.IBinder;
import android.os.IInterface;

public abstract class ContentAdListenerStub extends BinderStub implements ContentAdListener {
    static final String DESCRIPTOR = "ads.mediation.ContentAdListener";

    /**
     * A null binder returns null. A same-process listener is returned directly, and any other
     * binder is wrapped in ContentAdListenerProxy.
     */
    public static ContentAdListener asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface queryLocalInterface = binder.queryLocalInterface(DESCRIPTOR);
        return queryLocalInterface instanceof ContentAdListener ? (ContentAdListener) queryLocalInterface : new ContentAdListenerProxy(binder);
    }

    protected ContentAdListenerStub() {
        super(DESCRIPTOR);
    }
}
