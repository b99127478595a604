package com.rendanix.game.studio.cross.words.puzzle.levelclear;

import com.rendanix.game.studio.cross.words.puzzle.g.BezierAction;
import com.rendanix.game.studio.cross.words.puzzle.g.Easings;
import com.rendanix.game.studio.cross.words.puzzle.screens.GameScreen;

import d.b.a.y.a.j.o;
import d.b.a.y.a.j.q;

/**
 * Banner that flies across the game screen, showing user that she's on a roll!
 * Flies across the game, showing total combo count.  When combo is added to,
 * points are shown bursting out of the combo banner.
 * After it's done, it hides somewhere and resets.
 */
public class ComboBanner extends d.b.a.y.a.e_2 
{
	/**
	 * slideIn and slideAway share slideAction and slideSequence, so starting one resets the
	 * instances the other may still be running.
	 */
	private q slideSequence;
	private d.b.a.y.a.j.i_2 slideAction;
	private o fadeInRunAction;
	private d.b.a.y.a.j.b_2 fadeInAction;
	private q flySequence;
	private BezierAction flyAction;
	private o flyDoneAction;

	private Runnable flyDoneRunnable;
	private com.badlogic.gdx.math.l target;

	// Subcontainer that will actually fly around.  Contains the combo number.
	private d.b.a.y.a.e_2 container;
	private d.b.a.y.a.k.h_2 comboLabel;
	private d.b.a.y.a.k.h_2.a labelStyle;
	private d.b.a.y.a.k.h_2 pointsLabel;
	private d.b.a.y.a.j.h_2 moveAction;
	private d.b.a.y.a.j.d_2 scaleAction;
	private d.b.a.y.a.j.b_2 fadeAction;
	private q gainSequence;

	private Runnable fadeInRunnable;
	/**
	 * True between flights. The fly action reads it on each step to seed its previous position and
	 * then clears it, so only the first step of a flight sees true.
	 */
	private boolean ready;
	
	/**
	 * Runs at most once, because both places that run it set it to null right after.
	 */
	private Runnable pendingDone;

	
	/**
	 * Create the combo banner
	 */
	public ComboBanner(GameScreen screen)
	{
		super();
		ready = true;
		fadeInRunnable = new Runnable() {
			@Override public void run() 
			{
				if (fadeInAction == null)
				{
					fadeInAction = new d.b.a.y.a.j.b_2();
				}
				else 
				{
					fadeInAction.reset();
				}
				fadeInAction.m(1);
				fadeInAction.j(.2f);
				comboLabel.O(fadeInAction);
			}
		};
		// Order matters here: the container is re-centered before ready is set, and pendingDone
		// runs last, after every reset step.
		flyDoneRunnable = new Runnable() {
			@Override public void run() 
			{
				// Reset
				container.D0();
				centerCombo();
				h1(container);
				container.S0(0);
				a1(false);
				
				// Mark as ready
				ready = true;
				
				// Finished all clean up, run pending code.
				if (pendingDone != null)
				{
					pendingDone.run();
					pendingDone = null;
				}
			}
			
		};

		d.b.a.y.a.k.e_2 base = 
				new d.b.a.y.a.k.e_2(
						com.rendanix.game.studio.cross.words.puzzle.graphics.ButtonImages.COMBO_BACKGROUND);
		base.X0(
				com.rendanix.game.studio.cross.words.puzzle.graphics.ButtonImages.COMBO_BACKGROUND.m() * 5f, 
				base.c0() * 1f);
		X0(base.m0(), base.c0() * 1f);
		h1(base);
		
		labelStyle = new d.b.a.y.a.k.h_2.a(screen.game.assetManager.get(
				com.rendanix.game.studio.cross.words.puzzle.resources.Assets.FONT_PATH, 
				com.badlogic.gdx.graphics.g2d.c_2.class), d.b.a.v.b_2.a);
		d.b.a.y.a.k.h_2 comboSide = new d.b.a.y.a.k.h_2(com.rendanix.game.studio.cross.words.puzzle.resources.Localization.get("combo_side"), labelStyle);
		comboSide.q1(0.6f);
		comboSide.d1((c0() - comboSide.c0()) * 0.5f);
		comboSide.c1(m0() * 0.9f - comboSide.m0() * comboSide.j1());
		h1(comboSide);

		// Now stuff whatever is to fly around. 
		container = new d.b.a.y.a.e_2();
		h1(container);
		d.b.a.y.a.k.h_2.a comboStyle = new d.b.a.y.a.k.h_2.a(labelStyle);
		comboLabel = new d.b.a.y.a.k.h_2("20", comboStyle);
		container.h1(comboLabel);
		container.J0(comboLabel.s());
		
		centerCombo();
	}
	
	
	private void showGain(int points)
	{
		// pointsLabel is created on the first gain and reused after that. Its text is always
		// replaced with "+points" below.
		if (pointsLabel == null)
		{
			pointsLabel = new d.b.a.y.a.k.h_2("" + points, labelStyle);
			h1(pointsLabel);
		}
		pointsLabel.t1("+" + points);
		
		// Start above the banner and float upward.
		pointsLabel.d1(c0() * 2f);
		pointsLabel.c1(container.n0());

		pointsLabel.o().M = 1;
		
		if (moveAction == null)
		{
			moveAction = new d.b.a.y.a.j.h_2();
		}
		else 
		{
			moveAction.reset();
		}
		
		moveAction.n(0, c0() * 3f);
		moveAction.j(1f);
		moveAction.k(com.badlogic.gdx.math.e_2.h);
		
		pointsLabel.O(moveAction);
		
		if (scaleAction == null)
		{
			scaleAction = new d.b.a.y.a.j.d_2();
		}
		else 
		{
			scaleAction.reset();
		}
		scaleAction.k(0.7f);

		if (fadeAction == null)
		{
			fadeAction = new d.b.a.y.a.j.b_2();
		}
		else 
		{
			fadeAction.reset();
		}
		fadeAction.m(0);
		fadeAction.j(0.3f);

		if (gainSequence == null)
		{
			gainSequence = new q();
		}
		else
		{
			gainSequence.reset();
		}
		// scaleAction and fadeAction are queued in gainSequence, separate from moveAction, which
		// is applied on its own.
		gainSequence.h(scaleAction);
		gainSequence.h(fadeAction);
		pointsLabel.O(gainSequence);
	}

