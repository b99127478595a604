/*
 * Plain settings holder whose fields ParticleEmitter reads.
 */
package com.rendanix.game.studio.cross.words.puzzle.levelclear.actors;

public class EmitterConfig {
    float minSpeed = 0.0f;
    float maxSpeed = 0.0f;
    float minRadius = 0.0f;
    float maxRadius = 0.0f;
    int count;
}
