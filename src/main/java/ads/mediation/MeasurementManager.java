/*
 * Binder interface with one call that registers a MeasurementListener along with a wrapped object.
 */
package ads.mediation;

import android.os.IInterface;

import wrapper.ObjectWrapper;

public interface MeasurementManager extends IInterface {
    void registerListener(ObjectWrapper objectWrapper, MeasurementListener measurementListener);
}
