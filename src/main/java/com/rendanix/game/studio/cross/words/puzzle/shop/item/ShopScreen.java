/*
 * Builds and runs an in-game shop panel. The constructor pushes it onto the game's screen stack
 * and queues a backdrop action that ends in showSpinner, which calls onLoaded. loadShop then sets
 * padding, gap and styles, builds topBar, moves header.bonusBoard into it, and queues a topBar
 * action whose end calls buildContent. buildContent lays out six tiles, four rows and section
 * headers in contentGroup, plus a one-time bundle when billing.isSelected() is false, then pops
 * each part in with staggered delays. Closing, through the close button, onBack or
 * playCloseAnimation, plays staggered exits, then flyCoins and restoreBonusBoard return bonusBoard
 * to header and run the onBack callback.
 */
package com.rendanix.game.studio.cross.words.puzzle.shop.item;

import com.rendanix.game.studio.cross.words.puzzle.graphics.ButtonImages;
import com.rendanix.game.studio.cross.words.puzzle.graphics.Textures;
import com.rendanix.game.studio.cross.words.puzzle.levelclear.GlowImage;
import com.rendanix.game.studio.cross.words.puzzle.levelclear.StarBadge;
import com.rendanix.game.studio.cross.words.puzzle.dialogs.BasePanel;
import com.rendanix.game.studio.cross.words.puzzle.dialogs.MenuButton;
import com.rendanix.game.studio.cross.words.puzzle.levelclear.result.ResultPanel;
import com.rendanix.game.studio.cross.words.puzzle.util.BackHandler;
import com.rendanix.game.studio.cross.words.puzzle.util.DeviceInfo;
import com.rendanix.game.studio.cross.words.puzzle.resources.Assets;
import com.rendanix.game.studio.cross.words.puzzle.resources.Localization;
import com.rendanix.game.studio.cross.words.puzzle.screens.GameScreen;
import com.rendanix.game.studio.cross.words.puzzle.screens.GameScreen2;
import com.rendanix.game.studio.cross.words.puzzle.h.Theme;

