/*
 * Drives the HUD's shop end to end against the billing stub: each test enters a level, opens the
 * shop by tapping the bonus label, and checks coins, ad state and drawn text. A purchase is paid
 * only after BillingClient.completeNextPurchase sets the stub's static flag, which the next
 * billing flow clears; without it the flow reports USER_CANCELED and nothing is granted. Text
 * checks search the lines recorded by DrawLog. The restart test expects a Remove Ads purchase to
 * persist across starts, through both the ad state and the product list.
 */
package com.rendanix.game.studio.cross.words.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.android.billingclient.api.BillingClient;
import com.badlogic.gdx.graphics.g2d.DrawLog;
import com.rendanix.game.studio.cross.words.puzzle.managers.PlayerStats;
import com.rendanix.game.studio.cross.words.puzzle.screens.LevelScreen;
import com.rendanix.game.studio.cross.words.puzzle.shop.item.ShopScreen;

import org.junit.Test;

/** The HUD's shop through the launcher's billing: list, buy, refuse, restore, errors. */
public class ShopTest extends GameTest {


    /** Taps the HUD's shop button; returns the shop once its products are laid out. */
    private ShopScreen openShop() {
        // Two frames give the shop time to lay out its products; shop() then gives null if it
        // never opened, which the connection test relies on.
        tap(screen().board.bonusBoard.bonusLabel);
        frames(2);
        return shop();
    }

    /** The shop on the stage, or null. */
    private ShopScreen shop() {
        Object top = screen().screenStack.empty() ? null : screen().screenStack.peek();
        // A shop whose k0() is null counts as absent; the paid purchase test asserts k0() is null
        // afterwards to show the shop closed.
        return top instanceof ShopScreen && ((ShopScreen) top).k0() != null ? (ShopScreen) top : null;
    }

    /**
     * Looks a product button up by product id such as "05"; null when that product is not listed,
     * as for "01" once Remove Ads is owned.
     */
    private d.b.a.y.a.k.r button(ShopScreen shop, String id) {
        return (d.b.a.y.a.k.r) shop.r1(id);
    }

    private boolean drawn(String text) {
        return DrawLog.lines().toString().contains(text);
    }

    @Test
    public void shopListsTheStoreProductsWithNamesAndPrices() {
        level();
        ShopScreen shop = openShop();
        // The stub catalogue holds ids "01" to "11", so the two-digit format matches them.
        for (int i = 1; i <= 11; i++) {
            assertNotNull("product " + i, button(shop, String.format("%02d", i)));
        }
        // Each button's label is the price from the stub catalogue, for example "06" is $0.99 and
        // "05" is $14.99.
        assertEquals("$0.99", button(shop, "06").g2().m1().toString());
        assertEquals("$14.99", button(shop, "05").g2().m1().toString());
        assertEquals("$2.99", button(shop, "01").g2().m1().toString());
        assertTrue(drawn("Jumbo Pack") && drawn("x30") && drawn("Remove Ads") && drawn("Special Offer"));
    }

    @Test
    public void paidPurchaseGrantsThePackAndClosesTheShop() {
        level();
        int coins = PlayerStats.getCoins();
        ShopScreen shop = openShop();
        // Pays only the following billing flow; the flag clears itself there, so later purchases
        // in the same test are refused again.
        BillingClient.completeNextPurchase();
        tap(button(shop, "05"));
        frames(2);
        assertEquals(coins + 15440, PlayerStats.getCoins());
        assertTrue(drawn(String.valueOf(coins + 15440)));
        assertNull(shop.k0());
    }

    @Test
    public void unpaidPurchaseGrantsNothing() {
        level();
        int coins = PlayerStats.getCoins();
        ShopScreen shop = openShop();
        // Without completeNextPurchase each flow is refused, so neither the pack nor Remove Ads is
        // granted, the shop stays open and interstitials stay enabled.
        tap(button(shop, "05"));
        tap(button(shop, "01"));
        assertEquals(coins, PlayerStats.getCoins());
        assertNotNull(shop.k0());
        assertTrue(game().adManager.isInterstitialEnabled());
        assertFalse(game().billing.isSelected());
    }

    @Test
    public void removeAdsStaysBoughtAfterRestart() {
        level();
        int coins = PlayerStats.getCoins();
        BillingClient.completeNextPurchase();
        tap(button(openShop(), "01"));
        frames(2);
        assertEquals(coins, PlayerStats.getCoins());
        assertFalse(game().adManager.isInterstitialEnabled());

        // After restart interstitials must still be off, and the reopened shop must no longer list
        // "01" while other packs remain.
        restart();
        assertFalse(game().adManager.isInterstitialEnabled());
        activity().onBackPressed();
        frames(1);
        tap(((LevelScreen) screen()).levelButton);
        frames(3);
        ShopScreen shop = openShop();
        assertNull(button(shop, "01"));
        assertNotNull(button(shop, "05"));
    }

    @Test
    public void shopStaysClosedWithoutConnectionOrProducts() {
        level();
        ConnectivityManager cm = (ConnectivityManager) activity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo connected = cm.getActiveNetworkInfo();
        // The Robolectric shadow reports no active network, so tapping the shop button shows a
        // message instead of opening the shop.
        shadowOf(cm).setActiveNetworkInfo(null);
        tap(screen().board.bonusBoard.bonusLabel);
        assertTrue(drawn("No internet connection"));
        assertNull(shop());

        shadowOf(cm).setActiveNetworkInfo(connected);
        // With the network back, the stub fails the next product query with SERVICE_UNAVAILABLE,
        // whose code 2 appears as "(error 2)", and the shop stays closed.
        BillingClient.failNextQuery();
        assertNull(openShop());
        assertTrue(drawn("Purchase failed") && drawn("(error 2)"));
    }
}
