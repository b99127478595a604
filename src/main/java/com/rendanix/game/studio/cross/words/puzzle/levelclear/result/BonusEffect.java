/*
 * Draws one flying bonus coin with a short particle trail and reports to the board when it ends.
 * start queues two sequences on the effect: a wait followed by a scale step, and a wait, a move
 * through the points given to PageTurnAction toward the board's counterLabel, then onFinished.
 * onFinished pulses the counter (the last effect also hands over the score task), resets the
 * effect, returns it to ObjectPools.bonusEffectPool and plays the coin sound unless muted; cancel
 * makes the same hand-off without pulse or sound. Because instances are reused, each action field
 * is built once and reset on every start.
 */
package com.rendanix.game.studio.cross.words.puzzle.levelclear.result;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pool;
import com.rendanix.game.studio.cross.words.puzzle.g.PageTurnAction;
import com.rendanix.game.studio.cross.words.puzzle.h.StateHelper;
import com.rendanix.game.studio.cross.words.puzzle.h.Theme;
import com.rendanix.game.studio.cross.words.puzzle.graphics.Textures;
import com.rendanix.game.studio.cross.words.puzzle.levelclear.actors.Particle;
import com.rendanix.game.studio.cross.words.puzzle.pools.ObjectPools;

import d.b.a.g_2;
import d.b.a.y.a.j.o;
import d.b.a.y.a.j.p;
import d.b.a.y.a.j.q;
import d.b.a.y.a.k.e_2;

public class BonusEffect extends e_2 implements Pool.Poolable
{
	private q firstBonusSequence;
	private q nextSequence;
	private o callback;
	private d.b.a.y.a.j.d_2 firstDelay;
	private d.b.a.y.a.j.d_2 secondDelay;
	private p firstScale;
	private PageTurnAction path;

	private BonusBoard board;
	private float delay;
	/**
	 * Sum of g_2.b.e() over draws in W; particles appear only once it passes delay.
	 */
	private float timer;

	private boolean isLast;

	private Array<Particle> particles;
	private int coinCount;

	private Runnable onFinished = new Runnable()
	{
		@Override
		public void run()
		{
			// Only the effect started with isLast true passes on the score task; the others just
			// pulse the counter.
			board.pulseLabel(isLast ? board.createScoreTask(coinCount) : null);
			D0();
			reset();

			ObjectPools.bonusEffectPool.b(BonusEffect.this);


			// The sound plays as each effect ends, not when it spawns, and is skipped while
			// StateHelper.isMuted is set.
			if (!StateHelper.isMuted)
				board.screen.game.assetManager.get("sfx/bonus_wrd.mp3", d.b.a.s.b_2.class).r(1);

		}
	};

	public BonusEffect()
	{
		super(Textures.bonusEffect);
		M0(1);
		// Particles stay in this list across draws; reset empties it.
		particles = new Array<Particle>();
	}

