/*
 * A badge actor that shows a level number over a background and can play several effects. These
 * are a spark icon that grows and fades over one unit of sparkTime, a repeating bounce between
 * baseScale and endScale, and a bonus icon with a pulsing label at level 1. A one-shot flash is
 * drawn in W after startFlash. setLevel and showLevelImmediate both pass the level to
 * PuzzleStore.setNumOfBombMoves, but only setLevel restarts the spark icon. setBaseScale and
 * setEndScale must run before playBounce, as BoardCell.showBadge does.
 */
package com.rendanix.game.studio.cross.words.puzzle.ui.actors;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.utils.Pools;

import com.rendanix.game.studio.cross.words.puzzle.resources.Assets;
import com.rendanix.game.studio.cross.words.puzzle.model.PuzzleStore;
import com.rendanix.game.studio.cross.words.puzzle.screens.GameScreen2;
import com.rendanix.game.studio.cross.words.puzzle.graphics.Textures;
import com.rendanix.game.studio.cross.words.puzzle.utils.ColorUtils;

import d.b.a.y.a.j.o;
import d.b.a.y.a.j.p;
import d.b.a.y.a.j.q;

public class LevelBadge extends d.b.a.y.a.e_2 {
    public boolean active;
    public BoardCell owner;

    private GameScreen2 game;
    private Assets assets;
    private d.b.a.y.a.k.e_2 background;
    private d.b.a.y.a.k.h_2 levelLabel;
    private d.b.a.y.a.k.e_2 bonusIcon;
    private Animation<TextureRegion> flashFrames;
    private Runnable onFinish;
    private d.b.a.y.a.k.e_2 sparkIcon;
    private float sparkTime;
    private float elapsed;
    private float endScale;
    private float baseScale;
    /**
     * Set by startFlash and cleared in W once the flash frames are done.
     */
    boolean animating;
    private int level;

    public LevelBadge(GameScreen2 game) {
        this.game = game;
        assets = game.game.assetManager;

        background = new d.b.a.y.a.k.e_2(Textures.LEVEL_BADGE_BG);
        // Takes background's m0() but only 0.72 of its c0().
        X0(background.m0(), background.c0() * 0.72f);
        L0(m0() * 0.5f, c0() * 0.5f);
        h1(background);

        d.b.a.y.a.k.h_2.a labelStyle = new d.b.a.y.a.k.h_2.a(
                assets.get(Assets.FONT, BitmapFont.class),
                d.b.a.v.b_2.a
        );
        levelLabel = new d.b.a.y.a.k.h_2("", labelStyle);
        levelLabel.M0(12);
        levelLabel.o1(12);
        h1(levelLabel);

        Z0(d.b.a.y.a.i_2.disabled);
        // Frames are 0.033333 apart, about 30 per unit of elapsed, and NORMAL mode plays them
        // once.
        flashFrames = new Animation<>(0.033333f, Textures.FLASH_FRAMES, Animation.PlayMode.NORMAL);
    }

    /**
     * Only level 1 shows the bonus icon and starts the label pulse; other levels leave the icon as
     * it is.
     */
    private void refreshBonus() {
        if (level == 1) {
            showBonusIcon();
            playPulse();
        }
    }

    private void showBonusIcon() {
        if (bonusIcon == null) {
            bonusIcon = new d.b.a.y.a.k.e_2(Textures.BONUS_ICON);
            bonusIcon.d1(background.c0() * background.j0() - bonusIcon.c0() * 0.5f);
            bonusIcon.c1(background.m0() * background.i0() * 0.7f);
            h1(bonusIcon);
        } else {
            bonusIcon.a1(true);
        }
    }

    /**
     * Positions the icon from e0() and f0(), offset by half its size, and makes it visible again.
     * sparkTime is not cleared, so a call during a running spark continues from the current time.
     */
    private void showSparkIcon() {
        if (sparkIcon == null) {
            sparkIcon = new d.b.a.y.a.k.e_2(Textures.SPARK_ICON);
            sparkIcon.M0(1);
            h1(sparkIcon);
        }
        sparkIcon.d1(f0() - sparkIcon.c0() * 0.5f);
        sparkIcon.c1(e0() - sparkIcon.m0() * 0.5f);
        sparkIcon.o().M = 1;
        sparkIcon.a1(true);
    }

    /**
     * Runs for level 0 only; other levels keep whatever actions and color they already have.
     */
    private void resetIdleState() {
        if (level == 0) {
            S();
            levelLabel.S();
            levelLabel.q(d.b.a.v.b_2.a);
            T0(baseScale);
        }
    }

    /**
     * Hides the background, label and any bonus icon and starts the flash drawn by W. The callback
     * must be non-null, because W runs it without a check when the frames end.
     */
    public void startFlash(Runnable callback) {
        this.onFinish = callback;
        background.a1(false);
        levelLabel.a1(false);
        if (bonusIcon != null) bonusIcon.a1(false);
        elapsed = 0;
        animating = true;
    }

    public int getLevel() {
        return level;
    }

