package com.rendanix.game.studio.cross.words.puzzle.levelclear;

import com.badlogic.gdx.utils.c0;
import com.rendanix.game.studio.cross.words.puzzle.resources.Assets;
import com.rendanix.game.studio.cross.words.puzzle.h.Theme;

import d.b.a.y.a.j.o;
import d.b.a.y.a.j.p;
import d.b.a.y.a.j.q;

/**
 * Popup message for short alerts.  Fades in, then animates away
 * and removes itself.  Contains its own alert background,
 * so place it centered somewhere in the screen and it should work reasonably.
 */
public class MessagePopup extends d.b.a.y.a.e_2 
{
	private d.b.a.y.a.k.h_2 messageLabel;
	private d.b.a.y.a.j.b_2 fadeInAction;
	private d.b.a.y.a.j.d_2 scaleAction;
	private p squashAction;
	private q hideSequence;
	private o hideAction;

	/**
	 * Build with the given maximum width.  
	 */
	public MessagePopup(Assets assets, float maxWidth)
	{
		super();

		d.b.a.y.a.k.e_2 bkg = new d.b.a.y.a.k.e_2(com.rendanix.game.studio.cross.words.puzzle.graphics.ButtonImages.POPUP_BACKGROUND);
		bkg.q(Theme.COLOR_SHADOW_SOFT);
		h1(bkg);

		String fontPath = 
				com.rendanix.game.studio.cross.words.puzzle.resources.Assets.FONT_PATH;
		d.b.a.y.a.k.h_2.a style = new d.b.a.y.a.k.h_2.a(
				assets.get(fontPath, com.badlogic.gdx.graphics.g2d.c_2.class), 
				Theme.COLOR_OVERLAY_DARK);

		// The label is built with a single space, so the bkg.J0 value below comes from
		// messageLabel.c0() for that text and later messages don't change it.
		messageLabel = new d.b.a.y.a.k.h_2(" ", style);
		h1(messageLabel);
		bkg.J0(messageLabel.c0() * 3);
		bkg.b1(maxWidth);
		
		X0(bkg.m0(), bkg.c0());
		
		M0(1);
		Z0(d.b.a.y.a.i_2.disabled);
		
	}
	
	private void startHide()
	{
		if (scaleAction == null)
		{
			scaleAction = new d.b.a.y.a.j.d_2();
		}
		else
		{
			scaleAction.reset();
		}
		scaleAction.k(2f);
		
		if (squashAction == null)
		{
			squashAction = new p();
		}
		else 
		{
			squashAction.reset();
		}
		squashAction.n(1, 0f);
		squashAction.j(0.5f);
		
		if (hideAction == null)
		{
			hideAction = new o();
		}
		else 
		{
			hideAction.reset();
		}
		// A new Runnable is built on every call. D0() and then a1(false) come after scaleAction
		// and squashAction in hideSequence.
		hideAction.i(new Runnable() {
			@Override public void run() 
			{
				D0();
				a1(false);
			}
		});

		if (hideSequence == null)
		{
			hideSequence = new q();
		}
		else 
		{
			hideSequence.reset();
		}
		hideSequence.h(scaleAction);
		hideSequence.h(squashAction);
		hideSequence.h(hideAction);
		
		O(hideSequence);
	}
	
	
	public void showMessage(String msg) 
	{
		o().M = 0;
		T0(1);

		messageLabel.t1(msg);
		// 90% fit.
		com.badlogic.gdx.graphics.g2d.e_2 bounds = c0.e(com.badlogic.gdx.graphics.g2d.e_2.class);
		bounds.c(messageLabel.l1().a, msg);
		if (bounds.c > m0() * 0.9f)
		{
			// For example, an m0() of 300 and a bounds.c of 400 give a ratio of 270 / 400 = 0.675.
			float ratio = m0() * 0.9f / bounds.c; 
			messageLabel.q1(ratio);
		}
		else
		{
			// A shorter message after a long one is drawn at full size again.
			messageLabel.q1(1);
		}
		
		// Center
		messageLabel.d1((c0() - bounds.d_4 * messageLabel.k1()) * 0.5f);
		messageLabel.c1((m0() - bounds.c * messageLabel.j1()) * 0.5f);
		
		// bounds is last read on the centering lines above, so nothing may use it past this line.
		c0.a(bounds);
		
		if (fadeInAction == null)
		{
			fadeInAction = new d.b.a.y.a.j.b_2();
		}
		else 
		{
			fadeInAction.reset();
		}
		fadeInAction.j(0.3f);
		fadeInAction.m(1f);
		O(fadeInAction);
		
		// hideSequence is applied in the same call, right after fadeInAction.
		startHide();
	}
	
	
}
