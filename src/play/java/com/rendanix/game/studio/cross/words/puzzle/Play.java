/*
 * Runs the game interactively under Robolectric. play builds the launcher activity, then splits
 * each input line on whitespace and dispatches on the first word. Touch commands go through touch,
 * which sends a MotionEvent and then advances the main looper through frames. Only the launcher
 * field ties the commands together; restart replaces it, so later commands act on the new
 * activity. Output is flushed after every command, so a program piping commands in sees each reply
 * before it sends the next one.
 */
package com.rendanix.game.studio.cross.words.puzzle;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.badlogic.gdx.graphics.g2d.DrawLog;
import com.rendanix.game.studio.cross.words.puzzle.activities.AndroidLauncher;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * The start command: runs the launcher activity under Robolectric (the Android host), frames driven by
 * Robolectric's clock, and reads commands from standard input or the file named by -Dplay=FILE.
 * Commands: tap X Y | drag X1 Y1 X2 Y2 ... | back | wait S | screen | shot FILE.png | restart | quit
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Play {
    private ActivityController<AndroidLauncher> launcher;

    @Test
    public void play() throws Exception {
        String from = System.getProperty("play", "-");
        BufferedReader in = new BufferedReader(from.equals("-") ? new InputStreamReader(System.in) : new FileReader(from));
        launcher = Robolectric.buildActivity(AndroidLauncher.class).setup();
        for (String line; (line = in.readLine()) != null; ) {
            // A blank line trims and splits to one empty word, which reaches default and prints
            // nothing.
            String[] w = line.trim().split("\\s+");
            switch (w[0]) {
                case "tap":
                    touch(MotionEvent.ACTION_DOWN, w[1], w[2]);
                    touch(MotionEvent.ACTION_UP, w[1], w[2]);
                    break;
                case "drag":
                    // Pairs are read from index 1. For "drag 10 20 30 40", DOWN goes to (10,20),
                    // MOVE to (30,40), then UP repeats the last pair (30,40).
                    for (int i = 1; i + 1 < w.length; i += 2) {
                        touch(i == 1 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, w[i], w[i + 1]);
                    }
                    touch(MotionEvent.ACTION_UP, w[w.length - 2], w[w.length - 1]);
                    break;
                case "back":
                    launcher.get().onBackPressed();
                    frames(0.1f);
                    break;
                case "wait":
                    frames(Float.parseFloat(w[1]));
                    break;
                case "screen":
                    // A finishing activity is reported as "finished" without asking for its
                    // listener; otherwise the listener is cast to GameApp to read the current
                    // screen.
                    Object screen = launcher.get().isFinishing() ? null
                            : ((GameApp) launcher.get().getApplicationListener()).getScreen();
                    System.out.println(launcher.get().isFinishing() ? "finished" : screen == null ? "no screen" : screen.getClass().getName());
                    for (String l : DrawLog.lines()) System.out.println("  " + l);
                    break;
                case "shot":
                    android.util.DisplayMetrics m = launcher.get().getResources().getDisplayMetrics();
                    DrawLog.writePng(new File(w[1]), m.widthPixels, m.heightPixels);
                    System.out.println("wrote " + w[1]);
                    break;
                case "restart":
                    // The old activity is taken down through pause, stop and destroy before a
                    // fresh one is built and stored in launcher.
                    launcher.pause().stop().destroy();
                    launcher = Robolectric.buildActivity(AndroidLauncher.class).setup();
                    break;
                case "quit":
                    return;
                default:
                    if (!w[0].isEmpty()) System.out.println("unknown command: " + line);
            }
            System.out.flush();
        }
    }

    private void touch(int action, String x, String y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same instant, and meta state is 0.
        MotionEvent event = MotionEvent.obtain(now, now, action, Float.parseFloat(x), Float.parseFloat(y), 0);
        launcher.get().dispatchTouchEvent(event);
        event.recycle();
        // 50 ms of looper time lets the game handle each event before the next one is sent.
        frames(0.05f);
    }

    private static void frames(float seconds) {
        // Runs the main-looper tasks that fall due within that much virtual time; 1.5 s becomes
        // 1500 ms, and anything under a millisecond is truncated.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
    }
}
