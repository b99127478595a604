package com.rendanix.game.studio.cross.words.puzzle.dialog;

import com.badlogic.gdx.math.l;
import com.rendanix.game.studio.cross.words.puzzle.graphics.ButtonImages;
import com.rendanix.game.studio.cross.words.puzzle.graphics.Textures;
import com.rendanix.game.studio.cross.words.puzzle.h.Theme;
import com.rendanix.game.studio.cross.words.puzzle.resources.Assets;
import com.rendanix.game.studio.cross.words.puzzle.screens.GameScreen;

import d.b.a.y.a.b_2;
import d.b.a.y.a.f_2;
import d.b.a.y.a.g_2;
import d.b.a.y.a.i_2;
import d.b.a.y.a.j.q;
import d.b.a.y.a.k.e_2;
import d.b.a.y.a.k.h_2;

/**
 * Tutorial overlay in stage coordinates: a message and, after focusOn, a dimmed stage with a hole
 * over one actor (touches there reach it) and a hand pointing at it. A tap on the dimmed part runs
 * the next action, or else dismisses the overlay when a dismissCallback is set.
 */
public class BaseScreen extends d.b.a.y.a.e_2 implements com.badlogic.gdx.utils.g_2 {

    public enum Shape { RECT }

    public interface DismissCallback {
        void onDismiss();
    }

    protected GameScreen screen;
    /** show() swells the message to this scale and back; animationType 2 repeats that. */
    protected float scaleFactor = 1;
    protected int animationType;
    public h_2 message;
    /** hole is the cut-out over the target (its scale is the stretch), anchor its top left corner. */
    protected l anchor;
    protected b_2 hole;
    public float highlightScale = 1, handScale = 1, holeScaleX = 1, holeScaleY = 1;
    /** 1 makes the hand tap. */
    public int handMode;
    public DismissCallback dismissCallback;
    private Runnable nextAction;
    private e_2 hand;

    private g_2 tapListener = new g_2() {
        @Override
        public boolean i(f_2 event, float x, float y, int pointer, int button) {
            return true;
        }

        @Override
        public void k(f_2 event, float x, float y, int pointer, int button) {
            if (nextAction != null) {
                nextAction.run();
            } else if (dismissCallback != null) {
                dismissCallback.onDismiss();
                close(null, true);
            }
        }
    };

    public BaseScreen(GameScreen screen) {
        this.screen = screen;
    }

    public void setMessage(String text) {
        if (message != null) {
            message.t1(text);
            return;
        }
        message = new h_2(text, new h_2.a(screen.game.assetManager.j(Assets.FONT_PATH,
                com.badlogic.gdx.graphics.g2d.c_2.class), d.b.a.v.b_2.a));
        message.b1(screen.stage.e0() * 0.9f);
        message.v1(true);
        message.o1(1);
        message.M0(1);
        message.Z0(i_2.disabled);
        h1(message);
    }

    /**
     * Dims all of the stage except a hole over target, stretched by highlightScale times
     * holeScaleX/holeScaleY about its centre, and puts the hand just below it.
     */
    public void focusOn(b_2 target, Shape shape) {
        l centre = target.v0(this, new l(target.m0() * 0.5f, target.c0() * 0.5f));
        hole = new b_2();
        hole.X0(target.m0() * target.i0(), target.c0() * target.j0());
        hole.U0(highlightScale * holeScaleX, highlightScale * holeScaleY);
        float w = hole.m0() * hole.i0(), h = hole.c0() * hole.j0();
        anchor = new l(centre.e - w * 0.5f, centre.f + h * 0.5f);
        float x = anchor.e, y = anchor.f - h, width = screen.stage.e0();
        dim(0, anchor.f, width, screen.stage.c0() - anchor.f);
        dim(0, 0, width, y);
        dim(0, y, x, h);
        dim(x + w, y, width - x - w, h);

        hand = new e_2(Textures.pointer);
        hand.M0(1);
        hand.T0(handScale);
        hand.Q0(centre.e - hand.m0() * 0.5f, y - hand.c0());
        hand.Z0(i_2.disabled);
        h1(hand);
        if (handMode == 1) {
            hand.O(d.b.a.y.a.j.a.j(d.b.a.y.a.j.a.y(d.b.a.y.a.j.a.w(handScale * 0.8f, handScale * 0.8f, 0.4f),
                    d.b.a.y.a.j.a.w(handScale, handScale, 0.4f))));
        }
    }

    private void dim(float x, float y, float w, float h) {
        e_2 piece = new e_2(ButtonImages.BACKGROUND);
        piece.q(Theme.COLOR_DIM_OVERLAY);
        piece.Q0(x, y);
        piece.X0(w, h);
        piece.Q(tapListener);
        h1(piece);
    }

    public void setHandRotation(float degrees) {
        hand.S0(degrees);
    }

    public void setNextAction(Runnable action) {
        nextAction = action;
    }

    /**
     * Fades in from the current alpha, then runs onShown (may be null).
     */
    public void show(Runnable onShown) {
        S();
        a1(true);
        O(onShown == null ? d.b.a.y.a.j.a.h(0.3f)
                : d.b.a.y.a.j.a.y(d.b.a.y.a.j.a.h(0.3f), d.b.a.y.a.j.a.v(onShown)));
        if (message != null) {
            q pop = d.b.a.y.a.j.a.y(d.b.a.y.a.j.a.w(scaleFactor, scaleFactor, 0.4f), d.b.a.y.a.j.a.w(1, 1, 0.4f));
            message.S();
            message.O(animationType == 2 ? d.b.a.y.a.j.a.j(pop) : pop);
        }
    }

    /**
     * Hides the overlay, faded out when animate is set, then runs after (may be null). Removing
     * it is left to the owner.
     */
    public void close(final Runnable after, boolean animate) {
        S();
        Runnable done = new Runnable() {
            @Override
            public void run() {
                a1(false);
                if (after != null) after.run();
            }
        };
        if (animate) O(d.b.a.y.a.j.a.y(d.b.a.y.a.j.a.i(0.3f), d.b.a.y.a.j.a.v(done)));
        else done.run();
    }

    @Override
    public void b() {
        S();
        m1();
    }
}
