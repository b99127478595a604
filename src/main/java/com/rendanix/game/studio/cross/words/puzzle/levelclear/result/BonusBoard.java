/*
 * Builds the coin counter on the level-clear result panel and animates bonus coins flying into it.
 * spawnBonuses starts one BonusEffect per coin. As each effect finishes it calls pulseLabel, and
 * the last one also passes the task from createScoreTask, which calls slideLabel so that
 * ScoreAction keeps feeding setScore. setScore fits the number within maxWidth and places it.
 * finishBonuses with true stops the sound, cancels the effects in flight and stops the pending
 * count, and the flag it gets is what isActive reports.
 */
package com.rendanix.game.studio.cross.words.puzzle.levelclear.result;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;
import com.rendanix.game.studio.cross.words.puzzle.h.Theme;
import com.rendanix.game.studio.cross.words.puzzle.graphics.Textures;
import com.rendanix.game.studio.cross.words.puzzle.shop.item.ItemView;
import com.rendanix.game.studio.cross.words.puzzle.resources.Assets;
import com.rendanix.game.studio.cross.words.puzzle.managers.PlayerStats;
import com.rendanix.game.studio.cross.words.puzzle.pools.ObjectPools;
import com.rendanix.game.studio.cross.words.puzzle.screens.GameScreen;

import d.b.a.y.a.e_2;
import d.b.a.y.a.j.g_2;
import d.b.a.y.a.j.o;
import d.b.a.y.a.j.p;
import d.b.a.y.a.j.q;
import d.b.a.y.a.k.f_2;
import d.b.a.y.a.k.h_2;
import d.b.a.y.a.l.l;

public class BonusBoard extends e_2
{

    /**
     * Created only when the game's billing view exists and is visible; otherwise it stays null,
     * and setInputEnabled, addBoardListener and setScore each check for that.
     */
    public f_2 bonusLabel;
    public d.b.a.y.a.k.e_2 counterLabel;

    public GameScreen screen;
    /**
     * Built once and reset for each count, like the other action fields, so repeated counts reuse
     * the same objects.
     */
    private ScoreAction countAction;

    private Array<BonusEffect> bonusItems;

    private h_2 valueLabel;
    /**
     * Widest measured text that setScore lets valueLabel show before it passes a shrink factor to
     * q1.
     */
    private float maxWidth;

    private q slideSequence;
    private o slideCallback;
    private q nextSequence;
    private o nextCallback;
    private p scaleUp;
    private p scaleDown;

    private Runnable onComplete;
    /**
     * Only finishBonuses writes this.
     */
    private boolean active;

    // Updates the displayed value on every step of the count animation
    private class ScoreAction extends g_2
    {
        @Override
        protected void l(float percent)
        {
            super.l(percent);
            // m() is passed on every step, so each step re-fits and re-places the label through
            // setScore.
            setScore(m());
        }
    }

    public BonusBoard(GameScreen screen)
    {
        this.screen = screen;

        d.b.a.y.a.k.e_2 base = new d.b.a.y.a.k.e_2(Textures.bonusBoardBackground);
        h1(base);
        X0(base.m0(), base.c0());

        {
            counterLabel = new d.b.a.y.a.k.e_2(Textures.bonusCounter);
            counterLabel.M0(1);
            counterLabel.c1(m0() * 0.03f);
            counterLabel.T0(0.72f);
            counterLabel.d1((c0() - counterLabel.c0()) * 0.75f);
            h1(counterLabel);

        }

        ItemView view = screen.game.billing;
        if (view != null && view.isVisible())
        {
            bonusLabel = new f_2(new l(Textures.bonusButtonUp), new l(Textures.bonusButtonDown));
            bonusLabel.c1(m0() - (bonusLabel.m0() * 1.18f));
            bonusLabel.d1((c0() - bonusLabel.c0()) * 0.6f);
            h1(bonusLabel);


            // With the bonus button, its m0() is taken off too: a board of 300 with a button of 60
            // and a counter of 80 leaves 160, then 112 after the 0.7 factor below.
            maxWidth = m0() - bonusLabel.m0() - counterLabel.m0();
        }
        else
        {
            maxWidth = m0() - counterLabel.m0();
        }

        maxWidth *= 0.7f;

        String font = Assets.bonusFontPath;
        h_2.a style = new h_2.a(screen.game.assetManager.get(font, BitmapFont.class), Theme.COLOR_TRANSPARENT);
        valueLabel = new h_2("", style);
        valueLabel.o1(1);
        h1(valueLabel);

        // Shows the stored coin total at once, before any count runs.
        setScore(PlayerStats.getCoins());
    }

    public void finishBonuses(boolean hurry)
    {
        // active keeps the flag even when there are no effects to cancel; passing false only
        // clears it.
        active = hurry;
        if (hurry && bonusItems != null)
        {
            // Stops the coin sound that each finishing effect starts.
            screen.game.assetManager.get("sfx/bonus_wrd.mp3", d.b.a.s.b_2.class).stop();
            // Each cancel hands that effect to ObjectPools.bonusEffectPool, so the list is cleared
            // next to drop those references.
            for (BonusEffect bonus : bonusItems)
                bonus.cancel();

            bonusItems.clear();
            // The count-up and the finish queued behind it stop too, so their callback never runs.
            valueLabel.S();
            S();
        }
    }

