/*
 * Checks the menu panel opened by the HUD's right button and the rate-us dialog stored under id 6.
 * @Before stores a fresh wheel spin time so the home screen opens no wheel, and @After clears the
 * consent flag one test sets through Appodeal. Sounds are counted from SilentSound.log, started
 * activities are taken from the Robolectric shadow, and counted() writes the start count and first
 * start date that decide whether rate-us asks.
 */
package com.rendanix.game.studio.cross.words.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.appodeal.ads.Appodeal;
import com.badlogic.gdx.graphics.g2d.DrawLog;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.rendanix.game.studio.cross.words.puzzle.dialogs.BasePanel;
import com.rendanix.game.studio.cross.words.puzzle.h.StateHelper;
import com.rendanix.game.studio.cross.words.puzzle.levelclear.SoundToggle;
import com.rendanix.game.studio.cross.words.puzzle.model.PuzzleStore;
import com.rendanix.game.studio.cross.words.puzzle.resources.Localization;
import com.rendanix.game.studio.cross.words.puzzle.screen.menu.MenuScreen;
import com.rendanix.game.studio.cross.words.puzzle.screens.GameScreen2;
import com.rendanix.game.studio.cross.words.puzzle.screens.LevelScreen;

import d.b.a.s.SilentSound;
import d.b.a.y.a.k.r;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MenuTest extends GameTest {
    /**
     * One day in milliseconds: 86,400,000.
     */
    private static final long DAY = 24 * 60 * 60 * 1000L;

    private static SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("word_puzzle", Context.MODE_PRIVATE);
    }

    /** The daily wheel was just spun, so home opens nothing of its own. */
    @Before
    public void wheelSpun() {
        // commit() writes before returning, so the value is in place when the launcher starts.
        prefs().edit().putLong("KEY_LAST_WHEEL_SPIN_TIME", System.currentTimeMillis()).commit();
    }

    @After
    public void reset() {
        Appodeal.setConsentRequired(false);
    }

    /** Taps the HUD's menu button and returns the menu panel. */
    private MenuScreen menu() {
        tap(screen().board.rightButton);
        // The panel is looked up among the children reached through stage.d0(); a missing panel
        // fails the test at once.
        for (Actor a : screen().stage.d0().s1()) if (a instanceof MenuScreen) return (MenuScreen) a;
        throw new AssertionError("no menu");
    }

    private long plays() {
        // Counts only entries starting with play, so other logged calls do not count as sounds.
        return SilentSound.log.stream().filter(l -> l.startsWith("play")).count();
    }

    private BasePanel rateDialog() {
        return screen().dialogsById.get(6);
    }

    private r button(Actor parent, String text) {
        for (Actor a : ((d.b.a.y.a.e_2) parent).s1()) {
            if (a instanceof r && ((r) a).g2().m1().toString().equals(text)) return (r) a;
            // A nested e_2 is searched depth-first; on a hit the search runs again to return the
            // found actor.
            if (a instanceof d.b.a.y.a.e_2 && button(a, text) != null) return button(a, text);
        }
        return null;
    }

    @Test
    public void soundsOffSilencesTheGameAndIsKeptAfterRestart() {
        level();
        // Cleared so only this word's sounds are counted.
        SilentSound.log.clear();
        swipe("RAT");
        assertTrue(plays() > 0);

        SoundToggle toggle = (SoundToggle) menu().r1("toggle");
        assertTrue(toggle.isOn());
        tap(toggle.s1().get(3));
        assertTrue(PuzzleStore.isMuted());
        // Both the stored setting and the runtime flag change.
        assertTrue(StateHelper.isMuted);

        StateHelper.isMuted = false; // a new process starts with the flag unset
        restart();
        tap(((LevelScreen) screen()).levelButton);
        frames(3);
        // The flag is true again after a restart that cleared it, so it is read back from storage.
        assertTrue(StateHelper.isMuted);
        SilentSound.log.clear();
        swipe("ART");
        assertEquals(0, plays());
        assertFalse(((SoundToggle) menu().r1("toggle")).isOn());
    }

    @Test
    public void languageSwitchGoesHomeInTheOtherLanguageWithItsOwnProgress() {
        // Russian progress is stored under a language-suffixed key; a value of 4 is expected to
        // show as a Play label ending in 5.
        prefs().edit().putInt("KEY_LAST_INCOMPLETE_LVL_ru", 4).commit();
        level();
        MenuScreen menu = menu();
        tap(menu.r1("1"));
        tap(menu.r1("ru"));
        frames(3);

        assertTrue(screen() instanceof LevelScreen);
        assertEquals("ru", Localization.getLanguageCode());
        assertEquals("Играть 5", ((LevelScreen) screen()).levelButton.g2().m1().toString());
    }

    @Test
    public void menuRowsReachThePlatform() {
        Appodeal.setConsentRequired(true);
        level();
        MenuScreen menu = menu();
        assertTrue(DrawLog.lines().stream().anyMatch(l -> l.endsWith("\"Version 1.0\"")));

        tap(menu.r1("3"));
        // getNextStartedActivity takes the intent off the queue, so each check sees only the
        // intent the latest tap started.
        Intent rate = shadowOf(activity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=" + activity().getPackageName(), rate.getDataString());

        tap(menu.r1("5"));
        Intent mail = shadowOf(activity()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support@example.com", mail.getDataString());

        // The consent row raises the shown-forms count by exactly one.
        int forms = Appodeal.consentFormsShown;
        tap(menu.r1("4"));
        assertEquals(forms + 1, Appodeal.consentFormsShown);
    }

    @Test
    public void backClosesTheMenuThenGoesHomeThenLeaves() {
        level();
        MenuScreen menu = menu();
        // The first back closes the menu but stays on the level, the second goes home without
        // finishing, and the third finishes the activity.
        activity().onBackPressed();
        frames(1);
        assertNull(menu.k0());
        assertTrue(screen() instanceof GameScreen2);

        activity().onBackPressed();
        frames(1);
        assertTrue(screen() instanceof LevelScreen);
        assertFalse(activity().isFinishing());

        activity().onBackPressed();
        assertTrue(activity().isFinishing());
    }

    /** A player who chose English and saw the first hint, with starts counted since firstStart. */
    private void counted(int starts, long firstStart) {
        // Stores the language and the hint step so the start skips the first-start screens, plus
        // the start count and first start date that rate-us reads.
        prefs().edit().putString("KEY_LANGUAGE", "en").putInt("KEY_TUT_STEP", 1)
                .putInt("KEY_APP_START_CNT", starts).putLong("KEY_APP_FIRST_START_DATE", firstStart).commit();
    }

    @Test
    public void rateUsAsksFromTheThirdStartAndBackStopsIt() {
        // Six days old but one stored start: the next start is expected not to ask and the restart
        // after it to ask, which the test name counts as the third start.
        counted(1, System.currentTimeMillis() - 6 * DAY);
        start();
        assertNull(rateDialog());

        restart();
        BasePanel dialog = rateDialog();
        assertTrue(dialog.k0() != null);
        activity().onBackPressed();
        frames(1);
        assertNull(dialog.k0());
        assertNull(rateDialog());
        // Back must not open the store, and the restart after it shows no dialog, so back ends the
        // asking.
        assertNull(shadowOf(activity()).getNextStartedActivity());

        restart();
        assertNull(rateDialog());
    }

    @Test
    public void rateUsWaitsFiveDaysAndRateOpensTheStore() {
        // Four stored starts are enough, but four days are too early; moving the first start five
        // days back makes the next restart ask.
        counted(4, System.currentTimeMillis() - 4 * DAY);
        start();
        assertNull(rateDialog());

        prefs().edit().putLong("KEY_APP_FIRST_START_DATE", System.currentTimeMillis() - 5 * DAY).commit();
        restart();
        tap(button(rateDialog(), "Rate"));
        assertEquals("market://details?id=" + activity().getPackageName(),
                shadowOf(activity()).getNextStartedActivity().getDataString());
        assertTrue(prefs().getBoolean("KEY_NOT_SHOW_AGAIN", false));
    }
}
