/*
 * Client-side proxy that forwards overlay lifecycle and activity callbacks over a binder to a
 * remote object registered under the descriptor passed to the base constructor. Each method writes
 * its arguments into a parcel from obtainParcel in a fixed order and sends it with a numeric
 * transaction code, and the remote side must read that code's arguments in the same order. Most
 * calls go through transactOneway and read nothing back. restoreState and isDialogShowing instead
 * use transactForResult and read the reply before recycling it.
 */
package ads.mediation;

import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import wrapper.ObjectWrapper;

public final class AdOverlayProxy extends BinderProxyBase implements AdOverlayListener {
    /**
     * Package-private, so instances come from code in this package that already holds the remote
     * overlay's binder.
     */
    AdOverlayProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.overlay.client.IAdOverlay");
    }

    @Override
    public final void restoreState(Bundle bundle) {
        Parcel obtainParcel = obtainParcel();
        ParcelUtils.writeParcelable(obtainParcel, bundle);
        Parcel transactForResult = transactForResult(6, obtainParcel);
        // The reply starts with an int flag, and only a nonzero flag makes the remote state get
        // read back into the same bundle, so the caller's bundle works as an in-out argument. For
        // example, a reply flag of 0 leaves bundle exactly as it was passed in.
        if (transactForResult.readInt() != 0) {
            bundle.readFromParcel(transactForResult);
        }
        transactForResult.recycle();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        Parcel obtainParcel = obtainParcel();
        // The write order of requestCode, resultCode and then intent must match what the remote
        // side reads for code 12.
        obtainParcel.writeInt(requestCode);
        obtainParcel.writeInt(resultCode);
        ParcelUtils.writeParcelable(obtainParcel, intent);
        transactOneway(12, obtainParcel);
    }

    @Override
    public final boolean isDialogShowing() {
        Parcel transactForResult = transactForResult(11, obtainParcel());
        boolean readBoolean = ParcelUtils.readBoolean(transactForResult);
        // The value is copied out before returning because the reply was just recycled, and a
        // recycled parcel may be reused and must not be read again.
        transactForResult.recycle();
        return readBoolean;
    }

    @Override
    public final void onBackPressed() {
        transactOneway(10, obtainParcel());
    }

    @Override
    public final void onCreate(Bundle bundle) {
        Parcel obtainParcel = obtainParcel();
        ParcelUtils.writeParcelable(obtainParcel, bundle);
        transactOneway(1, obtainParcel);
    }

    @Override
    public final void onStart() {
        transactOneway(5, obtainParcel());
    }

    @Override
    public final void onResume() {
        transactOneway(14, obtainParcel());
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeInt(requestCode);
        obtainParcel.writeStringArray(permissions);
        obtainParcel.writeIntArray(grantResults);
        transactOneway(15, obtainParcel);
    }

    @Override
    public final void onPause() {
        transactOneway(7, obtainParcel());
    }

    @Override
    public final void onRestart() {
        transactOneway(2, obtainParcel());
    }

    @Override
    public final void onStop() {
        transactOneway(8, obtainParcel());
    }

    @Override
    public final void onUserLeaveHint() {
        transactOneway(3, obtainParcel());
    }

    @Override
    public final void onAttachedToWindow(ObjectWrapper objectWrapper) {
        Parcel obtainParcel = obtainParcel();
        ParcelUtils.writeStrongInterface(obtainParcel, objectWrapper);
        transactOneway(13, obtainParcel);
    }

    @Override
    public final void onConfigChanged() {
        transactOneway(9, obtainParcel());
    }

    @Override
    public final void onDestroy() {
        transactOneway(4, obtainParcel());
    }
}
