package ads.mediation;

import android.os.IInterface;

/**
 * Binder interface of the listener registered for a native ad's events.
 */
public interface NativeAdListener extends IInterface {
}
