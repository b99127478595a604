/*
 * Supplies the show and close flow that every modal panel here inherits. The constructor adds a
 * StarBadge backdrop and an inner group, and subclasses fill the group through buildBackground,
 * buildMessage and setMessage. show() pushes the panel onto state.screenStack, places and scales
 * group, then starts an opening sequence that ends in onShown. close() pops the stack and plays a
 * closing sequence that hands HideAction to backdrop, so onClosed runs last. registerPanel files
 * the panel in state.dialogsById under an index that getPanelIndex returns.
 */
package com.rendanix.game.studio.cross.words.puzzle.dialogs;

import com.rendanix.game.studio.cross.words.puzzle.g.Easings;
import com.rendanix.game.studio.cross.words.puzzle.resources.Assets;
import com.rendanix.game.studio.cross.words.puzzle.graphics.ButtonImages;
import com.rendanix.game.studio.cross.words.puzzle.graphics.Textures;
import com.rendanix.game.studio.cross.words.puzzle.levelclear.StarBadge;
import com.rendanix.game.studio.cross.words.puzzle.screens.GameScreen;
import com.rendanix.game.studio.cross.words.puzzle.screens.GameScreen2;
import com.rendanix.game.studio.cross.words.puzzle.h.Theme;
import com.rendanix.game.studio.cross.words.puzzle.util.BackHandler;

import d.b.a.y.a.j.o;
import d.b.a.y.a.j.q;
import d.b.a.y.a.k.h_2;
import d.b.a.y.a.l.l;

/**
 * Base for modal panels. show() pushes onto screenStack and runs playShowAnimation on group; close() pops
 * and runs playCloseAnimation, which ends in onClosed.
 */
public class BasePanel extends d.b.a.y.a.e_2 implements BackHandler {
    /**
     * Handed a fresh HideAction at the end of every close, and its o().M is set back to 1 on every
     * show.
     */
    protected StarBadge backdrop;
    protected GameScreen state;
    /**
     * Subclasses may overwrite this before show(), which passes it to group.T0 right before the
     * 0.41 opening sequence.
     */
    protected float startScale = 0.6f;
    protected d.b.a.y.a.e_2 group;
    /**
     * Stays -1 until registerPanel runs; MenuButton passes it to state.closeDialog.
     */
    private int panelIndex = -1;
    /**
     * Null until the first setMessage call, which builds it around the title ribbon and the
     * message label.
     */
    protected d.b.a.y.a.e_2  content;
    private h_2.a messageStyle;
    /**
     * A non-null value tells setMessage that the banner already exists and only its text needs
     * replacing.
     */
    protected h_2 messageLabel;
    /**
     * Null until the first setMessage, so setOverlayColor must not be called before that.
     */
    protected d.b.a.y.a.k.e_2 messageGroup;
    protected d.b.a.y.a.k.a background;
    /**
     * Assigned by buildMessage, which setMessageColor depends on.
     */
    protected d.b.a.y.a.k.e_2 overlayImage;
    // Fades the backdrop out over 0.1 s, then runs onClosed().
    private class HideAction extends q {
        private HideAction() {
            h(d.b.a.y.a.j.a.i(0.1f));
            o onClosedAction = new o();
            onClosedAction.i(new Runnable() {
                @Override
                public void run() {
                    onClosed();
                }
            });
            // Added after the 0.1 step, so onClosed waits for it to finish.
            h(onClosedAction);
        }
    }
    /**
     * Used on close: the group's 0.61 animation finishes first, then HideAction runs on backdrop, so
     * onClosed comes last.
     */
    protected void playCloseAnimation() {
        // Wrapped in a Runnable so that HideAction is created and given to backdrop only when the
        // sequence reaches this step, not when close() is called.
        o hideAction = d.b.a.y.a.j.a.v(new Runnable() {
            @Override
            public void run() {
                backdrop.O(new HideAction());
            }
        });
        // Overrides must still lead to HideAction, or onClosed never runs and cleanup such as
        // MenuButton's i_2.enabled reset is lost.
        group.O(new q(d.b.a.y.a.j.a.x(0.0f, 0.0f, 0.61f, Easings.easeInWobble), hideAction));
    }
    public int getPanelIndex() {
        return panelIndex;
    }
    public BasePanel(float w, float h, GameScreen state) {
        // Runs before the StarBadge is built, so the m0() and c0() values it receives are read
        // after this call.
        X0(w, h);
        this.state = state;
        h1(backdrop = new StarBadge(m0(), c0()));
        h1(group = new d.b.a.y.a.e_2());
    }
    public void close() {
        // The pop happens before the closing sequence starts, so the stack no longer holds this
        // panel while it plays.
        state.screenStack.pop();
        group.S();
        playCloseAnimation();
    }
    protected void onClosed() {
        // This is the counterpart of a1(true) in show; it is reached only through HideAction.
        a1(false);
        if (state instanceof GameScreen2) {
            ((GameScreen2) state).resetAudioState();
        }
    }
    public void pushTo(GameScreen state) {
        // Uses the state argument, not the field; show passes the field.
        state.screenStack.push(this);
    }
    protected void onShown() {}
    protected void playShowAnimation() {
        o onShownAction = d.b.a.y.a.j.a.v(new Runnable() {
            @Override
            public void run() {
                onShown();
            }
        });
        // Passes 1.0 and 1.0 over 0.41 with easeOutWobble, then the onShown step; MenuButton
        // relies on that step to restore i_2.enabled.
        group.O(new q(d.b.a.y.a.j.a.x(1.0f, 1.0f, 0.41f, Easings.easeOutWobble), onShownAction));
    }

