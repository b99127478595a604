/*
 * Builds the panel shown while the extra-words goal is still open. It lays out a banner with a +20
 * coin sticker, a progress bar, a collected-count label and a ribbon container. The container
 * holds a caption table and a scroll-free k container whose wordsLabel lists the extracted words.
 * show() reads the stored count and calls updateProgress, which sets the bar, the label and the
 * word list. onShown re-enables input and may open the second bonus-words tutorial, focused on the
 * progress bar.
 */
package com.rendanix.game.studio.cross.words.puzzle.screens.extra.result;

import com.badlogic.gdx.utils.c0;
import com.badlogic.gdx.utils.n0;
import com.rendanix.game.studio.cross.words.puzzle.graphics.Textures;
import com.rendanix.game.studio.cross.words.puzzle.graphics.ButtonImages;
import com.rendanix.game.studio.cross.words.puzzle.model.PuzzleStore;
import com.rendanix.game.studio.cross.words.puzzle.screens.GameScreen;
import com.rendanix.game.studio.cross.words.puzzle.screens.GameScreen2;
import com.rendanix.game.studio.cross.words.puzzle.theme.Palette;
import com.rendanix.game.studio.cross.words.puzzle.levelclear.MaskedImage;
import com.rendanix.game.studio.cross.words.puzzle.dialogs.BasePanel;
import com.rendanix.game.studio.cross.words.puzzle.dialog.BaseScreen;
import com.rendanix.game.studio.cross.words.puzzle.dialog.MessagePopup;
import com.rendanix.game.studio.cross.words.puzzle.util.Fonts;
import com.rendanix.game.studio.cross.words.puzzle.resources.Localization;

import d.b.a.y.a.b_2;
import d.b.a.y.a.i_2;
import d.b.a.y.a.k.e_2;
import d.b.a.y.a.k.h_2;
import d.b.a.y.a.k.k;
import d.b.a.y.a.k.q;
import d.b.a.y.a.l.c_2;
import d.b.a.y.a.l.l;

public class ExtraWordsIncompleteScreen extends BasePanel {

    private h_2 wordsLabel;
    private h_2 collectedLabel;

    private MessagePopup tutorialStage;
    private GameScreen2 gameState;

    private MaskedImage progressIcon;

