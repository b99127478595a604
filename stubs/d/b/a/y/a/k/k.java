// Stand-in for libGDX's ScrollPane (scene2d.ui, obfuscated name), written for this project; not the real library.
package d.b.a.y.a.k;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.scenes.scene2d.InputListener;

/**
 * Shows its widget (at least as large as the pane) through the pane's bounds; dragging scrolls it vertically.
 * A drag that moves more than a tap cancels the other touches (so buttons under the finger do not click).
 */
public class k extends d.b.a.y.a.e_2 {
    /** ScrollPaneStyle */
    public static class d_2 {
        /** vScrollKnob */
        public d.b.a.y.a.l.f_2 f;
    }

    private final Actor widget;
    private final d_2 style;
    private float amountY, maxY, lastY, dragged;
    private boolean fadeScrollBars = true, touched;
    private final Rectangle area = new Rectangle(), scissor = new Rectangle();

    public k(Actor widget, d_2 style) {
        this.widget = widget;
        this.style = style;
        h1(widget);
        Q(new InputListener() {
            public boolean touchDown(InputEvent event, float x, float y, int pointer, int button) {
                lastY = y;
                dragged = 0;
                touched = true;
                return true;
            }

            public void touchDragged(InputEvent event, float x, float y, int pointer) {
                amountY = Math.max(0, Math.min(maxY, amountY + y - lastY));
                dragged += Math.abs(y - lastY);
                lastY = y;
                if (dragged > 14 && k0() != null) k0().cancelTouchFocusExcept(this, k.this);
            }

            public void touchUp(InputEvent event, float x, float y, int pointer, int button) { touched = false; }
        });
    }

    /** setFadeScrollBars: with fading, the knob shows only while the pane is touched. */
    public void V1(boolean fade) { fadeScrollBars = fade; }

    /** setupFadeScrollBars(fadeAlphaSeconds, fadeDelaySeconds): the knob is not animated in this stand-in. */
    public void W1(float fadeAlphaSeconds, float fadeDelaySeconds) {}

    private void layoutWidget() {
        float w = m0(), h = c0();
        widget.b1(Math.max(w, widget.getPrefWidth()));
        float wh = Math.max(h, widget.getPrefHeight());
        widget.J0(wh);
        maxY = wh - h;
        amountY = Math.max(0, Math.min(maxY, amountY));
        widget.Q0(0, h - wh + amountY);
    }

    @Override
    public com.badlogic.gdx.scenes.scene2d.Actor hit(float x, float y, boolean touchable) {
        if (x < 0 || x >= m0() || y < 0 || y >= c0()) return null;
        return super.hit(x, y, touchable);
    }

    @Override
    public void W(Batch batch, float parentAlpha) {
        layoutWidget();
        area.d = n0();
        area.e = p0();
        area.f = m0();
        area.g = c0();
        k0().Q(area, scissor);
        if (d.b.a.y.a.l.j_2.d(scissor)) {
            super.W(batch, parentAlpha);
            d.b.a.y.a.l.j_2.c();
        }
        d.b.a.y.a.l.f_2 knob = style.f;
        if (knob == null || maxY <= 0 || fadeScrollBars && !touched) return;
        float h = c0(), kh = Math.max(knob.g(), h * h / (h + maxY)), kw = knob.c();
        d.b.a.v.b_2 c = o();
        c.s();
        batch.setColor(c.J, c.K, c.L, c.M * parentAlpha);
        knob.draw(batch, n0() + m0() - kw, p0() + (h - kh) * (1 - amountY / maxY), kw, kh);
    }
}
