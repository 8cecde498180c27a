/*
 * Stand-in for the ad SDK's interstitial callbacks, which can't be had here. The callbacks the
 * activity implements.
 */
package com.hw.hwadssdk;

public interface HwAdsInterstitialListener {
    void onInterstitialLoaded();

    void onInterstitialFailed();

    void onInterstitialShown();

    void onInterstitialDismissed(boolean isFacebookInter);

    void onInterstitialClicked();
}
