/*
 * Binder interface that builds an AdSignalsResult from a wrapper, options and an int.
 */
package ads.mediation;

import android.os.IInterface;

import wrapper.ObjectWrapper;

public interface AdSignalsProvider extends IInterface {
    AdSignalsResult createSignals(ObjectWrapper objectWrapper, AdRequestOptions adRequestOptions, int i);
}
