/*
 * Runs a spin-and-fade effect on a single image. startSpin tints and positions it, calls a1(true),
 * then queues rotateAction alongside a sequence of scaleAction, fadeAction and doneAction.
 * doneAction runs this object's run, which calls a1(false). That is the same value the constructor
 * sets, so the icon can be started again by another startSpin.
 */
package com.rendanix.game.studio.cross.words.puzzle.levelclear;

import d.b.a.y.a.j.o;
import d.b.a.y.a.j.p;
import d.b.a.y.a.j.q;

/**
 * Fades out and hides itself once finished.
 */
public class SpinningIcon extends d.b.a.y.a.k.e_2 implements Runnable
{
	private p rotateAction;
	private d.b.a.y.a.j.d_2 scaleAction;
	private d.b.a.y.a.j.b_2 fadeAction;
	private o doneAction;
	private q spinSequence;

	public SpinningIcon()
	{
		super(com.rendanix.game.studio.cross.words.puzzle.graphics.Textures.SPINNER);
		a1(false);
		
		M0(1);
		
		Z0(d.b.a.y.a.i_2.disabled);
	}
	
	public void startSpin(d.b.a.v.b_2 color)
	{
		q(color);
		S0(com.badlogic.gdx.math.f_2.k() * 360);
		T0(0.7f);
		
		a1(true);
		
		if (rotateAction == null)
		{
			rotateAction = new p();
		}
		else 
		{
			rotateAction.reset();
		}
		rotateAction.m(1.9f);
		rotateAction.j(0.3f);
		rotateAction.k(com.badlogic.gdx.math.e_2.j);
		
		if (scaleAction == null)
		{
			scaleAction = new d.b.a.y.a.j.d_2();
		}
		else 
		{
			scaleAction.reset();
		}
		scaleAction.k(0.2f);
		
		if (fadeAction == null)
		{
			fadeAction = new d.b.a.y.a.j.b_2();
		}
		else 
		{
			fadeAction.reset();
		}
		fadeAction.m(0);
		fadeAction.j(0.5f);
		
		if (spinSequence == null)
		{
			spinSequence = new q();
		}
		else 
		{
			spinSequence.reset();
		}
		
		if (doneAction == null)
		{
			doneAction = new o();
		}
		else 
		{
			doneAction.reset();
		}
		doneAction.i(this);

		spinSequence.h(scaleAction);
		spinSequence.h(fadeAction);
		spinSequence.h(doneAction);
		
		// Both reused actions are removed before being added again, so calling startSpin while a
		// spin still runs restarts them rather than adding the same instance twice.
		removeAction(rotateAction);
		removeAction(spinSequence);
		O(rotateAction);
		O(spinSequence);
	}
	
	@Override public void run()
	{   
		a1(false);
	}
	

}
