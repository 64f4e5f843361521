package ads.mediation;

import android.os.IInterface;

/**
 * Binder interface of a loaded native ad.
 */
public interface AdWrapper extends IInterface {
}
