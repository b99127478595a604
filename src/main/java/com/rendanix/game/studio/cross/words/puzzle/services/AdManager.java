/*
 * Groups the switches for ad-free play and each reward feature, checks for loaded ads, calls that
 * show a rewarded or interstitial ad with a RewardCallback or Runnable, and consent-prompt hooks.
 */
package com.rendanix.game.studio.cross.words.puzzle.services;

import com.rendanix.game.studio.cross.words.puzzle.reward.RewardCallback;

/**
 * Platform ad service the game calls; implemented by AdsActivity.
 */
public interface AdManager {

    boolean isAdFree();
    boolean isRewardCoinsEnabled();
    boolean isSpinWheelEnabled();
    boolean isRewardMovesEnabled();
    int getRewardIntervalSec();
    boolean isRewardedVideoLoaded();
    void onAdsHidden();
    void showRewardedVideo(RewardCallback listener);
    void showInterstitial(Runnable callback);
    boolean isInterstitialLoaded();
    boolean isInterstitialEnabled();
    boolean isAdAvailable();
    boolean isGdprRequired();
    void showGdpr();
}
