/*
 * A pooled grid cell that builds its child actors from cellData.getState(): refreshState chooses
 * which of the backdrop, highlight, number label, frame animation, level badge, score widget or
 * board flash layer to show. init must run first, because it sets cellData, board and both tints,
 * which refreshState and the show methods read. The cell also writes into its PuzzleBoard, filling
 * board.flashLayer, board.scoreWidget and board.levelBadge. It keeps its own spark particles,
 * which W moves, draws and hands back to ObjectPools.sparkPool. Action objects are cached per cell
 * and reset on each request instead of being allocated, and reset() hides or drops children so the
 * cell can go back to a pool.
 */
package com.rendanix.game.studio.cross.words.puzzle.ui.actors;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.badlogic.gdx.utils.Pools;

import com.rendanix.game.studio.cross.words.puzzle.resources.Assets;
import com.rendanix.game.studio.cross.words.puzzle.model.Tile;
import com.rendanix.game.studio.cross.words.puzzle.pools.ObjectPools;
import com.rendanix.game.studio.cross.words.puzzle.graphics.ButtonImages;
import com.rendanix.game.studio.cross.words.puzzle.h.Theme;
import com.rendanix.game.studio.cross.words.puzzle.bonus.SparkleEffect;
import com.rendanix.game.studio.cross.words.puzzle.ui.board.MoveCounter;
import com.rendanix.game.studio.cross.words.puzzle.ui.board.TileBonus;
import com.rendanix.game.studio.cross.words.puzzle.ui.board.TimerBadge;

import d.b.a.y.a.j.o;
import d.b.a.y.a.j.p;
import d.b.a.y.a.j.q;

public class BoardCell extends d.b.a.y.a.e_2 implements Pool.Poolable {

    public d.b.a.y.a.g_2 clickTarget;
    public ScoreWidget fillBar;
    public d.b.a.y.a.k.h_2 numberLabel;
    public AnimatedTile burst;
    /**
     * Set only by the cell that created board.flashLayer in addEffect; reset clears it.
     */
    public boolean pending;
    public Tile cellData;
    public LevelBadge badge;
    public TileBonus bonus;
    public MoveCounter moveBonus;
    public TimerBadge timerBonus;
    public boolean hasKey;

    /**
     * Null until init runs; showBackdrop applies baseColor only once this is set.
     */
    private PuzzleBoard board;
    private d.b.a.v.b_2 baseColor;
    private d.b.a.v.b_2 highlightColor;
    private d.b.a.y.a.k.e_2 highlight;
    /**
     * Taken from Pools by pulseBackdrop and handed back to Pools in reset.
     */
    private d.b.a.v.b_2 scratchColor;
    private d.b.a.y.a.k.e_2 backdrop;

    public SparkleEffect sparkleEffect;
    private d.b.a.y.a.b_2 frame;

    /**
     * Both styles are shared by every cell: refreshState gives state-2 labels highlightStyle, and
     * state-1 and state-8 labels labelStyle.
     */
    public static d.b.a.y.a.k.h_2.a labelStyle;
    public static d.b.a.y.a.k.h_2.a highlightStyle;
    /**
     * Each updateLabel call recomputes this, so it holds the value from whichever cell's label was
     * measured last.
     */
    public static float fontScale;

    /**
     * Cached action objects: each getter or show method resets and reconfigures the same instance,
     * so a second request made while the first is still attached to an actor changes that running
     * action.
     */
    private d.b.a.y.a.j.d_2 growDelay;
    private d.b.a.y.a.j.d_2 shrinkDelay;
    private p scaleDownAction;
    private p scaleUpAction;
    private q sequence;
    private o runAction;
    private d.b.a.y.a.j.b_2 fadeAction;
    private d.b.a.y.a.j.b_2 showFade;
    private d.b.a.y.a.j.d_2 showDelay;
    private q showSequence;
    /**
     * Fraction of the cell taken by the highlight square; it is also used in the label's font
     * scale.
     */
    public static float ICON_SCALE = 0.85f;

    private d.b.a.y.a.l.i_2 normalDrawable;
    private d.b.a.y.a.l.i_2 highlightDrawable;
    private Assets assets;

