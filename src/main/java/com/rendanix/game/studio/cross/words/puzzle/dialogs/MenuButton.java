/*
 * Builds a one-button message dialog on top of BasePanel. The constructor sizes group from the
 * device type and the message label, then adds the ribbon title, the label and a green button.
 * Pressing the button sets i_2.disabled and calls close. The inherited sequence then ends in
 * onClosed, which sets i_2.enabled, runs onPress and asks state to close the dialog under its
 * panel index.
 */
package com.rendanix.game.studio.cross.words.puzzle.dialogs;

import com.rendanix.game.studio.cross.words.puzzle.resources.Assets;
import com.rendanix.game.studio.cross.words.puzzle.graphics.ButtonImages;
import com.rendanix.game.studio.cross.words.puzzle.screens.GameScreen;
import com.rendanix.game.studio.cross.words.puzzle.h.Theme;
import com.rendanix.game.studio.cross.words.puzzle.util.DeviceInfo;

import d.b.a.y.a.k.h_2;
import d.b.a.y.a.k.r;

/**
 * Dialog with a title banner, a message text and one button. Pressing the button closes the dialog, and
 * onPress runs only once closing finishes.
 */
public class MenuButton extends BasePanel {
    private r button;
    protected Runnable onPress;

    public MenuButton(final float width, final float height, GameScreen state, String title, String text, String buttonText, Runnable onPress) {
        super(width, height, state);
        this.onPress = onPress;
        boolean tablet = DeviceInfo.isTablet();
        // Given a width of 1000, tablets get 700 and other devices get 800.
        group.b1(tablet?width*0.7f:width*0.8f);
        h_2.a labelStyle = new h_2.a(state.game.assetManager.j(Assets.titleFont, com.badlogic.gdx.graphics.g2d.c_2.class), Theme.COLOR_BUTTON_GREEN);
        h_2 popupLabel = new h_2(text, labelStyle);

        popupLabel.b1(group.m0() * 0.8f);
        popupLabel.v1(true);
        popupLabel.o1(1);
        // Must come before buildMessage and setMessage, because both read group's m0() and c0()
        // once while placing the overlay and the ribbon.
        group.J0(popupLabel.c0()+ButtonImages.greenButton.l()*4.5f);
        buildMessage();
        setMessage(title);
        popupLabel.d1(group.c0()*0.5f);
        popupLabel.c1((group.m0()-popupLabel.m0())*0.5f);
        group.h1(popupLabel);

        r.a buttonStyle = new r.a();
        buttonStyle.o = state.game.assetManager.j(Assets.textFont, com.badlogic.gdx.graphics.g2d.c_2.class);
        buttonStyle.b = new d.b.a.y.a.l.i_2(ButtonImages.greenButtonDown);
        buttonStyle.a = new d.b.a.y.a.l.i_2(ButtonImages.greenButton);

        button = new r(buttonText, buttonStyle);
        button.g2().q1(1f);
        button.b1(group.m0() * 0.71f);
        // Reads the panel's own c0(), not group's.
        button.d1(c0() * 0.03f);
        button.c1((group.m0()-button.m0())*0.5f);
        group.h1(button);
        button.Q(new d.b.a.y.a.l.c_2() {
            @Override
            public void b(d.b.a.y.a.l.c_2.a event, d.b.a.y.a.b_2 actor) {
                // Set to disabled here and back to enabled in onClosed or onShown; keep these
                // paired.
                k0().d0().Z0(d.b.a.y.a.i_2.disabled);
                close();
            }
        });
    }

    @Override
    protected void onClosed() {
        super.onClosed();
        // Runs before onPress, so i_2.enabled is already set while the callback runs.
        k0().d0().Z0(d.b.a.y.a.i_2.enabled);
        if (onPress != null)onPress.run();
        // Receives -1 unless registerPanel was called earlier.
        state.closeDialog(getPanelIndex());
    }

    @Override
    protected void onShown() {
        super.onShown();
        k0().d0().Z0(d.b.a.y.a.i_2.enabled);
    }
}
