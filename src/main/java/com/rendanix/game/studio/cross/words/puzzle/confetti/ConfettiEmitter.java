package com.rendanix.game.studio.cross.words.puzzle.confetti;

import com.badlogic.gdx.math.f_2;

import d.b.a.g_2;

/**
 * Confetti effect with multiple pieces of different sizes, colors and rotation that start from a central
 * position and move in random directions.
 */
public class ConfettiEmitter {

	private Piece[] pieces;
	private static final ColorPair[] palette = {
		new ColorPair(new d.b.a.v.b_2(1, 0, 0, 1), new d.b.a.v.b_2(220 / 255f, 20 / 255f, 60 / 255f, 1)),
		new ColorPair(new d.b.a.v.b_2(144 / 255f, 238 / 255f, 144 / 255f, 1), new d.b.a.v.b_2(60 / 255f, 179 / 255f, 113 / 255f, 1)),
		new ColorPair(new d.b.a.v.b_2(0, 0, 1, 1), new d.b.a.v.b_2(0, 0, 139 / 255f, 1)),
		new ColorPair(new d.b.a.v.b_2(255 / 255f, 255 / 255f, 224 / 255f, 1), new d.b.a.v.b_2(1, 1, 0, 1)),
		new ColorPair(new d.b.a.v.b_2(1, 165 / 255f, 0, 1), new d.b.a.v.b_2(1, 140 / 255f, 0, 1)),
		new ColorPair(new d.b.a.v.b_2(1, 192 / 255f, 203 / 255f, 1), new d.b.a.v.b_2(1, 105 / 255f, 180 / 255f, 1)),
		new ColorPair(new d.b.a.v.b_2(1, 0, 1, 1), new d.b.a.v.b_2(218 / 255f, 112 / 255f, 214 / 255f, 1)),
		new ColorPair(new d.b.a.v.b_2(64 / 255f, 224 / 255f, 208 / 255f, 1), new d.b.a.v.b_2(0, 206 / 255f, 209 / 255f, 1)),
	};

	/**
	 * How much the pieces increase their fall speed
	 */
	private float acceleration = 0.5f;

	/**
	 * A multiplier used to slow down the horizontal swing speed.
	 */
	private float damping = 0.075f;

	/**
	 * The emitter's area; pieces start at its center.
	 */
	private float width;
	private float height;

	/**
	 * The maximum piece fall speed.
	 */
	private float maxFallSpeed;

	/**
	 * Whether the effect is active or not.
	 */
	public boolean active;

	/**
	 * Pieces start at half the width and height.
	 */
	public ConfettiEmitter (float width, float height, int amount) {
		this.height = height;
		this.width = width;
		pieces = new Piece[amount];

		// The maximum fall speed depends on the device.
		float ratio = g_2.b.getHeight() / (float)g_2.b.getWidth();
		// A taller screen lowers the cap: at 1920x1080 the ratio is about 1.78, so the cap is
		// about 4.5 times g_2.b.c().
		maxFallSpeed = 8 * g_2.b.c() / ratio;

		// Pre-fill the pieces
		for (int i = 0; i < amount; i++) {
			Piece piece = new Piece();
			resetPiece(piece);
			pieces[i] = piece;
		}
	}

	/**
	 * Puts a piece back at the center so the same Piece objects are reused instead of allocated
	 * again.
	 */
	private void resetPiece (Piece piece) {
		piece.x = width * 0.5f;
		piece.y = height * 0.5f;
		piece.swing = f_2.o(-25, 25);
		// The speed is negated below and then gains acceleration on each render call. A start of
		// -20 makes the piece rise for 40 calls before it falls.
		piece.fallSpeed = f_2.m(g_2.b.getHeight() * 0.05f, 0);
		piece.colors = palette[f_2.o(0, palette.length - 1)];
		piece.width = f_2.m(g_2.b.getWidth() * 0.025f, g_2.b.getWidth() * 0.05f);
		piece.height = f_2.m(g_2.b.getHeight() * 0.025f, g_2.b.getHeight() * 0.05f);
		piece.rotation = f_2.k() * 360f;

		// Pieces start moving upward.
		piece.fallSpeed *= -1;

		// The piece is finished when it leaves the screen.
		piece.finished = false;
	}

	public void render (com.badlogic.gdx.graphics.g2d.b_2 batch) {

		if (!active) return;

		// Render the pieces
		for (int i = 0; i < pieces.length; i++) {

			Piece piece = pieces[i];

			// Finished pieces are neither moved nor drawn; render never clears the flag, only
			// reset() does.
			if (piece.finished) continue;

			// piece position and piece rotation
			piece.N(piece.y);
			piece.M(piece.x);
			piece.I(piece.rotation);
			piece.L(piece.width, piece.height);
			piece.K(piece.u(), piece.flip);

			// Piece physics and flip animation
			// a little bit of acceleration.
			piece.fallSpeed = Math.min(piece.fallSpeed + acceleration, maxFallSpeed);

			// Swing the piece towards left or right. The piece swing slows down with time.
			piece.swing -= damping * piece.swing;
			// Damping removes 7.5% of the swing per call, so a swing of 20 drops to 18.5 before
			// this random push is added.
			piece.swing += f_2.p() ? f_2.k() : -f_2.k();

			// Update the piece physics
			piece.y -= piece.fallSpeed;
			piece.x += piece.swing;

			// Check if piece left the screen and flag.
			if (piece.y <= -piece.q()) {
				// Skips the wrap and drawing for the frame the piece leaves.
				piece.finished = true;
				continue;
			}

			// Horizontal wrap around
			if (piece.x > width) piece.x = 0;

			// Flip the piece and determine its color
			piece.flip = f_2.c(piece.y * 0.05f / g_2.b.c());

			// set the piece color.
			piece.F(piece.flip > 0 ? piece.colors.lightColor : piece.colors.darkColor);

			// set piece flip
			piece.K(1, piece.v());

			// Draw the piece to screen.
			piece.E(piece.p().J, piece.p().K, piece.p().L, batch.o().M);
			piece.o(batch);
		}
	}

	/**
	 * Restarts every piece, including finished ones. The active flag is left as it is.
	 */
	public void reset () {
		for (Piece piece : pieces) {
			resetPiece(piece);
		}
	}
}
