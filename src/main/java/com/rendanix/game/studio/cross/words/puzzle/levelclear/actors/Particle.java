/*
 * Holds the state ParticleEmitter reads and changes each frame on top of the k sprite: position,
 * origin, velocity, fade, scale step, travelled distance, shape and layer. Overriding m also
 * resets D to 0, 0 and the new region's c() and b().
 */
package com.rendanix.game.studio.cross.words.puzzle.levelclear.actors;

import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.graphics.g2d.n;

public class Particle extends k {
    public float posY;
    public float rotation = 0.0f;
    /**
     * ParticleEmitter fills originX together with posY and originY together with posX, and its
     * distance calculation uses the same pairing.
     */
    public float originX;
    public float originY = 0.0f;
    public float velocityX = 0.0f;
    public float velocityY;
    public float fade = 1.0f;
    public float scale = 1.0f;
    public float scaleStep = 1.0f;
    public float alphaScale = 1.0f;
    public float tintScale = 1.0f;
    public float distance = 1.0f;
    public float startX;
    public ParticleShape shape;
    public float spin = 0.0f, posX = 0.0f;
    public int layer;
    public boolean active;
    public enum ParticleShape {
        DISC,
        STAR,
        STRIPE
    }

    public Particle() {
    }
    @Override
    public void m(n region) {
        super.m(region);
        D(0.0f, 0.0f, region.c(), region.b());
    }
    public Particle(n region) {
        super(region);
    }
}