    /**
     * Builds a sequence of two 1-long color actions, toward d.b.a.v.b_2.A and back to
     * d.b.a.v.b_2.a, wrapped by d.b.a.y.a.j.a.j and attached to the label.
     */
    public void playPulse() {
        d.b.a.y.a.j.c_2 toWhite = d.b.a.y.a.j.a.e(d.b.a.v.b_2.a, 1f);
        d.b.a.y.a.j.c_2 toRed = d.b.a.y.a.j.a.e(d.b.a.v.b_2.A, 1f);
        levelLabel.O(
                d.b.a.y.a.j.a.j(new q(toRed, toWhite))
        );
    }

    /**
     * The text and store are updated first, then the spark restarts, level 1 adds the bonus icon
     * and pulse, and resetIdleState runs last so level 0 ends in its idle state.
     */
    public void setLevel(int level) {
        this.level = level;
        setLevelText(level);
        PuzzleStore.setNumOfBombMoves(level);
        showSparkIcon();
        refreshBonus();
        resetIdleState();
    }

    /**
     * Centers the digits horizontally using the layout's c and places them at 0.25 of c0(); the
     * pooled GlyphLayout is freed afterwards.
     */
    public void setLevelText(int level) {
        levelLabel.u1(level);

        GlyphLayout layout = Pools.e(GlyphLayout.class);
        layout.setText(levelLabel.l1().a, Integer.toString(level));
        levelLabel.d1(c0() * 0.25f);
        levelLabel.c1((m0() - layout.c) * 0.5f);
        Pools.free(layout);
    }

    /**
     * Works like setLevel but without the spark icon. It then starts a bounce for any level above
     * 0 and hides the bonus icon above level 1: level 1 gets both the bounce and the pulse, while
     * level 3 gets only the bounce.
     */
    public void showLevelImmediate(int level) {
        this.level = level;
        setLevelText(level);
        // A bounce loop from an earlier call is dropped before a new one starts.
        S();
        T0(baseScale);
        levelLabel.S();
        levelLabel.q(d.b.a.v.b_2.a);
        PuzzleStore.setNumOfBombMoves(level);
        refreshBonus();
        resetIdleState();

        if (level > 0) playBounce();
        if (level > 1 && bonusIcon != null) bonusIcon.a1(false);
    }

    /**
     * Drops current actions and the bonus icon, then runs the 0.3-long x action with 0, 0 and
     * Interpolation.y, after which game.hideFinished runs.
     */
    public void hideAnimated() {
        S();
        if (bonusIcon != null) bonusIcon.a1(false);

        p shrink = d.b.a.y.a.j.a.x(0f, 0f, 0.3f, Interpolation.y);
        o fire = d.b.a.y.a.j.a.v(game.hideFinished);
        O(new q(shrink, fire));
    }

    public void setEndScale(float scale) { endScale = scale; }
    public void setBaseScale(float scale) { baseScale = scale; }

    /**
     * Reads endScale and baseScale at call time, so both setters must run first. One cycle is two
     * 1.3-long actions, (endScale, baseScale) then (baseScale, endScale), combined by y and
     * wrapped by j.
     */
    public void playBounce() {
        p pop = d.b.a.y.a.j.a.x(endScale, baseScale, 1.3f, Interpolation.h);
        p grow = d.b.a.y.a.j.a.x(baseScale, endScale, 1.3f, Interpolation.h);
        O(
                d.b.a.y.a.j.a.j(
                        d.b.a.y.a.j.a.y(pop, grow)
                )
        );
    }

    @Override
    public void W(Batch batch, float parentAlpha) {
        super.W(batch, parentAlpha);

        if (sparkIcon != null && sparkIcon.u0()) {
            sparkTime += d.b.a.g_2.b.e();
            // With i0() 2, sparkTime 0.5 gives U0 arguments of 0.5 * 4 / 2 = 1. From just under
            // 0.5 up to 1, o().M follows ColorUtils.remap from the range 0.5 to 1 onto 1 to 0; at
            // 1 the icon hides and sparkTime restarts.
            sparkIcon.U0(sparkTime * 4 * (1f / i0()), sparkTime * 4 * (1f / j0()));

            if (sparkTime > 0.499f) {
                sparkIcon.o().M = ColorUtils.remap(sparkTime, 0.5f, 1f, 1f, 0f);
            }

            if (sparkTime >= 1.0f) {
                sparkIcon.a1(false);
                sparkTime = 0;
            }
        }

        if (animating) {
            elapsed += d.b.a.g_2.b.e();
            int scale = 3;

            // The flash region is drawn at three times its c() and b(), around the point n0() +
            // m0() * i0() / 2: a 64 by 64 region becomes a 192 square starting 96 to the left of
            // and below that point.
            TextureRegion frame = flashFrames.getKeyFrame(elapsed, false);
            float fx = n0() - (frame.c() * scale) * 0.5f;
            float fy = p0() - (frame.b() * scale) * 0.5f;
            fx += m0() * i0() * 0.5f;
            fy += c0() * j0() * 0.5f;

            batch.draw(frame, fx, fy, frame.c() * scale, frame.b() * scale);

            // animating is cleared before onFinish.run, so a callback that calls startFlash again
            // starts a fresh flash.
            if (flashFrames.e(elapsed)) {
                animating = false;
                onFinish.run();
            }
        }
    }
}