    public ExtraWordsIncompleteScreen(float target,
                                      float height,
                                      GameScreen gameScreen) {
        super(target, height, gameScreen);

        // The cast throws ClassCastException unless the GameScreen passed in is a GameScreen2.
        gameState = (GameScreen2) gameScreen;

        group.X0(target * 0.8f, height * 0.8f);

        buildMessage();

        h_2.a style = new h_2.a(gameScreen.game.assetManager.j(Fonts.regular,
                com.badlogic.gdx.graphics.g2d.c_2.class), Palette.labelText);

        setMessage(Localization.get("extr_words_incomplete"));

        buildBackground();

        // Z0 gets i_2.disabled here. onClosed and onShown set i_2.enabled again, so this handler
        // must always reach close().
        background.Q(new c_2() {
            @Override
            public void b(c_2.a event, b_2 actor) {
                k0().d0().Z0(i_2.disabled);
                close();
            }
        });

        b_2 actor = new e_2(Textures.bannerTexture);
        actor.M0(1);
        actor.c1((group.m0() - actor.m0()) * 0.5f);
        // The banner sits below content.p0() by 1.3 times its own c0().
        actor.d1(content.p0() - actor.c0() * 1.3f);

        group.h1(actor);

        b_2 sticker = new e_2(Textures.coinTexture);

        d.b.a.y.a.e_2 cont = new d.b.a.y.a.e_2();
        cont.X0(sticker.m0(), sticker.c0());
        cont.M0(1);
        cont.h1(sticker);
        cont.c1((actor.n0() - cont.m0()) * 0.5f);
        cont.d1(actor.p0() + (actor.c0() - cont.c0()) * 0.5f);

        h_2.a labelStyle = new h_2.a(gameScreen.game.assetManager.j(Fonts.bold,
                com.badlogic.gdx.graphics.g2d.c_2.class),
                Palette.rewardText);

        h_2 label = new h_2("+" + Integer.toString(20), labelStyle);
        label.o1(1);
        label.c1((cont.m0() - label.m0()) * 0.5f);
        label.d1(cont.c0() * 0.15f);
        cont.h1(label);

        cont.S0(20.0f);

        group.h1(cont);

        progressIcon = new MaskedImage(Textures.progressBase,
                Textures.progressOverlay);

        progressIcon.M0(1);
        progressIcon.c1((group.m0() - progressIcon.m0()) * 0.5f);
        progressIcon.d1(actor.p0() - progressIcon.c0() * 1.5f);

        group.h1(progressIcon);

        collectedLabel = new h_2(Localization.get("extr_words_collected"), style);
        collectedLabel.q1(progressIcon.m0() / collectedLabel.m0());
        collectedLabel.d1(progressIcon.p0() - collectedLabel.c0() * 1.3f);

        group.h1(collectedLabel);

        // Ribbon
        b_2 ribbon = new e_2(ButtonImages.headerIcon);
        ribbon.q(Palette.ribbonTint);

        d.b.a.y.a.e_2 container = new d.b.a.y.a.e_2();
        container.h1(ribbon);
        container.b1(progressIcon.m0());
        // The container's c0 is 85% of collectedLabel.p0(), and its d1 halves what is left. With
        // p0() 200, c0 is 170 and d1 is 15.
        container.J0(collectedLabel.p0() * 0.85f);
        container.M0(1);
        container.c1((group.m0() - container.m0()) * 0.5f);
        container.d1((collectedLabel.p0() - container.c0()) * 0.5f);
        group.h1(container);

        ribbon.X0(container.m0(), container.c0());

        h_2.a labelStyle2 = new h_2.a();
        labelStyle2.a = gameScreen.game.assetManager.j(Fonts.regular,
                com.badlogic.gdx.graphics.g2d.c_2.class);
        labelStyle2.b = Palette.captionText;
        label = new h_2(Localization.get("extr_words_in_this_level"), labelStyle2);
        label.q1(0.8f);
        label.o1(1);
        // dx, 90% of the container's m0(), is used as the caption's b1, the table's b1 and the
        // cell's p value, so the caption wraps within it.
        float dx = container.m0() * 0.9f;
        label.b1(dx);
        label.v1(true);

        // Build a table for the label
        q labels = new q();
        labels.b1(dx);
        labels.E1(label).p(dx);
        labels.D1();

        labels.c1((container.m0() - labels.m0()) * 0.5f);
        // The caption table is placed 1.05 times its own c0() below the container's top.
        labels.d1(container.c0() - labels.c0() * 1.05f);

        container.h1(labels);

        labelStyle = new h_2.a(gameScreen.game.assetManager.j(Fonts.regular,
                com.badlogic.gdx.graphics.g2d.c_2.class),
                Palette.wordListText);

        // wordsLabel starts as " "; updateProgress replaces it with the joined word list.
        wordsLabel = new h_2(" ",
                labelStyle);

        wordsLabel.o1(1);
        wordsLabel.v1(true);

        if (wordsLabel.m0() > container.m0()) {
            wordsLabel.q1(container.m0() * 0.9f);
        }

        k.d_2 textStyle = new k.d_2();
        textStyle.f = new l(Textures.ribbonTexture);
        k textContainer = new k(wordsLabel, textStyle);
        textContainer.V1(false);
        // textContainer takes the container's m0() and 90% of labels.p0(), so it ends below the
        // caption table.
        textContainer.X0(container.m0(), labels.p0() * 0.9f);
        textContainer.d1(container.c0() * 0.03f);
        textContainer.W1(0.0f, 0.0f);

        container.h1(textContainer);
    }

    private String buildWordsText() {

        com.badlogic.gdx.utils.a words = PuzzleStore.getExtractedWords();

        // Create text
        n0 buffer = new n0();
        // delim is empty for the first word and "\n" after it, so there is no leading break. The
        // words CAT, DOG and ANT give "CAT\nDOG\nANT", and no entries give "".
        int i = 0, n = words.c;
        String delim = "";

        while (i < n) {
            buffer.n(delim);
            buffer.n((String) words.get(i));

            if (delim.isEmpty()) {
                delim = "\n";
            }

            ++i;
        }

        return buffer.toString();
    }