    /**
     * The backdrop exists from construction, but board is still null here, so it gets no tint
     * until refreshState runs after init.
     */
    public BoardCell() {
        if (normalDrawable == null) {
            normalDrawable = new d.b.a.y.a.l.i_2(ButtonImages.CELL_BG);
        }
        if (highlightDrawable == null) {
            highlightDrawable = new d.b.a.y.a.l.i_2(ButtonImages.CELL_HIGHLIGHT);
        }
        showBackdrop();
    }

    /**
     * Creates the highlight once and re-shows it afterwards. Its side is ICON_SCALE of m0() and it
     * is centered: m0() and c0() of 100 give an 85 square offset by 7.5 on each axis.
     */
    private void showHighlight() {
        if (highlight == null) {
            highlight = new d.b.a.y.a.k.e_2(highlightDrawable);
            h1(highlight);
            highlight.e1(1);
        } else {
            highlight.a1(true);
        }
        float hs = m0() * ICON_SCALE;
        highlight.X0(hs, hs);
        highlight.d1((c0() - highlight.c0()) * 0.5f);
        highlight.c1((m0() - highlight.m0()) * 0.5f);
        highlight.M0(1);
        highlight.q(highlightColor);
    }

    private void showBackdrop() {
        if (backdrop == null) {
            backdrop = new d.b.a.y.a.k.e_2(normalDrawable);
            h1(backdrop);
        } else {
            backdrop.a1(true);
        }
        if (board != null) {
            backdrop.q(baseColor);
        }
        backdrop.X0(m0(), c0());
        backdrop.M0(1);
    }

    /**
     * Only the first cell to call this while board.flashLayer is null creates the layer, marks
     * itself pending and becomes its owner; later state-8 cells on the same board add nothing. The
     * layer is scaled so its m0() matches this cell's, and it is placed from this cell's n0() and
     * p0() as they are at the moment of the call.
     */
    private void addEffect() {
        if (board.flashLayer == null) {
            board.flashLayer = new FlashLayer();
            board.flashLayer.T0(m0() / board.flashLayer.m0());
            board.flashLayer.c1(
                    n0() + (m0() * 0.5f - board.flashLayer.m0() * board.flashLayer.i0() * 0.407051f)
            );
            board.flashLayer.d1(p0() + c0() * 0.1f);
            board.h1(board.flashLayer);
            pending = true;
            board.flashLayer.owner = this;
        }
    }

    /**
     * Copies the four components of baseColor into a pooled color and adds
     * d.b.a.y.a.j.a.e(scratchColor, 1.2f) to the backdrop. baseColor must already be set by init.
     */
    public void pulseBackdrop() {
        if (backdrop != null) {
            scratchColor = Pools.e(d.b.a.v.b_2.class);
            scratchColor.e(
                    baseColor.J,
                    baseColor.K,
                    baseColor.L,
                    baseColor.M
            );
            backdrop.O(d.b.a.y.a.j.a.e(scratchColor, 1.2f));
        }
    }

    /**
     * Stores the tile, tints, assets and board before calling refreshState, which reads all of
     * them; L0 gets half of cellSize on both axes.
     */
    public void init(float cellSize, Tile tile, d.b.a.v.b_2 highlightTint, d.b.a.v.b_2 baseTint, Assets assets,
            PuzzleBoard board) {
        X0(cellSize, cellSize);
        L0(cellSize * 0.5f, cellSize * 0.5f);
        baseColor = baseTint;
        this.assets = assets;
        cellData = tile;
        highlightColor = highlightTint;
        this.board = board;
        refreshState();
    }

    /**
     * Needs the highlight to exist, and only a state-1 or state-8 refresh creates it; otherwise
     * highlight.o() is called on null. The cached fadeAction is reset rather than reallocated.
     */
    public void fadeHighlight() {
        highlight.o().M = 0;
        if (fadeAction == null) fadeAction = new d.b.a.y.a.j.b_2();
        else fadeAction.reset();
        fadeAction.m(1f);
        fadeAction.j(0.2f);
        highlight.O(fadeAction);
    }

