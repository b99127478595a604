/*
 * Draws a body region plus a trail of up to 50 particles, all inside W. elapsed grows by g_2.b.e()
 * on every draw and is never reset. Once it passes 0.2, one particle is added per draw until 50
 * exist. Each particle takes 0.8 of the effect's alpha. While its u() equals 1 it is placed near
 * the body's centre with a random offset of up to 10% of m0 and c0. It is then drawn and stepped
 * down by 0.033, and is set back to 1 once it reaches zero.
 */
package com.rendanix.game.studio.cross.words.puzzle.bonus;

import com.badlogic.gdx.graphics.g2d.n;
import com.badlogic.gdx.math.MathUtils;

import com.rendanix.game.studio.cross.words.puzzle.graphics.Textures;
import com.rendanix.game.studio.cross.words.puzzle.levelclear.actors.Particle;

import d.b.a.g_2;

public class SparkleEffect extends d.b.a.y.a.e_2
{
    private n                   bodyRegion;
    private n                   fragmentRegion;
    private int                 maxFragments;
    private com.badlogic.gdx.utils.a<Particle>   fragments;
    private float               elapsed;

    public SparkleEffect()
    {
        maxFragments = 50;
        fragments = new com.badlogic.gdx.utils.a<Particle>();
        bodyRegion = Textures.sparkleRegion;
        fragmentRegion = Textures.particleRegion;
        X0(bodyRegion.c(),bodyRegion.b());
        M0(1);
    }

    public void clearFragments()
    {
        for (Particle f : fragments)
        {
        }
        fragments.clear();
    }

    @Override
    public void W(com.badlogic.gdx.graphics.g2d.b_2 batch, float parentAlpha)
    {
        super.W(batch, parentAlpha);
        elapsed += g_2.b.e();

        d.b.a.v.b_2 color = o();
        batch.J(
            color.J,
            color.K,
            color.L,
            color.M*parentAlpha
        );
        batch.y(
            bodyRegion,
            n0(),p0(),
            e0(),f0(),
            m0(),c0(),
            i0(),j0(),
            90+h0(), false
        );


        // Because elapsed keeps growing, after the first 0.2 only the count limit stops additions,
        // and clearFragments lets adding start again.
        if (elapsed > 0.2f && fragments.c<maxFragments)
        {
            Particle f = new Particle(fragmentRegion);
            fragments.c(f);
        }

        //update all fragments
        for (int i=0; i<fragments.c; i++)
        {
            Particle f = fragments.get(i);

            //reuse the fragment's own color, alpha follows the effect
            d.b.a.v.b_2 tint = f.p();
            f.E(tint.J,tint.K,tint.L,color.M*0.8f);

            //center origin
            float cx = c0()*0.5f - f.q()*0.5f;
            float cy = m0()*0.5f - f.x()*0.5f;
            //randomize position within a target bounds
            cy += com.badlogic.gdx.math.f_2.m(-m0()*0.1f,m0()*0.1f);
            cx += com.badlogic.gdx.math.f_2.m(-c0()*0.1f,c0()*0.1f);
            //offset behind the rotated body
            cx += p0() - (com.badlogic.gdx.math.f_2.q(h0()*MathUtils.degreesToRadians)*(c0()*0.5f));
            cy += n0() - (com.badlogic.gdx.math.f_2.c(h0()*MathUtils.degreesToRadians)*(m0()*0.5f));

            //place at the start position while at full scale
            if (f.u() == 1f) f.H(cy,cx);

            f.o(batch);
            // At 0.033 per draw, the 31st step takes u() from 1 to 0 or below. It is then set to
            // exactly 1f, which the equality test above catches on the next draw to place the
            // particle again.
            f.J(f.u()-                  0.033f);
            if  (f.u() <= 0f)           f.J(1f);
        }


        // After drawing, the batch gets the effect's colour at alpha 1, so later draws are not
        // left at the reduced alpha.
        batch.J(
            color.J,
            color.K,
            color.L,
            1f
        );
    }
}
