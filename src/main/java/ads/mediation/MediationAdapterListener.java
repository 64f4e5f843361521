/*
 * Declares the events an adapter reports about its ad: loading or failing to load, opening,
 * impressions, clicks, failing to show and closing, plus app events, native ad loads and earned
 * rewards.
 */
package ads.mediation;

import android.os.IInterface;

import client.AdEventParcel;

/**
 * Binder interface through which an adapter reports its ad's events.
 */
public interface MediationAdapterListener extends IInterface {
    void onAdLoaded();

    void onAdClosed();

    void onAppEvent(String name, String info);

    void onAdClicked();

    void onAdFailedToLoad(int errorCode);

    void onNativeAdLoaded(AdWrapper adWrapper, String str);

    void onAdOpened();

    void onAdFailedToShow(int errorCode, String message);

    void onAdImpression();

    void onRewardEarned(AdEventParcel adEventParcel);
}