    /**
     * Shows the tile's letter in a single reused label. The GlyphLayout comes from Pools and goes
     * back at the end of the method.
     */
    public void updateLabel() {
        if (numberLabel != null) {
            numberLabel.t1(String.valueOf(cellData.getLetter()));
            numberLabel.a1(true);
        } else {
            numberLabel = new d.b.a.y.a.k.h_2(String.valueOf(cellData.getLetter()), labelStyle);
            h1(numberLabel);
        }
        numberLabel.M0(1);

        GlyphLayout layout = Pools.e(GlyphLayout.class);
        layout.setText(numberLabel.l1().a, numberLabel.m1());
        // Sizes the text so layout.d_4 fills 0.55 of the ICON_SCALE share of c0(): c0() 100 and
        // d_4 40 give 100 * 0.85 * 0.55 / 40, about 1.17.
        fontScale = c0() * ICON_SCALE * 0.55f / layout.d_4;

        numberLabel.q1(fontScale);
        numberLabel.d1((c0() - numberLabel.c0()) * 0.5f);
        numberLabel.c1((m0() - layout.c * numberLabel.j1()) * 0.5f);

        Pools.free(layout);
    }

    /**
     * Does nothing unless the highlight is missing, u0() is false, or o().M is not exactly 1. So
     * calling it on a highlight that is already shown has no effect. Otherwise it sets M to 0 and
     * attaches showSequence.
     */
    public void playShowAnimation(float delay) {
        if (highlight == null || !highlight.u0() || highlight.o().M != 1.0f) {
            // If highlight is still null, only states 1 and 8 create it here, so the next line
            // needs one of those states.
            refreshState();
            highlight.o().M = 0.0f;
            if (showFade == null) showFade = new d.b.a.y.a.j.b_2();
            else showFade.reset();
            showFade.m(1f);
            showFade.j(0.25f);
            if (showDelay == null) showDelay = new d.b.a.y.a.j.d_2();
            else showDelay.reset();
            showDelay.k(delay);
            if (showSequence == null) showSequence = new q();
            else showSequence.reset();
            // The delay always comes before the 0.25 s fade.
            showSequence.h(showDelay);
            showSequence.h(showFade);
            highlight.O(showSequence);
        }
    }

    public d.b.a.y.a.b_2 getFrameAnimation() {
        return frame;
    }

    public void setFrameAnimation(d.b.a.y.a.b_2 frameAnimation) {
        frame = frameAnimation;
    }

    /**
     * After super.W, advances and draws each spark particle once per call.
     */
    @Override
    public void W(Batch batch, float parentAlpha) {
        super.W(batch, parentAlpha);
        for (int i = 0; i < particles.c; i++) {
            SparkParticle particle = particles.get(i);
            // Each call moves the particle scale units along angle spin, and then scale shrinks by
            // scaleStep. With scaleStep 0.97 the whole path is at most scale / 0.03: for example,
            // 100 for a starting scale of 3.
            particle.posX += particle.scale * MathUtils.c(particle.spin);
            particle.posY += particle.scale * MathUtils.q(particle.spin);
            particle.scale *= particle.scaleStep;
            // fade loses 2 percent per call, so starting from 1 it drops below 0.3 after 60 calls.
            particle.fade *= 0.98f;
            particle.setPosition(particle.posX, particle.posY);
            particle.setAlpha(particle.fade);
            particle.setRotation(particle.getRotation());

            // Below 0.3, the alpha is replaced by alphaScale, which drops 0.01 on each such call.
            if (particle.getAlpha() < 0.3f) {
                particle.setAlpha(particle.alphaScale -= 0.01f);
            }

            particle.draw(batch);

            // A finished particle goes back to sparkPool. i is decremented after r(i), so index i
            // is checked again on the next pass of the loop.
            if (particle.getColor().M <= 0 || particle.getAlpha() <= 0.0f) {
                particles.r(i);
                ObjectPools.sparkPool.free(particle);
                i--;
            }
        }
    }

    /**
     * Created once per cell until reset; it is scaled to 0.75 of m0() and centered using its
     * scaled size.
     */
    public void showScoreWidget() {
        if (fillBar == null) {
            fillBar = new ScoreWidget(assets);
            float scale = m0() * 0.75f / fillBar.m0();
            fillBar.T0(scale);
            fillBar.c1((m0() - fillBar.m0() * fillBar.i0()) * 0.5f);
            fillBar.d1((c0() - fillBar.c0() * fillBar.j0()) * 0.5f);
            h1(fillBar);
            // board.scoreWidget points at the widget of whichever cell created one most recently.
            board.scoreWidget = fillBar;
        }
    }

