package com.rendanix.game.studio.cross.words.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.preference.PreferenceManager;
import android.view.MotionEvent;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;
import com.badlogic.gdx.graphics.g2d.DrawLog;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.utils.TimeUtils;
import com.rendanix.game.studio.cross.words.puzzle.bonus.CountdownTimer;
import com.rendanix.game.studio.cross.words.puzzle.dialogs.BasePanel;
import com.rendanix.game.studio.cross.words.puzzle.dialogs.FreeHintsDialog;
import com.rendanix.game.studio.cross.words.puzzle.levelclear.LevelClearPanel;
import com.rendanix.game.studio.cross.words.puzzle.managers.PlayerStats;
import com.rendanix.game.studio.cross.words.puzzle.model.PuzzleStore;
import com.rendanix.game.studio.cross.words.puzzle.screens.GameScreen2;
import com.rendanix.game.studio.cross.words.puzzle.screens.LevelScreen;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

/** The free-coins video offer on the level screen, its cooldown, and interstitials between levels. */
public class RewardedVideoTest extends GameTest {


    private CountdownTimer offer() {
        for (Actor a : screen().stage.d0().s1()) if (a instanceof CountdownTimer) return (CountdownTimer) a;
        return null;
    }

    /** The free-coins dialog when it is the open panel, or null. */
    private FreeHintsDialog dialog() {
        Object top = screen().screenStack.empty() ? null : screen().screenStack.peek();
        return top instanceof FreeHintsDialog ? (FreeHintsDialog) top : null;
    }

    private static Actor button(Actor root, String text) {
        if (root instanceof d.b.a.y.a.k.r && ((d.b.a.y.a.k.r) root).g2().m1().toString().equals(text)) return root;
        if (root instanceof Group) {
            for (Actor child : ((Group) root).s1()) {
                Actor found = button(child, text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** Taps the dialog's watch button left of its middle, where the "10" badge does not cover it. */
    private void watch() {
        Actor b = button(dialog(), "Watch");
        float[] p = pixel(b);
        p[0] -= b.getWidth() * 0.3f * activity().getResources().getDisplayMetrics().widthPixels / screen().stage.e0();
        touch(MotionEvent.ACTION_DOWN, p[0], p[1]);
        touch(MotionEvent.ACTION_UP, p[0], p[1]);
        frames(1);
    }

    /** Today's lucky wheel counts as spun, so later home screens do not open it over "Play". */
    private static void wheelSpun() {
        d.b.a.g_2.a.m("word_puzzle").putLong("KEY_LAST_WHEEL_SPIN_TIME", TimeUtils.a()).flush();
    }

    private static Actor closeButton(BasePanel panel) throws Exception {
        Field f = BasePanel.class.getDeclaredField("background");
        f.setAccessible(true);
        return (Actor) f.get(panel);
    }

    private static boolean drawn(String text) {
        return DrawLog.lines().toString().contains(text);
    }

    @Test
    public void watchedVideoGivesTenCoinsThenTheOfferCountsDown() {
        level();
        wheelSpun();
        int coins = PlayerStats.getCoins();
        tap(offer().track);
        watch();
        assertEquals(coins + 10, PlayerStats.getCoins());
        assertTrue(drawn("\"" + (coins + 10) + "\"") && drawn("\"+10\""));

        // While the cooldown runs the offer shows the time left instead of the dialog.
        assertTrue(offer().isRunning());
        tap(offer().track);
        assertNull(dialog());
        assertTrue(drawn("\"00:5"));

        // The cooldown goes on in a later level screen, and the offer comes back when it ends.
        restart();
        tap(((LevelScreen) screen()).levelButton);
        frames(3);
        assertTrue(offer().isRunning());
        offer().start(TimeUtils.a() - 60000);
        frames(1.5f);
        tap(offer().track);
        assertNotNull(dialog());
    }

    @Test
    public void closedDialogOrNoVideoGivesNothing() throws Exception {
        level();
        int coins = PlayerStats.getCoins();
        tap(offer().track);
        tap(closeButton(dialog()));
        assertNull(dialog());
        tap(offer().track);
        activity().onBackPressed();
        frames(1);
        assertNull(dialog());

        Appodeal.setLoaded(Appodeal.REWARDED_VIDEO, false);
        tap(offer().track);
        watch();
        assertTrue(drawn("No video available"));
        assertEquals(coins, PlayerStats.getCoins());
        assertFalse(offer().isRunning());
    }

    private final List<String> adCalls = new ArrayList<>();

    /** Records the interstitial callbacks the stand-in sends to the activity. */
    private void recordInterstitials() {
        final Object target = activity();
        Appodeal.setInterstitialCallbacks((InterstitialCallbacks) Proxy.newProxyInstance(
                InterstitialCallbacks.class.getClassLoader(), new Class<?>[] {InterstitialCallbacks.class},
                (proxy, method, args) -> {
                    adCalls.add(method.getName());
                    return method.invoke(target, args);
                }));
    }

    /** From the home screen plays level 1 to the end and taps "Next level"; returns the letters on the wheel then. */
    private int finishFirstLevel() {
        PuzzleStore.setLastIncompleteLevel(0);
        tap(((LevelScreen) screen()).levelButton);
        frames(3);
        GameScreen2 s = (GameScreen2) screen();
        swipe("TAR");
        swipe("ART");
        swipe("RAT");
        frames(3);
        for (Actor a : s.stage.d0().s1()) if (a instanceof LevelClearPanel) tap(button(a, "Next level"));
        frames(2);
        return s.wordWheel.tiles.size;
    }

    @Test
    public void interstitialBetweenLevelsLetsTheGameGoOn() {
        home();
        wheelSpun();
        recordInterstitials();
        assertEquals(5, finishFirstLevel());
        assertEquals("[onInterstitialShown, onInterstitialClosed]", adCalls.toString());

        // Not ready: the next level comes at once.
        adCalls.clear();
        Appodeal.setLoaded(Appodeal.INTERSTITIAL, false);
        tap(((GameScreen2) screen()).board.leftButton);
        assertEquals(5, finishFirstLevel());
        assertTrue(adCalls.isEmpty());

        // Remove ads bought: none is shown.
        PreferenceManager.getDefaultSharedPreferences(activity()).edit()
                .putBoolean(activity().removeAdsPurchasedKey, true).commit();
        restart();
        recordInterstitials();
        assertEquals(5, finishFirstLevel());
        assertTrue(adCalls.isEmpty());
    }
}