	private void centerCombo()
	{
		// For example, with c0() at 300 and container.c0() at 100, d1 gets 100. c1 gets 18% of
		// m0().
		container.d1((c0() - container.c0()) * 0.5f);
		container.c1(m0() * 0.18f);
	}
	
	private void slideIn()
	{
		a1(true);
		comboLabel.o().M = 0;
		
		if (slideAction == null)
		{
			slideAction = new d.b.a.y.a.j.i_2();
		}
		else 
		{
			slideAction.reset();
		}
		
		// The offset is only a tenth of m0(). For an m0() of 200 that gives -20, against the full
		// -200 used by slideAway.
		slideAction.m(-m0() * 0.1f, p0());
		slideAction.j(0.4f);
		slideAction.k(Easings.easeOutCubic);
		
		if (fadeInRunAction == null)
		{
			fadeInRunAction = new o();
		}
		else 
		{
			fadeInRunAction.reset();
		}
		// fadeInRunnable is the second step of slideSequence, so fadeInAction (target 1, 0.2s) is
		// applied only after slideAction.
		fadeInRunAction.i(fadeInRunnable);

		if (slideSequence == null)
		{
			slideSequence = new q();
		}
		else 
		{
			slideSequence.reset();
		}
		slideSequence.h(slideAction);
		slideSequence.h(fadeInRunAction);
		O(slideSequence);
	}

	
	/**
	 * Flies the combo number off the banner and slides the banner away.
	 * Runs onFinished once the flight is done.
	 */
	public void showCombo(Runnable onFinished)
	{
		pendingDone = onFinished;
		
		// In a special case where the combo banner is off the left edge
		// of the screen, just finish.
		if (n0() + m0() * 0.5f < 0)
		{
			if (pendingDone != null)
			{
				pendingDone.run();
				pendingDone = null;
			}
			return;
		}
		
		// target is computed on the first call only, so every later flight starts from the same
		// point.
		if (target == null)
		{
			target = container.v0(g0(), new com.badlogic.gdx.math.l());
		}
		container.D0();
		container.Q0(target.e, target.f);
		g0().h1(container);		
		
		// Fly along a curve and off the bottom of the screen.
		if (flyAction == null)
		{
			flyAction = new BezierAction() {
				float lastX, lastY;
				@Override protected void l(float delta)
				{
					super.l(delta);
					// lastX and lastY are seeded from c on the first step, so dx and dy aren't
					// measured from the previous flight's end point.
					if (ComboBanner.this.ready)
					{
						lastX = c.n0();
						lastY = c.p0();
					}
					float dx = posX - lastX;
					float dy = posY - lastY;
					float angle = com.badlogic.gdx.math.f_2.a(dy, dx);
					if (angle == 0) angle = 1.4789445f;
					// Point along the direction of travel (radians to degrees).
					c.S0(angle * 57.295776f - 90);
					lastX = posX;
					lastY = posY;
					ComboBanner.this.ready = false;
				}
			};
		}
		else 
		{
			flyAction.reset();
		}
		flyAction.setStartPoint(target.e, target.f);
		flyAction.setControlPoint1(k0().e0() * 0.05f, k0().c0() * 0.5f);
		flyAction.setControlPoint2(k0().e0() * 0.8f, p0() + m0());
		flyAction.setEndPoint(k0().e0() * 0.7f, -p0() - c0());
		flyAction.j(0.6f);
		flyAction.k(com.badlogic.gdx.math.e_2.h);
		
		if (flyDoneAction == null)
		{
			flyDoneAction = new o();
		}
		else 
		{
			flyDoneAction.reset();
		}
		flyDoneAction.i(flyDoneRunnable);

		if (flySequence == null)
		{
			flySequence = new q();
		}
		else 
		{
			flySequence.reset();
		}
		flySequence.h(flyAction);
		flySequence.h(flyDoneAction);
		container.O(flySequence);
		
		slideAway();
	}
	
	
	/**
	 * Update animations to indicate that additional combo has been added.
	 */
	public void addCombo(int points)
	{
		comboLabel.u1(points);
		
		// This threshold differs from showCombo because the full m0() is added here. slideIn
		// runs only once n0() + m0() is 0 or below.
		if (n0() + m0() <= 0)
		{
			slideIn();
		}
		else
		{
			showGain(points);
		}
	}
	
	public void endCombo(int totalCombo)
	{
		comboLabel.u1(totalCombo);
		slideIn();
	}
	
	public void slideAway()
	{
		if (slideAction == null)
		{
			slideAction = new d.b.a.y.a.j.i_2();
		}
		else 
		{
			slideAction.reset();
		}
		
		slideAction.m(-m0(), p0());
		slideAction.j(0.3f);
		slideAction.k(Easings.easeInCubic);

		if (slideSequence == null)
		{
			slideSequence = new q();
		}
		else 
		{
			slideSequence.reset();
		}
		slideSequence.h(slideAction);
		O(slideSequence);
	}
	
	
}
