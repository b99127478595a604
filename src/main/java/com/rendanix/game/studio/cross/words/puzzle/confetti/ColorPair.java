package com.rendanix.game.studio.cross.words.puzzle.confetti;

/**
 * A pair of light and dark colors.
 */
public class ColorPair {
	public d.b.a.v.b_2 darkColor;
	public d.b.a.v.b_2 lightColor;

	/**
	 * Arguments come light first, then dark, the reverse of the field order.
	 */
	public ColorPair (d.b.a.v.b_2 lightColor, d.b.a.v.b_2 darkColor) {
		this.darkColor = darkColor;
		this.lightColor = lightColor;
	}
}