    @Override
    protected void onClosed() {
        super.onClosed();

        k0().d0().Z0(i_2.enabled);

        D0();
    }

    @Override
    protected void onShown() {
        super.onShown();

        k0().d0().Z0(i_2.enabled);

        showTutorial();
    }

    @Override
    public void show() {
        super.show();

        int p = PuzzleStore.getExtractWordCount();
        // Progress is the count over 30, so 12 gives 0.4. Counts above 30 give more than 1.
        float alpha = ((float) p) / 30;

        updateProgress(alpha, p, 30);
    }

    public void showTutorial() {

        // The tutorial opens only after tutorial 1 was shown and while tutorial 2 was not. Both
        // handlers below set tutorial 2 as shown, so it appears once.
        if (PuzzleStore.isBonusWordsTut1Shown() && !PuzzleStore.isBonusWordsTut2Shown()) {

            // A new MessagePopup replaces gameState.activeEffect on each qualifying call and is
            // added to state.stage.
            gameState.activeEffect = new MessagePopup(state);
            state.stage.O(gameState.activeEffect);

            // These scale the focus hole to 1.05 times the bar's m0 and 1.4 times its c0.
            gameState.activeEffect.holeScaleX = 1.05f;
            gameState.activeEffect.holeScaleY = 1.4f;

            // This bare actor copies progressIcon's size and place and is added to group, so
            // focusOn() has a target over the bar.
            b_2 actor = new b_2();
            actor.X0(progressIcon.m0(),
                    progressIcon.c0());
            actor.Q0(progressIcon.n0(),
                    progressIcon.p0());
            group.h1(actor);

            gameState.activeEffect.focusOn(actor, BaseScreen.Shape.RECT);
            gameState.activeEffect.setMessage(Localization.format("bonus_word_tut_2", 30));

            com.badlogic.gdx.math.l location = progressIcon.v0(gameState.activeEffect,
                    new com.badlogic.gdx.math.l());

            actor = gameState.activeEffect.message;
            // location is progressIcon's point within activeEffect. Both the text's and the
            // icon's heights are subtracted from it.
            actor.d1((location.f - actor.c0() - progressIcon.c0()));

            // This is the same object as gameState.activeEffect, kept in a field so the callbacks
            // below can reach it.
            tutorialStage = (MessagePopup) gameState.activeEffect;
            tutorialStage.addButton(Localization.get("got"));
            // With no next action, only the button listener or the dismiss callback ends the
            // tutorial.
            gameState.activeEffect.setNextAction(null);

            tutorialStage.dismissCallback = new BaseScreen.DismissCallback() {
                @Override
                public void onDismiss() {

                    tutorialStage.label.e2(true);

                    PuzzleStore.setBonusWordsTut2Shown();
                }
            };

            // Unlike the dismiss callback, this listener also closes the popup with
            // gameState.dismissEffectTask.
            tutorialStage.addButtonListener(new c_2() {
                @Override
                public void b(c_2.a event, b_2 actor) {

                    tutorialStage.label.e2(true);

                    PuzzleStore.setBonusWordsTut2Shown();

                    gameState.activeEffect.close(gameState.dismissEffectTask, true);
                }
            });
        }
    }

    /**
     * This repeats ExtraWordsCompleteScreen.setProgress for the bar and the label, but leaves the
     * claim button alone and refreshes the word list.
     */
    public void updateProgress(float alpha, int count, int max) {

        progressIcon.setProgress(alpha);

        String text = Localization.format("extr_words_collected", count, max);

        collectedLabel.t1(text);

        com.badlogic.gdx.graphics.g2d.e_2 bounds = c0.e(com.badlogic.gdx.graphics.g2d.e_2.class);

        bounds.c(collectedLabel.l1().a,
                text);
        collectedLabel.q1(progressIcon.m0() / collectedLabel.m0());

        c0.a(bounds);
        collectedLabel.c1((group.m0() - collectedLabel.m0() * collectedLabel.j1()) * 0.5f);

        // The word list is rebuilt from PuzzleStore on every call; it is skipped while wordsLabel
        // is null.
        if (wordsLabel != null) {
            text = buildWordsText();
            wordsLabel.t1(text);
        }
    }
}
