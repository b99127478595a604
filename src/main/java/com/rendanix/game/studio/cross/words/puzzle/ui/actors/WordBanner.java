/*
 * Moves a pooled banner with actions it caches and rebuilds on each call. delayAction, runAction
 * and sequence serve both slideIn and flyToExtraWords; moveAction belongs to slideIn and
 * scaleAction to flyToExtraWords. slideIn reads cell, so a caller sets cell first; showText sizes
 * the banner from that cell and the font. Landing on a cell updates it and tells the controller;
 * the extra-words path can instead refresh the extra-words button.
 */
package com.rendanix.game.studio.cross.words.puzzle.ui.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Group;
import com.badlogic.gdx.scenes.scene2d.actions.DelayAction;
import com.badlogic.gdx.scenes.scene2d.actions.MoveToAction;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Image;
import com.badlogic.gdx.scenes.scene2d.ui.Label;
import com.badlogic.gdx.utils.Align;
import com.badlogic.gdx.utils.Pool.Poolable;
import com.badlogic.gdx.utils.Pools;
import com.rendanix.game.studio.cross.words.puzzle.g.BezierAction;
import com.rendanix.game.studio.cross.words.puzzle.g.Easings;
import com.rendanix.game.studio.cross.words.puzzle.board.PuzzleBoardController;
import com.rendanix.game.studio.cross.words.puzzle.graphics.ButtonImages;
import com.rendanix.game.studio.cross.words.puzzle.pools.ObjectPools;
import com.rendanix.game.studio.cross.words.puzzle.resources.Assets;
import com.rendanix.game.studio.cross.words.puzzle.utils.ColorUtils;

/**
 * A pooled banner made of a background image and a label. slideIn carries it onto a board cell and
 * flyToExtraWords flies it along a curve. Either way its final callback removes it and frees it to
 * ObjectPools.wordBanners, so callers must not touch it after the sequence ends.
 */
public class WordBanner extends Group implements Poolable {
    public BoardCell cell;
    public Label label;
    /**
     * Built from a copy of the cell label style, so this label never holds the shared style
     * object.
     */
    private Label.LabelStyle labelStyle = new Label.LabelStyle(BoardCell.labelStyle);
    private Image background;
    private DelayAction delayAction;
    private MoveToAction moveAction;
    private RunnableAction runAction;
    private SequenceAction sequence;
    private Runnable onFinished;
    private BezierAction scaleAction;
    /** Read by the cached actions, so each call's scales reach a reused banner. */
    private float startScale, endScale, targetScale;
    /**
     * Runs when the move ends. It uses cell before freeing the banner, because freeing a Poolable
     * to a pool calls reset, which sets cell to null.
     */
    private Runnable onShown = new Runnable() {
        @Override
        public void run() {
            remove();
            cell.spawnParticles();
            cell.refreshState();
            game.onTileRevealed(cell);
            cell.playPopSequence(onFinished);
            ObjectPools.wordBanners.free(WordBanner.this);
        }
    };
    /**
     * Reads game and dismissOnFinish after freeing; this works because reset clears only cell and
     * the scale.
     */
    private Runnable onHidden = new Runnable() {
        @Override
        public void run() {
            remove();
            ObjectPools.wordBanners.free(WordBanner.this);

            if (dismissOnFinish) {
                game.screen.extraWordsButton.refresh(game.extraWordLandedAction());
            }
        }
    };
    private boolean dismissOnFinish;
    private PuzzleBoardController game;

    public WordBanner() {
        // The background is added before the label, so the label draws on top of it.
        this.background = new Image(ButtonImages.BACKGROUND);
        addActor(background);

        this.label = new Label("", labelStyle);
        addActor(label);
    }


