// Stand-in for libGDX's Animation, written for this project; not the real library.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.utils.a;

public class Animation<T> {
    public enum PlayMode { NORMAL }

    private final float frameDuration;
    private final T[] frames;

    public Animation(float frameDuration, a<? extends T> keyFrames) { this(frameDuration, keyFrames, PlayMode.NORMAL); }

    @SuppressWarnings("unchecked")
    public Animation(float frameDuration, a<? extends T> keyFrames, PlayMode mode) {
        // The play mode argument is dropped here, unlike libGDX, which stores it so that it can
        // change which frame getKeyFrame picks.
        this.frameDuration = frameDuration;
        frames = (T[]) java.lang.reflect.Array.newInstance(keyFrames.c == 0 ? Object.class : keyFrames.get(0).getClass(), keyFrames.c);
        for (int i = 0; i < keyFrames.c; i++) frames[i] = keyFrames.get(i);
    }

    public int getKeyFrameIndex(float stateTime) { return Math.min(frames.length - 1, (int) (stateTime / frameDuration)); }

    public T getKeyFrame(float stateTime, boolean looping) {
        return frames[looping ? (int) (stateTime / frameDuration) % frames.length : getKeyFrameIndex(stateTime)];
    }

    public T a(float stateTime) { return getKeyFrame(stateTime, false); }

    /** isAnimationFinished */
    public boolean e(float stateTime) { return (int) (stateTime / frameDuration) > frames.length - 1; }

    public T[] getKeyFrames() { return frames; }
}
