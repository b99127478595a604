/*
 * Builds a dialog with a title, a description, a buy button and a badge whose text is read from
 * billing.getLabel when the dialog is built. The purchased flag follows the same sequence as in
 * the other dialogs: show clears it, a buy tap sets it and calls close, and onClosed checks it and
 * passes a fixed string to billing.setLabel. Tap handlers pass disabled to k0().d0().Z0, and
 * onShown and onClosed pass enabled.
 */
package com.rendanix.game.studio.cross.words.puzzle.dialogs;

import com.rendanix.game.studio.cross.words.puzzle.graphics.ButtonImages;
import com.rendanix.game.studio.cross.words.puzzle.graphics.Textures;
import com.rendanix.game.studio.cross.words.puzzle.screens.GameScreen;
import com.rendanix.game.studio.cross.words.puzzle.theme.Palette;
import com.rendanix.game.studio.cross.words.puzzle.util.Fonts;
import com.rendanix.game.studio.cross.words.puzzle.resources.Localization;
import d.b.a.y.a.k.r;

public class RemoveAdsDialog extends BasePanel {
    /**
     * Only the buy handler sets this and only show clears it.
     */
    private boolean purchased;

    public RemoveAdsDialog(float progress, float _height, final GameScreen screen) {
        super(progress, _height, screen);
        // 0.7 of progress and 0.6 of _height; 1000 and 800 give 700 and 560.
        group.X0(progress * 0.7f, _height * 0.6f);
        buildMessage();
        setMessage(Localization.get("remove_ads"));
        buildBackground();
        background.Q(new d.b.a.y.a.l.c_2() {
            @Override
            public void b(d.b.a.y.a.l.c_2.a event, d.b.a.y.a.b_2 actor) {
                // Switched to disabled before closing so no further taps land; onClosed or
                // onShown switches it back to enabled.
                RemoveAdsDialog.this.k0().d0().Z0(d.b.a.y.a.i_2.disabled);
                RemoveAdsDialog.this.close();
            }
        });
        d.b.a.y.a.k.h_2.a style = new d.b.a.y.a.k.h_2.a(screen.game.assetManager.j(Fonts.TEXT, com.badlogic.gdx.graphics.g2d.c_2.class), Palette.DIALOG_TEXT);
        d.b.a.y.a.k.h_2 desc = new d.b.a.y.a.k.h_2(Localization.get("remove_ads_desc"), style);
        desc.o1(1);
        desc.b1(group.m0() * 0.8f);
        desc.v1(true);
        if (desc.m0() > group.m0() * 0.8f) {
            // q1 gets the limit divided by the label's m0; a limit of 400 and an m0 of 500 give
            // 0.8.
            desc.q1((group.m0() * 0.8f) / desc.m0());
        }
        desc.c1((group.m0() - desc.m0()) * 0.5f);
        // The description sits at 0.6 of the group's c0 and the badge layout at 0.3, so 560 gives
        // 336 and 168.
        desc.d1(group.c0() * 0.6f);
        group.h1(desc);
        r.a bstyle = new r.a();
        bstyle.o = screen.game.assetManager.j(Fonts.BUTTON, com.badlogic.gdx.graphics.g2d.c_2.class);
        bstyle.p = Palette.BUY_BUTTON_TEXT;
        bstyle.b = new d.b.a.y.a.l.i_2(ButtonImages.BUY_BUTTON_PRESSED);
        bstyle.a = new d.b.a.y.a.l.i_2(ButtonImages.BUY_BUTTON);
        r buyButton = new r(Localization.get("buy"), bstyle);
        buyButton.g2().q1(1.0f);
        buyButton.b1(group.m0() * 0.7f);
        // This value comes from the dialog's own c0, not from the group's.
        buyButton.d1(c0() * 0.03f);
        buyButton.c1((group.m0() - buyButton.m0()) * 0.5f);
        group.h1(buyButton);
        buyButton.Q(new d.b.a.y.a.l.c_2() {
            @Override
            public void b(d.b.a.y.a.l.c_2.a event, d.b.a.y.a.b_2 actor) {
                // Set before close so that onClosed sees it.
                RemoveAdsDialog.this.purchased = true;
                RemoveAdsDialog.this.k0().d0().Z0(d.b.a.y.a.i_2.disabled);
                RemoveAdsDialog.this.close();
            }
        });
        d.b.a.y.a.b_2 priceIcon = new d.b.a.y.a.k.e_2(Textures.REMOVE_ADS_BADGE);
        d.b.a.y.a.k.h_2.a stylePrice = new d.b.a.y.a.k.h_2.a();
        stylePrice.b = Palette.BADGE_TEXT;
        stylePrice.a = screen.game.assetManager.j(Fonts.TEXT, com.badlogic.gdx.graphics.g2d.c_2.class);
        // The label text is read once here, so the string later passed to setLabel in onClosed
        // does not change this instance's text.
        d.b.a.y.a.k.h_2 priceText = new d.b.a.y.a.k.h_2(screen.game.billing.getLabel(), stylePrice);
        priceText.o1(1);
        // With a badge m0 of 200 the limit is 104; a text l() of 130 makes q1 get 0.8.
        if (priceText.l() > priceIcon.m0() * 0.52f) {
            priceText.q1((priceIcon.m0() * 0.52f) / priceText.l());
        }
        group.h1(priceText);

        d.b.a.y.a.e_2 layout = new d.b.a.y.a.e_2();
        layout.X0(priceIcon.m0(), priceIcon.c0());
        layout.M0(1);
        layout.d1(group.c0() * 0.3f);
        layout.c1((group.m0() - layout.m0()) * 0.5f);
        group.h1(layout);
        layout.h1(priceIcon);
        layout.h1(priceText);
        // the left part of the badge holds its icon, the text goes into the rest
        float manualOffset = 0.298f;
        float freeWidth = (priceIcon.m0() - (priceIcon.m0() * manualOffset));
        float freeHeight = (priceIcon.c0() - priceText.c0()) * 0.5f;
        priceText.d1(freeHeight);
        // A badge m0 of 200 leaves freeWidth at 140.4, so a text m0 of 40 gets 59.6 + 100.4 * 0.4
        // = 99.76.
        priceText.c1(priceIcon.m0() * manualOffset + (freeWidth - priceText.m0()) * 0.4f);
    }

    @Override
    protected void onClosed() {
        super.onClosed();
        // Enabled is restored after the base onClosed and before D0, the same order used in the
        // other dialogs.
        k0().d0().Z0(d.b.a.y.a.i_2.enabled);
        D0();
        // False after a background close, because only the buy handler sets purchased.
        if (this.purchased) {
            state.game.billing.setLabel("01");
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
        // Cleared after super.show, so an earlier purchase does not carry into a new showing.
        this.purchased = false;
    }
}
