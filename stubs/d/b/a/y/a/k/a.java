// Stand-in for libGDX's Button (scene2d.ui, obfuscated name), written for this project; not the real library.
package d.b.a.y.a.k;

import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import d.b.a.y.a.l.f_2;

/**
 * A table drawn over its up, down (while pressed) or disabled drawable. A touch that goes down and comes up over
 * the button is a click; a click on an enabled button fires a ChangeEvent.
 */
public class a extends q {
    private final Button.ButtonStyle style;
    private boolean disabled, pressed, over;
    private float downX, downY;

    public a(Button.ButtonStyle style) {
        this.style = style;
        Q(new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                if (pressed) return false;
                pressed = over = true;
                downX = x;
                downY = y;
                return true;
            }

            public void touchDragged(InputEvent event, float x, float y, int pointer) { over = isOver(x, y); }

            public void touchUp(InputEvent event, float x, float y, int pointer, int button) {
                pressed = false;
                if (isOver(x, y) && !disabled) fire(new d.b.a.y.a.l.c_2.a());
            }
        });
        X0(getPrefWidth(), getPrefHeight());
    }

    /** Over the button, or still within a small tap square around the touch down. */
    private boolean isOver(float x, float y) {
        return x >= 0 && x < m0() && y >= 0 && y < c0() || Math.abs(x - downX) < 14 && Math.abs(y - downY) < 14;
    }

    protected boolean isPressed() { return pressed && over; }

    @Override
    protected f_2 bgDrawable() {
        if (disabled && style.h != null) return style.h;
        if (isPressed() && style.b != null) return style.b;
        return style.a != null ? style.a : style.up;
    }

    /** isDisabled */
    public boolean a2() { return disabled; }
    /** setDisabled */
    public void e2(boolean disabled) { this.disabled = disabled; }
}
