/*
 * Renders one letter on a WordWheel as a glow image, a backdrop and a label. setLetter stores the
 * letter, index and wheel and then deselects the tile. setSelected(true) swaps in selectedStyle
 * and replays a pulse on the glow; setSelected(false) disconnects the tile and restores
 * normalStyle. spinTo chains an OrbitAction, a rotation, a SpiralAction and a spin into one
 * sequence, followed by an optional callback. Both buildPulse and spinTo create their action
 * objects once and reset them on later calls.
 */
package com.rendanix.game.studio.cross.words.puzzle.levelclear.actors;

import com.badlogic.gdx.utils.b0;
import com.badlogic.gdx.utils.c0;
import com.rendanix.game.studio.cross.words.puzzle.g.OrbitAction;
import com.rendanix.game.studio.cross.words.puzzle.g.SpiralAction;
import com.rendanix.game.studio.cross.words.puzzle.graphics.Textures;
import com.rendanix.game.studio.cross.words.puzzle.graphics.actors.LineActor;
import com.rendanix.game.studio.cross.words.puzzle.h.Theme;

import d.b.a.y.a.j.j_2;
import d.b.a.y.a.j.m;
import d.b.a.y.a.j.n;
import d.b.a.y.a.j.o;
import d.b.a.y.a.j.p;
import d.b.a.y.a.j.q;
import d.b.a.y.a.k.h_2;
import d.b.a.y.a.l.l;

public class LetterTile extends d.b.a.y.a.e_2 implements b0.a {
    private WordWheel wheel;
    public h_2 label;
    private p scaleAction;
    private d.b.a.y.a.j.b_2 pulseAction;
    public int index;
    private char letter;
    private j_2 pulseSequence;
    private d.b.a.y.a.k.e_2 backdrop;
    private d.b.a.y.a.k.e_2 glowImage;
    private o callbackAction;
    private q sequence;
    private OrbitAction moveAction;
    private SpiralAction spiralAction;
    public LineActor overlay;
    /**
     * This class only ever clears it, in disconnect, setSelected(false) and reset.
     */
    public boolean connected;
    /**
     * Written on every spinTo call, before the sequence is assembled.
     */
    public float targetRotation;
    private n spinAction;
    private d.b.a.y.a.l.f_2 backdropDrawable;
    private m rotateAction;
    /**
     * Both styles are static and shared by every tile; the constructor reads normalStyle, so
     * assign it before the first tile is created.
     */
    public static h_2.a normalStyle;
    public static h_2.a selectedStyle;

    public LetterTile() {
        if (backdropDrawable == null) {
            backdropDrawable = new l(Textures.tileCircle);
        }
        glowImage = new d.b.a.y.a.k.e_2(new l(Textures.tileCircle));
        glowImage.M0(1);
        h1(glowImage);
        backdrop = new d.b.a.y.a.k.e_2(backdropDrawable);
        // The tile takes its own values from backdrop's m0() and c0().
        X0(backdrop.m0(), backdrop.c0());
        M0(1);
        h1(backdrop);
        label =createLabel(letter, normalStyle);
        h1(label);
    }
    // Shows the glow image and runs the scale-up / fade-out pulse on it.
    private void updateSelection() {
        buildPulse();
        glowImage.a1(true);
        // Resets T0 to 1, then keeps the first three components of o() and sets the fourth to 1.0,
        // so each pulse starts from the same state even if the last one was cut short.
        glowImage.T0(1.0f);
        d.b.a.v.b_2 color = glowImage.o();
        glowImage.J(color.J, color.K, color.L, 1.0f);
        // Removing it first stops the same reused pulseSequence from being attached twice.
        glowImage.removeAction(pulseSequence);
        glowImage.O(pulseSequence);
    }
    private void centerLabel() {
        // The layout is borrowed from c0.e and handed back through c0.a once the label's offset
        // has been computed.
        com.badlogic.gdx.graphics.g2d.e_2 layout = c0.e(com.badlogic.gdx.graphics.g2d.e_2.class);
        layout.c(label.l1().a, label.m1());
        label.d1((c0() - label.c0()) * 0.5f);
        // Uses half the leftover space: tile m0() 100, layout c 40 and j1() 1.5 give c1(20).
        label.c1((m0() - layout.c * label.j1()) * 0.5f);
        c0.a(layout);
    }
    private static h_2 createLabel(char c, h_2.a style) {
        h_2 label = new h_2(String.valueOf(c), style);
        // Every label this makes gets M0(12).
        label.M0(12);
        return label;
    }
    private void buildPulse() {
        // The first call creates all three objects; later calls reset them and re-add the steps
        // with the same values: 1.3 and 0.0, each over 0.3.
        if (pulseSequence == null) {
            pulseSequence = new j_2();
            scaleAction = new p();
            pulseAction = new d.b.a.y.a.j.b_2();
        } else {
            pulseSequence.reset();
            scaleAction.reset();
            pulseAction.reset();
        }
        scaleAction.m(1.3f);
        scaleAction.j(0.3f);
        pulseAction.m(0.0f);
        pulseAction.j(0.3f);
        pulseSequence.h(scaleAction);
        pulseSequence.h(pulseAction);
    }
    public char getLetter() {
        return letter;
    }
    /**
     * Must run before spinTo, which passes the stored wheel to the orbit and spiral actions.
     * Also hides the glow and deselects the tile.
     */
    public void setLetter(char value, int index, WordWheel wheel) {
        this.index = index;
        this.wheel = wheel;
        this.letter = value;
        glowImage.a1(false);
        // The label text comes from the char, so it matches getLetter and toString.
        label.t1("" + value);
        setSelected(false);
    }
    public void disconnect() {
        connected = false;
        if (overlay != null) {
            overlay.a1(false);
        }
    }
    public void layoutLetter(float scale, int letterCount) {
        T0(scale);
        if (label != null) {
            // q1 receives tile c0() × i0() × getFadeFactor(letterCount) ÷ label.c0(), e.g. 100 × 1
            // × 0.5 ÷ 80 = 0.625; centerLabel then places the label using the new value.
            label.q1(c0() * i0() * Theme.getFadeFactor(letterCount) / label.c0());
            centerLabel();
        }
    }