    public void setBackdropColor(d.b.a.v.b_2 color) {
        if (backdrop != null) {
            backdrop.q(color);
        }
    }

    /**
     * Gives the badge the two scales that LevelBadge.playBounce reads: baseScale is 0.75 and
     * endScale 0.9 of c0() relative to badge.c0(), so c0() 100 and badge.c0() 50 give 1.5 and 1.8.
     * Centering uses the badge's unscaled m0() and c0(), unlike the score widget and frame.
     * board.levelBadge points at the badge, and badge.owner points back at this cell.
     */
    public void showBadge() {
        if (badge == null) {
            badge = new LevelBadge(board.screen);
            float scale = c0() * 0.75f / badge.c0();
            badge.T0(scale);
            badge.setBaseScale(scale);
            badge.setEndScale(c0() * 0.9f / badge.c0());
            badge.c1((m0() - badge.m0()) * 0.5f);
            badge.d1((c0() - badge.c0()) * 0.5f);
            h1(badge);
            board.levelBadge = badge;
            badge.owner = this;
        }
    }

    /**
     * Zeroes the shared tmpPoint and passes it to y0; later calls reuse and zero the same vector.
     */
    public Vector2 getStageOrigin() {
        tmpPoint.e = 0f;
        tmpPoint.f = 0f;
        return y0(tmpPoint);
    }

    // The coin a rocket left on this cell (state 4), if any; the caller flies it to the coin counter.
    public d.b.a.y.a.b_2 takeBonusImage() {
        return frame;
    }

    // Called once the coin has arrived.
    public void clearBonus() {
        clearFrameAnimation();
    }

    /**
     * Calls D0 on the frame and drops the reference, so the next showFrameAnimation builds a new
     * one.
     */
    public void clearFrameAnimation() {
        if (frame != null) {
            frame.D0();
            frame = null;
        }
    }

    /**
     * Scaled to 0.75 of m0() and centered with its scaled size: m0() 100 and frame.m0() 40 give a
     * scale of 1.875, a scaled width of 75 and an offset of 12.5.
     */
    public void showFrameAnimation() {
        if (frame == null) {
            frame = new AnimatedFrameActor();
            frame.T0(m0() * 0.75f / frame.m0());
            frame.c1((m0() - frame.m0() * frame.i0()) * 0.5f);
            frame.d1((c0() - frame.c0() * frame.j0()) * 0.5f);
            h1(frame);
        }
    }

    /**
     * Returns the cell's single growDelay, reset and set to duration. The shrink, run and scale
     * getters below follow the same reuse rule.
     */
    public d.b.a.y.a.j.d_2 getGrowDelay(float duration) {
        if (growDelay == null) growDelay = new d.b.a.y.a.j.d_2();
        else growDelay.reset();
        growDelay.k(duration);
        return growDelay;
    }

    public d.b.a.y.a.j.d_2 getShrinkDelay(float duration) {
        if (shrinkDelay == null) shrinkDelay = new d.b.a.y.a.j.d_2();
        else shrinkDelay.reset();
        shrinkDelay.k(duration);
        return shrinkDelay;
    }

    public o getRunAction(Runnable callback) {
        if (runAction == null) runAction = new o();
        else runAction.reset();
        runAction.i(callback);
        return runAction;
    }

    /**
     * The interpolation is applied only when interp is non-null.
     */
    public p getScaleUpAction(float sx, float sy, float duration, Interpolation interp) {
        if (scaleUpAction == null) scaleUpAction = new p();
        else scaleUpAction.reset();
        scaleUpAction.n(sx, sy);
        scaleUpAction.j(duration);
        if (interp != null) {
            scaleUpAction.k(interp);
        }
        return scaleUpAction;
    }

    public p getScaleDownAction(float sx, float sy, float duration, Interpolation interp) {
        if (scaleDownAction == null) scaleDownAction = new p();
        else scaleDownAction.reset();
        scaleDownAction.n(sx, sy);
        scaleDownAction.j(duration);
        if (interp != null) {
            scaleDownAction.k(interp);
        }
        return scaleDownAction;
    }

