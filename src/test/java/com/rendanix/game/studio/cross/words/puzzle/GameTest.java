/*
 * Runs AndroidLauncher under Robolectric on a fixed 360x640 dp xhdpi device and drives it with
 * real MotionEvents. Time moves only when frames() idles the main looper, so each input helper
 * ends with a wait before the next step. Helpers that touch the activity read the launcher field,
 * so start(), home() or level() runs first in a test. restart() replaces the activity but keeps
 * stored preferences, which is how tests check what survives a new start.
 */
package com.rendanix.game.studio.cross.words.puzzle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.rendanix.game.studio.cross.words.puzzle.activities.AndroidLauncher;
import com.rendanix.game.studio.cross.words.puzzle.levelclear.actors.LetterTile;
import com.rendanix.game.studio.cross.words.puzzle.resources.Localization;
import com.rendanix.game.studio.cross.words.puzzle.screens.GameScreen;
import com.rendanix.game.studio.cross.words.puzzle.screens.GameScreen2;
import com.rendanix.game.studio.cross.words.puzzle.screens.LevelScreen;

import java.time.Duration;

import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Starts the launcher under Robolectric and drives it as a player would: frames, taps, back, restart. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public abstract class GameTest {
    protected ActivityController<AndroidLauncher> launcher;

    /** A first start, as in a new process: the language chosen in an earlier test is forgotten. */
    protected void start() {
        // Reached through the class, so the value outlives a test; restart() leaves it set, so a
        // restarted launcher keeps its language.
        Localization.currentLanguage = null;
        launch();
    }

    private void launch() {
        // setup() takes the activity through create, start and resume; the five seconds let the
        // first screen appear.
        launcher = Robolectric.buildActivity(AndroidLauncher.class).setup();
        frames(5);
    }

    protected void restart() {
        launcher.pause().stop().destroy();
        launch();
    }

    protected AndroidLauncher activity() {
        return launcher.get();
    }

    protected GameApp game() {
        return (GameApp) activity().getApplicationListener();
    }

    protected GameScreen screen() {
        return (GameScreen) game().getScreen();
    }

    protected static void frames(float seconds) {
        // Seconds become whole milliseconds, e.g. 2.6 gives 2600 and 0.05 gives 50; idling runs
        // the looper tasks that fall due within that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }

    /** A touch at screen pixels from the top left. */
    protected void touch(int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        activity().dispatchTouchEvent(event);
        event.recycle();
        // A short wait after every event so the game handles it before the next one is sent.
        frames(0.05f);
    }

    /** The screen pixel of an actor's centre. */
    protected float[] pixel(Actor actor) {
        Vector2 p = ((d.b.a.y.a.b_2) actor).y0(new Vector2(actor.getWidth() / 2, actor.getHeight() / 2));
        float w = screen().stage.e0(), h = screen().stage.c0();
        int sw = activity().getResources().getDisplayMetrics().widthPixels;
        int sh = activity().getResources().getDisplayMetrics().heightPixels;
        // Stage y grows upward and touch y downward, so y is scaled and then flipped: with w =
        // 360, h = 640 and a 720x1280 display, stage point (100, 600) becomes pixel (200, 80).
        return new float[] {p.x * sw / w, sh - p.y * sh / h};
    }

    protected void tap(Actor actor) {
        float[] p = pixel(actor);
        touch(MotionEvent.ACTION_DOWN, p[0], p[1]);
        touch(MotionEvent.ACTION_UP, p[0], p[1]);
        frames(1);
    }

    /** Every label's text under the actor, in drawing order. */
    protected static String texts(Actor actor) {
        // An h_2 actor ends the recursion with its m1() text and a separator; a Group concatenates
        // its children's results in order, and any other actor adds nothing, so "Level 1|Combo
        // x0|" is two texts.
        if (actor instanceof d.b.a.y.a.k.h_2) return ((d.b.a.y.a.k.h_2) actor).m1() + "|";
        StringBuilder b = new StringBuilder();
        if (actor instanceof com.badlogic.gdx.scenes.scene2d.Group) {
            for (Actor child : ((com.badlogic.gdx.scenes.scene2d.Group) actor).s1()) b.append(texts(child));
        }
        return b.toString();
    }

    /** Swipes the word over the level's wheel, one tile per letter, and releases. */
    protected void swipe(String word) {
        com.badlogic.gdx.utils.a<LetterTile> tiles = ((GameScreen2) screen()).wordWheel.tiles;
        java.util.List<LetterTile> used = new java.util.ArrayList<>();
        for (char c : word.toCharArray()) {
            for (LetterTile t : tiles) {
                // Each letter takes the first tile with that letter not yet used, so a repeated
                // letter gets its own tile; a letter the wheel lacks leaves used short, and the
                // assertion names the word.
                if (t.getLetter() == c && !used.contains(t)) {
                    used.add(t);
                    break;
                }
            }
        }
        assertEquals("letters of " + word, word.length(), used.size());
        for (int i = 0; i < used.size(); i++) {
            float[] p = pixel(used.get(i));
            // Down on the first tile and a move onto each later one, then up on the last, as one
            // continuous swipe.
            touch(i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, p[0], p[1]);
        }
        float[] p = pixel(used.get(used.size() - 1));
        touch(MotionEvent.ACTION_UP, p[0], p[1]);
        frames(2);
    }

    /** First start: chooses English and waits for the home screen. */
    protected LevelScreen home() {
        start();
        if (!(screen() instanceof LevelScreen)) {
            // A first start may still show the language choice; the en entry is tapped to reach
            // the home screen.
            tap(screen().stage.d0().r1("en"));
            frames(3);
        }
        assertTrue(screen() instanceof LevelScreen);
        return (LevelScreen) screen();
    }

    /** From the home screen, Play opens the current level. */
    protected GameScreen2 level() {
        tap(home().levelButton);
        frames(3);
        assertTrue(screen() instanceof GameScreen2);
        return (GameScreen2) screen();
    }
}