    public void setSelected(boolean selected) {
        // Follows the flag here, while glowImage is changed only by updateSelection and setLetter.
        backdrop.a1(selected);
        if (selected) {
            label.s1(selectedStyle);
            updateSelection();
        } else {
            // Deselecting also disconnects it and hides the overlay.
            disconnect();
            label.s1(normalStyle);
        }
    }
    // Moves the tile around the wheel while spinning it, then runs the optional callback.
    public void spinTo(float rotation, Runnable onComplete) {
        if (moveAction == null) {
            moveAction = new OrbitAction();
        } else {
            moveAction.reset();
        }
        // Uses the wheel stored by setLetter, so it is null if setLetter has never run.
        moveAction.setup(this, wheel);
        moveAction.j(0.25f);
        moveAction.k(com.badlogic.gdx.math.e_2.z);
        if (spiralAction == null) {
            spiralAction = new SpiralAction();
        } else {
            spiralAction.reset();
        }
        spiralAction.setup(this, wheel);
        spiralAction.j(0.25f);
        spiralAction.k(com.badlogic.gdx.math.e_2.y);
        targetRotation = rotation;
        if (rotateAction == null) {
            rotateAction = new m();
        } else {
            rotateAction.reset();
        }
        // Gives the rotation -360 over 0.075 and the spin -360 over 0.17; with 0.25 for each of
        // the other two steps, the run lasts 0.745 before the callback.
        rotateAction.n(-360.0f);
        rotateAction.j(0.075f);
        if (spinAction == null) {
            spinAction = new n();
        } else {
            spinAction.reset();
        }
        spinAction.m(-360.0f);
        spinAction.j(0.17f);
        spinAction.k(com.badlogic.gdx.math.e_2.z);
        if (sequence == null) {
            sequence = new q();
        } else {
            sequence.reset();
        }
        sequence.h(moveAction);
        sequence.h(rotateAction);
        sequence.h(spiralAction);
        sequence.h(spinAction);
        // When onComplete is null, no callback step is added, and any callbackAction left from an
        // earlier call is not reused.
        if (onComplete != null) {
            if (callbackAction == null) {
                callbackAction = new o();
            } else {
                callbackAction.reset();
            }
            callbackAction.i(onComplete);
            sequence.h(callbackAction);
        }
        O(sequence);
    }
    @Override
    public boolean equals(Object obj) {
        // The cast has no type check, so a non-LetterTile argument throws ClassCastException and
        // null throws NullPointerException; only index is compared.
        LetterTile other = (LetterTile)obj;
        return index == other.index;
    }

    @Override
    public void q(d.b.a.v.b_2 tint) {
        // Only backdrop and glowImage are tinted; super.q is not called, and the label keeps its
        // style colors.
        backdrop.q(tint);
        glowImage.q(tint);
    }

    @Override
    public void reset() {
        connected = false;
        // angleSpan is static, so resetting one tile clears the value that every tile shares.
        OrbitAction.angleSpan = 0;
    }

    @Override
    public String toString() {
        return "" + letter;
    }
}