    /**
     * Needs cell set beforehand. Waits time seconds, moves for 0.25 s to the cell's stage origin
     * while scaling from the current scale to endScale, then runs onShown.
     */
    public void slideIn(PuzzleBoardController game, float time, float dstShiftPx, Runnable onFinished) {
        this.game = game;
        this.onFinished = onFinished;

        if (delayAction == null) {
            delayAction = new DelayAction();
        } else {
            delayAction.reset();
        }
        delayAction.setDuration(time);

        startScale = getScaleX();
        // Makes the drawn height ICON_SCALE times the cell height. E.g. with 0.8, cell height
        // 100 and banner height 200, endScale is 0.4, which draws 80.
        endScale = BoardCell.ICON_SCALE * cell.getHeight() / getHeight();

        if (moveAction == null) {
            moveAction = new MoveToAction() {
                @Override
                protected void update(float percent) {
                    super.update(percent);
                    // Scale follows the same eased progress as position, so size and place arrive
                    // together.
                    float scale = ColorUtils.remap(percent, 0f, 1f, startScale, endScale);
                    setScale(scale);
                }
            };
        } else {
            moveAction.reset();
        }
        Vector2 point = cell.getStageOrigin();

        // The shift applies to both axes, e.g. origin (40, 60) with dstShiftPx 10 gives a target
        // of (50, 70).
        point.y += dstShiftPx;
        point.x += dstShiftPx;
        moveAction.setPosition(point.x, point.y);
        moveAction.setInterpolation(Easings.easeInOutCubic);
        moveAction.setDuration(0.25f);

        if (runAction == null) {
            runAction = new RunnableAction();
        } else {
            runAction.reset();
        }
        runAction.setRunnable(onShown);

        if (sequence == null) {
            sequence = new SequenceAction();
        } else {
            // Resetting the sequence empties it, so the three steps added below are its only
            // children on reuse.
            sequence.reset();
        }

        sequence.addAction(delayAction);
        sequence.addAction(moveAction);
        sequence.addAction(runAction);

        addAction(sequence);
    }

    /**
     * Makes the banner a square half as wide as the extra-words button. After delayTime it follows
     * a 0.35 s curve from start to the target while scaling from 1 to targetScale.
     */
    public void flyToExtraWords(PuzzleBoardController game, float delayTime, Vector2 start, float targetX, float targetY, float targetScale, boolean dismiss) {
        this.game = game;
        dismissOnFinish = dismiss;
        this.targetScale = targetScale;
        float width = game.screen.extraWordsButton.getWidth() * 0.5f;
        setSize(width, width);
        if (delayAction == null) {
            delayAction = new DelayAction();
        } else {
            delayAction.reset();
        }
        delayAction.setDuration(delayTime);

        if (scaleAction == null) {
            scaleAction = new BezierAction() {
                @Override
                protected void update(float percent) {
                    super.update(percent);
                    setScale(ColorUtils.remap(percent, 0f, 1f, 1f, WordBanner.this.targetScale));
                }
            };
        } else {
            scaleAction.reset();
        }
        scaleAction.setStartPoint(start.x, start.y);
        // The first control point sits midway in x at 1.5 times start y, the second above the
        // target at 1.5 times target y. E.g. start (100, 200) and target (500, 800) give (300,
        // 300) and (500, 1200).
        scaleAction.setControlPoint1(((start.x - targetX) * 0.5f) + targetX, start.y * 1.5f);
        scaleAction.setControlPoint2(targetX, 1.5f * targetY);
        scaleAction.setEndPoint(targetX, targetY);
        scaleAction.setDuration(0.35f);
        this.scaleAction.setInterpolation(Easings.easeInOutCubic);
        if (this.runAction == null) {
            this.runAction = new RunnableAction();
        } else {
            this.runAction.reset();
        }
        this.runAction.setRunnable(this.onHidden);
        if (this.sequence == null) {
            this.sequence = new SequenceAction();
        } else {
            this.sequence.reset();
        }
        this.sequence.addAction(this.delayAction);
        this.sequence.addAction(this.scaleAction);
        this.sequence.addAction(this.runAction);
        addAction(this.sequence);
    }

    /**
     * Tints the background and, when cell is set, scales the font to fit 0.55 of the icon height.
     * The banner becomes a square of cell width times ICON_SCALE, e.g. 80 for width 100 and scale
     * 0.8. The final scale is letterHeight over oldLabelHeight, read before the font changed.
     */
    public void showText(CharSequence text, Color color, float letterHeight, Assets assets) {
        label.setText(text);
        background.setColor(color);
        float oldLabelHeight = label.s();
        float fontScale;
        if (cell != null) {
            GlyphLayout glyphLayout = Pools.obtain(GlyphLayout.class);
            glyphLayout.setText(assets.get(Assets.FONT, BitmapFont.class), text);
            // E.g. with cell height 100 and ICON_SCALE 0.8 the numerator is 44.
            fontScale = cell.getHeight() * BoardCell.ICON_SCALE * 0.55f / glyphLayout.d_4;
            label.q1(fontScale);
        }

        float size = cell != null ? cell.getWidth() * BoardCell.ICON_SCALE : label.s();
        setSize(size, size);
        // The background fills the banner and scales about its center.
        background.setSize(getWidth(), getHeight());
        background.setOrigin(Align.center);

        label.setY(label.s() * 0.5f);
        label.setX((getWidth() - label.l()) * 0.5f);
        setScale(letterHeight / oldLabelHeight);
    }

    @Override
    public void reset() {
        cell = null;
        setScale(1f);
    }
}
