/*
 * Builds the panel shown once the extra-words goal is reached. It lays out a progress bar, a
 * collected-count label, a claim button, banner images and a trophy inside group, each placed
 * relative to the others. show() clears the stored extracted words and their count, adds 20 coins
 * and fills the bar as 30 of 30. The claim button runs collectReward, which moves game.bonusBoard
 * into group and spawns 20 bonuses from the trophy. When those finish, slideAction queues
 * finishAction, which returns the board to game at its saved place and closes the panel; onBack
 * can take that same path early.
 */
package com.rendanix.game.studio.cross.words.puzzle.screens.extra.result;

import com.badlogic.gdx.math.l;
import com.badlogic.gdx.utils.c0;
import com.rendanix.game.studio.cross.words.puzzle.graphics.Textures;
import com.rendanix.game.studio.cross.words.puzzle.graphics.ButtonImages;
import com.rendanix.game.studio.cross.words.puzzle.model.PuzzleStore;
import com.rendanix.game.studio.cross.words.puzzle.screens.GameScreen;
import com.rendanix.game.studio.cross.words.puzzle.theme.Palette;
import com.rendanix.game.studio.cross.words.puzzle.levelclear.FadingWord;
import com.rendanix.game.studio.cross.words.puzzle.levelclear.MaskedImage;
import com.rendanix.game.studio.cross.words.puzzle.levelclear.result.ResultPanel;
import com.rendanix.game.studio.cross.words.puzzle.dialogs.BasePanel;
import com.rendanix.game.studio.cross.words.puzzle.util.Fonts;
import com.rendanix.game.studio.cross.words.puzzle.resources.Localization;
import com.rendanix.game.studio.cross.words.puzzle.managers.PlayerStats;

import d.b.a.y.a.b_2;
import d.b.a.y.a.i_2;
import d.b.a.y.a.j.q;
import d.b.a.y.a.k.e_2;
import d.b.a.y.a.k.h_2;
import d.b.a.y.a.k.r;
import d.b.a.y.a.l.c_2;

import java.util.Iterator;

public class ExtraWordsCompleteScreen extends BasePanel {

    private ResultPanel game;
    private MaskedImage progressIcon;
    private h_2 collectedLabel;
    private e_2 rewardIcon;
    private r claimButton;

    /**
     * savedY and savedX hold bonusBoard's p0() and n0() from before collectReward moves it, so
     * finishAction can restore it with Q0(savedX, savedY).
     */
    private float savedY;
    private float savedX;

