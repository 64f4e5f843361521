/*
 * Base for local MeasurementManager implementations under DESCRIPTOR. Its asInterface returns null
 * for a null binder, the local object when one is found, and otherwise a new
 * MeasurementManagerProxy.
 */
package ads.mediation;

import android.os.IBinder;
import android.os.IInterface;

public abstract class MeasurementManagerStub extends BinderStub implements MeasurementManager {
    static final String DESCRIPTOR = "com.google.android.gms.ads.measurement.IMeasurementManager";

    public static MeasurementManager asInterface(IBinder binder) {
        if (binder == null) {
            return null;
        }
        IInterface queryLocalInterface = binder.queryLocalInterface(DESCRIPTOR);
        return queryLocalInterface instanceof MeasurementManager ? (MeasurementManager) queryLocalInterface : new MeasurementManagerProxy(binder);
    }

    protected MeasurementManagerStub() {
        super(DESCRIPTOR);
    }
}
