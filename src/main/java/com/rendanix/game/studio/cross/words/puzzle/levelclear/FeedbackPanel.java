/*
 * Shows one word from the comma-separated localized "feedback" list on a panel background sized to
 * fit it, then runs a chain of steps that ends in finishTask. showNext walks the shuffled list in
 * order, wraps at its end, and hands each trimmed word to showWord. On every call showWord
 * rebuilds the step chain from the same step objects, resetting those already made, and starts it
 * after a1(true). finishTask later calls a1(false) and D0().
 */
package com.rendanix.game.studio.cross.words.puzzle.levelclear;

import com.badlogic.gdx.utils.c0;

import com.rendanix.game.studio.cross.words.puzzle.graphics.ButtonImages;
import com.rendanix.game.studio.cross.words.puzzle.resources.Assets;
import com.rendanix.game.studio.cross.words.puzzle.resources.Localization;
import com.rendanix.game.studio.cross.words.puzzle.h.Theme;
import com.rendanix.game.studio.cross.words.puzzle.screens.GameScreen;

import d.b.a.y.a.j.o;
import d.b.a.y.a.j.p;
import d.b.a.y.a.j.q;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class FeedbackPanel extends d.b.a.y.a.e_2 {


    private d.b.a.y.a.j.d_2 holdDelay;
    private q sequence;
    private d.b.a.y.a.j.b_2 fadeOut;
    private p scaleOut;
    private d.b.a.y.a.j.b_2 fadeIn;
    private p scaleIn;

    private d.b.a.y.a.k.e_2 background;
    private d.b.a.y.a.k.h_2.a labelStyle;
    private d.b.a.y.a.k.h_2 wordLabel;
    private List<String> words;
    private int wordIndex;

    private d.b.a.y.a.j.j_2 enterGroup;
    /**
     * Created once and reused by finishAction on every showWord call; it puts a1 back to false,
     * the state the constructor left it in.
     */
    private Runnable finishTask = new Runnable() {
        @Override
        public void run() {
            a1(false);
            D0();
        }
    };

    private o finishAction;

    public FeedbackPanel(GameScreen screen) {
        a1(false);
        com.badlogic.gdx.graphics.g2d.f_2 drawable = ButtonImages.panelBackground;
        background = new d.b.a.y.a.k.e_2(drawable);
        h1(background);
        X0(background.m0(), background.c0());
        M0(1);
        T0(0);
        String feedbackText = Localization.get("feedback");
        // Arrays.asList gives a fixed-size list backed by the split array, which
        // Collections.shuffle can still reorder in place.
        words = Arrays.asList(feedbackText.split(","));
        Collections.shuffle(words);

        labelStyle = new d.b.a.y.a.k.h_2.a(screen.game.assetManager.j(Assets.FONT, com.badlogic.gdx.graphics.g2d.c_2.class), Theme.COLOR_BANNER_DARK);

        // The label starts on words.get(0), and since wordIndex starts at 0, the first showNext
        // shows that same word again.
        wordLabel = new d.b.a.y.a.k.h_2(words.get(0).trim(), labelStyle);
        wordLabel.q1(1.2f);
        h1(wordLabel);
        Z0(d.b.a.y.a.i_2.disabled);
    }

    public void showNext(d.b.a.v.b_2 color) {
        showWord(color, words.get(wordIndex).trim()) ;
        wordIndex++;
        // With three words the index runs 0, 1, 2, 0, so the list repeats in the same shuffled
        // order.
        wordIndex %= words.size();
    }

    public void showWord(d.b.a.v.b_2 color, String word) {
        background.q(color); // the color of the widget
        wordLabel.t1(word);
        /*
         * Size the background to wrap the word and its padding
         */
        com.badlogic.gdx.graphics.g2d.e_2 layout = c0.e(com.badlogic.gdx.graphics.g2d.e_2.class);
        layout.c(labelStyle.a, wordLabel.m1());
        // Width is the frame's e() plus j() plus 110% of layout.c, for example 20 + 20 + 100 * 1.1
        // = 150.
        background.b1(ButtonImages.panelFrame.e() + ButtonImages.panelFrame.j() + layout.c * 1.1f);
        b1(background.m0());
        M0(1);
        // Half the gap between k0().e0() and m0(): with 480 and 150 that gives 165.
        c1((k0().e0() - m0()) * 0.5f);
        /*
         * Align the word label
         */
        wordLabel.d1((c0() - layout.d_4 * wordLabel.k1()) * 0.5f);
        wordLabel.c1((m0() - layout.c * wordLabel.j1() ) * 0.5f);
        // Both layout measurements are read above, before layout is passed back through c0.a.
        c0.a(layout);
        T0(0.5f);
        o().M = 0f;

        if (scaleIn == null) {
            scaleIn = new p();
        } else {
            scaleIn.reset();
        }
        scaleIn.m(1.05f);
        scaleIn.j(0.3f);
        scaleIn.k(com.badlogic.gdx.math.e_2.j);

        if (fadeIn == null) {
            fadeIn = new d.b.a.y.a.j.b_2();
        } else {
            fadeIn.reset();
        }
        fadeIn.j(0.3f);
        fadeIn.m(1f);
        fadeIn.k(com.badlogic.gdx.math.e_2.j);

        if (enterGroup == null ) {
            enterGroup = new d.b.a.y.a.j.j_2();
        } else {
            enterGroup.reset();
        }

        enterGroup.h(scaleIn);
        enterGroup.h(fadeIn);

        if (scaleOut == null) {
            scaleOut = new p();
        } else {
            scaleOut.reset();
        }
        scaleOut.j(0.1f);
        scaleOut.m(1);
        scaleOut.k(com.badlogic.gdx.math.e_2.h);

        if (fadeOut == null) {
            fadeOut = new d.b.a.y.a.j.b_2();
        } else {
            fadeOut.reset();
        }
        fadeOut.j(0.3f);
        fadeOut.m(0);

        if (holdDelay == null) {
            holdDelay = new d.b.a.y.a.j.d_2();
        } else {
            holdDelay.reset();
        }
        holdDelay.k(0.51f);

        if (finishAction == null) {
            finishAction = new o();
        } else {
            finishAction.reset();
        }

        finishAction.i(finishTask);

        if (sequence == null) {
            sequence = new q();
        } else {
            sequence.reset();
        }
        // Steps are added in this order: scaleIn and fadeIn in one group, then scaleOut,
        // holdDelay, fadeOut, and finishAction last.
        sequence.h(enterGroup);
        sequence.h(scaleOut);
        sequence.h(holdDelay);
        sequence.h(fadeOut);
        sequence.h(finishAction);
        a1(true);
        // The same sequence object may still be attached from an earlier showWord call, so it is
        // removed before O adds it again.
        removeAction(sequence);
        O(sequence);
    }
}
