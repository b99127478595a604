package com.rendanix.game.studio.cross.words.puzzle.confetti;

import com.badlogic.gdx.graphics.g2d.k;
import com.rendanix.game.studio.cross.words.puzzle.graphics.Textures;

/**
 * One confetti piece of a given color that flips and swings while falling.
 */
public class Piece extends k{

	public ColorPair colors;
	float x, y;
	float width;
	float height;
	float rotation;
	/**
	 * Recomputed every frame from y; its sign picks lightColor or darkColor.
	 */
	float flip;
	float swing;
	float fallSpeed;
	boolean finished;

	public Piece () {
		super(Textures.confetti);
	}

}
