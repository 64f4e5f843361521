/*
 * Binder interface for a mediation adapter: it loads and shows ads of several formats, receives
 * activity lifecycle events, and returns version info, info parcels and wrapped objects.
 * MediationAdapterStub maps each handled transaction code other than 15, 16 and 22 to one of these
 * methods. It reads the arguments in the parameter order declared here, so changing a signature
 * means changing the matching case there as well.
 */
package ads.mediation;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

import client.AdRequestParcel;
import client.AdResponseParcel;
import client.AdSizeParcel;
import wrapper.ObjectWrapper;

public interface MediationAdapter extends IInterface {
    Bundle getAdapterInfo();

    /**
     * Answers stub code 34, while getAdInfo below answers code 33; the stub sends both results
     * through writeParcelableReply.
     */
    AdInfoParcel getAdConfig();

    AdInfoParcel getAdInfo();

    AdParcelHolder getAdParcel();

    ObjectWrapper getContextWrapper() throws RemoteException;

    NativeAdHost getNativeAdHost();

    AdWrapper getNativeAdWrapper();

    AdResponseParcel getResponseInfo();

    Bundle getSdkVersionInfo();

    Bundle getVersionInfo();

    void initialize() throws RemoteException;

    /**
     * Stub code 13 sends this result as int 1 for true and 0 for false.
     */
    boolean isInitialized() throws RemoteException;

    /**
     * For this method and every other load or show call that takes a MediationAdapterListener, the
     * stub passes null when the caller sent no listener binder, so that argument can be null.
     */
    void loadAdWithSignals(ObjectWrapper objectWrapper, AdSizeParcel adSizeParcel, AdRequestParcel adRequestParcel, String str, String str2, MediationAdapterListener mediationAdapterListener) throws RemoteException;

    void loadAppOpenAd(ObjectWrapper objectWrapper, AdRequestParcel adRequestParcel, String str, MediationAdapterListener mediationAdapterListener) throws RemoteException;

    void loadBannerAd(ObjectWrapper objectWrapper, AdRequestParcel adRequestParcel, String str, MediationAdapterListener mediationAdapterListener) throws RemoteException;

    void loadContentAd(ObjectWrapper objectWrapper, AdRequestParcel adRequestParcel, String str, ContentAdListener contentAdListener, String str2) throws RemoteException;

    void loadInterstitialAd(ObjectWrapper objectWrapper, AdRequestParcel adRequestParcel, String str, String str2, MediationAdapterListener mediationAdapterListener) throws RemoteException;

    void loadNativeAd(AdRequestParcel adRequestParcel, String str, String str2) throws RemoteException;

    /**
     * The list holds strings, which stub code 23 reads with createStringArrayList.
     */
    void loadNativeAdListeners(ObjectWrapper objectWrapper, ContentAdListener contentAdListener, List list) throws RemoteException;

    /**
     * Stub code 14; on the wire, the extras parcel and a string list come after the listener.
     */
    void loadNativeAdWithOptions(ObjectWrapper objectWrapper, AdRequestParcel adRequestParcel, String str, String str2, MediationAdapterListener mediationAdapterListener, MediationExtrasParcel mediationExtrasParcel, List list) throws RemoteException;

    void loadRewardedInterstitialAd(ObjectWrapper objectWrapper, AdSizeParcel adSizeParcel, AdRequestParcel adRequestParcel, String str, String str2, MediationAdapterListener mediationAdapterListener) throws RemoteException;

    void loadRewardedVideoAd(ObjectWrapper objectWrapper, AdSizeParcel adSizeParcel, AdRequestParcel adRequestParcel, String str, MediationAdapterListener mediationAdapterListener) throws RemoteException;

    void onAppStart(ObjectWrapper objectWrapper) throws RemoteException;

    void onPause() throws RemoteException;

    void onResume() throws RemoteException;

    void onStart() throws RemoteException;

    void onStop() throws RemoteException;

    /**
     * The list holds AdAssetParcel items, which stub code 31 reads as a typed list.
     */
    void registerNativeAdListeners(ObjectWrapper objectWrapper, NativeAdListener nativeAdListener, List list) throws RemoteException;

    void releaseAdapter(ObjectWrapper objectWrapper) throws RemoteException;

    void setContext(ObjectWrapper objectWrapper) throws RemoteException;

    void setImmersiveMode(ObjectWrapper objectWrapper);

    void setMuted(boolean muted);

    void showAdWithParams(AdRequestParcel adRequestParcel, String str) throws RemoteException;

    void showBannerAd(ObjectWrapper objectWrapper, AdRequestParcel adRequestParcel, String str, MediationAdapterListener mediationAdapterListener) throws RemoteException;

    void showInterstitial(ObjectWrapper objectWrapper, AdRequestParcel adRequestParcel, String str, MediationAdapterListener mediationAdapterListener) throws RemoteException;
}
