package com.rendanix.game.studio.cross.words.puzzle.ui.actors;

import com.badlogic.gdx.utils.Pool;

import com.rendanix.game.studio.cross.words.puzzle.graphics.Textures;
import com.rendanix.game.studio.cross.words.puzzle.levelclear.actors.Particle;

public class SparkParticle extends Particle implements Pool.Poolable {

    public SparkParticle() {
        super(Textures.SPARK_PARTICLE);
    }

    /**
     * Puts every field except scaleStep back to its starting value so a pooled particle acts like a
     * new one. scale, fade, alphaScale, tintScale and distance start at 1, everything else at 0,
     * null or false, and alpha goes back to 1.
     */
    @Override
    public void reset() {
        posY = 0;
        posX = 0;
        scale = 1;
        rotation = 0;
        spin = 0;
        velocityY = 0;
        velocityX = 0;
        fade = 1;
        alphaScale = 1;
        tintScale = 1;
        distance = 1;
        originX = 0;
        originY = 0;
        active = false;
        startX = 0;
        shape = null;
        layer = 0;
        setAlpha(1);
    }
}
