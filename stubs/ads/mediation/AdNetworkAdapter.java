package ads.mediation;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import client.AdRequestParcel;
import client.AdResponseParcel;
import client.AdSizeParcel;
import wrapper.ObjectWrapper;

/**
 * Stand-in for the ad network's adapter, which the ad service loads and which is not part of this
 * app. Load calls report onAdLoaded to their listener (onAdFailedToLoad(3) for an empty ad unit),
 * show calls report onAdOpened, and each call is recorded in received.
 */
public class AdNetworkAdapter extends MediationAdapterStub {
    static final String VERSION = "1.0.0";

    final List<String> received = new ArrayList<>();
    private boolean initialized;

    private void load(String call, String adUnit, MediationAdapterListener listener) {
        this.received.add(call + "(\"" + adUnit + "\")");
        if (listener == null) {
            return;
        }
        if (adUnit == null || adUnit.isEmpty()) {
            listener.onAdFailedToLoad(3);
        } else {
            listener.onAdLoaded();
        }
    }

    private void show(String call, MediationAdapterListener listener) {
        this.received.add(call);
        if (listener != null) {
            listener.onAdOpened();
        }
    }

    private Bundle version() {
        final Bundle bundle = new Bundle();
        bundle.putString("version", VERSION);
        return bundle;
    }

    @Override
    public Bundle getAdapterInfo() {
        return version();
    }

    @Override
    public Bundle getVersionInfo() {
        return version();
    }

    @Override
    public Bundle getSdkVersionInfo() {
        return version();
    }

    @Override
    public AdInfoParcel getAdConfig() {
        return null;
    }

    @Override
    public AdInfoParcel getAdInfo() {
        return null;
    }

    @Override
    public AdParcelHolder getAdParcel() {
        return null;
    }

    @Override
    public ObjectWrapper getContextWrapper() {
        return null;
    }

    @Override
    public NativeAdHost getNativeAdHost() {
        return null;
    }

    @Override
    public AdWrapper getNativeAdWrapper() {
        return null;
    }

    @Override
    public AdResponseParcel getResponseInfo() {
        return null;
    }

    @Override
    public void initialize() {
        this.received.add("initialize");
        this.initialized = true;
    }

    @Override
    public boolean isInitialized() {
        return this.initialized;
    }

    @Override
    public void loadAdWithSignals(ObjectWrapper objectWrapper, AdSizeParcel adSizeParcel, AdRequestParcel adRequestParcel, String str, String str2, MediationAdapterListener listener) {
        load("loadAdWithSignals", str, listener);
    }

    @Override
    public void loadAppOpenAd(ObjectWrapper objectWrapper, AdRequestParcel adRequestParcel, String str, MediationAdapterListener listener) {
        load("loadAppOpenAd", str, listener);
    }

    @Override
    public void loadBannerAd(ObjectWrapper objectWrapper, AdRequestParcel adRequestParcel, String str, MediationAdapterListener listener) {
        load("loadBannerAd", str, listener);
    }

    @Override
    public void loadContentAd(ObjectWrapper objectWrapper, AdRequestParcel adRequestParcel, String str, ContentAdListener contentAdListener, String str2) {
        this.received.add("loadContentAd(\"" + str + "\")");
    }

    @Override
    public void loadInterstitialAd(ObjectWrapper objectWrapper, AdRequestParcel adRequestParcel, String str, String str2, MediationAdapterListener listener) {
        load("loadInterstitialAd", str, listener);
    }

    @Override
    public void loadNativeAd(AdRequestParcel adRequestParcel, String str, String str2) {
        this.received.add("loadNativeAd(\"" + str + "\")");
    }

    @Override
    public void loadNativeAdListeners(ObjectWrapper objectWrapper, ContentAdListener contentAdListener, List list) {
        this.received.add("loadNativeAdListeners " + list);
    }

    @Override
    public void loadNativeAdWithOptions(ObjectWrapper objectWrapper, AdRequestParcel adRequestParcel, String str, String str2, MediationAdapterListener listener, MediationExtrasParcel mediationExtrasParcel, List list) {
        load("loadNativeAdWithOptions", str, listener);
    }

    @Override
    public void loadRewardedInterstitialAd(ObjectWrapper objectWrapper, AdSizeParcel adSizeParcel, AdRequestParcel adRequestParcel, String str, String str2, MediationAdapterListener listener) {
        load("loadRewardedInterstitialAd", str, listener);
    }

    @Override
    public void loadRewardedVideoAd(ObjectWrapper objectWrapper, AdSizeParcel adSizeParcel, AdRequestParcel adRequestParcel, String str, MediationAdapterListener listener) {
        load("loadRewardedVideoAd", str, listener);
    }

    @Override
    public void onAppStart(ObjectWrapper objectWrapper) {
        this.received.add("onAppStart");
    }

    @Override
    public void onPause() {
        this.received.add("onPause");
    }

    @Override
    public void onResume() {
        this.received.add("onResume");
    }

    @Override
    public void onStart() {
        this.received.add("onStart");
    }

    @Override
    public void onStop() {
        this.received.add("onStop");
    }

    @Override
    public void registerNativeAdListeners(ObjectWrapper objectWrapper, NativeAdListener nativeAdListener, List list) {
        this.received.add("registerNativeAdListeners " + list);
    }

    @Override
    public void releaseAdapter(ObjectWrapper objectWrapper) {
        this.received.add("releaseAdapter");
    }

    @Override
    public void setContext(ObjectWrapper objectWrapper) {
        this.received.add("setContext");
    }

    @Override
    public void setImmersiveMode(ObjectWrapper objectWrapper) {
        this.received.add("setImmersiveMode");
    }

    @Override
    public void setMuted(boolean muted) {
        this.received.add("setMuted(" + muted + ")");
    }

    @Override
    public void showAdWithParams(AdRequestParcel adRequestParcel, String str) {
        this.received.add("showAdWithParams(\"" + str + "\")");
    }

    @Override
    public void showBannerAd(ObjectWrapper objectWrapper, AdRequestParcel adRequestParcel, String str, MediationAdapterListener listener) {
        show("showBannerAd", listener);
    }

    @Override
    public void showInterstitial(ObjectWrapper objectWrapper, AdRequestParcel adRequestParcel, String str, MediationAdapterListener listener) {
        show("showInterstitial", listener);
    }
}
