package com.rendanix.game.studio.cross.words.puzzle.levelclear.actors;

import com.badlogic.gdx.graphics.g2d.m;
import com.badlogic.gdx.math.f_2;
import com.rendanix.game.studio.cross.words.puzzle.graphics.Textures;
import com.rendanix.game.studio.cross.words.puzzle.levelclear.actors.Particle.ParticleShape;
import com.rendanix.game.studio.cross.words.puzzle.h.Theme;

public class ParticleEmitter {
    private EmitterConfig config;
    private d.b.a.y.a.b_2 stage;
    private float radius;
    private com.badlogic.gdx.utils.a<Particle> particles = new com.badlogic.gdx.utils.a<>();
    /**
     * A value of 1 makes draw return at once; setType changes it later, which also changes which
     * particles draw by layer.
     */
    private int type = 1;

    public ParticleEmitter(d.b.a.y.a.b_2 stage, EmitterConfig config, int effect) {
        this.config = config;
        this.stage = stage;
        type = effect;
        // Computed once, so later changes to stage.e0() do not affect it.
        radius = stage.e0() * 0.7f;
    }

    private void spawnParticle() {
        ParticleShape shape = ParticleShape.DISC;
        m.b_2 tex;
        // Types 3, 6, 9, 12 and 15 give stars; 4, 7, 10, 13 and 16 give stripes; every other
        // value, including 1 and 2, gives discs.
        switch (type) {
            case 2:
            case 5:
            case 8:
            case 11:
            case 14:
            default:
                tex = Textures.particleDisc;
                break;
            case 3:
            case 6:
            case 9:
            case 12:
            case 15:
                tex = Textures.particleStar;
                shape = ParticleShape.STAR;
                break;
            case 4:
            case 7:
            case 10:
            case 13:
            case 16:
                tex = Textures.particleStripe;
                shape = ParticleShape.STRIPE;
                break;
        }
        final Particle particle = new Particle(tex);
        // Because x() is multiplied by 0.0, G always receives 0 and half of q().
        particle.G(particle.x()*0.0f, particle.q()*0.5f);
        particle.shape = shape;
        // Records the type at spawn time; draw skips the particle once its layer exceeds the
        // current type.
        particle.layer = type;
        initParticle(particle);
        particles.c(particle);
    }
    // Places the particle on the emitter's edge at a random angle and gives it an outward velocity and color.
    private void initParticle(final Particle particle) {
        float rad = f_2.k() * 6.283185f;
        final float dx = f_2.q(rad);
        final float dy = f_2.c(rad);
        // 57.295776 converts radians to degrees: 1.5708 gives about 90.
        particle.rotation = rad * 57.295776f;
        // Origin and position get equal values here, so distance starts at 0 each time the
        // particle is placed.
        particle.originY = particle.posX = stage.p0() + stage.f0() + stage.f0() * dx;
        particle.originX = particle.posY = stage.n0() + stage.e0() + stage.e0() * dy;
        particle.spin = f_2.k() * 360;
        particle.fade = f_2.m(0.4f, 1f);
        // draw multiplies scale by this on each frame; scale itself is not reset here, so a
        // respawned particle keeps its scale.
        particle.scaleStep = config.maxSpeed;
        particle.distance = 0f;
        // f_2.m receives maxRadius and minSpeed as its two bounds; the velocity keeps the
        // direction given by dx and dy.
        float speed = f_2.m(config.maxRadius, config.minSpeed);
        particle.velocityX = dx * speed;
        particle.velocityY = dy * speed;
        // Each shape picks one of two colors from f_2.p(); only one of the three checks can match.
        if (particle.shape == ParticleShape.DISC)
            if (f_2.p())
                particle.F(Theme.COLOR_LIGHT_ALT);
            else
                particle.F(Theme.COLOR_LIGHT);
        if (particle.shape == ParticleShape.STAR)
            if (f_2.p())
                particle.F(Theme.COLOR_LIGHT_SOFT);
            else
                particle.F(Theme.COLOR_LIGHT);
        if (particle.shape == ParticleShape.STRIPE)
            if (f_2.p())
                particle.F(Theme.COLOR_PANEL_ALT3);
            else
                particle.F(d.b.a.v.b_2.a);
    }
    public void setType(int type) {
        this.type = type;
    }
    public void draw(com.badlogic.gdx.graphics.g2d.b_2 batch) {
        if (type == 1) return;
        // Adds at most one particle per call, so a count of 50 takes 50 draw calls to fill; a
        // count of 0 keeps the list empty.
        if (particles.c < config.count) {
            spawnParticle();
        }
        for (int i = 0; i < particles.c; i++) {
            Particle particle = particles.get(i);
            if (particle.layer > type) continue;
            particle.posX += particle.velocityX;
            particle.posY += particle.velocityY;
            // After 100 frames, a fade that started at 1.0 is about 0.366.
            particle.fade *= 0.99f;
            particle.distance = (float) Math.sqrt(
                    ((particle.posY - particle.originX) * (particle.posY - particle.originX))
                    + ((particle.posX - particle.originY) * (particle.posX - particle.originY)));
            particle.scale *= particle.scaleStep;
            particle.H(particle.posY, particle.posX);
            particle.J(particle.fade);
            particle.I(particle.rotation);
            // Passes batch.o().M on every frame.
            particle.C(batch.o().M);
            particle.o(batch);
            // Respawn once the particle has travelled past the emitter radius.
            if (particle.distance > radius) {
                // Re-initialising in place keeps the list at config.count and reuses the Particle
                // objects.
                initParticle(particle);
            }
        }
    }
}
