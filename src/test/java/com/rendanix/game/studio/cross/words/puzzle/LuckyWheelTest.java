/*
 * Checks the daily lucky wheel, the dialog stored under id 7 in the current screen's dialogsById.
 * Its private fields are read by reflection through part, and the prize is forced by editing the
 * static RewardConfig.rewards weights. When the wheel opens is steered through the stored
 * last-spin time and tutorial step, and later spins depend on a rewarded video toggled through
 * Appodeal.setLoaded.
 */
package com.rendanix.game.studio.cross.words.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;

import com.appodeal.ads.Appodeal;
import com.badlogic.gdx.graphics.g2d.DrawLog;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.rendanix.game.studio.cross.words.puzzle.h.RewardConfig;
import com.rendanix.game.studio.cross.words.puzzle.managers.PlayerStats;
import com.rendanix.game.studio.cross.words.puzzle.screens.LevelScreen;
import com.rendanix.game.studio.cross.words.puzzle.wheel.LuckyWheelDialog;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class LuckyWheelTest extends GameTest {
    /**
     * Original weights saved by onlyPrize; null when a test never called it, so restoreWeights
     * changes nothing.
     */
    private int[] weights;


    @After
    public void restoreWeights() {
        // rewards is static and would carry the edited weights into later tests.
        for (int i = 0; weights != null && i < weights.length; i++) {
            RewardConfig.rewards[i].weight = weights[i];
        }
    }

    /** Only this segment of the wheel can win. */
    private void onlyPrize(int index) {
        weights = new int[RewardConfig.rewards.length];
        for (int i = 0; i < weights.length; i++) {
            weights[i] = RewardConfig.rewards[i].weight;
            // Weight 1 for the chosen index and 0 for every other, e.g. index 3 gives 0, 0, 0, 1,
            // 0 for five entries.
            RewardConfig.rewards[i].weight = i == index ? 1 : 0;
        }
    }

    private static SharedPreferences prefs() {
        // Same file name the game's preferences use, so a commit here is read on the next start.
        return RuntimeEnvironment.getApplication().getSharedPreferences("word_puzzle", Context.MODE_PRIVATE);
    }

    /** The first-start hint done, as PuzzleStore stores it. */
    private static void tutorialDone() {
        prefs().edit().putInt("KEY_TUT_STEP", 1).commit();
    }

    private LuckyWheelDialog wheel() {
        return (LuckyWheelDialog) screen().dialogsById.get(7);
    }

    private Actor part(String name) throws Exception {
        // getDeclaredField sees only fields declared on that exact class, so the search climbs the
        // superclasses and rethrows once Object is reached.
        for (Class<?> c = LuckyWheelDialog.class; ; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return (Actor) f.get(wheel());
            } catch (NoSuchFieldException e) {
                if (c == Object.class) throw e;
            }
        }
    }

    private String spinLabel() throws Exception {
        return ((d.b.a.y.a.k.r) part("spinButton")).g2().m1().toString().trim();
    }

    /** Taps Spin, waits out the wheel and the prize reveal, then taps to collect. */
    private void spinAndCollect() throws Exception {
        tap(part("spinButton"));
        // Ten seconds cover the turn and the prize reveal before the collect prompt is looked for
        // in the draw log.
        frames(10);
        assertTrue(String.join("\n", DrawLog.lines()).contains("\"Tap to collect\""));
        tap(part("wheelGroup"));
    }

    @Test
    public void spinsOnceFromTheLauncherAndGrantsThePrize() throws Exception {
        onlyPrize(3);
        LevelScreen first = home();
        assertNull("the first start shows the hint, not the wheel", wheel());
        tap(first.levelButton);
        // After the first start with its hint, a restart is expected to show the wheel.
        restart();
        assertNotNull(wheel());

        int coins = PlayerStats.getCoins();
        spinAndCollect();
        assertEquals(coins + RewardConfig.rewards[3].amount, PlayerStats.getCoins());
        // The first spin is used, so the label offers two more.
        assertEquals("Spin again (2)", spinLabel());
    }

    @Test
    public void opensOnceADayEvenWhenClosedWithoutASpin() throws Exception {
        tutorialDone();
        home();
        tap(part("background"));
        assertNull(wheel());
        restart();
        assertNull("the day was used by opening it", wheel());

        // 25 hours back, more than a day: 25 * 3600 * 1000 = 90,000,000 ms.
        prefs().edit().putLong("KEY_LAST_WHEEL_SPIN_TIME", System.currentTimeMillis() - 25 * 3600 * 1000L).commit();
        restart();
        assertNotNull(wheel());
    }

    @Test
    public void laterSpinsNeedAWatchedVideoThenComeBackTomorrow() throws Exception {
        tutorialDone();
        home();
        tap(part("spinButton"));
        // Back during the turn; after ten seconds the wheel must still be open.
        activity().onBackPressed();
        frames(10);
        assertNotNull("back is ignored while the wheel turns", wheel());
        tap(part("wheelGroup"));

        Appodeal.setLoaded(Appodeal.REWARDED_VIDEO, false);
        tap(part("spinButton"));
        assertTrue(String.join("\n", DrawLog.lines()).contains("No video available"));
        assertFalse("no spin was used", ((d.b.a.y.a.k.a) part("background")).a2());

        Appodeal.setLoaded(Appodeal.REWARDED_VIDEO, true);
        spinAndCollect();
        assertEquals("Spin again (1)", spinLabel());
        spinAndCollect();
        // After the two video spins the spin button's u0() is false and the tomorrow text is set.
        assertFalse(part("spinButton").u0());
        assertEquals("Come back tomorrow for a new spin", ((d.b.a.y.a.k.h_2) part("tomorrowLabel")).m1().toString());

        activity().onBackPressed();
        frames(1);
        assertNull(wheel());
    }
}
