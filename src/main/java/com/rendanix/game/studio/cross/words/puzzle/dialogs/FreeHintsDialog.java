/*
 * Builds a dialog with an icon, a description, a watch button and a badge carrying the fixed text
 * "10", and runs the supplied onReward callback when it closes after the watch button was tapped.
 * Before the message and background are built, the value passed to group.J0 is computed from the
 * description and image sizes. show and onBack both clear watched, the watch tap sets it before
 * calling close, and onClosed reads it, so only a close started by the watch button runs onReward.
 * Each tap handler passes disabled to k0().d0().Z0, and onShown and onClosed pass enabled back.
 */
package com.rendanix.game.studio.cross.words.puzzle.dialogs;

import com.rendanix.game.studio.cross.words.puzzle.graphics.ButtonImages;
import com.rendanix.game.studio.cross.words.puzzle.graphics.Textures;
import com.rendanix.game.studio.cross.words.puzzle.screens.GameScreen;
import com.rendanix.game.studio.cross.words.puzzle.theme.Palette;
import com.rendanix.game.studio.cross.words.puzzle.util.Fonts;
import com.rendanix.game.studio.cross.words.puzzle.resources.Localization;
import d.b.a.y.a.k.r;

public class FreeHintsDialog extends BasePanel {
    /**
     * This must be non-null for any showing in which the watch button can be tapped, because
     * onClosed calls run on it then.
     */
    private Runnable onReward;
    private boolean watched;
    /**
     * Nothing shown here changes this from 1.0, so the correction term in the watch button's d1
     * value comes to zero.
     */
    private float buttonScale = 1.0f;
    private r watchButton;
    private d.b.a.y.a.e_2 contentGroup;
    private d.b.a.y.a.k.e_2 hintIcon;