    /**
     * Must run before actions are added to sequence, as playPopSequence does, so each pop starts
     * from a reset sequence.
     */
    public void resetSequence() {
        if (sequence == null) sequence = new q();
        else sequence.reset();
    }

    /**
     * Scales up to 1.2 over 0.15, back to 1 over 0.3, then runs the callback if one is given:
     * about 0.45 in all. Because it reuses the cached scale and run actions, starting a new pop
     * while one is attached reconfigures the actions of the running one.
     */
    public void playPopSequence(Runnable callback) {
        resetSequence();
        getScaleUpAction(1.2f, 1.2f, 0.15f, Interpolation.h);
        getScaleDownAction(1f, 1f, 0.3f, Interpolation.j);
        sequence.h(scaleUpAction);
        sequence.h(scaleDownAction);
        if (callback != null) {
            getRunAction(callback);
            sequence.h(runAction);
        }
        O(sequence);
    }

    private Vector2 tmpPoint = new Vector2();
    private Array<SparkParticle> particles = new Array<>();

    /**
     * Adds 8 particles around the cell's middle, each offset along angle MathUtils.k() * 2π by
     * m0() times 1.5 times MathUtils.k(). W then uses that angle as spin and scale as the first
     * step length.
     */
    public void spawnParticles() {
        int count = 8;
        for (int i = 0; i < count; i++) {
            SparkParticle particle = ObjectPools.sparkPool.obtain();
            float angle = MathUtils.k() * 6.2831855f;
            float dist = m0() * (MathUtils.k() * 1.5f);
            particle.setColor(Theme.COLOR_STAR);
            particle.posX = n0() + m0() * 0.5f - particle.getWidth() * 0.5f + MathUtils.c(angle) * dist;
            particle.posY = p0() + c0() * 0.5f - particle.getHeight() * 0.5f + dist * MathUtils.q(angle);
            particle.fade = MathUtils.m(0.7f, 1f);
            particle.spin = angle;
            particle.scale = MathUtils.m(2f, 4f);
            particle.scaleStep = 0.97f;
            particle.alphaScale = MathUtils.m(0.7f, 1f);
            particles.add(particle);
        }
    }

    // Builds the cell's visuals for its tile type; types without a case show nothing new.
    public void refreshState() {
        // Every case shows the backdrop again, because reset only hides it. State 2 gets a label
        // in highlightStyle without the highlight square; states 1 and 8 get both, with
        // labelStyle.
        switch (cellData.getState()) {
            case 0:
                showBackdrop();
                break;
            case 2:
                showBackdrop();
                updateLabel();
                // numberLabel is non-null here because updateLabel just created or re-showed it.
                numberLabel.s1(highlightStyle);
                break;
            case 4:
                showBackdrop();
                showFrameAnimation();
                break;
            case 5:
                showBackdrop();
                showBadge();
                break;
            case 6:
                showBackdrop();
                showScoreWidget();
                break;
            case 8:
                showBackdrop();
                addEffect();
                // falls through: also gets the highlight and number label
            case 1:
                showBackdrop();
                showHighlight();
                updateLabel();
                numberLabel.s1(labelStyle);
                break;
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (obj instanceof BoardCell) {
            BoardCell cell = (BoardCell) obj;
            return cellData.getRow() == cell.cellData.getRow() && cellData.getCol() == cell.cellData.getCol();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Agrees with equals and stays distinct while col is within 0 to 255; for example, row 2,
        // col 3 gives 515.
        return (cellData.getRow() << 8) | cellData.getCol();
    }

    @Override
    public void reset() {
        if (badge != null) { badge.D0(); badge = null; }
        if (fillBar != null) { fillBar.D0(); fillBar = null; }
        if (burst != null) { burst.D0(); burst = null; }
        clearFrameAnimation();
        pending = false;
        if (backdrop != null) backdrop.a1(false);
        if (highlight != null) highlight.a1(false);
        if (numberLabel != null) numberLabel.a1(false);
        particles.clear();
        if (scratchColor != null) {
            Pools.free(scratchColor);
            scratchColor = null;
        }
        S0(0);
    }

    @Override
    public String toString() {
        return "[" + cellData.getLetter() + ":" + cellData.getState() + "]";
    }
}
