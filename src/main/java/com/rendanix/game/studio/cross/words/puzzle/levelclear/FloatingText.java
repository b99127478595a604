/*
 * Shows a text label over a tinted tooltip background and animates it. showText resets state,
 * turns the background by alignment, positions the label, then calls startFade to queue three
 * reused actions. The label is built lazily on the first showText, so its b1 width comes from m0()
 * at that moment; a later b1 call resizes the background only.
 */
package com.rendanix.game.studio.cross.words.puzzle.levelclear;

import com.rendanix.game.studio.cross.words.puzzle.GameApp;
import com.rendanix.game.studio.cross.words.puzzle.resources.Assets;
import com.rendanix.game.studio.cross.words.puzzle.h.Theme;

public class FloatingText extends d.b.a.y.a.e_2
{
	private d.b.a.y.a.j.b_2 fadeIn, fadeOut;
	private d.b.a.y.a.j.d_2 scaleAction;
	private d.b.a.y.a.k.h_2 label;
	
	private d.b.a.y.a.k.e_2 background;
	private GameApp app;

	public FloatingText(final GameApp app)
	{
		super();
		background = new d.b.a.y.a.k.e_2(
				com.rendanix.game.studio.cross.words.puzzle.graphics.ButtonImages.TOOLTIP_BACKGROUND);
		background.q(Theme.COLOR_OVERLAY_ALT);
		h1(background);
		J0(background.c0());
		this.app = app;
	}
	
	private void startFade()
	{
		// Each action is created once and reset on later calls, so every showText reuses the same
		// three instances.
		if (fadeIn == null)
		{
			fadeIn = new d.b.a.y.a.j.b_2();
		}
		else 
		{
			fadeIn.reset();
		}
		fadeIn.m(1);
		fadeIn.j(0.2f);
		
		if (scaleAction == null)
		{
			scaleAction = new d.b.a.y.a.j.d_2();
		}
		else 
		{
			scaleAction.reset();
		}
		scaleAction.k(3);
		
		if (fadeOut == null)
		{
			fadeOut = new d.b.a.y.a.j.b_2();
		}
		else 
		{
			fadeOut.reset();
		}
		fadeOut.m(0);
		fadeOut.j(0.3f);
		
		// They are passed to a.z in the order fadeIn, scaleAction, fadeOut.
		O(
				d.b.a.y.a.j.a.z(
				fadeIn, scaleAction, fadeOut
				));
	}
	
	
	public void showText(int align, String text)
	{
		S();
		o().M = 0;

		// Flip the background for the other alignment.
		if (align == 16)
		{
			background.S0(0);
		}
		else
		{
			background.S0(180);
		}
		
		// Built only on the first call, with its font taken from app.assetManager, which the
		// constructor sets.
		if (label == null)
		{
			d.b.a.y.a.k.h_2.a style = new d.b.a.y.a.k.h_2.a();
				String fontPath = Assets.FONT_PATH;
			style.a = app.assetManager.get(fontPath , com.badlogic.gdx.graphics.g2d.c_2.class);
			style.b = Theme.COLOR_OVERLAY;
			
			label = new d.b.a.y.a.k.h_2("", style);
			label.v1(true);
			label.b1(m0() * 0.7f);
			label.q1(0.7f);
			label.M0(12);
			h1(label);
		}
		
		label.t1(text);
		
		label.d1((c0() - label.c0()) * 0.5f);
		// With align 16 the c1 offset is half of TOOLTIP_BACKGROUND.j(); any other align value
		// uses the full j().
		label.c1(align == 16 ? 
				com.rendanix.game.studio.cross.words.puzzle.graphics.ButtonImages.TOOLTIP_BACKGROUND.j() * 0.5f :
				com.rendanix.game.studio.cross.words.puzzle.graphics.ButtonImages.TOOLTIP_BACKGROUND.j());
		
		startFade();
	}
	
	/**
	 * Passes the same width on to background so both stay matched, then applies M0(1) to
	 * background.
	 */
	@Override public void b1(float width)
	{
		super.b1(width);
		background.b1(width);
		background.M0(1);
	}

}
