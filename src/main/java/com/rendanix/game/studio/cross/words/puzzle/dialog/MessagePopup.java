package com.rendanix.game.studio.cross.words.puzzle.dialog;

import com.badlogic.gdx.utils.c0;
import com.rendanix.game.studio.cross.words.puzzle.resources.Assets;
import com.rendanix.game.studio.cross.words.puzzle.graphics.ButtonImages;
import com.rendanix.game.studio.cross.words.puzzle.screens.GameScreen;
import com.rendanix.game.studio.cross.words.puzzle.h.Theme;

import d.b.a.y.a.k.r;
import d.b.a.y.a.l.i_2;

/**
 * A message with a button below it.
 */
public class MessagePopup extends BaseScreen {

	public d.b.a.y.a.k.r label;
	private d.b.a.v.b_2 tint;

	public MessagePopup (GameScreen screen) {
		super(screen);
		scaleFactor = 1.005f;
	}

	@Override
	public boolean D0 () {
		// tint is only set in addButton, so nothing is passed to c0.a unless a button was added.
		if (tint != null) c0.a(tint);
		return super.D0();
	}

	@Override
	public void setMessage (String text) {
		super.setMessage(text);

		// Compute scene position
		message.c1((screen.stage.e0() - message.m0())/2);
		message.d1(anchor.f - hole.c0() * hole.j0() - message.c0() * 1.1f);
	}

	/**
	 * Uses message for its vertical position, so setMessage must run before this.
	 */
	public void addButton (String text) {

		// Get the 9 patch and create the style.
		r.a labelStyle = new r.a();
		labelStyle.o = screen.game.assetManager.j(Assets.buttonFont, com.badlogic.gdx.graphics.g2d.c_2.class);
		labelStyle.p = Theme.COLOR_FADE;

		// Get the button image
		d.b.a.v.b_2 buttonColor = Theme.COLOR_PANEL_GREY;
		com.badlogic.gdx.graphics.g2d.f_2 buttonImage = ButtonImages.button;
		buttonImage.r(buttonColor);
		com.badlogic.gdx.graphics.g2d.f_2 buttonPressedImage = new com.badlogic.gdx.graphics.g2d.f_2(ButtonImages.button);

		// Slightly darker color when pressed
		tint = c0.e(d.b.a.v.b_2.class);
		// Each channel is 90% of the normal color, so 0.5 becomes 0.45; alpha is forced to 1.
		tint.e(buttonColor.J * 0.9f, buttonColor.K * 0.9f, buttonColor.L * 0.9f, 1);
		buttonPressedImage.r(tint);

		// Assign the images to the style
		labelStyle.b = new i_2(buttonPressedImage);
		labelStyle.a = new i_2(buttonImage);

		// Set the padding.
		label = new r(text, labelStyle);
		// Both paddings are 30% of the unpadded width, so a width of 200 adds 60 to each size.
		float paddingX = label.m0() * 0.3f;
		label.J0(label.c0() + paddingX);
		label.b1(label.m0() + paddingX);

		// Compute position.
		label.d1(message.p0() - label.c0() * 1.5f);
		label.c1((screen.stage.e0() - label.m0()) * 0.5f);

		// The button is a member of this panel
		h1(label);
	}

	/**
	 * label only exists after addButton, so call that first.
	 */
	public void addButtonListener (d.b.a.y.a.l.c_2 listener) {
		label.Q(listener);
	}
}