    public ExtraWordsCompleteScreen(float target, float height, GameScreen screen, ResultPanel g) {
        super(target, height, screen);

        this.game = g;

        // group gets 80% of each constructor size, so 1000 by 600 gives 800 by 480; most positions
        // below derive from group.
        group.X0(target * 0.8f, height * 0.8f);

        buildMessage();

        setMessageColor(Palette.completeTitle);

        h_2.a labelStyle = new h_2.a(screen.game.assetManager.j(Fonts.regular,
                com.badlogic.gdx.graphics.g2d.c_2.class), Palette.labelText);

        setMessage(Localization.get("extr_words_complete"));

        buildBackground();

        background.a1(false);

        // Z0 gets i_2.disabled here. onClosed and onShown set i_2.enabled again, so this handler
        // must always reach close().
        background.Q(new c_2() {
            @Override
            public void b(c_2.a event, b_2 actor) {
                k0().d0().Z0(i_2.disabled);
                close();
            }
        });

        progressIcon = new MaskedImage(Textures.progressBase,
                Textures.progressOverlay);

        progressIcon.M0(1);
        // progressIcon's d1 is 40% of group.c0(), and its c1 is half the leftover m0(). With
        // group.m0() 800 and an icon of 300, that is 250.
        progressIcon.d1(group.c0() * 0.40f);
        progressIcon.c1((group.m0() - progressIcon.m0()) * 0.5f);

        group.h1(progressIcon);

        collectedLabel = new h_2(Localization.get("extr_words_collected"), labelStyle);
        // The q1 factor is the icon's m0() over the label's, so 300 over 150 gives 2. setProgress
        // recomputes it whenever the text changes.
        collectedLabel.q1(progressIcon.m0() / collectedLabel.m0());
        collectedLabel.l1().b = Palette.progressText;
        collectedLabel.d1(progressIcon.p0() - collectedLabel.c0() * 1.3f);

        group.h1(collectedLabel);

        // Claim button
        r.a btnStyle = new r.a();
        btnStyle.o = screen.game.assetManager.j(Fonts.regular,
                com.badlogic.gdx.graphics.g2d.c_2.class);
        btnStyle.b = new d.b.a.y.a.l.i_2(ButtonImages.BUTTON_DOWN);
        btnStyle.a = new d.b.a.y.a.l.i_2(ButtonImages.BUTTON_UP);
        btnStyle.h = new d.b.a.y.a.l.i_2(ButtonImages.buttonDisabled);

        claimButton = new r(Localization.get("claim"), btnStyle);
        claimButton.b1(progressIcon.m0());
        claimButton.M0(1);
        claimButton.d1(c0() * 0.03f);
        claimButton.c1((group.m0() - claimButton.m0()) * 0.5f);
        claimButton.Q(new c_2() {
            @Override
            public void b(c_2.a event, b_2 actor) {
                collectReward();
            }
        });

        group.h1(claimButton);

        // Banner image between the label and the claim button
        b_2 image = new e_2(Textures.starLeft);
        image.M0(1);
        image.c1((group.m0() - image.m0()) * 0.5f);
        // dy is the free span between the label's p0() and the button's top (p0() + c0()), minus
        // the image's c0(). With 200, 80 and 60, dy is 60 and the image sits at 110, leaving 30 on
        // each side.
        float dy = collectedLabel.p0() - (claimButton.p0() + claimButton.c0()) - image.c0();
        image.d1((claimButton.p0() + claimButton.c0()) + dy * 0.5f);

        group.h1(image);

        // Icon on the banner
        b_2 icon = new e_2(Textures.starRight);
        icon.M0(1);
        icon.d1(image.p0() + (image.c0() - icon.c0()) * 0.5f);
        icon.c1(image.n0() + image.m0() * 0.07f);

        group.h1(icon);

        // Plus label
        h_2.a style = new h_2.a(labelStyle);
        style.b = d.b.a.v.b_2.e;
        // The 20 shown here matches the 20 coins added in show() and the 20 bonuses spawned in
        // collectReward. The three literals must be changed together.
        h_2 label = new h_2("+" + 20, style);

        d.b.a.y.a.e_2 actor = new d.b.a.y.a.e_2();
        actor.h1(label);
        actor.X0(label.m0(), label.c0());
        actor.M0(1);
        actor.c1(image.n0() + image.m0() * 0.46f);
        actor.d1(image.p0() + (image.c0() - actor.c0()) * 0.5f);

        group.h1(actor);

        rewardIcon = new e_2(Textures.trophy);
        rewardIcon.c1((group.m0() - rewardIcon.m0()) * 0.5f);
        rewardIcon.M0(1);
        // The trophy is centred in the span between progressIcon's top and content.p0().
        dy = content.p0() - (progressIcon.p0() + progressIcon.c0());
        rewardIcon.d1((progressIcon.p0() + progressIcon.c0()) + (dy - rewardIcon.c0()) * 0.5f);
        group.h1(rewardIcon);

        b_2 sparkle = new e_2(Textures.sparkle);
        sparkle.M0(1);
        sparkle.d1(rewardIcon.p0() + sparkle.c0() * 0.08f);
        sparkle.c1(rewardIcon.n0() + sparkle.m0() * 0.08f);

        group.h1(sparkle);

        // sparkleY sums the p0() values of sparkle and group, and sparkleX their n0() values.
        // FadingWord takes sparkleX first and sparkleY second.
        float sparkleY = sparkle.p0();
        sparkleY += group.p0();

        float sparkleX = sparkle.n0();
        sparkleX += group.n0();

        // Add sparkles
        for (int i = 0; i < 5; ++i) {
            FadingWord sp = new FadingWord(sparkleX,
                    sparkleY,
                    sparkle.m0(),
                    sparkle.c0());
            sp.K0("s");
            group.h1(sp);
            sp.running = false;
        }

        // The action sequence ends by setting running to true on the sparkles, after a step built
        // from g(1.0f).
        claimButton.O(d.b.a.y.a.j.a.y(d.b.a.y.a.j.a.g(1.0f), d.b.a.y.a.j.a.v(new Runnable() {
            @Override
            public void run() {
                setSparklesVisible(true);
            }
        })));
    }