    public void pulseLabel(Runnable callback)
    {
        // Each pulse resets and reuses the same actions on counterLabel: first 1.1, then 0.72 (the
        // same figure the constructor passes to counterLabel.T0), each step given 0.05.
        if(scaleUp == null)
            scaleUp = new p();
        else
            scaleUp.reset();

       scaleUp.m(1.1f);
        scaleUp.j(0.05f);

        if(scaleDown == null)
            scaleDown = new p();

        scaleDown.reset();
        scaleDown.j(0.05f);
        scaleDown.m(0.72f);

        if(nextSequence == null)
            nextSequence = new q();
        else
            nextSequence.reset();

        nextSequence.h(scaleUp);
        nextSequence.h(scaleDown);


        // Without a callback the sequence holds only the two scale steps; with one, an o wrapping
        // it is appended after them.
        if (callback != null)
        {
            if(nextCallback == null)
                nextCallback = new o();
            else
                nextCallback.reset();

            nextCallback.i(callback);
            nextSequence.h(nextCallback);
        }

        counterLabel.O(nextSequence);
    }

    /**
     * With a count of 0 nothing is spawned, and onComplete is stored but never run from here.
     */
    public void spawnBonuses(int coinCount, float originX, float originY, Runnable onComplete)
    {
        this.onComplete = onComplete;

        if(bonusItems == null)
            bonusItems = new Array<BonusEffect>();
        else
            bonusItems.clear();

        // M is the value BonusEffect passes to batch.setColor as alpha, so it is set to 1 before
        // any effect draws.
        o().M = 1f;
        for (int i = 0; i < coinCount; i++)
        {
            BonusEffect effect = ObjectPools.bonusEffectPool.e();
            bonusItems.add(effect);

            effect.Q0(originX - effect.m0() * effect.i0() * 0.5f, originY - effect.c0() * effect.j0() * 0.5f);
            h1(effect);

            // Delays rise by 0.1 per coin: with 5 coins the effects get 0, 0.1, 0.2, 0.3 and 0.4.
            float delay = i * 0.1f;
            // Only the last effect gets isLast true, and every effect gets the whole count, so
            // the count-up covers coinCount in one run.
            effect.start(this, delay, (i == coinCount - 1), coinCount);
        }
    }

    public void slideLabel(int before, int amount, Runnable onComplete)
    {
        if(countAction == null)
            countAction = new ScoreAction();
        else
            countAction.reset();

        // Example: before 100 and amount 20 give j(1.0), n(120) and o(100), so larger amounts give
        // longer counts.
        countAction.k(Interpolation.z);
        countAction.j(amount * 0.05f);

        countAction.n(amount + before);
        countAction.o(before);

        // Without a callback the count runs alone; otherwise it and an o wrapping the callback are
        // queued in slideSequence on valueLabel.
        if (onComplete == null)
        {
            valueLabel.O(countAction);
        }
        else
        {
            if(slideSequence == null)
                slideSequence = new q();
            else
                slideSequence.reset();

            if(slideCallback == null)
                slideCallback = new o();
            else
                slideCallback.reset();

            slideCallback.i(onComplete);
            slideSequence.h(countAction);
            slideSequence.h(slideCallback);
            valueLabel.O(slideSequence);
        }
    }

    public Runnable createScoreTask(final int amount)
    {
        return new Runnable()
        {
            @Override
            public void run()
            {
                // Coins are read when the task runs, not when it is made: with 150 coins and
                // amount 20 the count starts at 130 and n gets 150. onComplete is also read then,
                // so it is the one last given to spawnBonuses.
                int current = PlayerStats.getCoins();
                slideLabel(current - amount, amount, onComplete);
            }
        };
    }

    public boolean isActive()
    {
        return active;
    }

    public void setInputEnabled(boolean enabled)
    {
        // The flag is negated before it reaches e2; without the bonus button nothing happens.
        if(bonusLabel != null)
            bonusLabel.e2(!enabled);
    }

    public void addBoardListener(d.b.a.y.a.l.c_2 listener)
    {
        if(bonusLabel != null)
            bonusLabel.Q(listener);
    }

    public void setScore(int score)
    {
        valueLabel.u1(score);

        // The layout comes from the shared pool only to measure the text and goes back at the end.
        GlyphLayout layout = Pools.obtain(GlyphLayout.class);
        layout.setText(valueLabel.l1().a, valueLabel.m1());
        // A number that is too wide gets the factor that brings it down to maxWidth: maxWidth 112
        // and text 160 wide give 0.7.
        if (layout.width > maxWidth)
            valueLabel.q1(maxWidth / layout.width);

        // The x factor is 0.51 when the bonus button shares the board and 0.6 otherwise.
        if(bonusLabel != null)
            valueLabel.c1((m0() - valueLabel.m0()) * 0.51f);
        else
            valueLabel.c1((m0() - valueLabel.m0()) * 0.6f);

        valueLabel.d1((c0() - valueLabel.c0()) * 0.5f);

        Pools.free(layout);
    }

}
