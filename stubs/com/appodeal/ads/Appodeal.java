// Stand-in for the Appodeal ads SDK's Appodeal class, written for this project; not the real library. No ad content is shown.
package com.appodeal.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.appodeal.ads.initializing.ApdInitializationCallback;

import java.util.Collections;

public class Appodeal {
    public static final int INTERSTITIAL = 1, REWARDED_VIDEO = 2;

    private static int initialized;
    private static boolean consentRequired;
    private static InterstitialCallbacks interstitialCallbacks;
    private static RewardedVideoCallbacks rewardedVideoCallbacks;
    /** Times the consent form was opened. */
    public static int consentFormsShown;

    public static void muteVideosIfCallsMuted(boolean mute) {
    }

    public static void setInterstitialCallbacks(InterstitialCallbacks callbacks) {
        interstitialCallbacks = callbacks;
    }

    public static void setRewardedVideoCallbacks(RewardedVideoCallbacks callbacks) {
        rewardedVideoCallbacks = callbacks;
    }

    public static void initialize(Activity activity, String appKey, int adTypes, ApdInitializationCallback callback) {
        initialized |= adTypes;
        callback.onInitializationFinished(Collections.emptyList());
    }

    public static boolean isLoaded(int adType) {
        return (initialized & adType) != 0;
    }

    public static void show(Activity activity, final int adType) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (adType == INTERSTITIAL) {
                    interstitialCallbacks.onInterstitialShown();
                    interstitialCallbacks.onInterstitialClosed();
                } else {
                    rewardedVideoCallbacks.onRewardedVideoShown();
                    rewardedVideoCallbacks.onRewardedVideoFinished(1, "reward");
                    rewardedVideoCallbacks.onRewardedVideoClosed(true);
                }
            }
        });
    }

    /** Test hook: whether ads of these types are loaded (initialize loads them). */
    public static void setLoaded(int adTypes, boolean loaded) {
        initialized = loaded ? initialized | adTypes : initialized & ~adTypes;
    }

    /** Test hook: whether the user must be asked for GDPR consent (default: not required). */
    public static void setConsentRequired(boolean required) {
        consentRequired = required;
    }

    public static boolean isConsentRequired() {
        return consentRequired;
    }

    public static void showConsentForm(Activity activity) {
        consentFormsShown++;
    }
}
