/*
 * Shows dictionary definitions for the words in the static pages array, one page per word, side by
 * side in a strip that the arrow buttons scroll. onShown builds the strip: each page starts with a
 * spinner, then asks the current language's dictionary for the word, and addDefinition later fills
 * the page and removes the spinner. scrollPages moves the strip one page width and switches to
 * disabled until the move finishes. Clicking the background closes the dialog, and onClosed resets
 * the strip and the page index so the next show starts again from page 0.
 */
package com.rendanix.game.studio.cross.words.puzzle.dialogs;

import static d.b.a.y.a.i_2.disabled;
import static d.b.a.y.a.i_2.enabled;

import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.math.Interpolation;
import com.badlogic.gdx.math.Rectangle;

import d.b.a.y.a.b_2;
import d.b.a.y.a.e_2;
import d.b.a.y.a.j.o;
import d.b.a.y.a.j.q;
import d.b.a.y.a.k.h_2;
import d.b.a.y.a.l.c_2;
import d.b.a.y.a.l.j_2;
import d.b.a.y.a.l.l;

import com.rendanix.game.studio.cross.words.puzzle.graphics.ButtonImages;
import com.rendanix.game.studio.cross.words.puzzle.graphics.Textures;
import com.rendanix.game.studio.cross.words.puzzle.screens.GameScreen;
import com.rendanix.game.studio.cross.words.puzzle.resources.Assets;
import com.rendanix.game.studio.cross.words.puzzle.resources.Localization;
import com.rendanix.game.studio.cross.words.puzzle.h.Theme;

public class DictionaryDialog extends BasePanel {

    public interface WordDefinitionCallback {
        void onDefinition(String word, String definition);
    }

    /**
     * Static and read by show, onShown and the arrow handlers, so it must be set before the
     * dialog opens and stay set while it is open.
     */
    public static String[] pages;
    /**
     * Shared by every definition popup created in addDefinition.
     */
    private d.b.a.y.a.k.k.d_2 definitionBackground;
    private h_2.a wordStyle, definitionStyle;
    private d.b.a.y.a.k.a prevButton, nextButton;
    /**
     * Copied from pageView once in the constructor; ClippedPage reads it on every draw, so moving
     * or resizing pageView later needs this updated too.
     */
    private Rectangle pageBounds = new Rectangle(0, 0, 0, 0);
    private ClippedPage pageView;
    private d.b.a.y.a.k.e_2 pageBackground;
    private e_2 pageGroup = new e_2();
    /**
     * Index into pages; the arrow handlers keep it between 0 and pages.length - 1.
     */
    private int currentPage = 0;

    public DictionaryDialog(float widthNormalized, float heightNormalized, GameScreen state) {
        super(widthNormalized, heightNormalized, state);
        group.X0(widthNormalized * 0.8f, heightNormalized * 0.8f);
        buildMessage();
        definitionBackground = new d.b.a.y.a.k.k.d_2();
        wordStyle = new h_2.a(state.game.assetManager.j(Assets.PRIMARY_FONT, BitmapFont.class), Theme.COLOR_LETTER_LIGHT);
        definitionStyle = new h_2.a(state.game.assetManager.j(Assets.SECONDARY_FONT, BitmapFont.class), Theme.COLOR_LETTER_ALT3);
        setMessage(Localization.get("dictionary"));
        buildBackground();
        background.Q(new c_2() {
            @Override
            public void b(a event, b_2 actor) {
                k0().d0().Z0(disabled);
                close();
            }
        });

        prevButton = createArrow(true);
        bindPrevButton(prevButton);
        prevButton.M0(1);
        // The prev arrow is centred vertically in the group and placed 2% of the width from the
        // left edge; the next arrow copies its p0() and sits 2% from the right edge.
        prevButton.d1((group.c0() - prevButton.c0()) * 0.5f);
        prevButton.c1(group.m0() * 0.02f);
        group.h1(prevButton);

        nextButton = createArrow(false);
        bindNextButton(nextButton);
        nextButton.d1(prevButton.p0());
        nextButton.c1(group.m0() * 0.98f - nextButton.m0());
        group.h1(nextButton);

        // The page view is 80% of the gap between the two arrows' n0() values: with prev at 20 and
        // next at 900 it is 704 wide.
        float availSize = (nextButton.n0() - prevButton.n0()) * 0.8f;
        pageView = new ClippedPage();
        pageView.X0(availSize, content.p0() - content.c0());
        pageView.d1(content.c0() * 0.5f);
        pageView.c1((group.m0() - pageView.m0()) * 0.5f);
        // background behind the clipped page view
        if (pageBackground == null) {
            pageBackground = new d.b.a.y.a.k.e_2(ButtonImages.pageBackgroundTexture);
            pageBackground.X0(pageView.m0(), pageView.c0());
            pageBackground.q(Theme.COLOR_SELECTED);
            // The backdrop takes the page view's size and position and is added to the group
            // before pageView, so pageView comes after it among the group's children.
            pageBackground.Q0(pageView.n0(), pageView.p0());
            group.h1(pageBackground);
        }
        group.h1(pageView);

        // Both arrows get e1 values one and two above pageView's r0().
        prevButton.e1(pageView.r0() + 1);
        nextButton.e1(pageView.r0() + 2);

        pageBounds.e = pageView.p0();
        pageBounds.d = pageView.n0();
        pageBounds.g = pageView.c0();
        pageBounds.f = pageView.m0();
    }

