/*
 * Shows an out-of-moves notice with a single button that offers a rewarded video, and reports
 * whether that button was chosen. Clicking the background closes the dialog with adClicked set to
 * false. The button closes it with true, but only when no ad manager is present or a rewarded
 * video is loaded; otherwise it shows a message and leaves the dialog open. onClosed switches back
 * to enabled, runs D0 and a1(false), and then hands adClicked to the listener if one is set.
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
import com.rendanix.game.studio.cross.words.puzzle.services.AdManager;
import com.rendanix.game.studio.cross.words.puzzle.resources.Assets;
import com.rendanix.game.studio.cross.words.puzzle.resources.Localization;
import com.rendanix.game.studio.cross.words.puzzle.h.Theme;

public class RewardDialog extends BasePanel {

    public interface ResultListener {
        void onResult(boolean adClicked);
    }

    private boolean adClicked;
    private r watchAdButton;
    private ResultListener resultListener;

    public RewardDialog(float widthNormalized, float heightNormalized, GameScreen state) {
        super(widthNormalized, heightNormalized, state);
        group.b1(widthNormalized * 0.8f);
        h_2 title = new h_2(
                Localization.format("out_of_moves", 5),
                new h_2.a(state.game.assetManager.j(Assets.PRIMARY_FONT, BitmapFont.class), Theme.COLOR_BUTTON_GREEN)
        );
        title.v1(true);
        title.o1(1);
        title.b1(group.m0() * 0.8f);


        // The group height is the title's c0() plus four times the ad icon's l(), so it is read
        // after the title's width and other settings are applied.
        group.J0(title.c0() + ButtonImages.adIcon.l() * 4);

        buildMessage();
        setMessage(Localization.get("bomb_explode"));

        buildBackground();
        background.Q(new c_2() {
            @Override
            public void b(a event, b_2 actor) {
                k0().d0().Z0(disabled);
                // The flag is reset on this path so that an earlier click cannot leak into the
                // result.
                adClicked = false;
                close();
            }
        });
        title.d1(group.c0() * 0.5f);
        title.c1((group.m0() - title.m0()) * 0.5f);
        group.h1(title);
        r.a buttonStyle = new r.a();
        buttonStyle.o = state.game.assetManager.j(Assets.SECONDARY_FONT, BitmapFont.class);

        buttonStyle.b = new d.b.a.y.a.l.i_2(ButtonImages.adIconPressed);
        buttonStyle.a = new d.b.a.y.a.l.i_2(ButtonImages.adIcon);

        watchAdButton = new r(Localization.get("watch_ad_videos"), buttonStyle);
        watchAdButton.g2().q1(1f);
        // The button is 78.1% of the group width and centred: with a group width of 1000 it is 781
        // wide at x 109.5.
        watchAdButton.b1(group.m0() * 0.71f * 1.1f);
        watchAdButton.c1((group.m0() - watchAdButton.m0()) * 0.5f);
        watchAdButton.d1(group.c0() * 0.05f);
        group.h1(watchAdButton);
        watchAdButton.Q(new c_2() {
            @Override
            public void b(a event, b_2 actor) {
                AdManager adManager = state.game.adManager;
                // A null adManager does not block the button: the dialog still closes with
                // adClicked set to true.
                if (adManager != null && !adManager.isRewardedVideoLoaded()) {
                    state.showMessage(Localization.get("no_video"));
                    return;
                }
                // Every close path switches to disabled first, and onClosed or onShown switches
                // back to enabled.
                k0().d0().Z0(disabled);
                adClicked = true;
                close();
            }
        });
    }

    @Override
    protected void onClosed() {
        super.onClosed();
        k0().d0().Z0(enabled);
        D0();
        a1(false);
        // The listener is optional and runs after the dialog has finished its own cleanup;
        // adClicked starts out false.
        if (resultListener != null) {
            resultListener.onResult(adClicked);
        }
    }

    @Override
    protected void onShown() {
        super.onShown();
        k0().d0().Z0(enabled);
    }

    public void setResultListener(ResultListener resultListener) {
        this.resultListener = resultListener;
    }
}
