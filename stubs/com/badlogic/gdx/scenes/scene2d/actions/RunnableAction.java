// Stand-in for libGDX's RunnableAction (scene2d), written for this project; not the real library.
package com.badlogic.gdx.scenes.scene2d.actions;

import com.badlogic.gdx.scenes.scene2d.Action;

public class RunnableAction extends Action {
    private Runnable runnable;
    private boolean ran;

    /** Runs the runnable once, on the first act. */
    public boolean act(float delta) {
        if (!ran) {
            ran = true;
            runnable.run();
        }
        return true;
    }

    public void restart() { ran = false; }

    public void reset() {
        super.reset();
        runnable = null;
    }

    /** setRunnable */
    public void i(Runnable runnable) { this.runnable = runnable; }
    public void setRunnable(Runnable runnable) { i(runnable); }
}