    /**
     * Page 0 is checked before the last page, so with a single page the first branch wins; show()
     * then overrides both arrows for that case. scrollPages calls this after currentPage has
     * already changed, so the arrows reflect the target page.
     */
    private void updateArrows() {
        d.b.a.v.b_2 prevColor = prevButton.o();
        d.b.a.v.b_2 nextColor = nextButton.o();
        if (currentPage == 0) {
            nextColor.M = 1f;
            prevColor.M = 0.3f;
            nextButton.e2(false);
            prevButton.e2(true);
        } else if (currentPage == pages.length - 1) {
            nextColor.M = 0.3f;
            prevColor.M = 1.0f;
            nextButton.e2(true);
            prevButton.e2(false);
        } else {
            prevColor.M = 1f;
            nextColor.M = 1f;
            nextButton.e2(false);
            prevButton.e2(false);
        }
    }

    private d.b.a.y.a.k.a createArrow(boolean pointLeft) {
        l arrow = new l(pointLeft ? Textures.ARROW_LEFT : Textures.ARROW_RIGHT);
        d.b.a.y.a.k.f_2 image = new d.b.a.y.a.k.f_2(arrow);
        image.g2().q(Theme.COLOR_HINT);
        image.M0(1);
        return image;
    }

    private void populatePages() {
        // The strip is as wide as pages.length page views; the entry for word i starts at i times
        // the page width, so three 300-wide pages sit at 0, 300 and 600.
        pageGroup.X0(pageView.m0() * pages.length, pageView.c0());
        float offset = 0;
        for (int i = 0; i < pages.length; i++) {
            e_2 entry = new e_2();
            entry.J0(pageView.c0());
            entry.b1(pageView.m0());
            // Each entry asks for its definition while the loop is still running, so definitions
            // may arrive in any order and fill their own entry later.
            addWordEntry(entry, pages[i]);
            entry.Q0(offset, 0);
            pageGroup.h1(entry);
            offset += entry.m0();
        }
        pageView.h1(pageGroup);
    }

    private void addWordEntry(final e_2 entry, String word) {
        // The spinner is centred in the entry, raised by pageView's p0(), and spins 360 per 2 time
        // units through the repeating action attached on the next lines.
        b_2 loadingIcon = new d.b.a.y.a.k.e_2(Textures.loadingIcon);
        loadingIcon.d1((entry.c0() - loadingIcon.c0()) * 0.5f + pageView.p0());
        loadingIcon.c1((entry.m0() - loadingIcon.m0()) * 0.5f);
        loadingIcon.M0(1);
        loadingIcon.q(Theme.COLOR_SELECTED_ALT);
        // addDefinition looks the spinner up by this same name through r1("s") to remove it.
        loadingIcon.K0("s"); // to identify it

        entry.h1(loadingIcon);
        loadingIcon.O(d.b.a.y.a.j.a.j(d.b.a.y.a.j.a.r(360, 2)));

        String currentLanguage = Localization.currentLanguage.code;
        // The dictionary map is looked up twice with the same language code; the callback captures
        // the final entry so the result lands on the page it was requested for.
        Localization.dictionaries.get(currentLanguage).get(currentLanguage).lookupDefinition(word, new WordDefinitionCallback() {
            @Override
            public void onDefinition(String word, String definition) {
                addDefinition(entry, word, definition);
            }
        });
    }

    private void bindPrevButton(d.b.a.y.a.k.a button) {
        button.Q(new c_2() {
            @Override
            public void b(a event, b_2 actor) {
                // Already on the first page: nothing to scroll.
                if (currentPage == 0) {
                    return;
                }
                currentPage--;
                // A positive offset moves the strip by one page width toward the earlier page;
                // bindNextButton passes the negative width.
                scrollPages(pageView.m0());
            }
        });
    }

    private void scrollPages(float offset) {
        // Input stays disabled until the finish runnable below switches it back to enabled, so a
        // second click cannot start another scroll while one is still moving.
        k0().d0().Z0(disabled);
        updateArrows();
        // change page
        Runnable onFinish = new Runnable() {
            @Override
            public void run() {
                k0().d0().Z0(enabled);
            }
        };

        o finish = new o();
        finish.i(onFinish);
        // The 0.4 move is combined with finish, so onFinish runs only after the strip has moved
        // the full offset.
        q action = new q(
                d.b.a.y.a.j.a.l(offset, 0, 0.4f, Interpolation.c),
                finish);
        pageGroup.O(action);
    }

