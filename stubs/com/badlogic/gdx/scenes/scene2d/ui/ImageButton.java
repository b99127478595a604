// Stand-in for libGDX's ImageButton (scene2d.ui), written for this project; not the real library.
package com.badlogic.gdx.scenes.scene2d.ui;

import com.badlogic.gdx.graphics.g2d.Batch;
import d.b.a.y.a.l.f_2;

/** A button with an image at its own size in the middle, showing imageDown while pressed. */
public class ImageButton extends Button {
    public static class ImageButtonStyle extends ButtonStyle {
    }

    private final d.b.a.y.a.k.e_2 image = new d.b.a.y.a.k.e_2();
    private final f_2 imageUp, imageDown;

    public ImageButton(ImageButtonStyle style) { this(style, null, null); }

    protected ImageButton(ImageButtonStyle style, f_2 imageUp, f_2 imageDown) {
        super(style);
        this.imageUp = imageUp;
        this.imageDown = imageDown;
        image.j1(imageUp);
        E1(image);
        X0(getPrefWidth(), getPrefHeight());
    }

    /** getImage */
    public d.b.a.y.a.k.e_2 g2() { return image; }

    @Override
    public void W(Batch batch, float parentAlpha) {
        image.j1(isPressed() && imageDown != null ? imageDown : imageUp);
        super.W(batch, parentAlpha);
    }
}