import d.b.a.y.a.b_2;
import d.b.a.y.a.e_2;
import d.b.a.y.a.i_2;
import d.b.a.y.a.j.j_2;
import d.b.a.y.a.j.o;
import d.b.a.y.a.j.p;
import d.b.a.y.a.j.q;
import d.b.a.y.a.k.h_2;
import d.b.a.y.a.k.k;
import d.b.a.y.a.k.r;
import d.b.a.y.a.l.l;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopScreen extends e_2 implements BackHandler
{
    /**
     * Shared by every instance and keyed by item id; each builder reads itemInfos.get(item.id) and
     * dereferences it at once, so every id used (indexes 0 to 9, plus 10 when the bundle is shown)
     * needs an entry before buildContent runs.
     */
    public static Map<String, ItemContent> itemInfos = new HashMap<String, ItemContent>();
    public boolean visible;
    private Assets assets;
    private StarBadge backdrop;
    /**
     * Created in the constructor because loadShop calls contentGroup.b1 and m0 before any item
     * exists; buildContent fills it and then wraps it in a k.
     */
    private e_2 contentGroup;
    private h_2.a countStyle;
    private float gap;
    private r.a itemStyle;
    private h_2.a labelStyle;
    private h_2.a priceStyle;
    private float padding;
    private h_2.a headerStyle;
    private e_2 topBar;
    private h_2 shopLabel;
    private h_2.a shopLabelStyle;
    /**
     * Each builder adds its container here as it is built, so entries follow build order;
     * buildContent walks it from the end to give popInItem its delays.
     */
    private com.badlogic.gdx.utils.a<e_2> rowActors;
    private e_2 packSlot2;
    private e_2 packSlot1;
    private e_2 packSlot0;
    private e_2 packSlot5;
    private e_2 packSlot4;
    private e_2 packSlot3;
    private e_2 coinsHeader;
    private e_2 itemRow6;
    private e_2 itemRow7;
    private e_2 itemRow8;
    private e_2 itemRow9;
    private e_2 combPacksHeader;
    private e_2 oneTimePack;
    private e_2 oneTimeHeader;
    private GlowImage spinner;
    /**
     * Upper bound for an item button's label as a fraction of the button's m0(); all three item
     * builders compare g2().l() against it.
     */
    private float maxLabelRatio = 0.75f;

    /**
     * onLoaded, onBack and gameScreen are stored before the backdrop action is queued, since that
     * action ends in showSpinner, which calls onLoaded.
     */
    public ShopScreen(float gameWidth, float gameHeight, final GameScreen gameScreen, ResultPanel header, Runnable onLoaded, Runnable onBack)
    {
        if(gameScreen instanceof GameScreen2)
        {
            ((GameScreen2) gameScreen).hideVideoHint();
        }
        X0(gameWidth, gameHeight);
        this.onLoaded = onLoaded;
        this.onBack = onBack;
        this.gameScreen = gameScreen;
        assets = gameScreen.game.assetManager;
        this.header = header;
        // register pushes this onto gameScreen.screenStack, so the shop is on the stack from
        // construction, before any content exists.
        register(gameScreen);
        backdrop = new StarBadge(m0(), c0());
        backdrop.o().M = 0;
        h1(backdrop);
        // contentGroup must exist here, ahead of loadShop, which sets its b1 and reads its m0().
        contentGroup = new e_2();
        d.b.a.y.a.j.b_2 fadeIn = d.b.a.y.a.j.a.h(0.2f);
        o onFinishVisibility = new o();
        onFinishVisibility.i(showSpinner);
        // The q runs fadeIn to its end, then the o runs showSpinner; onLoaded is therefore only
        // called once that first action has finished.
        backdrop.O(new q(fadeIn, onFinishVisibility));
    }

    /**
     * Queues two sequences on the same actor that run side by side: both wait the same delay, then
     * one runs the x steps to 1.05 over 0.2 seconds and back to 1 over 0.1, while the other runs
     * a.h(0.2f). With delay 0.5 both begin after 0.5 seconds and the x steps end at 0.8.
     */
    private void popInItem(e_2 actor, float delay)
    {
        actor.o().M = 0;

        d.b.a.y.a.j.d_2 delayAction = d.b.a.y.a.j.a.g(delay);
        p scaleUp = d.b.a.y.a.j.a.x(1.05f, 1.05f, 0.2f, com.badlogic.gdx.math.e_2.j);
        p scaleBack = d.b.a.y.a.j.a.x(1f, 1f, 0.1f, com.badlogic.gdx.math.e_2.h);
        actor.O(new q(delayAction, scaleUp, scaleBack));
        actor.O(new q(d.b.a.y.a.j.a.g(delay), d.b.a.y.a.j.a.h(0.2f)));
    }

    /**
     * Counterpart of popInItem: after pause, x goes to 1.05 over 0.08 seconds and then to 0 over
     * 0.16, while a second sequence runs a.i(0.24f) after the same pause, so both end 0.24 seconds
     * after pause. Only a call with isLast appends flyCoins, which then starts when that actor's
     * sequence ends.
     */
    private void animateExit(e_2 actor, float pause, boolean isLast)
    {
        d.b.a.y.a.j.d_2 delayAction = d.b.a.y.a.j.a.g(pause);
        p s1 = d.b.a.y.a.j.a.x(0.0f, 0.0f, 0.16f, com.badlogic.gdx.math.e_2.h);
        p s2 = d.b.a.y.a.j.a.x(1.05f, 1.05f, 0.08f, com.badlogic.gdx.math.e_2.j);
        try
        {
            j_2 sequence = new q();
            sequence.h(delayAction);
            // s2 is appended before s1, so the 1.05 step plays first and the step to 0 last.
            sequence.h(s2);
            sequence.h(s1);
            if(isLast)
            {
                o onFinishBonusBoardAnim = new o();
                onFinishBonusBoardAnim.i(flyCoins);
                sequence.h(onFinishBonusBoardAnim);
            }
            actor.O(new q(d.b.a.y.a.j.a.g(pause), d.b.a.y.a.j.a.i(0.24f)));
            actor.O(sequence);
        }
        catch (Exception e)
        {
        }
    }

    /**
     * Builds one row whose parts are placed by chained d1 arguments: the button at padding,
     * nameSlot padding past the button's p0() plus c0()*j0(), the region icon and name label after
     * that, and finally buttonBack and the container take a J0 that reaches past the label. The
     * five counts from itemInfos are shown as "x" plus the number beside their icons.
     */
    private e_2 buildPackRow(TextEntry item)
    {
        e_2 container = new e_2();
        rowActors.c(container);
        container.T0(0.5f);
        container.o().M = 0;
        container.b1(contentGroup.m0());

        //button back
        b_2 buttonBack = new d.b.a.y.a.k.e_2(ButtonImages.CARD);
        buttonBack.b1(container.m0());
        buttonBack.q(Theme.COLOR_ERROR);
        container.h1(buttonBack);

        //Button
        r button = new r(item.price, itemStyle);
        button.K0(item.id);
        button.Q(itemClickListener);
        button.b1(0.4f * buttonBack.m0());
        button.A1(true);
        button.T0(0.8f);

        // If the price label's l() exceeds maxLabelRatio of the button's m0(), q1 receives the
        // ratio that brings it to that limit: with m0() 200 the limit is 150, and an l() of 180
        // gives 150/180, about 0.83.
        if(button.g2().l() > button.m0() * maxLabelRatio)
        {
            button.g2().q1(maxLabelRatio * button.m0() / button.g2().l());
        }

        // The c1 argument is half of what the container's m0() leaves after button.m0() times
        // i0(); a container of 900 and a button of 360 with i0() 0.8 give (900 - 288) / 2 = 306.
        button.c1((container.m0() - button.m0() * button.i0()) * 0.5f);
        button.d1(padding);

        container.h1(button);

        //Name back
        b_2 nameSlot = new d.b.a.y.a.k.e_2(ButtonImages.NAME_PLATE);
        nameSlot.b1(container.m0() - padding * 2);
        nameSlot.J0(2 * padding + 1.2f * Textures.PACK_ICON.b());
        nameSlot.q(Theme.COLOR_ACCENT);
        nameSlot.d1(button.p0() + button.c0() * button.j0() + padding);
        nameSlot.c1(padding);
        container.h1(nameSlot);

        //Coin
        ItemContent content = itemInfos.get(item.id);
        b_2 icon = new d.b.a.y.a.k.e_2(content.region);
        icon.d1(nameSlot.p0() + padding);
        icon.c1(container.m0() - icon.m0() - padding * 2);
        container.h1(icon);

        //Button txt
        b_2 ruTextLabel = new h_2(item.name, labelStyle);
        ruTextLabel.d1(nameSlot.p0() + nameSlot.c0() + padding);
        ruTextLabel.c1((container.m0() - ruTextLabel.m0()) * 0.5f);
        container.h1(ruTextLabel);
        // buttonBack and the container get their J0 only now, because it depends on where the
        // label ended: its p0() plus c0() plus padding.
        buttonBack.J0(ruTextLabel.p0() + ruTextLabel.c0() + padding);
        container.J0(buttonBack.c0());

        //ima coins
        b_2 imaCoins = new d.b.a.y.a.k.e_2(Textures.COIN_ICON);
        // The coin icon goes padding past nameSlot.n0() and at 0.6 of nameSlot.c0() past its p0(),
        // while imaIdea uses 0.12 of the same c0(), keeping the two icon lines apart inside
        // nameSlot.
        imaCoins.c1(nameSlot.n0() + padding);
        imaCoins.d1(nameSlot.p0() + nameSlot.c0() * 0.6f);
        container.h1(imaCoins);

        //txt coins
        h_2 txtCoins = new h_2("x" + content.coins, countStyle);
        txtCoins.q1(0.75f);
        // Each count label's d1 is its icon's p0() minus a quarter of the label's own c0(), and
        // its c1 is the icon's n0() plus half the icon's m0().
        txtCoins.d1(imaCoins.p0() - txtCoins.c0() * 0.25f);
        txtCoins.c1(imaCoins.n0() + imaCoins.m0() * 0.5f);
        container.h1(txtCoins);

        // The idea, finger, hand and rocket icons share one d1, and each c1 chains from the icon
        // before: finger at idea.n0() plus 1.5 times idea.m0(), hand and rocket at 2 times the
        // previous m0(). With m0() 40 and idea at 100, finger lands at 160, hand at 240 and rocket
        // at 320.
        b_2 imaIdea = new d.b.a.y.a.k.e_2(Textures.IDEA_ICON);
        imaIdea.d1(nameSlot.p0() + nameSlot.c0() * 0.12f);
        imaIdea.c1(imaCoins.n0());
        container.h1(imaIdea);

        h_2 txtIdea = new h_2("x" + content.singleRandomReveal, countStyle);
        txtIdea.q1(0.75f);
        txtIdea.d1(imaIdea.p0() - txtIdea.c0() * 0.25f);
        txtIdea.c1(imaIdea.n0() + imaIdea.m0() * 0.5f);
        container.h1(txtIdea);

        b_2 imaFinger = new d.b.a.y.a.k.e_2(Textures.FINGER_ICON);
        imaFinger.d1(imaIdea.p0());
        imaFinger.c1(imaIdea.n0() + imaIdea.m0() * 1.5f);
        container.h1(imaFinger);

        h_2 txtFinger = new h_2("x" + content.fingerReveal, countStyle);
        txtFinger.q1(0.75f);
        // txtFinger, txtHand and txtRocket copy the d1 of the label before them, all tracing back
        // to txtIdea's, rather than computing it from their own icon.
        txtFinger.d1(txtIdea.p0());
        txtFinger.c1(imaFinger.n0() + imaFinger.m0() * 0.5f);
        container.h1(txtFinger);

        b_2 imaHand = new d.b.a.y.a.k.e_2(Textures.HAND_ICON);
        imaHand.d1(imaFinger.p0());
        imaHand.c1(imaFinger.n0() + imaFinger.m0() * 2);
        container.h1(imaHand);

        h_2 txtHand = new h_2("x" + content.multiRandomReveal, countStyle);
        txtHand.q1(0.75f);
        txtHand.d1(txtFinger.p0());
        txtHand.c1(imaHand.n0() + imaHand.m0() * 0.5f);
        container.h1(txtHand);

        b_2 imaRocket = new d.b.a.y.a.k.e_2(Textures.ROCKET_ICON);
        imaRocket.d1(imaHand.p0());
        imaRocket.c1(imaHand.n0() + imaHand.m0() * 2);
        container.h1(imaRocket);

        h_2 txtRocket = new h_2("x" + content.rocketReveal, countStyle);
        txtRocket.q1(0.75f);
        txtRocket.d1(txtHand.p0());
        txtRocket.c1(imaRocket.n0() + imaRocket.m0() * 0.5f);
        container.h1(txtRocket);
        container.M0(2);

        return container;
    }

    /**
     * Unlike the row builders, the tile's container is sized only after its parts exist: b1 is the
     * button's m0() plus 2*padding and J0 is 4.5 times the button's c0()*j0(). buttonCard then
     * takes that size and the parts are placed against it: the button at 1.3*padding, the price
     * label at the container's c0() minus 1.2 of its own c0(), and nameSlot and the icon between
     * them.
     */
    private e_2 buildPackTile(TextEntry item)
    {
        e_2 container = new e_2();
        rowActors.c(container);
        container.o().M = 0;
        container.T0(0.5f);

        b_2 buttonCard = new d.b.a.y.a.k.e_2(ButtonImages.CARD);
        buttonCard.q(Theme.COLOR_ERROR);
        container.h1(buttonCard);

        //Name back
        b_2 nameSlot = new d.b.a.y.a.k.e_2(ButtonImages.NAME_PLATE);
        nameSlot.q(Theme.COLOR_ACCENT);
        container.h1(nameSlot);

        //Button
        r button = new r(item.price, itemStyle);
        button.K0(item.id);
        button.Q(itemClickListener);
        // The button's b1 is 0.26 of contentGroup.m0(), so three tiles leave room for the two coef
        // gaps that buildContent computes.
        button.b1(contentGroup.m0() * 0.26f);
        button.A1(true);
        button.W0(0.80f);
        button.V0(0.95f);

        if(button.g2().l() > button.m0() * maxLabelRatio)
        {
            button.g2().q1(maxLabelRatio * button.m0() / button.g2().l());
        }

        container.h1(button);

        ItemContent content = itemInfos.get(item.id);
        //TxtCoin
        h_2 txtPrice = new h_2("" + content.coins, labelStyle);
        txtPrice.o1(1);
        // If the coins label's m0() is larger than the button's, q1 gets 0.9 of the button's m0()
        // over the label's; a label of 250 against a button of 200 gives 0.72.
        if(txtPrice.m0() > button.m0())
        {
            txtPrice.q1(0.9f * button.m0() / txtPrice.m0());
        }

        //Coin
        b_2 icon = new d.b.a.y.a.k.e_2(content.region);
        container.h1(icon);

        container.h1(txtPrice);

        //Button back
        container.b1(button.m0() + 2 * padding);
        container.J0(button.c0() * button.j0() * 4.5f);
        buttonCard.X0(container.m0(), container.c0());

        button.d1(1.3f * padding);
        button.c1((container.m0() - button.m0() * button.i0()) * 0.5f);

        txtPrice.d1(container.c0() - txtPrice.c0() * 1.2f);
        txtPrice.c1((container.m0() - txtPrice.m0()) * 0.5f);

        // nameSlot's second X0 argument is txtPrice.p0() minus half of txtPrice.c0(), so it can
        // only be computed after txtPrice has been placed.
        nameSlot.X0(button.m0(), txtPrice.p0() - txtPrice.c0() * 0.5f);
        nameSlot.d1(padding);
        nameSlot.c1(padding);

        // The icon's d1 is nameSlot.p0() plus 0.45 of nameSlot.c0(), so it depends on the X0 call
        // just above.
        icon.d1(nameSlot.p0() + nameSlot.c0() * 0.45f);
        icon.c1((container.m0() - icon.m0()) * 0.5f);

        container.M0(2);

        return container;
    }

    /**
     * Follows buildPackRow's chain without the five count icons: button, nameSlot, region icon and
     * name label, after which buttonBack and the container take their J0 from where the label
     * ends.
     */
    private e_2 buildOneTimeItem(TextEntry item)
    {
        e_2 container = new e_2();
        rowActors.c(container);
        container.o().M = 0;
        container.T0(0.5f);
        container.b1(contentGroup.m0());

        b_2 buttonBack = new d.b.a.y.a.k.e_2(ButtonImages.CARD);
        buttonBack.b1(container.m0());
        container.h1(buttonBack);
        buttonBack.q(Theme.COLOR_ERROR);

        //Button
        r button = new r(item.price, itemStyle);
        button.K0(item.id);
        button.b1(0.4f * buttonBack.m0());
        button.A1(true);
        button.T0(0.8f);

        if(button.g2().l() > button.m0() * maxLabelRatio)
        {
            button.g2().q1(maxLabelRatio * button.m0() / button.g2().l());
        }

        button.d1(padding);
        button.c1((container.m0() - button.m0() * button.i0()) * 0.5f);

        container.h1(button);
        button.Q(itemClickListener);

        //Name back
        b_2 nameSlot = new d.b.a.y.a.k.e_2(ButtonImages.NAME_PLATE);
        nameSlot.q(Theme.COLOR_ACCENT);
        nameSlot.b1(container.m0() - padding * 2);
        nameSlot.c1(padding);
        nameSlot.d1(button.p0() + button.c0() * button.j0() + padding);
        container.h1(nameSlot);

        //Coins
        ItemContent itemPack = itemInfos.get(item.id);
        b_2 icon = new d.b.a.y.a.k.e_2(itemPack.region);
        icon.d1(nameSlot.p0() + padding * 2);
        icon.c1((container.m0() - icon.m0()) * 0.5f);
        container.h1(icon);

        // nameSlot's J0 has to wait for icon.c0(): it is icon.c0() plus 4*padding, matching the
        // 2*padding offset given to the icon's d1.
        nameSlot.J0(icon.c0() + 4 * padding);

        b_2 ruTextLabel = new h_2(item.name, labelStyle);
        ruTextLabel.d1(nameSlot.p0() + nameSlot.c0() + padding);
        ruTextLabel.c1((container.m0() - ruTextLabel.m0()) * 0.5f);
        container.h1(ruTextLabel);
        buttonBack.J0(ruTextLabel.p0() + ruTextLabel.c0() + padding);
        container.J0(buttonBack.c0());
        container.M0(2);

        return container;
    }

    /**
     * The nine's b1 is the label's m0() times j1() plus e() and j() of HEADER_PATCH; a label of
     * 300 with j1() 1 and e() and j() of 20 each gives 340. The container copies the nine's size,
     * and the label gets 0.3 of the leftover c0() as d1 and half the leftover m0() as c1.
     */
    private e_2 buildSectionHeader(d.b.a.v.b_2 color, String label)
    {
        final com.badlogic.gdx.graphics.g2d.f_2 ninePatchDrawable = ButtonImages.HEADER_PATCH;
        b_2 nine = new d.b.a.y.a.k.e_2(ninePatchDrawable);
        nine.q(color);

        e_2 container = new e_2();
        container.h1(nine);

        h_2 headerLabel = new h_2(label, headerStyle);
        // The label is capped at 0.6 of contentGroup.m0() with the same ratio form as the item
        // buttons: a label of 800 in a group of 900 gets 540/800, or 0.675.
        if(headerLabel.m0() > 0.6f * contentGroup.m0())
        {
            headerLabel.q1(0.6f * contentGroup.m0() / headerLabel.m0());
        }
        nine.b1(headerLabel.m0() * headerLabel.j1() + (ninePatchDrawable.e() + ninePatchDrawable.j()));
        container.X0(nine.m0(), nine.c0());
        headerLabel.d1((container.c0() - headerLabel.c0()) * 0.3f);
        headerLabel.c1((container.m0() - headerLabel.m0() * headerLabel.j1()) * 0.5f);
        container.h1(headerLabel);

        container.o().M = 0;
        container.M0(2);
        container.T0(0.5f);
        rowActors.c(container);
        return container;
    }

    /**
     * Runs when the constructor's backdrop action ends: it adds a GlowImage at half the leftover
     * c0() and m0() and then calls onLoaded. buildContent removes it with D0 when spinner is
     * non-null.
     */
    private Runnable showSpinner = new Runnable()
    {
        @Override
        public void run()
        {
            spinner = new GlowImage();
            spinner.d1((c0() - spinner.c0()) * 0.5f);
            spinner.c1((m0() - spinner.m0()) * 0.5f);
            spinner.setTint(Theme.COLOR_GRID);
            h1(spinner);
            onLoaded.run();
        }
    };

    /**
     * Called at the end of loadShop's topBar action, so padding, gap, the styles and topBar are
     * already set. Tiles take indexes 2, 1, 0 on one line and 5, 4, 3 on the next, followed by the
     * coins header, rows 6 to 9, the comb packs header and, only when billing.isSelected() is
     * false, item 10 and its header; menuItems needs at least 10 entries, or 11 with the bundle.
     */
    private void buildContent(List<TextEntry> menuItems)
    {
        rowActors = new com.badlogic.gdx.utils.a<e_2>();
        packSlot2 = buildPackTile(menuItems.get(2));
        packSlot2.d1(gap);
        packSlot2.c1(0);
        contentGroup.h1(packSlot2);
        // coef splits what three tiles leave of contentGroup.m0() into two gaps: a group of 900
        // and tiles of 260 give 60, so the c1 arguments become 0, 320 and 640 and the third tile
        // ends at 900.
        float coef = (contentGroup.m0() - 3 * packSlot2.m0()) * 0.5f;

        packSlot1 = buildPackTile(menuItems.get(1));
        packSlot1.d1(gap);
        packSlot1.c1(packSlot2.n0() + packSlot2.m0() + coef);
        contentGroup.h1(packSlot1);

        packSlot0 = buildPackTile(menuItems.get(0));
        packSlot0.d1(gap);
        packSlot0.c1(packSlot1.n0() + packSlot1.m0() + coef);
        contentGroup.h1(packSlot0);

        packSlot5 = buildPackTile(menuItems.get(5));
        // packSlot5 is given no c1 of its own; packSlot4 and packSlot3 chain from its n0() with
        // the same coef and copy its d1.
        packSlot5.d1(packSlot0.p0() + packSlot0.c0() + gap);
        contentGroup.h1(packSlot5);

        packSlot4 = buildPackTile(menuItems.get(4));
        packSlot4.d1(packSlot5.p0());
        packSlot4.c1(packSlot5.n0() + packSlot5.m0() + coef);
        contentGroup.h1(packSlot4);

        packSlot3 = buildPackTile(menuItems.get(3));
        packSlot3.d1(packSlot5.p0());
        packSlot3.c1(packSlot4.n0() + packSlot4.m0() + coef);
        contentGroup.h1(packSlot3);

        coinsHeader = buildSectionHeader(Theme.COLOR_CELL_LIGHT, Localization.get("coins"));
        // Each later part's d1 is the previous part's p0() plus c0() plus a multiple of gap: 2*gap
        // before a header, 3*gap right after one, and a single gap between rows.
        coinsHeader.d1(packSlot3.p0() + packSlot3.c0() + gap * 2);
        coinsHeader.c1((contentGroup.m0() - coinsHeader.m0()) * 0.5f);
        contentGroup.h1(coinsHeader);

        itemRow6 = buildPackRow(menuItems.get(6));
        itemRow6.d1(coinsHeader.p0() + coinsHeader.c0() + gap * 3);
        contentGroup.h1(itemRow6);

        itemRow7 = buildPackRow(menuItems.get(7));
        itemRow7.d1(itemRow6.p0() + itemRow6.c0() + gap);
        contentGroup.h1(itemRow7);

        itemRow8 = buildPackRow(menuItems.get(8));
        itemRow8.d1(itemRow7.p0() + itemRow7.c0() + gap);
        contentGroup.h1(itemRow8);

        itemRow9 = buildPackRow(menuItems.get(9));
        itemRow9.d1(itemRow8.p0() + itemRow8.c0() + gap);
        contentGroup.h1(itemRow9);

        combPacksHeader = buildSectionHeader(Theme.COLOR_CELL_DARK, Localization.get("comb_packs"));
        combPacksHeader.d1(itemRow9.p0() + itemRow9.c0() + gap * 2);
        combPacksHeader.c1((contentGroup.m0() - combPacksHeader.m0()) * 0.5f);
        contentGroup.h1(combPacksHeader);

        //Bundle
        if(!gameScreen.game.billing.isSelected())
        {
            // The bundle and its header are created only in this branch; otherwise both fields
            // stay null, which the J0 below and closeClickListener detect through oneTimeHeader.
            oneTimePack = buildOneTimeItem(menuItems.get(10));
            oneTimePack.d1(combPacksHeader.p0() + combPacksHeader.c0() + gap * 3);
            contentGroup.h1(oneTimePack);

            oneTimeHeader = buildSectionHeader(Theme.COLOR_CELL, Localization.get("one_time_packs"));
            oneTimeHeader.d1(oneTimePack.p0() + oneTimePack.c0() + gap * 2);
            oneTimeHeader.c1((contentGroup.m0() - oneTimeHeader.m0()) * 0.5f);
            contentGroup.h1(oneTimeHeader);
        }

        // contentGroup's J0 is the end of the last part added: the comb packs header without the
        // bundle, the one-time header with it.
        if(oneTimeHeader == null) contentGroup.J0(combPacksHeader.p0() + combPacksHeader.c0());
        else contentGroup.J0(oneTimeHeader.p0() + oneTimeHeader.c0());

        k scroll = new k(contentGroup, new k.d_2());
        scroll.V1(false);
        // The k takes contentGroup's m0() and reaches to gap short of topBar.p0(); its c1 is half
        // of what m0() leaves after it.
        scroll.X0(contentGroup.m0(), topBar.p0() - gap);
        scroll.c1((m0() - scroll.m0()) * 0.5f);
        h1(scroll);

        // Index i waits 0.1 * (rowActors.c - 1 - i) seconds, so the last entry added starts at
        // once and the first waits longest; if rowActors.c is 14, index 0 (packSlot2, built first)
        // waits 1.3 seconds and index 13 none.
        for(int i = rowActors.c - 1; i >= 0; i--)
        {
            float delayLabel = 0.1f * (rowActors.c - 1 - i);
            popInItem(rowActors.get(i), delayLabel);
        }
        if(spinner != null)
        {
            spinner.D0();
        }
        // This re-enables the state that closeClickListener sets to disabled.
        k0().d0().Z0(i_2.enabled);
    }

    /**
     * Pushes this shop onto gameScreen.screenStack; the constructor calls it once during
     * construction.
     */
    public void register(GameScreen gameScreen)
    {
        gameScreen.screenStack.push(this);
    }

    /**
     * Runs when packSlot2's exit ends. It sends bonusBoard to c0() + shopLabel.c0(), past the top
     * of the screen, and then runs restoreBonusBoard.
     */
    private Runnable flyCoins = new Runnable()
    {
        @Override
        public void run()
        {
            // The topBar and backdrop actions are queued without waiting on anything; only
            // bonusBoard's q is followed by restoreBonusBoard.
            topBar.O(d.b.a.y.a.j.a.k(0, topBar.c0(), 0.2f));
            backdrop.O(d.b.a.y.a.j.a.i(0.2f));

            // The a.n target keeps bonusBoard's current n0() and sets the other coordinate to c0()
            // plus shopLabel.c0(), over 0.2 seconds.
            d.b.a.y.a.j.i_2 flyIM = d.b.a.y.a.j.a.n(header.bonusBoard.n0(), c0() + shopLabel.c0(), 0.2f);

            o onFinishBonusBoardAnim = new o();
            onFinishBonusBoardAnim.i(restoreBonusBoard);
            header.bonusBoard.O(new q(flyIM, onFinishBonusBoardAnim));
        }
    };

    /**
     * Filled by loadShop before bonusBoard leaves header, and read only by restoreBonusBoard to
     * put it back.
     */
    private float savedY;
    private float savedX;

    /**
     * Final step of closing: D0 then header.h1 move bonusBoard from topBar back into header, Q0
     * restores the coordinates saved in loadShop, M is reset to 0 before a.h(0.1f) is queued, and
     * only then is the onBack callback run, so the caller hears of the close once bonusBoard is
     * back.
     */
    private Runnable restoreBonusBoard = new Runnable()
    {
        @Override
        public void run()
        {
            header.bonusBoard.o().M = 0;

            header.bonusBoard.D0();
            header.h1(header.bonusBoard);
            header.bonusBoard.Q0(savedX, savedY);
            header.bonusBoard.O(d.b.a.y.a.j.a.h(0.1f));
            onBack.run();
        }
    };

    /**
     * Closing sequence, shared by the close button, onBack and playCloseAnimation. The
     * event and actor arguments are never read, so null is passed. Delays run from the bundle down
     * to packSlot2, the same order as the pop-in (the reverse of the build order).
     */
    private d.b.a.y.a.l.c_2 closeClickListener = new d.b.a.y.a.l.c_2()
    {
        @Override
        public void b(d.b.a.y.a.l.c_2.a event, b_2 actor)
        {
            // The disabled state is set before any exit starts; onBack checks isTouchable before
            // calling this, and only buildContent and showMessage set enabled again.
            ShopScreen.this.k0().d0().Z0(i_2.disabled);

            try
            {
                // oneTimePack is built in the same branch as oneTimeHeader, so checking one covers
                // both.
                if (oneTimeHeader != null)
                {
                    animateExit(oneTimeHeader, 0, false);
                    animateExit(oneTimePack, 0.1f, false);
                }
                animateExit(combPacksHeader, 0.1f, false);
                animateExit(itemRow9, 0.2f, false);
                animateExit(itemRow8, 0.3f, false);
                animateExit(itemRow7, 0.4f, false);
                animateExit(itemRow6, 0.5f, false);

                animateExit(coinsHeader, 0.6f, false);

                // Tiles on the same line share a pause, 0.7 or 0.8, and packSlot2 is the one
                // passed isLast, so flyCoins starts 1.04 seconds in, when every exit in the last
                // group ends together.
                animateExit(packSlot3, 0.7f, false);
                animateExit(packSlot4, 0.7f, false);
                animateExit(packSlot5, 0.7f, false);

                animateExit(packSlot0, 0.8f, false);
                animateExit(packSlot1, 0.8f, false);
                animateExit(packSlot2, 0.8f, true);
            }
            catch (Exception e)
            {

            }
        }
    };

    private Runnable onLoaded;
    private Runnable onBack;
    private GameScreen gameScreen;

    /**
     * Starts the close sequence from code with null for the unread event and actor; unlike onBack
     * it does not check isTouchable first.
     */
    public void playCloseAnimation()
    {
        closeClickListener.b(null, null);
    }

    /**
     * Every item button receives item.id through K0 and is given this listener, so setLabel
     * receives that button's d0().
     */
    private d.b.a.y.a.l.c_2 itemClickListener = new d.b.a.y.a.l.c_2()
    {
        @Override
        public void b(d.b.a.y.a.l.c_2.a event, b_2 actor)
        {
            gameScreen.game.billing.setLabel(actor.d0());
        }
    };

    /**
     * Shows the iap_error title and the iap_error_txt text formatted with the result code, through
     * showMessage.
     */
    public void showIapError(final int result)
    {
        showMessage(Localization.get("iap_error"), Localization.format("iap_error_txt", result));
    }

    /**
     * Builds a MenuButton sized by m0() and c0() with an okay label, registers it with 2, adds and
     * shows it, and then sets the enabled state so the panel can be used even if a close sequence
     * had set disabled.
     */
    private void showMessage(String title, String text)
    {
        BasePanel diagram = new MenuButton(m0(), c0(), gameScreen, title, text, Localization.get("okay"), null);
        diagram.registerPanel(2);
        h1(diagram);
        diagram.show();
        k0().d0().Z0(i_2.enabled);

    }

    /**
     * The ResultPanel whose bonusBoard the shop moves into topBar while open and hands back in
     * restoreBonusBoard.
     */
    private ResultPanel header;

    /**
     * Must run before buildContent: it sets padding, gap, the styles, topBar, and the saved
     * bonusBoard coordinates that the builders and restoreBonusBoard use. It overwrites every item.name
     * with the localized text for item.id.
     */
    public void loadShop(final List<TextEntry> menuItems)
    {
        // Names are written into the caller's TextEntry objects, so the list passed in is changed
        // as well as used.
        for (TextEntry item: menuItems)
        {
            item.name = Localization.get(item.id);
        }

        // contentGroup's b1 is 0.75 of m0() on tablets and 0.9 otherwise; padding and gap are then
        // both 0.03 of contentGroup.m0(), so a contentGroup.m0() of 900 gives 27 for each.
        if(DeviceInfo.isTablet()) contentGroup.b1(0.75f * m0());
        else contentGroup.b1(0.9f * m0());
        padding = 0.03f * contentGroup.m0();
        gap = 0.03f * contentGroup.m0();

        headerStyle = new h_2.a(assets.j(Assets.MAIN_FONT, com.badlogic.gdx.graphics.g2d.c_2.class), Theme.COLOR_TEXT_PRIMARY);

        labelStyle = new h_2.a(assets.j(Assets.LABEL_FONT, com.badlogic.gdx.graphics.g2d.c_2.class), Theme.COLOR_CELL_GREEN_ALT);
        priceStyle = new h_2.a(labelStyle);
        priceStyle.c =  new l(Textures.PRICE_BACKGROUND);

        countStyle = new h_2.a(assets.j(Assets.MAIN_FONT, com.badlogic.gdx.graphics.g2d.c_2.class), Theme.COLOR_ACCENT_ALT);

        topBar = new e_2();
        h1(topBar);
        // topBar's d1 starts at c0(); the action queued at the end of this method moves it to c0()
        // minus topBar.c0() before buildContent runs.
        topBar.d1(c0());
        final b_2 topBarImage = new d.b.a.y.a.k.e_2(ButtonImages.TOP_BAR);
        // topBarImage's J0 is 1.5 times bonusBoard.c0(), and topBar copies the image's size, so
        // the bar scales with the board it will hold.
        topBarImage.J0(1.5f * header.bonusBoard.c0());
        topBarImage.b1(m0());
        topBarImage.q(Theme.COLOR_CELL_BLUE);
        topBar.X0(topBarImage.m0(), topBarImage.c0());
        topBar.h1(topBarImage);

        // These are read before bonusBoard is moved into topBar. restoreBonusBoard puts it back into
        // header at these coordinates.
        savedY = header.bonusBoard.p0();
        savedX = header.bonusBoard.n0();
        header.bonusBoard.D0();

        // step, a tenth of bonusBoard.m0(), is the c1 margin for bonusBoard and, measured from
        // topBar.m0(), for the close button.
        final float step = header.bonusBoard.m0() * 0.1f;

        // bonusBoard's d1 is half of what topBar.c0() leaves after bonusBoard.c0()*j0(); the close
        // button uses the same form with its own sizes.
        header.bonusBoard.d1((topBar.c0() - header.bonusBoard.c0() * header.bonusBoard.j0()) * 0.5f);
        header.bonusBoard.c1(step);
        topBar.h1(header.bonusBoard);
        header.bonusBoard.bonusLabel.e2(true);

        //Close button, plays the exit animation
        d.b.a.y.a.k.f_2.a style = new d.b.a.y.a.k.f_2.a();
        style.a = new l(Textures.CLOSE_BUTTON);
        style.b = new l(Textures.CLOSE_BUTTON_DOWN);
        d.b.a.y.a.k.f_2 shopButton = new d.b.a.y.a.k.f_2(style);

        shopButton.A1(true);
        shopButton.d1((topBar.c0() - shopButton.c0() * shopButton.j0()) * 0.5f);
        shopButton.c1(topBar.m0() - step - shopButton.m0() * shopButton.i0());
        topBar.h1(shopButton);
        // The same closeClickListener is what onBack and playCloseAnimation call directly.
        shopButton.Q(closeClickListener);

        shopLabelStyle = new h_2.a(assets.j(Assets.MAIN_FONT, com.badlogic.gdx.graphics.g2d.c_2.class), Theme.COLOR_GRID_ALT2);
        shopLabel = new h_2(Localization.get("shop"), shopLabelStyle);
        shopLabel.q1(1.4f);
        // shopLabel first gets q1(1.4f); if its m0() then exceeds 0.4 of topBar.m0(), q1 is called
        // again with 0.4*topBar.m0()/m0(), so a bar of 1000 and a label of 500 give 0.8.
        if(shopLabel.m0() > topBar.m0() * 0.4f)
        {
            shopLabel.q1(0.4f * topBar.m0() / shopLabel.m0());
        }
        shopLabel.o1(1);
        shopLabel.c1((m0() - shopLabel.m0()) * 0.5f);
        topBar.h1(shopLabel);
        shopLabel.d1((topBar.c0() - shopLabel.c0()) * 0.5f);

        //Button
        itemStyle = new r.a();
        itemStyle.o = assets.j(Assets.MAIN_FONT, com.badlogic.gdx.graphics.g2d.c_2.class);
        itemStyle.p = Theme.COLOR_ACCENT_SOFT;
        itemStyle.a = new d.b.a.y.a.l.i_2(ButtonImages.BUTTON_UP);
        itemStyle.b = new d.b.a.y.a.l.i_2(ButtonImages.BUTTON_DOWN);


        // The o runs buildContent only after this 0.15 second a.o action on topBar ends, so no
        // item is built before the bar's action finishes.
        d.b.a.y.a.j.i_2 onFinishVisibility = d.b.a.y.a.j.a.o(topBar.n0(), c0() - topBar.c0(), 0.15f, com.badlogic.gdx.math.e_2.j);
        o onFinishBonusBoardAnim = new o();
        onFinishBonusBoardAnim.i(new Runnable() {
            @Override
            public void run()
            {
                buildContent(menuItems);
            }
        });
        topBar.O(new q(onFinishVisibility, onFinishBonusBoardAnim));
    }

    @Override
    public boolean onBack()
    {
        // Back closes the shop through the same exit animation and always reports the press as
        // handled. Like a tap, it is ignored while input is off: loading, or an exit already running.
        if (k0().d0().isTouchable()) closeClickListener.b(null, null);
        return true;
    }
}
