/*
 * Base activity that decides when it is created which ad formats are on, and starts the Appodeal
 * SDK for interstitials and rewarded video only if at least one of them is on. It turns SDK events
 * back into caller callbacks. showInterstitial and showRewardedVideo store the caller's callback
 * in a field on the UI thread and then show the ad if one is loaded. The SDK's closed or
 * show-failed events later run that stored callback. For rewarded video, rewardEarned is cleared
 * when the ad is shown, set when the video finishes, and reported when it closes or fails to show.
 */
package com.rendanix.game.studio.cross.words.puzzle.activities;

import android.os.Bundle;
import android.preference.PreferenceManager;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;
import com.appodeal.ads.RewardedVideoCallbacks;
import com.appodeal.ads.initializing.ApdInitializationCallback;
import com.appodeal.ads.initializing.ApdInitializationError;
import com.rendanix.game.studio.cross.words.puzzle.R;
import com.rendanix.game.studio.cross.words.puzzle.reward.RewardCallback;
import com.rendanix.game.studio.cross.words.puzzle.services.AdManager;

import java.util.List;

/**
 * Activity to implement common ad functionality
 */
public class AdsActivity extends engine.base.app.ui.activity.BaseActivity
        implements AdManager, InterstitialCallbacks, RewardedVideoCallbacks {

    /**
     * Preference key read in onCreate; BillingActivity writes true under the same key after an
     * ad-removal purchase, so interstitials stay off on later launches.
     */
    public String removeAdsPurchasedKey = "keyRemoveAdsPurchased";

    /**
     * Protected so the billing subclass can switch interstitials off as soon as ad removal is
     * bought, without a restart.
     */
    protected boolean interstitialEnabled;
    private boolean rewardCoinsEnabled;
    private boolean spinWheelEnabled;
    private boolean rewardMovesEnabled;
    /**
     * Set by showInterstitial and run by onInterstitialClosed or onInterstitialShowFailed, so the
     * caller continues whether or not the ad was seen.
     */
    private Runnable adCloseCallback;
    private RewardCallback rewardListener;

    /**
     * Cleared each time a rewarded video is shown and set only by onRewardedVideoFinished, so the
     * value reported on close tells whether the user watched to the end.
     */
    private boolean rewardEarned;

    /**
     * Registers this activity for both formats' events before initializing, so every load, show
     * and close event is routed through the callback methods below.
     */
    private void initAppodeal() {
        Appodeal.muteVideosIfCallsMuted(true);
        Appodeal.setInterstitialCallbacks(this);
        Appodeal.setRewardedVideoCallbacks(this);
        // Initializes only the interstitial and rewarded-video formats; the errors passed to the
        // completion callback are not examined.
        Appodeal.initialize(this,
                "YOUR_APPODEAL_APP_KEY",
                Appodeal.INTERSTITIAL | Appodeal.REWARDED_VIDEO,
                new ApdInitializationCallback() {
                    @Override
                    public void onInitializationFinished(List<ApdInitializationError> errors) {
                    }
                });
    }

    @Override
    public boolean isAdFree() {
        return false;
    }

    @Override
    public boolean isRewardCoinsEnabled() {
        return rewardCoinsEnabled;
    }

    @Override
    public boolean isSpinWheelEnabled() {
        return spinWheelEnabled;
    }

    @Override
    public boolean isRewardMovesEnabled() {
        return rewardMovesEnabled;
    }

    @Override
    public int getRewardIntervalSec() {
        // The minimum gap between rewards comes from an integer resource, so it can change without
        // touching code.
        return getResources().getInteger(R.integer.ADMOB_INTERVAL_REWARD_IN_SEC);
    }

    @Override
    public boolean isRewardedVideoLoaded() {
        return Appodeal.isLoaded(Appodeal.REWARDED_VIDEO);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reward features are read straight from resources and are not affected by the ad-removal
        // purchase.
        rewardCoinsEnabled = getResources().getBoolean(R.bool.ADMOB_REWARD_ENABLED_EARN_COINS);
        rewardMovesEnabled = getResources().getBoolean(R.bool.ADMOB_REWARD_ENABLE_EARN_MOVES);
        spinWheelEnabled = getResources().getBoolean(R.bool.ADMOB_REWARD_ENABLED_SPIN_WHEEL);

        // If the key was never written the default is false, so ads stay on until a purchase is
        // recorded.
        boolean adsPurchased = PreferenceManager.getDefaultSharedPreferences(this).getBoolean(
                removeAdsPurchasedKey, false);

        // A stored purchase turns off only interstitials; the rewarded features keep their
        // configured values.
        if (adsPurchased) {
            interstitialEnabled = false;
        } else {
            interstitialEnabled = getResources().getBoolean(R.bool.ADMOB_INTERST_AD_ENABLED);
        }

        // When all four flags are false the SDK is never initialized.
        if (interstitialEnabled || rewardCoinsEnabled|| rewardMovesEnabled || spinWheelEnabled) {
            initAppodeal();
        }
    }

    @Override
    public void onInterstitialLoaded(boolean isPrecache) {
        // ignore
    }

    @Override
    public void onInterstitialFailedToLoad() {
        // ignore
    }

    @Override
    public void onInterstitialShown() {
        // ignore
    }

    /**
     * Treated the same as a close so a caller waiting on the interstitial is not left stuck.
     */
    @Override
    public void onInterstitialShowFailed() {
        if (adCloseCallback != null) {
            adCloseCallback.run();
        }
    }

    @Override
    public void onInterstitialClicked() {
        // ignore
    }

    @Override
    public void onInterstitialClosed() {
        if (adCloseCallback != null) {
            adCloseCallback.run();
        }
    }

    @Override
    public void onInterstitialExpired() {
        // ignore
    }

    @Override
    public void onRewardedVideoLoaded(boolean isPrecache) {
        // ignore
    }

    @Override
    public void onRewardedVideoFailedToLoad() {
        // ignore
    }

    @Override
    public void onRewardedVideoShown() {
        // ignore
    }

    /**
     * Reports the current flag, which stays false unless onRewardedVideoFinished ran after
     * showRewardedVideo reset it.
     */
    @Override
    public void onRewardedVideoShowFailed() {
        if (rewardListener != null) {
            rewardListener.onRewardResult(rewardEarned);
        }
    }

    /**
     * Only records the reward; the listener is called later, from close or show failure.
     */
    @Override
    public void onRewardedVideoFinished(double amount, String name) {
        rewardEarned = true;
    }

    /**
     * The finished argument is ignored; the result comes from rewardEarned, which
     * onRewardedVideoFinished sets.
     */
    @Override
    public void onRewardedVideoClosed(boolean finished) {
        if (rewardListener != null) {
            rewardListener.onRewardResult(rewardEarned);
        }
    }

    @Override
    public void onRewardedVideoExpired() {
        // ignore
    }

    @Override
    public void onRewardedVideoClicked() {
        // ignore
    }

    @Override
    public void onAdsHidden() {
        // ignore
    }

    @Override
    public void showRewardedVideo(final RewardCallback listener) {
        // May be called from any thread. Listener and flag are set before show so the events from
        // this ad see the new listener. If no video is loaded nothing is shown and the listener is
        // not called.
        runOnUiThread(new Runnable() {
                          @Override
                          public void run() {
                              rewardListener = listener;
                              rewardEarned = false;
                              if (Appodeal.isLoaded(Appodeal.REWARDED_VIDEO)) {
                                  Appodeal.show(AdsActivity.this, Appodeal.REWARDED_VIDEO);
                              }
                          }
                      }
        );
    }

    @Override
    public void showInterstitial(final Runnable callback) {
        // As with rewarded video, the callback is stored first. If no interstitial is loaded it is
        // never run, so callers can check isInterstitialLoaded beforehand.
        runOnUiThread(new Runnable() {
                          @Override
                          public void run() {
                              adCloseCallback = callback;
                              if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
                                  Appodeal.show(AdsActivity.this, Appodeal.INTERSTITIAL);
                              }
                          }
                      }
        );
    }

    @Override
    public boolean isInterstitialLoaded() {
        return Appodeal.isLoaded(Appodeal.INTERSTITIAL);
    }

    @Override
    public boolean isInterstitialEnabled() {
        return interstitialEnabled;
    }

    @Override
    public boolean isAdAvailable() {
        return spinWheelEnabled;
    }

    @Override
    public boolean isGdprRequired() {
        // Consent status and form are both handled by the ad SDK.
        return Appodeal.isConsentRequired();
    }

    @Override
    public void showGdpr() {
        Appodeal.showConsentForm(this);
    }
}
