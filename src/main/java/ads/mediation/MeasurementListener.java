package ads.mediation;

import android.os.IInterface;

/**
 * Binder interface of a listener registered with the measurement manager.
 */
public interface MeasurementListener extends IInterface {
}
