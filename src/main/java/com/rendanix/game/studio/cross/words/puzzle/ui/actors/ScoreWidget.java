/*
 * Shows a score over a background image, with a running FadingWord layered across the full bounds;
 * setScore stores the value, centres the label horizontally from a measured text layout and passes
 * the score to PuzzleStore.
 */
package com.rendanix.game.studio.cross.words.puzzle.ui.actors;

import com.badlogic.gdx.utils.c0;
import com.rendanix.game.studio.cross.words.puzzle.resources.Assets;
import com.rendanix.game.studio.cross.words.puzzle.graphics.Textures;
import com.rendanix.game.studio.cross.words.puzzle.model.PuzzleStore;
import com.rendanix.game.studio.cross.words.puzzle.levelclear.FadingWord;

/**
 * Shows the score centered horizontally over a background image.
 *
 */
public class ScoreWidget extends d.b.a.y.a.e_2 {

	private d.b.a.y.a.k.h_2 scoreLabel;
	private int score;
	public boolean locked;

	public ScoreWidget(Assets assets) {
		Z0(d.b.a.y.a.i_2.disabled);
		d.b.a.y.a.b_2 img = new d.b.a.y.a.k.e_2(Textures.SCORE_BG);
		h1(img);
		X0(img.m0(), img.c0());

		d.b.a.y.a.k.h_2.a labelStyle = new d.b.a.y.a.k.h_2.a(
				assets.j(Assets.FONT, com.badlogic.gdx.graphics.g2d.c_2.class),
				d.b.a.v.b_2.e);
		scoreLabel = new d.b.a.y.a.k.h_2("", labelStyle);
		scoreLabel.o1(12);
		scoreLabel.M0(12);
		h1(scoreLabel);
		FadingWord f = new FadingWord(0, 0, m0(), c0());
		h1(f);
		f.running = true;

	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;

		// The measuring object comes from c0.e and goes back through c0.a once the offset is
		// taken. The offset is half of what is left after the measured text: 200 and 80 give 60.
		com.badlogic.gdx.graphics.g2d.e_2 measurement = c0.e(com.badlogic.gdx.graphics.g2d.e_2.class);
		measurement.c(scoreLabel.l1().a, Integer.toString(score));
		scoreLabel.d1(c0() * 0.25F);
		scoreLabel.c1((m0() - measurement.c) * 0.5F);
		scoreLabel.u1(score);
		c0.a(measurement);
		PuzzleStore.setNumOfGoldPack(score);
	}
}