    public FreeHintsDialog(float progress, float h, final GameScreen screen, Runnable onReward) {
        super(progress, h, screen);
        group.b1(progress * 0.7f);
        d.b.a.y.a.k.h_2.a style = new d.b.a.y.a.k.h_2.a(screen.game.assetManager.j(Fonts.TEXT, com.badlogic.gdx.graphics.g2d.c_2.class), Palette.DIALOG_TEXT);
        d.b.a.y.a.k.h_2 desc = new d.b.a.y.a.k.h_2(Localization.get("ad_invite"), style);
        desc.o1(1);
        desc.v1(true);
        desc.b1(group.m0() * 0.8f);
        if (desc.m0() > group.m0() * 0.8f) {
            desc.q1((group.m0() * 0.8f) / desc.m0());
        }
        // The sum of the description's c0, the button image's l(), 2.2 times the icon texture's
        // b() and the badge texture's b(); with 120, 90, 100 and 80 it is 120 + 90 + 220 + 80 =
        // 510.
        group.J0(((desc.c0() + ButtonImages.WATCH_BUTTON.l()) + (Textures.FREE_HINTS_ICON.b() * 2.2f)) + Textures.HINTS_BADGE.b());
        buildMessage();
        this.onReward = onReward;
        setMessage(Localization.get("free_hints"));
        buildBackground();
        background.Q(new d.b.a.y.a.l.c_2() {
            @Override
            public void b(d.b.a.y.a.l.c_2.a event, d.b.a.y.a.b_2 actor) {
                FreeHintsDialog.this.k0().d0().Z0(d.b.a.y.a.i_2.disabled);
                FreeHintsDialog.this.close();
            }
        });
        this.hintIcon = new d.b.a.y.a.k.e_2(Textures.FREE_HINTS_ICON);
        this.hintIcon.M0(1);
        // Takes 0.35 of the gap between the group's c0 and the icon's c0; 500 and 100 give 140.
        this.hintIcon.d1((group.c0() - this.hintIcon.c0()) * 0.35f);
        this.hintIcon.c1((group.m0() - this.hintIcon.m0()) * 0.5f);
        group.h1(this.hintIcon);
        desc.c1((group.m0() - desc.m0()) * 0.5f);
        float remainingHeight = this.content.p0() - (this.hintIcon.p0() + this.hintIcon.c0());
        // The icon's p0 + c0 plus half of what remains after the description's own c0 is taken
        // out; an icon at 140 + 100, remaining 160 and a description c0 of 60 give 240 + 50 = 290.
        desc.d1((this.hintIcon.p0() + this.hintIcon.c0()) + ((remainingHeight - desc.c0()) * 0.5f));
        group.h1(desc);
        r.a bstyle = new r.a();
        bstyle.o = screen.game.assetManager.j(Fonts.BUTTON, com.badlogic.gdx.graphics.g2d.c_2.class);
        bstyle.p = Palette.WATCH_BUTTON_TEXT;
        bstyle.b = new d.b.a.y.a.l.i_2(ButtonImages.WATCH_BUTTON_PRESSED);
        bstyle.a = new d.b.a.y.a.l.i_2(ButtonImages.WATCH_BUTTON);
        this.watchButton = new r(Localization.get("watch"), bstyle);
        this.watchButton.g2().q1(1.0f);
        this.watchButton.g2().q1(1.2f);
        this.watchButton.b1(group.m0() * 0.8f);
        this.watchButton.M0(1);
        // With buttonScale at 1.0 the subtracted term is zero, which leaves 0.03 of the dialog's
        // own c0.
        this.watchButton.d1((c0() * 0.03f) - ((this.watchButton.c0() * (1.0f - this.buttonScale)) * 0.5f));
        this.watchButton.c1((group.m0() - this.watchButton.m0()) * 0.5f);
        group.h1(this.watchButton);
        this.watchButton.Q(new d.b.a.y.a.l.c_2() {
            @Override
            public void b(d.b.a.y.a.l.c_2.a event, d.b.a.y.a.b_2 actor) {
                FreeHintsDialog.this.k0().d0().Z0(d.b.a.y.a.i_2.disabled);
                // The flag is set before close so that onClosed, which reads it, sees true.
                FreeHintsDialog.this.watched = true;
                FreeHintsDialog.this.close();
            }
        });
        d.b.a.y.a.b_2 priceIcon = new d.b.a.y.a.k.e_2(Textures.HINTS_BADGE);
        d.b.a.y.a.k.h_2.a stylePrice = new d.b.a.y.a.k.h_2.a(screen.game.assetManager.j(Fonts.TEXT, com.badlogic.gdx.graphics.g2d.c_2.class), d.b.a.v.b_2.a);
        d.b.a.y.a.k.h_2 priceText = new d.b.a.y.a.k.h_2("10", stylePrice);
        priceText.q1(1.1f);
        priceText.o1(1);
        this.contentGroup = new d.b.a.y.a.e_2();
        this.contentGroup.h1(priceIcon);
        this.contentGroup.h1(priceText);
        this.contentGroup.X0(priceIcon.m0(), priceIcon.c0());
        this.contentGroup.M0(1);
        this.contentGroup.T0(1.0f);
        // the left part of the badge holds its icon, the text goes into the rest
        float manualOffset = 0.298f;
        float freeWidth = (priceIcon.m0() - (priceIcon.m0() * manualOffset));
        float freeHeight = (this.contentGroup.c0() - priceText.c0()) * 0.5f;
        priceText.d1(freeHeight);
        // The badge split matches the other dialogs, but the leftover factor here is 0.5. A badge
        // m0 of 200 and a text m0 of 40 give 59.6 + 100.4 * 0.5 = 109.8.
        priceText.c1(priceIcon.m0() * manualOffset + (freeWidth - priceText.m0()) * 0.5f);
        // The gap between the watch button's p0 + c0 and the hint icon's p0. The d1 value below
        // adds half of that gap and subtracts half the contentGroup's c0; a button at 20 + 80, an
        // icon at 140 and a c0 of 60 give 100 + 20 - 30 = 90.
        float firstButtonHeight = this.hintIcon.p0() - (this.watchButton.p0() + this.watchButton.c0());
        this.contentGroup.d1((this.watchButton.p0() + this.watchButton.c0()) + (0.5f * firstButtonHeight) - (this.contentGroup.c0() * 0.5f));
        // The contentGroup's m0 is multiplied by priceText.j1() before half of the remaining gap
        // is taken.
        this.contentGroup.c1((group.m0() - (this.contentGroup.m0() * priceText.j1())) * 0.5f);
        group.h1(this.contentGroup);
    }

    @Override
    protected void onClosed() {
        super.onClosed();
        k0().d0().Z0(d.b.a.y.a.i_2.enabled);
        D0();
        // Background taps and onBack leave watched false, so the callback runs only after a watch
        // tap.
        if (this.watched) {
            this.onReward.run();
        }
    }

    @Override
    protected void onShown() {
        super.onShown();
        k0().d0().Z0(d.b.a.y.a.i_2.enabled);
    }

    @Override
    public void show() {
        super.show();
        // Reset after super.show, so each showing starts out not watched.
        this.watched = false;
    }

    @Override
    public boolean onBack() {
        // Clearing watched before close means a back press never runs onReward.
        this.watched = false;
        close();
        return true;
    }
}
