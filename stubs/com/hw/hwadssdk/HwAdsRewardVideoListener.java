/*
 * Stand-in for the ad SDK's rewarded video callbacks, which can't be had here. The callbacks the
 * activity implements.
 */
package com.hw.hwadssdk;

public interface HwAdsRewardVideoListener {
    void onRewardedVideoLoadSuccess();

    void onRewardedVideoLoadFailure();

    void onRewardedVideoStarted();

    void onRewardedVideoPlaybackError();

    void onRewardedVideoClosed();

    void onRewardedVideoCompleted();

    void onRewardedVideoClicked();
}
