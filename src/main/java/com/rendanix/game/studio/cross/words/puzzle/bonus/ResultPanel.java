/*
 * Builds a panel on its base class, with an optional content image, and swaps a hint number
 * (mainButton) against a badge group. A positive showHint level creates or updates the number,
 * rescales it through scaleHintToFit and queues a 0.2f action on a badge that is showing. Level 0
 * queues a sequence that ends in clearHint on the number and reveals the badge. While an overlay
 * image exists, showHint does nothing; showOverlay calls a1(false) on both number and badge, and
 * hideOverlay restores only the number. startShake and stopShake work on contentTable, which only
 * the four-argument constructor creates.
 */
package com.rendanix.game.studio.cross.words.puzzle.bonus;

import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.utils.c0;

import com.rendanix.game.studio.cross.words.puzzle.graphics.Textures;
import com.rendanix.game.studio.cross.words.puzzle.h.Theme;

import d.b.a.y.a.j.m;
import d.b.a.y.a.j.n;
import d.b.a.y.a.j.o;
import d.b.a.y.a.j.q;
import d.b.a.y.a.k.h_2;
import d.b.a.y.a.l.l;

public class ResultPanel extends d.b.a.y.a.k.f_2
{
    private d.b.a.y.a.k.e_2                     contentTable;
    private com.badlogic.gdx.graphics.g2d.m.b_2 backdrop;
    private m                                   swayLeft;
    private m                                   swayRight;
    private m                                   swayCenter;
    private n                                   rotateBack;
    private d.b.a.y.a.j.d_2                     pause;
    private d.b.a.y.a.k.e_2                     overlayImage;
    private d.b.a.y.a.e_2                       badgeGroup;
    private h_2                                 mainButton;
    private com.badlogic.gdx.graphics.g2d.c_2   font;
    /**
     * Computed once in initAssets as 0.3 times Textures.labelBackground.c(). scaleHintToFit uses
     * it as the limit for the measured layout's c.
     */
    private float                               maxSize;
    /**
     * Only written by setHintLevel and only read by createBadge, so the badge label shows the
     * level set before the badge is first built; later setHintLevel calls leave that label
     * unchanged.
     */
    private int                                 hintLevel;

    public ResultPanel
    (
        com.badlogic.gdx.graphics.g2d.m.b_2 backdrop,
        com.badlogic.gdx.graphics.g2d.m.b_2 mainImage,
        com.badlogic.gdx.graphics.g2d.m.b_2 content,
        com.badlogic.gdx.graphics.g2d.c_2 font
    )
    {
        // After delegating, createContentTable adds the content image; no other constructor sets
        // contentTable.
        this(backdrop,mainImage,font);
        createContentTable(content);
    }

    public ResultPanel
    (
        d.b.a.y.a.k.f_2.a style,
        com.badlogic.gdx.graphics.g2d.c_2 font,
        com.badlogic.gdx.graphics.g2d.m.b_2 backdrop
    )
    {
        super(style);
        initAssets(backdrop, font);
    }

    public ResultPanel
    (
        com.badlogic.gdx.graphics.g2d.n background,
        com.badlogic.gdx.graphics.g2d.n overlay,
        com.badlogic.gdx.graphics.g2d.c_2 font
    )
    {
        // Both regions are wrapped in l before reaching the base constructor, and the backdrop
        // here is always Textures.buttonRegion rather than a parameter.
        super(new l(background),new l(overlay));
        initAssets(Textures.buttonRegion,font);
    }

    private void initAssets
    (
        com.badlogic.gdx.graphics.g2d.m.b_2 backdrop,
        com.badlogic.gdx.graphics.g2d.c_2 font
    )
    {
        this.backdrop = backdrop;
        this.font = font;
        maxSize = Textures.labelBackground.c() * 0.3f;
    }

    private void createContentTable(com.badlogic.gdx.graphics.g2d.m.b_2 content)
    {
        contentTable = new d.b.a.y.a.k.e_2(content);
        contentTable.M0(1);
        // d1 gets half of (panel c0 − table c0) and c1 half of (panel m0 − table m0); with 400 and
        // 300 each is 50.
        contentTable.d1((c0()-contentTable.c0())*0.5f);
        contentTable.c1((m0()-contentTable.m0())*0.5f);
        h1(contentTable);
    }

