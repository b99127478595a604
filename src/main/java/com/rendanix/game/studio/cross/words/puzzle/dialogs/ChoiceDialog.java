/*
 * Shows a titled message with two side-by-side text buttons and reports which one was picked. Both
 * buttons share selectionListener, which stores the clicked button's text, switches to disabled
 * and calls close(). onClosed then switches back to enabled, passes the stored text to the
 * optional callback and asks the GameScreen to close this panel by its index.
 */
package com.rendanix.game.studio.cross.words.puzzle.dialogs;

import static d.b.a.y.a.i_2.disabled;
import static d.b.a.y.a.i_2.enabled;

import com.badlogic.gdx.graphics.g2d.BitmapFont;

import d.b.a.y.a.b_2;
import d.b.a.y.a.k.h_2;
import d.b.a.y.a.k.r;
import d.b.a.y.a.l.c_2;

import com.rendanix.game.studio.cross.words.puzzle.graphics.ButtonImages;
import com.rendanix.game.studio.cross.words.puzzle.screens.GameScreen;
import com.rendanix.game.studio.cross.words.puzzle.resources.Assets;
import com.rendanix.game.studio.cross.words.puzzle.h.Theme;

public class ChoiceDialog extends BasePanel {

    public interface TextCallback {
        void onSelected(String text);
    }

    private r.a buttonStyle;
    private r leftButton;
    private r rightButton;
    private String selectedText;
    private TextCallback callback;

    public ChoiceDialog(float widthNormalized, float heightNormalized, GameScreen state, String title,
                        String text, String leftText, String rightText) {
        super(widthNormalized, heightNormalized, state);
        group.X0(widthNormalized * 0.7f, heightNormalized * 0.6f);
        h_2 textLabel = new h_2(text,
                new h_2.a(state.game.assetManager.j(Assets.PRIMARY_FONT, BitmapFont.class), Theme.COLOR_BUTTON_GREEN)
        );
        textLabel.q1(0.81f);
        textLabel.b1(group.m0() * 0.8f);
        textLabel.v1(true);
        textLabel.o1(1);
        // The group height is the label's c0() plus 3.5 times the button image's l(), so longer
        // text gives a taller dialog; it is read after the label's b1 width and other settings are
        // applied.
        group.J0(textLabel.c0() + ButtonImages.buttonIcon.l() * 3.5f);

        buildMessage();
        setMessage(title);

        textLabel.c1((group.m0() - textLabel.m0()) * 0.5f);
        textLabel.d1(group.c0() * 0.5f);
        buttonStyle = new r.a();
        buttonStyle.o = state.game.assetManager.j(Assets.SECONDARY_FONT, BitmapFont.class);
        buttonStyle.b = new d.b.a.y.a.l.i_2(ButtonImages.buttonIconPressed);
        buttonStyle.a = new d.b.a.y.a.l.i_2(ButtonImages.buttonIcon);

        group.h1(textLabel);

        float buttonWidth = group.m0() * 0.41f;
        float column = group.m0() * 0.5f;
        leftButton = createButton(leftText);
        leftButton.b1(buttonWidth);
        leftButton.d1(c0() * 0.03f);
        // The left button is centred in the left half of the group: with a group width of 1000 and
        // i0() returning 1, column is 500 and the width is 410, so x is 45 and the right button's
        // x is 545.
        leftButton.c1((column - leftButton.i0() * buttonWidth) * 0.5f);
        group.h1(leftButton);

        rightButton = createButton(rightText);
        rightButton.b1(buttonWidth);
        // The right button takes the left button's p0() so both sit on the same row.
        rightButton.d1(leftButton.p0());
        rightButton.c1(column + (column - rightButton.i0() * buttonWidth) * 0.5f);
        group.h1(rightButton);
        // selectionListener is an instance field initializer, so it is built before the
        // constructor body runs and is not null here.
        leftButton.Q(selectionListener);
        rightButton.Q(selectionListener);
        // This is the default result: if onClosed runs before any button is clicked, the
        // right-hand text is reported.
        selectedText = rightText;
    }

    private c_2 selectionListener = new c_2() {
        @Override
        public void b(a event, b_2 actor) {
            k0().d0().Z0(disabled);
            r button = (r) actor;
            // The text is read from the clicked actor itself, so one listener serves both buttons;
            // the cast holds because the listener is attached only to leftButton and rightButton.
            selectedText = button.g2().m1().toString();
            close();
        }
    };

    private r createButton(String text) {
        r button = new r(text, buttonStyle);
        button.A1(true);
        button.T0(0.85f);
        button.g2().q1(1f);
        return button;
    }

    @Override
    protected void onClosed() {
        super.onClosed();
        k0().d0().Z0(enabled);
        // The callback is optional; without one the choice is simply dropped.
        if (callback != null) {
            callback.onSelected(selectedText);
        }
        // The callback runs before the screen closes this panel, so it still sees the dialog
        // registered.
        state.closeDialog(getPanelIndex());
    }

    /**
     * A callback object that will be executed when the dialog is closed
     */
    public void setCallback(TextCallback callback) {
        this.callback = callback;
    }
}
