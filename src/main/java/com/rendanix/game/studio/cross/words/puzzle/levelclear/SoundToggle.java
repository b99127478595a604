/*
 * Animated on/off switch whose state lives only in onIcon.o().M, where exactly 1 means on; isOn
 * and toggle both read it. The constructor stacks a background, two icons and a slider, calls
 * setOn(true), and hooks the slider so that a press runs toggle. toggle animates the icons and
 * moves the slider. It then runs post, which tells the single stored listener.
 */
package com.rendanix.game.studio.cross.words.puzzle.levelclear;

import com.rendanix.game.studio.cross.words.puzzle.g.Easings;

import d.b.a.y.a.j.o;
import d.b.a.y.a.j.q;

/**
 * Animated on/off toggle.  
 * Notifies its listener after each switch.
 */
public class SoundToggle extends d.b.a.y.a.e_2 
{
	private d.b.a.y.a.k.e_2 onIcon, offIcon;
	private d.b.a.y.a.k.f_2 slider;
	private d.b.a.y.a.d_2 listener;
	
	public SoundToggle()
	{
		super();
		K0("toggle");
		
		d.b.a.y.a.k.e_2 bkg = new d.b.a.y.a.k.e_2(com.rendanix.game.studio.cross.words.puzzle.graphics.Textures.TOGGLE_BG);
		bkg.K0("toggle");
		h1(bkg);
		bkg.Z0(d.b.a.y.a.i_2.disabled);
		
		X0(bkg.m0(), bkg.c0());
		
		onIcon = new d.b.a.y.a.k.e_2(com.rendanix.game.studio.cross.words.puzzle.graphics.Textures.TOGGLE_ON);
		onIcon.K0("toggle");
		onIcon.d1((c0() - onIcon.c0()) * 0.5f);
		onIcon.c1((m0() - onIcon.m0()) * 0.5f);
		onIcon.Z0(d.b.a.y.a.i_2.disabled);
		h1(onIcon);

		offIcon = new d.b.a.y.a.k.e_2(com.rendanix.game.studio.cross.words.puzzle.graphics.Textures.TOGGLE_OFF);
		offIcon.K0("toggle");
		offIcon.d1((c0() - offIcon.c0()) * 0.5f);
		offIcon.c1((m0() - offIcon.m0()) * 0.5f);
		offIcon.Z0(d.b.a.y.a.i_2.disabled);
		offIcon.q(d.b.a.v.b_2.A);
		h1(offIcon);
		
		slider = new d.b.a.y.a.k.f_2(
				new d.b.a.y.a.l.l(com.rendanix.game.studio.cross.words.puzzle.graphics.Textures.SLIDER_ON),
				new d.b.a.y.a.l.l(com.rendanix.game.studio.cross.words.puzzle.graphics.Textures.SLIDER_OFF));
		slider.K0("toggle");
		slider.d1((c0() - slider.c0()) * 0.45f);
		h1(slider);
		
		// Only places the slider and sets M values; nothing moves and no listener is called.
		setOn(true);
		
		// This is the slider's own Q, not the override below, so the press handler goes to the
		// slider.
		slider.Q(new d.b.a.y.a.l.c_2() {
			@Override public void b(d.b.a.y.a.l.c_2.a event, d.b.a.y.a.b_2 actor)
			{
				toggle();
			}
		});
	}
	
	private void toggle()
	{
		// Set to disabled here and back to enabled only in post, after moveToggle finishes.
		k0().d0().Z0(d.b.a.y.a.i_2.disabled);
		d.b.a.y.a.j.i_2 moveToggle;
		
		if (onIcon.o().M == 1) // To OFF
		{
			onIcon.O(d.b.a.y.a.j.a.i(0.25f));
			offIcon.O(d.b.a.y.a.j.a.h(0.25f));
			moveToggle = 
					d.b.a.y.a.j.a.o(
					m0() * 0.95f - slider.m0(), slider.p0(), 
					0.25f, Easings.easeInOutCubic);
		}
		else // To ON
		{
			offIcon.O(d.b.a.y.a.j.a.i(0.25f));
			onIcon.O(d.b.a.y.a.j.a.h(0.25f));
			moveToggle = 
					d.b.a.y.a.j.a.o(
					m0() * 0.05f, slider.p0(), 
					0.25f, Easings.easeInOutCubic);
		}

		// post follows moveToggle in one sequence, so the listener hears of the switch only after
		// the slide ends.
		o post = new o();
		post.i(new Runnable() {
			@Override public void run() 
			{
				if (listener != null)
				{
					((d.b.a.y.a.l.c_2) listener).b(new d.b.a.y.a.l.c_2.a(), SoundToggle.this);
				}
				k0().d0().Z0(d.b.a.y.a.i_2.enabled);
			}
		});
		
		slider.O(new q(moveToggle, post));
	}

	public boolean isOn()
	{
		return (onIcon.o().M == 1);
	}

	/**
	 * Slider x matches toggle's end points. For example, with m0() 200 and slider width 60, on
	 * gives 10 and off gives 130.
	 */
	public void setOn(boolean isOn)
	{
		if (!isOn)
		{
			slider.c1(m0() * 0.95f - slider.m0());
			onIcon.o().M = 0;
			offIcon.o().M = 1;
		}
		else 
		{
			slider.c1(m0() * 0.05f);
			offIcon.o().M = 0;
			onIcon.o().M = 1;
		}
	}

	@Override
	public boolean Q(d.b.a.y.a.d_2 listener)
	{
		this.listener = listener;
		return true;
	}
	
	
}
