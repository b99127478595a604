/*
 * Builds a rules panel of three rows, each with an icon and a text, below a localized title. The
 * constructor sizes the group from the body font and creates the background, and clicking the
 * background closes the panel. layoutRows must be called afterwards to add the rows; onClosed
 * switches back to enabled and runs D0 and a1(false) on the panel.
 */
package com.rendanix.game.studio.cross.words.puzzle.dialogs;

import static d.b.a.y.a.i_2.disabled;
import static d.b.a.y.a.i_2.enabled;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.m;

import d.b.a.y.a.b_2;
import d.b.a.y.a.e_2;
import d.b.a.y.a.k.h_2;
import d.b.a.y.a.l.c_2;

import com.rendanix.game.studio.cross.words.puzzle.graphics.Textures;
import com.rendanix.game.studio.cross.words.puzzle.screens.GameScreen;
import com.rendanix.game.studio.cross.words.puzzle.resources.Assets;
import com.rendanix.game.studio.cross.words.puzzle.resources.Localization;
import com.rendanix.game.studio.cross.words.puzzle.h.Theme;

public class HowToPlayDialog extends BasePanel {

    private h_2.a textStyle;
    private float rowHeight;

    public HowToPlayDialog(float widthNormalized, float heightNormalized, GameScreen state) {
        super(widthNormalized, heightNormalized, state);
        // One row unit is 1.4 times the body font's b(), and the group is four units tall.
        rowHeight = Textures.bodyFont.b() * 1.4f;
        group.X0(widthNormalized * 0.8f, rowHeight * 4);
        buildMessage();
        textStyle = new h_2.a(state.game.assetManager.j(Assets.PRIMARY_FONT, BitmapFont.class), Theme.COLOR_BUTTON_GREEN);
        setMessage(Localization.get("how_play"));
        buildBackground();
        background.Q(new c_2() {
            @Override
            public void b(a event, b_2 actor) {
                k0().d0().Z0(disabled);
                close();
            }
        });
    }

    /**
     * The icon is centred vertically at the left padding, and the text starts one padding after
     * the icon. With a group width of 1000 and an icon 100 wide, the padding is 50, the text width
     * is 700 and the text x is 200.
     */
    private e_2 createRow(float height, m.b_2 icon, String text) {
        e_2 row = new e_2();
        row.X0(group.m0(), height);
        float padding = group.m0() * 0.05f;
        b_2 iconImage = new d.b.a.y.a.k.e_2(icon);
        iconImage.d1((height - iconImage.c0()) * 0.5f);
        iconImage.c1(padding);

        h_2 title = new h_2(text, textStyle);
        title.v1(true);
        title.b1(row.m0() - iconImage.m0() - padding * 4f);
        title.o1(12);
        title.d1((row.c0() - title.s()) * 0.5f);
        title.c1(iconImage.n0() + iconImage.m0() + padding);

        row.h1(iconImage);
        row.h1(title);

        row.M0(1);
        return row;
    }

    @Override
    protected void onClosed() {
        super.onClosed();
        k0().d0().Z0(enabled);
        D0();
        a1(false);
    }

    /**
     * Lays out the rows in the popup that describe the rules of the game
     *
     * @param first  game rule
     * @param second game rule
     * @param third  game rule
     */
    public void layoutRows(String first, String second, String third, m.b_2 firstIcon, m.b_2 secondIcon, m.b_2 thirdIcon) {
        // The row height works out to avail / 3, because the two steps below cancel: with
        // content.p0() at 500 and background.c0() at 140, avail is 360 and each row is 120 high.
        float avail = content.p0() - background.c0();
        float height = group.c0() - avail;
        height = (group.c0() - height) / 3f;

        float padding = rowHeight * 0.15f;
        // The rows are stacked from the bottom, so the third rule is lowest and the first rule is
        // at the top. Each call adds three more rows to the group.
        b_2 high = createRow(height, thirdIcon, third);
        high.d1(padding);
        group.h1(high);

        b_2 medium = createRow(height, secondIcon, second);
        medium.d1(padding + height);
        group.h1(medium);

        b_2 low = createRow(height, firstIcon, first);
        low.d1(padding + height * 2);
        group.h1(low);
    }
}
