package com.rendanix.game.studio.cross.words.puzzle.bonus;

/** Counts time while running and triggers an action
 *  once the wait time has passed without a reset. */

public class IdleTimer
{
    /**
     * All state is static, so one timer is shared by the whole process.
     */
    private static float elapsed;
    private static final float waitTime = 15f;
    /**
     * Starts paused; updateTimer does nothing until setPaused(false).
     */
    private static boolean timerPaused = true;
    private static Runnable timeoutAction;

    public static void resetTimer()
    {
        elapsed = 0f;
    }

    public static void setTimeoutAction(Runnable timeoutAction)
    {
        IdleTimer.timeoutAction = timeoutAction;
    }

    public static void setPaused(boolean timerPaused)
    {
        IdleTimer.timerPaused = timerPaused;
    }

    //advance by delta seconds; fires once, then pauses itself
    public static void updateTimer(float delta)
    {
        if (timerPaused) return;

        elapsed += delta;
        //reached the wait time
        if (elapsed >= waitTime)
        {
            // Requires setTimeoutAction first. elapsed is not cleared here, so unpausing without
            // resetTimer fires again on the next update.
            timeoutAction.run();
            setPaused(true);
        }
    }
}