    private void collectReward() {

        // When claimButton.u0() is false, nothing is disabled, moved or spawned.
        if (!claimButton.u0()) {
            return;
        }

        // This stays disabled until finishAction reaches close() and onClosed sets i_2.enabled.
        k0().d0().Z0(i_2.disabled);

        claimButton.e2(true);

        // These must be read before D0() and Q0() below move the board, or finishAction would
        // restore the wrong place.
        savedY = game.bonusBoard.p0();
        savedX = game.bonusBoard.n0();

        // pos is what v0 returns for the board relative to group; it is reused with Q0 after the
        // board is re-parented.
        l pos = game.bonusBoard.v0(group,
                new l());

        game.bonusBoard.D0();
        game.bonusBoard.Q0(pos.e,
                pos.f);

        d.b.a.y.a.k.a bonusButton = game.bonusBoard.bonusLabel;

        if (bonusButton != null) {
            bonusButton.e2(true);
        }

        group.h1(game.bonusBoard);

        // pos is reused for rewardIcon's e0() and f0() point taken relative to bonusBoard, which
        // is where the 20 bonuses start.
        pos = rewardIcon.v0(game.bonusBoard, new l(rewardIcon.e0(),
                rewardIcon.f0()));

        game.bonusBoard.spawnBonuses(20,
                pos.e,
                pos.f,
                slideAction);
    }

    /**
     * spawnBonuses is handed this. It queues finishAction on bonusBoard behind a 0.1f action.
     */
    private Runnable slideAction = new Runnable() {
        @Override
        public void run() {
            game.bonusBoard.O(new q(d.b.a.y.a.j.a.i(0.1f), d.b.a.y.a.j.a.v(finishAction)));
        }
    };

    /**
     * finishAction re-adds bonusBoard to game at the saved place, resets o().M to 1.0f, calls
     * finishBonuses(false) and closes. It runs from slideAction or directly from onBack.
     */
    private Runnable finishAction = new Runnable() {
        @Override
        public void run() {

            game.bonusBoard.D0();
            game.bonusBoard.Q0(savedX,
                    savedY);

            if (game.bonusBoard.bonusLabel != null) {
                game.bonusBoard.bonusLabel.e2(false);
            }

            game.bonusBoard.o().M = 1.0f;
            game.h1(game.bonusBoard);
            game.bonusBoard.finishBonuses(false);

            close();
        }
    };

    /**
     * The cast needs only FadingWord actors in group to have d0() equal to "s"; any other actor
     * tagged that way would throw ClassCastException.
     */
    private void setSparklesVisible(boolean v) {

        Iterator iterator = group.s1().iterator();

        while (iterator.hasNext()) {
            b_2 actor = (b_2) iterator.next();
            if (actor.d0() != null
                    && actor.d0().equals("s")) {
                ((FadingWord) actor).running = v;
            }
        }
    }

    @Override
    protected void onClosed() {
        super.onClosed();

        // This undoes the i_2.disabled set by the background handler or collectReward.
        k0().d0().Z0(i_2.enabled);

        D0();
    }

    @Override
    protected void onShown() {
        super.onShown();

        k0().d0().Z0(i_2.enabled);
    }

    @Override
    public void show() {
        super.show();

        // Each call to show() clears the store and adds 20 coins, so each showing grants the
        // reward once.
        PuzzleStore.resetExtractWordCount();
        PuzzleStore.clearExtractedWords();

        PlayerStats.setCoins(PlayerStats.getCoins() + 20);

        setProgress(1.0f, 30, 30);
    }

    @Override
    public void W(com.badlogic.gdx.graphics.g2d.b_2 batch, float parentAlpha) {

        super.W(batch,
                parentAlpha);

        if (u0()) {
            if (rewardIcon != null && rewardIcon.u0()) {
                // h0() grows by 0.5 on each W call while both are u0(), so its rate follows how
                // often W runs.
                rewardIcon.S0(rewardIcon.h0() + 0.5f);
            }
        }
    }

    public void setProgress(float alpha, int p, int max) {

        progressIcon.setProgress(alpha);

        // The q1 factor is reset from the new text's m0(), and centring uses m0() times j1(). With
        // 800, 150 and 2, the label's c1 is 250.
        String text = Localization.format("extr_words_collected", p, max);

        collectedLabel.t1(text);

        com.badlogic.gdx.graphics.g2d.e_2 bounds =
                c0.e(com.badlogic.gdx.graphics.g2d.e_2.class);

        bounds.c(collectedLabel.l1().a,
                text);
        collectedLabel.q1(progressIcon.m0() / collectedLabel.m0());

        c0.a(bounds);
        collectedLabel.c1((group.m0() - collectedLabel.m0() * collectedLabel.j1()) * 0.5f);

        // This clears the e2(true) set by collectReward, so the button starts out ready for each
        // showing.
        claimButton.e2(false);
    }

    @Override
    public boolean onBack() {

        // When a2() holds, the bonuses finish at once and the score is set from PlayerStats.
        // finishAction then restores the board and closes, and returning true keeps super.onBack()
        // from running.
        if (claimButton.a2()) {
            game.bonusBoard.finishBonuses(true);
            game.bonusBoard.setScore(PlayerStats.getCoins());
            finishAction.run();
            return true;
        }

        return super.onBack();
    }
}
