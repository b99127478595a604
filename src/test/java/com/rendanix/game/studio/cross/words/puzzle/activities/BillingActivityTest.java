/*
 * Exercises the launcher's billing and ads without the game screens, through Robolectric
 * activities and the billing stub. The purchase test listens on purchaseBridge and checks that a
 * purchase reaches onCommand only when the stub was told to complete it. Buying "01" must then
 * mark the bridge selected, turn interstitials off and store the remove-ads flag in default shared
 * preferences. The ads test shows a rewarded video and runs the main looper's queued tasks before
 * reading the reported result.
 */
package com.rendanix.game.studio.cross.words.puzzle.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;

import com.android.billingclient.api.BillingClient;
import com.rendanix.game.studio.cross.words.puzzle.shop.item.ItemListener;
import com.rendanix.game.studio.cross.words.puzzle.shop.item.TextEntry;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BillingActivityTest {

    @Test
    public void purchaseIsUnpaidUnlessTheStoreCompletesIt() {
        BillingActivity activity = Robolectric.buildActivity(AndroidLauncher.class).setup().get();
        final List<String> bought = new ArrayList<>();
        final List<TextEntry> listed = new ArrayList<>();
        activity.purchaseBridge.setListener(new ItemListener() {
            public void onSelected(int index) {}
            public void onCommand(String command) { bought.add(command); }
            public void onScroll(int index) {}
            public void onItemsLoaded(List<TextEntry> entries) { listed.addAll(entries); }
        });
        // The products arrive during setListener, before it returns, so all 11 catalogue entries
        // can be counted at once.
        assertEquals(11, listed.size());

        // Without completeNextPurchase the stub reports USER_CANCELED, so no command is sent and
        // the bridge stays unselected.
        activity.purchaseBridge.setLabel("01");
        assertTrue(bought.isEmpty());
        assertFalse(activity.purchaseBridge.isSelected());

        BillingClient.completeNextPurchase();
        activity.purchaseBridge.setLabel("01");
        assertEquals("[01]", bought.toString());
        assertTrue(activity.purchaseBridge.isSelected());
        assertFalse(activity.isInterstitialEnabled());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(activity).getBoolean(activity.removeAdsPurchasedKey, false));
    }

    @Test
    public void rewardedVideoReportsTheReward() {
        AdsActivity activity = Robolectric.buildActivity(AdsActivity.class).setup().get();
        final List<Boolean> results = new ArrayList<>();
        assertTrue(activity.isRewardedVideoLoaded());
        activity.showRewardedVideo(results::add);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("[true]", results.toString());
    }
}
