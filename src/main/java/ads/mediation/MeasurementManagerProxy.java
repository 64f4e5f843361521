/*
 * Forwards registerListener to the measurement manager across a binder. The interface token goes
 * first, then the wrapper and the listener as strong binders, in that order.
 */
package ads.mediation;

import android.os.IBinder;
import android.os.Parcel;

import wrapper.ObjectWrapper;

/**
 * Caller-side proxy for the measurement manager.
 */
final class MeasurementManagerProxy extends BinderProxyBase implements MeasurementManager {
    MeasurementManagerProxy(IBinder iBinder) {
        super(iBinder, MeasurementManagerStub.DESCRIPTOR);
    }

    @Override
    public final void registerListener(ObjectWrapper objectWrapper, MeasurementListener measurementListener) {
        Parcel obtainParcel = obtainParcel();
        // A null argument is written as a null binder.
        ParcelUtils.writeStrongInterface(obtainParcel, objectWrapper);
        ParcelUtils.writeStrongInterface(obtainParcel, measurementListener);
        // Call code 1 waits for the reply so that a remote exception surfaces here, and nothing is
        // read from the reply before it is recycled.
        transactForResult(1, obtainParcel).recycle();
    }
}
