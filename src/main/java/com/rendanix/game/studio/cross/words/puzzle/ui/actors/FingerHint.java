/*
 * Shows a finger image over the hints control as an overlay. show registers it on the screen's
 * back stack, fades it in, then shows a localized message beneath the board. A tap on the finger
 * or a back press runs hide. hide clears the message, turns off the board's selecting mode,
 * unregisters from the stack and fades out, then removes the hint and runs an optional callback.
 * Each direction reuses one cached fade, runnable and sequence, reset and rebuilt on every call.
 */
package com.rendanix.game.studio.cross.words.puzzle.ui.actors;

import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Action;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.Touchable;
import com.badlogic.gdx.scenes.scene2d.actions.Actions;
import com.badlogic.gdx.scenes.scene2d.actions.RunnableAction;
import com.badlogic.gdx.scenes.scene2d.actions.SequenceAction;
import com.badlogic.gdx.scenes.scene2d.ui.Button;
import com.badlogic.gdx.scenes.scene2d.ui.ImageButton;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener;
import com.badlogic.gdx.scenes.scene2d.utils.ChangeListener.ChangeEvent;
import com.badlogic.gdx.scenes.scene2d.utils.TextureRegionDrawable;
import com.rendanix.game.studio.cross.words.puzzle.resources.Localization;
import com.rendanix.game.studio.cross.words.puzzle.screens.GameScreen;
import com.rendanix.game.studio.cross.words.puzzle.levelclear.MessagePopup;
import com.rendanix.game.studio.cross.words.puzzle.levelclear.StarBadge;
import com.rendanix.game.studio.cross.words.puzzle.util.BackHandler;

public class FingerHint extends StarBadge implements BackHandler {
    private SequenceAction showSequence = new SequenceAction();
    private RunnableAction  showRunner = new RunnableAction();
    private GameScreen navigator;
    private Action fadeInAction = Actions.fadeIn(0.3f);

    /**
     * Runs after the 0.3-second fade-in. The message's top sits 0.2 of its height below the board:
     * e.g. board y 300 and label height 50 give y 240, so the top is at 290.
     */
    private Runnable showHintStep = new Runnable() {
        @Override
        public void run() {
            if (getStage() != null) {
                // Touch on the whole stage is turned back on here; the step skips this when the
                // hint is not on a stage.
                getStage().getRoot().setTouchable(Touchable.enabled);
            }
            hintLabel = board.screen.showMessage(Localization.get("finger_hint_msg"));
            if (hintLabel != null) {
                hintLabel.setY(board.getY() - hintLabel.getHeight() * 1.2f);
            }
        }
    };
    private PuzzleBoard board;
    private MessagePopup hintLabel;
    private Action fadeOutAction = Actions.fadeOut(0.3f);
    private RunnableAction hideRunner = new RunnableAction();
    private SequenceAction hideSequence = new SequenceAction();
    /**
     * Runs after the fade-out, so the hint leaves its parent only once fully transparent, and the
     * caller's callback runs last, after removal.
     */
    private Runnable hideHintStep = new Runnable() {
        @Override
        public void run() {
            getStage().getRoot().setTouchable(Touchable.enabled);
            remove();
            if (onHidden != null) {
                onHidden.run();
            }
        }
    };
    /**
     * Overwritten by each hide call; null when hiding came from a finger tap or a back press,
     * since both pass null.
     */
    private Runnable onHidden;

    public FingerHint(float width, float height, TextureRegion fingerRegion, Actor hints, PuzzleBoard board, GameScreen ctx) {
        super(width, height);

        this.board = board;
        navigator = ctx;

        Button.ButtonStyle style = new ImageButton.ImageButtonStyle();
        style.up = new TextureRegionDrawable(fingerRegion);
        Button finger = new Button(style);
        finger.setPosition(hints.getX(), hints.getY());

        addActor(finger);
        Color color = getColor();
        // Starts fully transparent, so nothing shows until show's fade-in raises alpha.
        color.a = 0f;
        setColor(color);

        // A ChangeListener on a button fires when it is clicked, so tapping the finger hides the
        // hint with no callback.
        finger.addListener(new ChangeListener() {
            @Override
            public void changed(ChangeEvent event, Actor actor) {
                hide(null);
            }
        });
    }

    public void hide(final Runnable onHidden) {
        if (hintLabel != null) {
            hintLabel.remove();
            hintLabel = null;
        }
        board.setSelecting(false);
        navigator.screenStack.remove(this);
        // Resetting each cached action lets a finished fade run again. Resetting the sequence also
        // empties it, so the two steps added below are its only children.
        fadeOutAction.reset();
        hideRunner.reset();
        hideSequence.reset();
        hideRunner.setRunnable(hideHintStep);
        hideSequence.addAction(fadeOutAction);
        hideSequence.addAction(hideRunner);
        this.onHidden = onHidden;
        addAction(hideSequence);
    }

    public void pushTo(GameScreen screen) {
        screen.screenStack.push(this);
    }

    public void show() {
        // Registering on the screen stack first lets back presses reach onBack while the hint
        // is visible.
        pushTo(navigator);
        fadeInAction.reset();
        showRunner.reset();
        showSequence.reset();
        showRunner.setRunnable(showHintStep);
        showSequence.addAction(fadeInAction);
        showSequence.addAction(showRunner);
        addAction(showSequence);
    }

    /**
     * Back goes through the same hide as a finger tap, with no callback, and this returns true.
     */
    @Override
    public boolean onBack() {
        hide(null);
        return true;
    }
}