    public void showOverlay(boolean fromLeft)
    {
        // Both number and badge get a1(false) on every call, even when the overlay already exists.
        if (mainButton != null) mainButton.a1(false);
        if (badgeGroup != null) badgeGroup.a1(false);

        // The image is built only once until hideOverlay clears the field, so a repeated
        // showOverlay keeps the first placement and ignores its fromLeft.
        if (overlayImage == null)
        {
            overlayImage = new d.b.a.y.a.k.e_2(Textures.overlayRegion);

            // With fromLeft, c1 is −10% of the overlay's m0; otherwise it is panel m0 minus
            // overlay m0, e.g. 400 − 100 = 300.
            if (fromLeft) overlayImage.c1(-overlayImage.m0()*0.1f);
            else overlayImage.c1(m0()-overlayImage.m0());

            overlayImage.d1(-c0()*0.05f);
            h1(overlayImage);
        }
    }

    public void setHintLevel(int hintLevel)
    {
        this.hintLevel = hintLevel;
    }

    public void startShake()
    {
        // contentTable.a0() is emptied first, as stopShake also does, so a repeated call starts
        // from an empty list before the looping sequence is attached with O.
        contentTable.a0().clear();

        // The five step objects live in fields and are reset on later calls instead of rebuilt;
        // each one gets its values set again below.
        if (swayLeft==null) swayLeft = new m();
        else swayLeft.reset();
        swayLeft.n(-20);
        swayLeft.j(0.1f);

        if (swayRight==null) swayRight = new m();
        else swayRight.reset();
        swayRight.n(40);
        swayRight.j(0.2f);

        if (swayCenter==null) swayCenter = new m();
        else swayCenter.reset();
        swayCenter.n(-40);
        swayCenter.j(0.2f);

        if (rotateBack==null) rotateBack = new n();
        else rotateBack.reset();
        rotateBack.m(0);
        rotateBack.j(0.1f);

        if (pause==null) pause = new d.b.a.y.a.j.d_2();
        else pause.reset();
        pause.k(5);

        //repeat the shake sequence
        contentTable.O(d.b.a.y.a.j.a.j(new q(swayLeft,swayRight,swayCenter,rotateBack,pause)));
    }

    public void stopShake()
    {
        contentTable.a0().clear();
        contentTable.S0(0f);
    }

    //----------------------------------------------------------------------------------------------

    private Runnable clearHint = new Runnable()
    {
        // Runs as the last step of the sequence queued by showHint(0). mainButton gets a1(false)
        // and value 0, then is rescaled for that text.
        @Override
        public void run()
        {
            mainButton.a1(false);
            mainButton.u1(0);
            scaleHintToFit();
        }
    };

    public void hideOverlay()
    {
        if (overlayImage != null)
        {
            // The field is cleared so the next showOverlay builds and places a fresh image. Only
            // mainButton is restored below, and only if it showed a number; the badge stays hidden.
            overlayImage.D0();
            overlayImage = null;
        }

        // createMainButton sets o().M to 0, so this test stays false until something raises that
        // value.
        if (mainButton != null && mainButton.o().M > 0) mainButton.a1(true);
    }

    public void showHint(int hintLevel)
    {
        // While the overlay exists, every level is dropped without being stored, so hideOverlay
        // does not bring the number or badge up to date.
        if (overlayImage != null) return;

        //zero hides the number and shows the badge instead
        if (hintLevel == 0)
        {
            // Only a mainButton whose u0() is true gets the clearHint sequence; otherwise it is
            // left as it is.
            if (mainButton != null && mainButton.u0())
            {
                o clearValue = new o();
                clearValue.i(clearHint);
                mainButton.O(
                    new q(d.b.a.y.a.j.a.i(0.2f),clearValue)
                );
            }

            // The badge is built on the first zero level. Its label takes the field hintLevel from
            // setHintLevel, not the 0 passed here.
            if (badgeGroup == null) createBadge();
            badgeGroup.a1(true);
            badgeGroup.O(d.b.a.y.a.j.a.h(0.2f));
        }
        else
        {
            if (mainButton == null) createMainButton();
            // A fade-out still queued by a zero level is dropped, and the number fades in again.
            else if (mainButton.a0().c > 0)
            {
                mainButton.S();
                mainButton.a1(false);
            }

            //if the number is currently visible, just change the value
            if (mainButton.u0())
            {
                // The value changes in place with no new action, and scaleHintToFit resizes for
                // the new text.
                mainButton.u1(hintLevel);
                scaleHintToFit();
            }
            //otherwise fade in the new number
            else
            {
                o setValue = new o();
                setValue.i(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        //hide the badge once the number has faded in
                        if (badgeGroup != null) badgeGroup.a1(false);
                    }
                });
                // a1(true), the value and the scale are all set before the sequence is queued. The
                // badge gets a1(false) only when that sequence's o step runs.
                mainButton.a1(true);
                mainButton.u1(hintLevel);
                scaleHintToFit();

                mainButton.O(
                    new q(d.b.a.y.a.j.a.h(0.2f),setValue)
                );
            }

