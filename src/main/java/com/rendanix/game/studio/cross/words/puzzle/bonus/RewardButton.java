/*
 * Builds an overlay sized to the stage, with a panel holding the reward icon and a label formatted
 * from "rewarded_ad_amount" with 10. show adds tintAction and introSequence to panel. The last
 * step added to introSequence runs buildIntro, which adds outroSequence to background, and the
 * last step of that runs onHidden, which calls D0(). Each action object is created on first use
 * and reset on later calls, so show can run again on the same instance.
 */
package com.rendanix.game.studio.cross.words.puzzle.bonus;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Interpolation;
import com.rendanix.game.studio.cross.words.puzzle.graphics.ButtonImages;
import com.rendanix.game.studio.cross.words.puzzle.graphics.Textures;
import com.rendanix.game.studio.cross.words.puzzle.util.Fonts;
import com.rendanix.game.studio.cross.words.puzzle.resources.Localization;
import com.rendanix.game.studio.cross.words.puzzle.screens.GameScreen;
import com.rendanix.game.studio.cross.words.puzzle.theme.Palette;

import d.b.a.y.a.j.o;
import d.b.a.y.a.j.q;
import d.b.a.y.a.k.h_2;

public class RewardButton extends d.b.a.y.a.e_2 {
    private d.b.a.y.a.k.e_2 background;
    private d.b.a.y.a.e_2 panel = new d.b.a.y.a.e_2();
    private d.b.a.y.a.j.i_2 tintAction;
    private d.b.a.y.a.j.d_2 pulseAction;
    private d.b.a.y.a.j.b_2 fadeAction;
    private o showCallback;
    private q introSequence;


    public RewardButton(final GameScreen gameScreen) {
        // Sized from the stage's e0() and c0(); background then takes this same m0() and c0().
        X0(gameScreen.stage.e0(), gameScreen.stage.c0());

        background = new d.b.a.y.a.k.e_2(ButtonImages.overlay);

        background.X0(m0(), c0());
        background.J(0f, 0, 0, 1f);
        h1(background);

        h1(panel);

        d.b.a.y.a.k.e_2 rewardAdImg = new d.b.a.y.a.k.e_2(Textures.rewardIcon);
        rewardAdImg.T0(0.7f);
        panel.h1(rewardAdImg);

        h_2.a labelStyle = new h_2.a(gameScreen.game.assetManager.j(Fonts.font_roboto_2, BitmapFont.class), Palette.rewardText);
        h_2 label = new h_2(Localization.format("rewarded_ad_amount", 10), labelStyle);
        label.o1(8);
        label.M0(12);
        panel.h1(label);


        // panel gets the sum of both m0() values and the icon's c0() times j0(). The label's
        // offsets read the icon's values after T0(0.7f).
        panel.b1(rewardAdImg.m0() + label.m0());
        panel.J0(rewardAdImg.c0() * rewardAdImg.j0());
        label.c1(rewardAdImg.n0() + rewardAdImg.m0()*1.3f*rewardAdImg.i0());
        label.d1((panel.c0() - label.s()) * 0.57f);
    }

    private d.b.a.y.a.j.b_2 fadeInAction;
    private o moveAction;
    private q outroSequence;

    /**
     * Moves the panel up, waits, fades the panel out and then fades and removes the whole overlay.
     */
    public void show() {
        panel.d1(c0() * 0.6f);
        // Example: an m0() of 480 and a panel.m0() of 200 give an offset of 140.
        panel.c1((m0() - panel.m0()) * 0.5f);


        if (tintAction == null) {
            tintAction = new d.b.a.y.a.j.i_2();
        } else {
            tintAction.reset();
        }
        // The first argument reuses panel.n0(), the value c1 just set. The second is c0()*0.75,
        // above the 0.6 factor set at the top of show.
        tintAction.m(panel.n0(), c0() * 0.75f);
        tintAction.k(Interpolation.y);
        tintAction.j(0.8f);

        if (pulseAction == null) {
            pulseAction = new d.b.a.y.a.j.d_2();
        } else {
            pulseAction.reset();
        }
        pulseAction.k(0.56f);

        if (fadeAction == null) {
            fadeAction = new d.b.a.y.a.j.b_2();
        } else {
            fadeAction.reset();
        }
        fadeAction.m(0);
        fadeAction.j(0.24000001f);

        if (showCallback == null) {
            showCallback = new o();
        } else {
            showCallback.reset();
        }
        showCallback.i(buildIntro);

        if (introSequence == null) {
            introSequence = new q();
        } else {
            introSequence.reset();
        }
        introSequence.h(pulseAction);
        introSequence.h(fadeAction);
        introSequence.h(showCallback);

        // Both values are set on every show, not left to what earlier actions produced.
        background.o().M = 0.5f;
        panel.o().M = 1;
        panel.O(tintAction);
        panel.O(introSequence);
    }

    /**
     * Despite the names, fadeInAction also targets 0, and moveAction is an o given a Runnable
     * through i, like showCallback.
     */
    private Runnable buildIntro = new Runnable() {
        @Override
        public void run() {
            if (fadeInAction == null) {
                fadeInAction = new d.b.a.y.a.j.b_2();
            } else {
                fadeInAction.reset();
            }
            fadeInAction.m(0);
            fadeInAction.j(0.2f);

            if (moveAction == null) {
                moveAction = new o();
            } else {
                moveAction.reset();
            }
            moveAction.i(onHidden);

            if (outroSequence == null) {
                outroSequence = new q();
            } else {
                outroSequence.reset();
            }
            outroSequence.h(fadeInAction);
            outroSequence.h(moveAction);

            background.O(outroSequence);
        }
    };


    private Runnable onHidden = new Runnable() {
        @Override
        public void run() {
            // Ends the chain that show starts.
            D0();
        }
    };

}
