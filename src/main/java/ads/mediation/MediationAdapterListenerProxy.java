/*
 * Client-side MediationAdapterListener that relays each ad event to a remote listener over a
 * binder. Every method fills a parcel from obtainParcel with its arguments in parameter order and
 * sends it with transactOneway under a fixed code, and nothing from the remote side is read back.
 * MediationAdapterStub creates it for listener binders that are not local.
 */
package ads.mediation;

import android.os.IBinder;
import android.os.Parcel;

import client.AdEventParcel;

public final class MediationAdapterListenerProxy extends BinderProxyBase implements MediationAdapterListener {
    @Override
    public final void onAdLoaded() {
        transactOneway(1, obtainParcel());
    }

    @Override
    public final void onAdClosed() {
        transactOneway(2, obtainParcel());
    }

    @Override
    public final void onAppEvent(String str, String str2) {
        // The two strings are written in parameter order, and the receiver for code 9 must read
        // them in that same order.
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeString(str);
        obtainParcel.writeString(str2);
        transactOneway(9, obtainParcel);
    }

    @Override
    public final void onAdClicked() {
        transactOneway(6, obtainParcel());
    }

    @Override
    public final void onAdFailedToLoad(int errorCode) {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeInt(errorCode);
        transactOneway(3, obtainParcel);
    }

    @Override
    public final void onNativeAdLoaded(AdWrapper adWrapper, String str) {
        // The ad wrapper is written as an interface reference ahead of the string for code 10.
        Parcel obtainParcel = obtainParcel();
        ParcelUtils.writeStrongInterface(obtainParcel, adWrapper);
        obtainParcel.writeString(str);
        transactOneway(10, obtainParcel);
    }

    @Override
    public final void onAdOpened() {
        transactOneway(5, obtainParcel());
    }

    /**
     * Package-private, and built by MediationAdapterStub when queryLocalInterface finds no local
     * listener.
     */
    MediationAdapterListenerProxy(IBinder iBinder) {
        super(iBinder, "com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener");
    }

    @Override
    public final void onAdFailedToShow(int i, String str) {
        Parcel obtainParcel = obtainParcel();
        obtainParcel.writeInt(i);
        obtainParcel.writeString(str);
        transactOneway(22, obtainParcel);
    }

    @Override
    public final void onAdImpression() {
        transactOneway(8, obtainParcel());
    }

    @Override
    public final void onRewardEarned(AdEventParcel adEventParcel) {
        Parcel obtainParcel = obtainParcel();
        ParcelUtils.writeParcelable(obtainParcel, adEventParcel);
        transactOneway(23, obtainParcel);
    }
}
