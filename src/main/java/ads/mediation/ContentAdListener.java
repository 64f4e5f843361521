package ads.mediation;

import android.os.IInterface;

/**
 * Binder interface of the listener that a content ad load reports to.
 */
public interface ContentAdListener extends IInterface {
}
