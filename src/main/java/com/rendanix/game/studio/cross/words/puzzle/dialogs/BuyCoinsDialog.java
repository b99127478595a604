/*
 * Builds a dialog with a title, a wrapped description, a buy button and a badge holding a text
 * label, and records whether the buy button was tapped while it was showing. show clears the
 * purchased flag, a buy tap sets it and then calls close, and onClosed reads it afterwards, so a
 * close through the background leaves it false. Both tap handlers pass disabled to k0().d0().Z0
 * before calling close, and onShown and onClosed pass enabled back.
 */
package com.rendanix.game.studio.cross.words.puzzle.dialogs;

import com.rendanix.game.studio.cross.words.puzzle.graphics.ButtonImages;
import com.rendanix.game.studio.cross.words.puzzle.graphics.Textures;
import com.rendanix.game.studio.cross.words.puzzle.screens.GameScreen;
import com.rendanix.game.studio.cross.words.puzzle.theme.Palette;
import com.rendanix.game.studio.cross.words.puzzle.util.Fonts;
import com.rendanix.game.studio.cross.words.puzzle.resources.Localization;
import d.b.a.y.a.k.r;

public class BuyCoinsDialog extends BasePanel {
    /**
     * Only the buy handler sets this and only show clears it, so onClosed sees the value from the
     * current showing.
     */
    private boolean purchased;

    public BuyCoinsDialog(float progress, float _height, final GameScreen screen) {
        super(progress, _height, screen);
        // The two values are 0.7 of progress and 0.6 of _height; 1000 and 800 give 700 and 560.
        group.X0(progress * 0.7f, _height * 0.6f);
        buildMessage();
        setMessage(Localization.get("buy_coins_title"));
        buildBackground();
        background.Q(new d.b.a.y.a.l.c_2() {
            @Override
            public void b(d.b.a.y.a.l.c_2.a event, d.b.a.y.a.b_2 actor) {
                // Disabled until onClosed or onShown restores it, so a second tap cannot close
                // twice.
                BuyCoinsDialog.this.k0().d0().Z0(d.b.a.y.a.i_2.disabled);
                BuyCoinsDialog.this.close();
            }
        });
        d.b.a.y.a.k.h_2.a style = new d.b.a.y.a.k.h_2.a(screen.game.assetManager.j(Fonts.TEXT, com.badlogic.gdx.graphics.g2d.c_2.class), Palette.DIALOG_TEXT);
        d.b.a.y.a.k.h_2 desc = new d.b.a.y.a.k.h_2(Localization.get("buy_coins_desc"), style);
        desc.o1(1);
        desc.b1(group.m0() * 0.8f);
        desc.v1(true);
        // If the description's m0 still exceeds 0.8 of the group's m0 after b1, q1 gets the ratio
        // of the two; a limit of 400 against 500 gives 0.8.
        if (desc.m0() > group.m0() * 0.8f) {
            desc.q1((group.m0() * 0.8f) / desc.m0());
        }
        // Half the gap between the group's m0 and the label's m0; 700 and 560 give 70.
        desc.c1((group.m0() - desc.m0()) * 0.5f);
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
        // This value comes from the dialog's own c0, not from the group's c0 like the offsets
        // around it.
        buyButton.d1(c0() * 0.03f);
        buyButton.c1((group.m0() - buyButton.m0()) * 0.5f);
        group.h1(buyButton);
        buyButton.Q(new d.b.a.y.a.l.c_2() {
            @Override
            public void b(d.b.a.y.a.l.c_2.a event, d.b.a.y.a.b_2 actor) {
                // Set before close, so the flag is already true when onClosed checks it.
                BuyCoinsDialog.this.purchased = true;
                BuyCoinsDialog.this.k0().d0().Z0(d.b.a.y.a.i_2.disabled);
                BuyCoinsDialog.this.close();
            }
        });
        d.b.a.y.a.b_2 priceIcon = new d.b.a.y.a.k.e_2(Textures.COINS_BADGE);
        d.b.a.y.a.k.h_2.a stylePrice = new d.b.a.y.a.k.h_2.a();
        stylePrice.b = Palette.BADGE_TEXT;
        stylePrice.a = screen.game.assetManager.j(Fonts.TEXT, com.badlogic.gdx.graphics.g2d.c_2.class);
        d.b.a.y.a.k.h_2 priceText = new d.b.a.y.a.k.h_2("", stylePrice);
        priceText.o1(1);
        // The label starts as an empty string, and this check compares its l() with 0.52 of the
        // badge's m0.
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
        // With a badge m0 of 200, the offset reserves 59.6 and leaves freeWidth at 140.4. A text
        // m0 of 40 then gets 59.6 + 100.4 * 0.4 = 99.76, and freeHeight with c0 values 100 and 30
        // is 35.
        float freeWidth = (priceIcon.m0() - (priceIcon.m0() * manualOffset));
        float freeHeight = (priceIcon.c0() - priceText.c0()) * 0.5f;
        priceText.d1(freeHeight);
        priceText.c1(priceIcon.m0() * manualOffset + (freeWidth - priceText.m0()) * 0.4f);
    }

    @Override
    protected void onClosed() {
        // The base onClosed runs first, then enabled is restored, then D0 is called.
        super.onClosed();
        k0().d0().Z0(d.b.a.y.a.i_2.enabled);
        D0();
        // Only a close started by the buy button reaches setLabel, because the background handler
        // never sets purchased.
        if (this.purchased) {
            state.game.billing.setLabel("06");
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
        // Cleared after super.show, so each showing starts out not purchased.
        this.purchased = false;
    }
}