	@Override
	public void W(Batch batch, float parentAlpha)
	{
		super.W(batch, parentAlpha);

		timer += g_2.b.e();

		d.b.a.v.b_2 base = o();
		batch.setColor(base.J, base.K, base.L, base.M * parentAlpha);

		// Spawns up to 10 particles once the start delay has passed
		if (timer > delay)
		{
			// One particle is added per draw once the delay has passed, so the trail fills over 10
			// draws and then keeps those 10.
			if (particles.size < 10)
			{
				Particle particle = new Particle(Textures.bonusParticle);
				particle.setColor(Theme.COLOR_BANNER_SOFT);
				particles.add(particle);

			}
		}

		for (int i = 0; i < particles.size; i++)
		{
			Sprite particle = particles.get(i);
			d.b.a.v.b_2 color = particle.getColor();
			// Each particle's alpha follows the effect's M at 80%.
			particle.setColor(color.J, color.K, color.L, base.M * 0.8f);

			float y = c0() * 0.5f;
			float x = m0() * 0.5f;

			y += -particle.q() * 0.5f;
			x += -particle.x() * 0.5f;

			// x and y start from half of m0() and c0(), less half of the particle's x() and q().
			// They then get random jitter of up to 10% of m0() and c0(), and finally an offset
			// from n0(), p0() and the h0() angle.
			x += MathUtils.random(-m0() * 0.1f, m0() * 0.1f);
			y += MathUtils.random(-c0() * 0.1f, c0() * 0.1f);

			// MathUtils.degreesToRadians converts degrees to radians, e.g. 90 degrees ≈ 1.5708 radians.
			y += p0() - MathUtils.sin(h0() * MathUtils.degreesToRadians) * c0() * 0.5f;
			x += n0() - MathUtils.cos(h0() * MathUtils.degreesToRadians) * m0() * 0.5f;


			// H gets the new point only while u() is 1. u() drops by 0.1 after each draw and is
			// set back to 1 once it reaches 0 or below.
			if (particle.u() == 1)
				particle.H(x, y);


			particle.draw(batch);

			particle.J(particle.u() - 0.1f);
			if (particle.u() <= 0)
			{
				particle.J(1);
			}

		}

		// Alpha goes back to 1 after the loop, so later drawing on the batch is not faded.
		batch.setColor(base.J, base.K, base.L, 1);


	}

	public void start(BonusBoard board, float delay, boolean isLast, int coinCount)
	{
		this.isLast = isLast;
		this.coinCount = coinCount;
		this.board = board;
		this.delay = delay;

		if(firstDelay == null)
			firstDelay = new d.b.a.y.a.j.d_2();
		else
			firstDelay.reset();

		firstDelay.k(delay);

		if(secondDelay == null)
			secondDelay = new d.b.a.y.a.j.d_2();
		else
			secondDelay.reset();

		secondDelay.k(firstDelay.j() + 0.4f);

		if(firstScale == null)
			firstScale = new p();
		else
			firstScale.reset();

		firstScale.m(0.5f);
		firstScale.j(0.1f);

		if(firstBonusSequence == null)
			firstBonusSequence = new q();
		else
			firstBonusSequence.reset();

		firstBonusSequence.h(secondDelay);
		firstBonusSequence.h(firstScale);
		// firstBonusSequence and nextSequence are both passed to O on this effect, and each has
		// its own delay action in front.
		O(firstBonusSequence);

		e_2 label = board.counterLabel;

		if(path == null)
			path = new PageTurnAction();
		else
			path.reset();

		// Example: with the effect at (0, 0) and counterLabel at (100, 200), the four points are
		// (0, 0), (100, 100), (50, 0) and (100, 200).
		path.setStartPoint(n0(), p0());
		path.setControlPoint1(label.n0(), p0() + (label.p0() - p0()) * 0.5f);
		path.setControlPoint2(n0() + (label.n0() - n0()) * 0.5f, p0());
		path.setEndPoint(label.n0(), label.p0());
		path.k(Interpolation.h);
		path.j(0.3f);

		if(callback == null)
			callback = new o();

		// reset runs on every start, whether the action is new or reused.
		callback.reset();
		callback.i(onFinished);

		if(nextSequence == null)
			nextSequence = new q();

		nextSequence.reset();
		nextSequence.h(firstDelay);
		nextSequence.h(path);
		nextSequence.h(callback);
		O(nextSequence);

	}

	public void cancel()
	{
		// Unlike onFinished, S() is called first, and there is no pulse, score task or sound.
		if (g0() != null)
		{
			S();
			D0();
			reset();

			ObjectPools.bonusEffectPool.b(this);
		}
	}

	@Override
	public void reset()
	{
		// Runs before each return to the pool, from onFinished and from cancel, so the next start
		// begins with T0(0.7), timer 0 and no particles.
		T0(0.7f);
		timer = 0;
		particles.clear();
	}

}
