package ads.mediation;

import android.os.IInterface;

/**
 * Binder interface that holds an adapter's ad.
 */
public interface AdParcelHolder extends IInterface {
}