    private void addDefinition(final e_2 entry, final String word, String definition) {
        h_2 text = new h_2(word, wordStyle);
        text.q1(1.2f);
        text.o1(1);
        // The word label is centred horizontally in its entry; its height is set in the lines
        // below.
        text.c1((entry.m0() - text.m0()) * 0.5f);
        entry.h1(text);

        float size = entry.c0() * 0.85f;
        float availSize = entry.m0() * 0.9f;

        // This exact text is treated as no result and replaced by the localized word_not_found
        // string; any other text is shown as given.
        if (definition.equals("Your search did not return any results")) {
            definition = Localization.get("word_not_found");
        }

        h_2 title = new h_2(definition, definitionStyle);
        title.q1(0.9f);
        title.M0(4);
        title.o1(12);
        title.v1(true);

        d.b.a.y.a.k.q table = new d.b.a.y.a.k.q();

        table.G1(12);
        // The definition cell is given 90% of the available width, which is itself 90% of the
        // entry width, so it uses 81% of the page.
        table.E1(title).p(availSize * 0.9f).g();
        table.D1();


        e_2 definitionGroup = new e_2();
        // The container is at least 85% of the entry's height. A short table is placed at the top:
        // with size 170 and table height 100, its y is 70.
        definitionGroup.X0(entry.m0(), Math.max(table.c0(), size));
        table.d1(definitionGroup.c0() - table.c0());
        table.c1((definitionGroup.m0() - table.m0()) * 0.5f);
        definitionGroup.h1(table);

        // The popup is 85% of the entry height tall and starts 2% of the entry height from its
        // bottom, so its top is at 87%.
        b_2 popup = new d.b.a.y.a.k.k(definitionGroup, definitionBackground);
        popup.X0(entry.m0(), size);
        popup.d1(entry.c0() * 0.02f);
        entry.h1(popup);

        float popupTop = popup.p0() + size;
        // The word is centred in the space above the popup: with an entry height of 200, the popup
        // top is at 174, so a 16-high label gets y 174 + (200 - 174 - 16) / 2 = 179.
        text.d1(popupTop + (entry.c0() - popupTop - text.c0()) * 0.5f);

        b_2 spinner = entry.r1("s");
        // remove the spinner
        if (spinner != null) {
            spinner.D0();
            spinner.a1(false);
        }
        // Matching is by word, so an earlier page holding the same word as the last page also
        // triggers the switch to enabled.
        if (word.equals(pages[pages.length - 1])) { // definition of the last page loaded
            k0().d0().Z0(enabled);
        }
    }

    private void bindNextButton(d.b.a.y.a.k.a button) {
        button.Q(new c_2() {
            @Override
            public void b(a event, b_2 actor) {
                // Already on the last page: nothing to scroll.
                if (currentPage == pages.length - 1) {
                    return;
                }
                currentPage++;
                scrollPages(-pageView.m0());
            }
        });
    }

    @Override
    public void show() {
        // Arrow state is computed before super.show() so the arrows already carry the right colors
        // when the dialog appears.
        k0().d0().Z0(disabled);
        updateArrows();
        d.b.a.v.b_2 nextColor = nextButton.o();
        d.b.a.v.b_2 prevColor = prevButton.o();
        if (pages.length == 1) { // only one page
            // With one page, updateArrows took the page-0 branch and left next bright; both arrows
            // are dimmed to 0.3 and both get e2(true) here.
            prevColor.M = nextColor.M = 0.3f;
            nextButton.e2(true);
            prevButton.e2(true);
        }
        // The adjusted colors are written back through q() on each arrow.
        nextButton.q(nextColor);
        prevButton.q(prevColor);

        super.show();
    }

    @Override
    protected void onClosed() {
        super.onClosed();
        // Resets the strip and returns to page 0. onShown calls populatePages again, which adds a
        // fresh entry for every word.
        pageGroup.m1();
        // Resetting the strip's c1 position together with currentPage keeps the scroll offset and
        // the page index in step for the next show.
        pageGroup.c1(0);
        currentPage = 0;
        k0().d0().Z0(enabled);
        D0();
        a1(false);
    }

    @Override
    protected void onShown() {
        super.onShown();
        // The pages are built on every show from the current contents of pages, so changing the
        // array between shows changes the words displayed.
        populatePages();
        k0().d0().Z0(enabled);
    }

    // group that draws its children clipped to the page bounds
    class ClippedPage extends e_2 {

        private Rectangle clipBounds = new Rectangle();

        @Override
        public void W(com.badlogic.gdx.graphics.g2d.b_2 batch, float parentAlpha) {
            d.b.a.v.b_2 color = o();
            // The batch color is multiplied by parentAlpha before drawing and its last component
            // is set back to 1 afterwards.
            batch.J(color.J, color.K, color.L, parentAlpha * color.M);
            k0().Q(pageBounds, clipBounds);
            // Flushing before j_2.d keeps drawing that is already batched separate from the
            // clipped drawing, and the flush before j_2.c does the same for the children.
            batch.flush();
            // The children are drawn only when j_2.d accepts the rectangle computed from
            // pageBounds; otherwise nothing inside the page view is drawn for this frame.
            if (j_2.d(clipBounds)) {
                super.W(batch, parentAlpha);
                batch.flush();
                j_2.c();
            }
            batch.J(color.J, color.K, color.L, 1f);
        }
    }

}
