/*
 * Moves a tile onto a board cell and, if it is left there too long, knocks it away again,
 * reporting each stage through a Callback. attach stores the cell and listener, resets the timer
 * and starts flyIn, whose Bezier path ends by running onEnter and so onArrived. After startTimer,
 * W adds to elapsed on each call; at 12 the cell state is cleared and shake starts a chain,
 * onBounce then onSlide then onExit, that ends in onFinished. fadeOut reaches onFinished through
 * the same onExit.
 */
package com.rendanix.game.studio.cross.words.puzzle.ui.actors;

import com.badlogic.gdx.math.l;
import com.rendanix.game.studio.cross.words.puzzle.g.BezierAction;
import com.rendanix.game.studio.cross.words.puzzle.g.Easings;
import com.rendanix.game.studio.cross.words.puzzle.graphics.Textures;
import com.rendanix.game.studio.cross.words.puzzle.screens.GameScreen2;
import com.rendanix.game.studio.cross.words.puzzle.model.PuzzleStore;

import d.b.a.y.a.j.a;
import d.b.a.y.a.j.o;
import d.b.a.y.a.j.p;
import d.b.a.y.a.j.q;

/**
 * Encapsulates the logic of the tile that moves into the grid.
 *
 */
public class AnimatedTile extends d.b.a.y.a.e_2 {

	public interface Callback {
		public void onFinished();

		public void onArrived();

		public void onExpired(BoardCell cell);
	}

	public BoardCell cell;

	private o moveAction;
	private Callback listener;
	private float elapsed;
	private boolean running;

	private d.b.a.y.a.k.e_2 icon;

	private GameScreen2 game;

	public AnimatedTile(GameScreen2 game) {
		this.game = game;
		d.b.a.y.a.b_2 img = new d.b.a.y.a.k.e_2(Textures.FRAME);
		h1(img);
		X0(img.m0(), img.c0());
		M0(1);

		icon = new d.b.a.y.a.k.e_2(Textures.ICON);
		icon.d1(-icon.c0());
		icon.c1((m0() - icon.m0()) * 0.5F);
		icon.O0(icon.c0());
		icon.N0(icon.m0() * 0.5f);
		h1(icon);

	}

	private Runnable onEnter = new Runnable() {
		@Override
		public void run() {
			listener.onArrived();
			icon.O(a.i(0.3F));
		}
	};

	/**
	 * cell and listener must be set before this runs, so it is called only through attach.
	 */
	private void flyIn() {
		float tmpY = game.stage.c0();
		d1(tmpY);
		c1(0);
		// The scale factor is the cell's value divided by this tile's, so it is 1 when they match.
		U0(cell.m0() / m0(), cell.m0() / m0());
		game.stage.O(this);

		l center = cell.getStageOrigin();
		// Shifts the target by half the difference between cell and tile, e.g. 100 and 60 add 20,
		// so the tile lands centred in the cell.
		center.f += (cell.c0() - c0()) * 0.5F;
		center.e += (cell.m0() - m0()) * 0.5F;

		BezierAction path = new BezierAction();
		path.setStartPoint(0, tmpY);
		// The control points pull the curve down from the start height at x 0, then across at the
		// target height, giving a curved drop onto the cell.
		path.setControlPoint2((center.e - 0) * 0.5F, center.f);
		path.setControlPoint1(0, center.f + (tmpY - center.f) * 0.5F);
		path.j(1.5F);
		path.setEndPoint(center.e, center.f);
		path.k(com.badlogic.gdx.math.e_2.z);

		// The run action is reused across attach calls, so reset clears its old state before
		// onEnter is set again.
		if (moveAction == null) {
			moveAction = new o();
		} else {
			moveAction.reset();
		}
		moveAction.i(onEnter);
		O(a.y(path, moveAction));
	}

	private Runnable onBounce = new Runnable() {
		@Override
		public void run() {
			o action = new o();
			action.i(onSlide);
			O(new q(a.r(10, 0.05F), action));
		}
	};

	private void shake() {
		icon.O(a.h(0.2F));
		float dx = -m0() * 0.3F;
		float dy = c0() * 0.2F;
		com.badlogic.gdx.math.e_2 interpolation = Easings.easeOutWobble;
		d.b.a.y.a.j.h_2 action = a.l(dx, dy, 0.2F, interpolation);
		o runAction = new o();
		runAction.i(onBounce);
		O(new q(action, runAction));
		O(a.s(-10, 0.2F, interpolation));
	}

	private Runnable onSlide = new Runnable() {
		@Override
		public void run() {
			// Exit duration scales with straight-line distance: dx 300 and dy 400 give 500 ×
			// 0.0007 = 0.35 seconds.
			float targetY = game.stage.c0() - c0();
			float targetX = game.stage.e0();
			float dy = targetY - p0();
			float dx = targetX - n0();
			float duration = (float) Math.sqrt(dx * dx + dy * dy) * 0.0007F;
			BezierAction exitPath = new BezierAction();
			exitPath.setStartPoint(n0(), p0());
			exitPath.setControlPoint2(targetX, p0() + (targetY - p0()) * 0.5F);
			exitPath.setControlPoint1(n0() + (targetX - n0()) * 0.5F, p0());
			exitPath.setEndPoint(game.stage.e0() * 1.3f, targetY);
			exitPath.j(duration);
			com.badlogic.gdx.math.e_2 interpolation = Easings.easeInCubic;
			exitPath.k(interpolation);
			o action = new o();
			action.i(onExit);
			O(new q(exitPath, action));
			O(a.x(1, 1, duration, interpolation));
		}
	};

	private Runnable onExit = new Runnable() {
		@Override
		public void run() {
			listener.onFinished();
		}
	};

	/**
	 * Must run before startTimer, since the expiry check in W reads cell and listener.
	 */
	public void attach(BoardCell cell, Callback callback) {
		listener = callback;
		this.cell = cell;
		elapsed = 0;
		flyIn();
	}

	public void fadeOut() {
		p action = a.x(0, 0, 0.5F, com.badlogic.gdx.math.e_2.y);
		o runAction = new o();
		runAction.i(onExit);
		O(new q(action, runAction));
	}

	public void startTimer() {
		running = true;
	}

	public void stopTimer() {
		running = false;
	}

	@Override
	public void W(com.badlogic.gdx.graphics.g2d.b_2 batch, float parentAlpha) {
		super.W(batch, parentAlpha);
		if (running) {
			elapsed += d.b.a.g_2.b.e();
			// after 12 seconds of running the tile is knocked off the grid
			if (elapsed >= 12F) {
				cell.cellData.setState(0);
				PuzzleStore.setUfoConsumed();
				running = false;
				shake();
				listener.onExpired(cell);
			}
		}
	}
}
