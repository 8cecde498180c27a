/*
 * Stand-in for the ad SDK, which can't be had here and reaches no ad network. Once initialised, an
 * ad of each type loads at once, and a shown ad plays to its end, calling its listener in the order
 * a network would. The listeners are kept in public fields so that a test can play the network's
 * part in another order.
 */
package com.hw.hwadssdk;

import android.app.Activity;
import android.util.Log;

public class HwAdsInterface {
    static final String TAG = "HwAdsInterface";
    public static HwAdsRewardVideoListener rewardedVideoListener;
    public static HwAdsInterstitialListener interstitialListener;
    /** On for a user to whom consent applies. */
    public static boolean privacySettingsButtonEnabled = true;
    /** Whether an ad of each type is loaded and not yet shown; public so that a test can unload one. */
    public static boolean rewardLoaded, interLoaded;
    static boolean ready;

    public static void initSDK(Activity activity, String appId, String appKey, String firstOption,
                               String secondOption)
    {
        Log.d(TAG, "initSDK " + appId + " " + firstOption + " " + secondOption);
        ready = true;
    }

    public static void setHwAdsRewardedVideoListener(HwAdsRewardVideoListener listener)
    {
        rewardedVideoListener = listener;
        loadReward();
    }

    public static void setHwAdsInterstitialListener(HwAdsInterstitialListener listener)
    {
        interstitialListener = listener;
        loadInter();
    }

    static void loadReward()
    {
        rewardLoaded = ready;
        if (rewardLoaded)
            rewardedVideoListener.onRewardedVideoLoadSuccess();
        else
            rewardedVideoListener.onRewardedVideoLoadFailure();
    }

    static void loadInter()
    {
        interLoaded = ready;
        if (interLoaded)
            interstitialListener.onInterstitialLoaded();
        else
            interstitialListener.onInterstitialFailed();
    }

    public static boolean isRewardLoad()
    {
        return rewardLoaded;
    }

    public static boolean isInterLoad()
    {
        return interLoaded;
    }

    public static void showReward(String type)
    {
        Log.d(TAG, "showReward " + type);
        if (!rewardLoaded) {
            rewardedVideoListener.onRewardedVideoPlaybackError();
            return;
        }
        rewardLoaded = false;
        rewardedVideoListener.onRewardedVideoStarted();
        rewardedVideoListener.onRewardedVideoCompleted();
        rewardedVideoListener.onRewardedVideoClosed();
        loadReward();
    }

    public static void showInter()
    {
        Log.d(TAG, "showInter");
        if (!interLoaded) {
            Log.d(TAG, "no interstitial loaded");
            return;
        }
        interLoaded = false;
        interstitialListener.onInterstitialShown();
        interstitialListener.onInterstitialDismissed(false);
        loadInter();
    }

    public static boolean isPrivacySettingsButtonEnabled()
    {
        return privacySettingsButtonEnabled;
    }

    public static void presentCMPForm()
    {
        Log.d(TAG, "consent form shown");
    }

    /** Logs the purchase report; the token stays out of the log. */
    public static void HwAnalyticsPurchaseSecondVerify(String eventName, String num, String currency,
                                                       String token, String productId, int type,
                                                       String orderId, String extra)
    {
        Log.d(TAG, "purchase " + eventName + " num:" + num + " " + currency + " id:" + productId
                + " type:" + type + " orderID:" + orderId);
    }
}
