/*
 * Holds one letter in a label created on first use and supports reuse through Pool.Poolable.
 * setLetter builds the label once and only changes its text afterwards. reset sets T0 and Q0 back
 * to 0 and resets scaleAction.
 */
package com.rendanix.game.studio.cross.words.puzzle.letters;

import com.badlogic.gdx.math.l;
import com.badlogic.gdx.utils.Pool;

import d.b.a.y.a.e_2;
import d.b.a.y.a.j.p;
import d.b.a.y.a.k.h_2;

public class LetterTile extends e_2 implements Pool.Poolable {
    public char letter;
    public l tempPos;
    public h_2 letterLabel;
    p scaleAction;

    public static h_2 createLabel(char letter, h_2.a style) {
        return new h_2(letter + "", style);
    }

    /**
     * Returns the same zeroed tempPos instance on every call, so a caller must not keep it across
     * calls.
     */
    public l getOrigin() {
        if (tempPos == null) {
            tempPos = new l();
        }
        l pos = tempPos;
        pos.f = 0;
        pos.e = 0;
        return pos;
    }

    public void setLetter(char letter, h_2.a labelStyle) {
        if (letterLabel == null) {
            letterLabel = createLabel(letter, labelStyle);
            letterLabel.o1(12);
            letterLabel.q1(0.7f);
            h1(letterLabel);
        } else {
            letterLabel.t1(letter + "");
        }
        this.letter = letter;

        X0(letterLabel.l(), letterLabel.s());
        M0(16);
        T0(0);
    }


    @Override
    public void reset() {
        T0(0);
        Q0(0, 0);
        scaleAction.reset();
    }
}
