package com.rendanix.game.studio.cross.words.puzzle.dialog;

import com.rendanix.game.studio.cross.words.puzzle.screens.GameScreen;

/**
 * A message shown in the center of the screen.
 */
public class StatusPanel extends BaseScreen {

	public StatusPanel (GameScreen screen) {
		super(screen);
		o().M = 0;
	}

	@Override
	public void setMessage (String message) {
		// Every setMessage call also shows the panel, so setting the text alone displays it.
		super.setMessage(message);

		// Compute scene position center screen.
		this.message.c1((screen.stage.e0() - this.message.m0())/2);
		this.message.d1(screen.stage.c0() * 0.5f);
		show(null);
	}
}