            //if the badge is currently visible, then hide it
            if (badgeGroup != null && badgeGroup.u0())
            {
                // The badge gets only the 0.2f action here. Its a1(false) comes from the setValue
                // runnable.
                badgeGroup.O(d.b.a.y.a.j.a.i(0.2f));
            }
        }
    }

    private void scaleHintToFit()
    {
        // The layout is obtained from c0.e, measured from mainButton's l1().a and text, and handed
        // back through c0.a at the end, as createBadge also does.
        com.badlogic.gdx.graphics.g2d.e_2 layout = c0.e(com.badlogic.gdx.graphics.g2d.e_2.class);
        layout.c(mainButton.l1().a,mainButton.m1());

        // With maxSize 60, a width of 150 scales to 60/150 = 0.4; anything narrower than 100
        // gets the fixed 0.6, so the drawn width never passes 60.
        if (layout.c * 0.6f >= maxSize) mainButton.q1(maxSize/layout.c);
        else mainButton.q1(0.6f);

        c0.a(layout);
    }

    private void createMainButton()
    {
        h_2.a wordStyle = new h_2.a(font, Theme.COLOR_SHOP_DARK);
        k background = new k(Textures.labelBackground);
        background.F(Theme.COLOR_SHADOW_LIGHT);
        wordStyle.c = new d.b.a.y.a.l.k(background);

        // Starts with text "3" and scale 0.6, the same fallback scaleHintToFit uses. It is placed
        // at −5% of the panel's c0 and 65% of its m0, and o().M is set to 0 afterwards.
        mainButton = new h_2("3",wordStyle);
        mainButton.q1(0.6f);
        mainButton.p1(1,1);
        mainButton.d1(-c0()*0.05f);
        mainButton.c1(m0()*0.65f);

        mainButton.o().M = 0;
        mainButton.a1(false);
        h1(mainButton);
    }

    private void createBadge()
    {
        //group
        badgeGroup = new d.b.a.y.a.e_2();
        d.b.a.y.a.e_2 g = badgeGroup;
        g.a1(false);
        //box
        d.b.a.y.a.k.e_2 image = new d.b.a.y.a.k.e_2(backdrop);
        g.h1(image);
        g.X0(image.m0(),image.c0());
        // maxHeight is half the backdrop's b(); the label's measured d_4 is compared with it
        // below.
        float maxHeight = backdrop.b()*0.5f;
        //value
        h_2.a wordStyle = new h_2.a(font, Theme.COLOR_SHOP_ALT);
        h_2 label = new h_2("1", wordStyle);
        label.o1(1);
        // Set after the image was added and X0 received the image's m0 and c0, so 56% is taken of
        // that value.
        label.c1(g.m0()*0.56f);

        g.h1(label);
        g.d1(-g.c0()*0.5f);
        g.c1((m0()-g.m0())*0.5f);
        h1(g);

        //scale value to fit
        {
            label.u1(hintLevel);
            com.badlogic.gdx.graphics.g2d.e_2 layout = c0.e(com.badlogic.gdx.graphics.g2d.e_2.class);
            layout.c(label.l1().a,label.m1());

            // Only a d_4 at or above maxHeight changes the scale. With maxHeight 50 and d_4 80, q1
            // gets 0.625; if k1() then reads 0.625, amount is 0.375 and d1 is −30 plus 10% of the
            // group's c0.
            if (layout.d_4 >= maxHeight) label.q1(maxHeight/layout.d_4);
            float amount = 1f - label.k1();
            label.d1(-layout.d_4*amount+g.c0()*0.1f);

            c0.a(layout);
        }
    }
}
