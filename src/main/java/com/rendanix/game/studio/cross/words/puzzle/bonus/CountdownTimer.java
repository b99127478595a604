/*
 * Counts down the reward interval taken from adManager and shows it as mm:ss. timeLabel exists
 * only when getRewardIntervalSec() is positive. start must run before W updates anything, because
 * it sets startTime and running. Once the g_2.b.e() values added up in elapsed reach 1, W works
 * out the remaining time from TimeUtils.a() and startTime, not from that sum.
 */
package com.rendanix.game.studio.cross.words.puzzle.bonus;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.utils.TimeUtils;
import com.rendanix.game.studio.cross.words.puzzle.graphics.Textures;
import com.rendanix.game.studio.cross.words.puzzle.util.Fonts;
import com.rendanix.game.studio.cross.words.puzzle.screens.GameScreen;
import com.rendanix.game.studio.cross.words.puzzle.model.PuzzleStore;
import com.rendanix.game.studio.cross.words.puzzle.style.Highlight;

import d.b.a.g_2;
import d.b.a.y.a.i_2;
import d.b.a.y.a.j.a;
import d.b.a.y.a.j.q;
import d.b.a.y.a.k.h_2;
import d.b.a.y.a.l.l;

public class CountdownTimer extends d.b.a.y.a.e_2 {
    private h_2 timeLabel;
    public d.b.a.y.a.k.f_2 track;
    private d.b.a.y.a.k.e_2 alertIcon;
    private long durationMs;
    private long startTime;
    private boolean running;
    private float elapsed;

    public CountdownTimer(GameScreen gameScreen) {
        track = new d.b.a.y.a.k.f_2(new l(Textures.timerBackground), new l(Textures.timerForeground));
        h1(track);
        b1(track.m0());
        J0(track.c0());

        // When the interval is zero or negative, timeLabel stays null and durationMs stays 0;
        // blinkLabel and W check for the null label.
        if (gameScreen.game.adManager.getRewardIntervalSec() > 0) {
            h_2.a labelStyle = new h_2.a(gameScreen.game.assetManager.j(Fonts.font_roboto_0, BitmapFont.class), d.b.a.v.b_2.a);
            timeLabel = new h_2("00:00", labelStyle);
            timeLabel.M0(12);
            timeLabel.q1(0.6f);
            timeLabel.d1(c0());
            // W reapplies this same offset formula after every text change.
            timeLabel.c1((m0() - timeLabel.m0() * timeLabel.j1()) * 0.5f);
            timeLabel.a1(false);

            h1(timeLabel);

            // Example: an interval of 30 seconds gives durationMs 30000.
            durationMs = gameScreen.game.adManager.getRewardIntervalSec() * 1000;
        }

        alertIcon = new d.b.a.y.a.k.e_2(Textures.timerAlert);
        alertIcon.d1(track.p0() + (track.c0() - alertIcon.c0()) * 0.5f);
        alertIcon.c1(track.n0() + (track.m0() - alertIcon.m0()) * 0.5f);
        alertIcon.Z0(i_2.disabled);
        alertIcon.o().M = 0;
        h1(alertIcon);
    }

    /** Shows the remaining time as mm:ss. */
    private void setTimeText(long elapsked) {
        int sek = (int) ((elapsked / 1000) % 60);
        int min = (int) ((elapsked / (1000 * 60)) % 60);
        timeLabel.t1((min <= 9 ? "0" + min : min) + ":" + (sek <= 9 ? "0" + sek : sek));
    }

    public void blinkLabel() {
        if (timeLabel == null)
            return;
        timeLabel.S();
        final q seq = a.y(a.i(0.1f), a.h(0.1f));
        timeLabel.O(a.q(3, seq));
    }

    public void pulseAlert() {
        alertIcon.O(a.j(new q(a.g(Highlight.alert), a.h(0.5f), a.i(0.5f))));
    }

    public void start(long startTime) {
        this.startTime = startTime;
        // The start time also goes to PuzzleStore.setLastRewardAdTime. elapsed is zeroed so the
        // first refresh waits for a full sum of 1.
        PuzzleStore.setLastRewardAdTime(startTime);
        elapsed = 0;
        running = true;
    }

    public void stopAlert() {
        alertIcon.S();
        alertIcon.o().M = 0;
    }

    public boolean isRunning() {
        return running;
    }

    @Override
    public void W(Batch batch, float parentAlpha) {
        super.W(batch, parentAlpha);
        if (running && timeLabel != null) {
            // refresh the label about once per second
            elapsed += g_2.b.e();
            if (elapsed < 1) {
                return;
            }
            // Example: durationMs 30000 with 12500 passed since startTime leaves 17500, shown as
            // "00:17".
            final long gameStartTimeDiff = TimeUtils.a() - startTime;
            final long gameEndTimeDiff = durationMs - gameStartTimeDiff;
            if (gameEndTimeDiff > 0) {
                timeLabel.a1(true);
            }
            // Clamped so an overrun shows "00:00", not a negative value. That zero then ends the
            // countdown and calls a1(false), as the constructor did.
            final long elapsedFromStart = Math.max(0, gameEndTimeDiff);
            setTimeText(elapsedFromStart);
            timeLabel.c1((m0() - timeLabel.m0() * timeLabel.j1()) * 0.5f);
            if (elapsedFromStart <= 0) {
                running = false;
                timeLabel.a1(false);
            }
            elapsed = 0;
        }
    }
}