    protected void buildBackground() {
        d.b.a.y.a.k.f_2.a closeButtonStyle = new d.b.a.y.a.k.f_2.a();
        closeButtonStyle.a = new l(Textures.CLOSE_BUTTON);
        closeButtonStyle.b = new l(Textures.CLOSE_BUTTON_DOWN);
        closeButtonStyle.h = new l(Textures.closeButtonImage);
        background = new d.b.a.y.a.k.f_2(closeButtonStyle);
        background.M0(1);
        // Group's m0() must already be final, since this offset is computed once: with 600 and a
        // button m0() of 80, c1 gets 600 - 84 = 516. d1 below works the same way with c0().
        background.c1(group.m0() - background.m0()*1.05f);
        background.d1(group.c0() - background.c0()*1.05f);
        background.A1(true);
        group.h1(background);
    }
    protected void buildMessage() {
        overlayImage = new d.b.a.y.a.k.e_2(new d.b.a.y.a.l.i_2(ButtonImages.panelBackground));
        // Sized once from group, so group's size must be set first; MenuButton calls J0 before
        // this.
        overlayImage.X0(group.m0(), group.c0());
        // Safe only after overlayImage has been assigned on the line above.
        setMessageColor(Theme.COLOR_BUTTON_DARK);
        group.h1(overlayImage);
    }
    public void setMessageColor(d.b.a.v.b_2 color) {
        overlayImage.q(color);
    }
    protected void layoutContent() {
        group.M0(1);
        // Uses half the difference between the panel's values and group's, e.g. panel c0() 1000
        // and group c0() 400 give d1(300).
        group.d1((c0() - group.c0()) * 0.5f);
        group.c1((m0() - group.m0()) * 0.5f);
    }
    public void registerPanel(int index) {
        // Must run before a subclass's onClosed calls closeDialog with getPanelIndex, or -1 is
        // passed.
        panelIndex = index;
        state.dialogsById.put(index, this);
    }
    public void setOverlayColor(d.b.a.v.b_2 color) {
        messageGroup.q(color);
    }
    // Builds the message banner on first use; later calls only replace the text.
    public void setMessage(String text) {
        if (messageLabel != null) {
            messageLabel.t1(text);
        } else {
            messageGroup = new d.b.a.y.a.k.e_2(Textures.titleRibbon);
            content = new d.b.a.y.a.e_2();
            content.M0(1);
            content.X0(messageGroup.m0(), messageGroup.c0());
            content.c1((group.m0() - content.m0()) * 0.5f);
            content.h1(messageGroup);
            messageStyle = new h_2.a(state.game.assetManager.j(Assets.textFont, com.badlogic.gdx.graphics.g2d.c_2.class), Theme.COLOR_FADE_ALT2);
            messageLabel = new h_2(text, messageStyle);
            // Sets q1 to 1 first, so the 0.65 check below measures from 1 and not from an older
            // value.
            messageLabel.q1(1);
            messageLabel.b1(content.m0() * 0.8f);
            messageLabel.v1(true);
            messageLabel.o1(1);
            if (messageLabel.s() > content.c0() * 0.65f) {
                // For example, content.c0() 100 and s() 80 exceed the 65 cap, so q1 receives 65 /
                // 80 = 0.8125.
                messageLabel.q1(content.c0() * 0.65f / messageLabel.s());
            }
            messageLabel.d1(content.c0() * 0.37f);
            messageLabel.c1((content.m0()-messageLabel.m0())*0.5f);
            content.h1(messageLabel);
            // With group.c0() 400 and content.c0() 100, d1 receives 400 - 83 = 317.
            content.d1(group.c0() - content.c0() * 0.83f);
            group.h1(content);
        }
        // Runs on every call, so any earlier setOverlayColor is replaced by COLOR_BUTTON_GREY.
        setOverlayColor(Theme.COLOR_BUTTON_GREY);
    }
    public void show() {
        pushTo(state);
        if (state instanceof GameScreen2) {
            ((GameScreen2) state).hideVideoHint();
        }
        a1(true);
        layoutContent();
        // startScale (0.6 by default) is applied before playShowAnimation's 0.41 animation starts.
        group.T0(startScale);
        // Restores M to 1 after the previous close's HideAction fade.
        backdrop.o().M = 1;
        group.S();
        playShowAnimation();
    }
    @Override
    public boolean onBack() {
        // Always reports true once close() has been called.
        close();
        return true;
    }
}
