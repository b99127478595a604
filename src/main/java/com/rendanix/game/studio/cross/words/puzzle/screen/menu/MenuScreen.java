/*
 * Builds the menu panel from icon rows and a version label, all added to group. The rows are GDPR
 * when the ad manager requires it, then rate and contact, then language when more than one word
 * list exists, then sounds. The constructor sizes group before any row exists, so measureHeader
 * and the countMenuRows term must count the same optional rows layoutRows adds. Rows get rowY in
 * turn, starting at twice the label's c0, and each advances rowY by its c0 plus rowGap. One shared
 * listener tints a row's "bg" child on press, undoes it on release and dispatches on the row's id.
 * The language row opens a LanguageScreen built once and reused.
 */
package com.rendanix.game.studio.cross.words.puzzle.screen.menu;

import com.badlogic.gdx.graphics.g2d.m;

import com.rendanix.game.studio.cross.words.puzzle.h.RewardConfig;
import com.rendanix.game.studio.cross.words.puzzle.h.StateHelper;
import com.rendanix.game.studio.cross.words.puzzle.h.Theme;
import com.rendanix.game.studio.cross.words.puzzle.graphics.ButtonImages;
import com.rendanix.game.studio.cross.words.puzzle.graphics.Textures;
import com.rendanix.game.studio.cross.words.puzzle.services.AdManager;
import com.rendanix.game.studio.cross.words.puzzle.resources.Assets;
import com.rendanix.game.studio.cross.words.puzzle.resources.Localization;
import com.rendanix.game.studio.cross.words.puzzle.screens.GameScreen;
import com.rendanix.game.studio.cross.words.puzzle.model.PuzzleStore;
import com.rendanix.game.studio.cross.words.puzzle.levelclear.SoundToggle;
import com.rendanix.game.studio.cross.words.puzzle.dialogs.BasePanel;

import d.b.a.y.a.b_2;
import d.b.a.y.a.e_2;
import d.b.a.y.a.f_2;
import d.b.a.y.a.g_2;
import d.b.a.y.a.i_2;
import d.b.a.y.a.k.h_2;

public class MenuScreen extends BasePanel {

    /**
     * 1.6 × ICON_RATE.b(), shared by every row; e.g. b() = 50 gives 80, and rowGap is then 8.
     */
    private float buttonHeight;
    /**
     * Starts at versionHeight and grows by each row's c0 plus rowGap. The sounds row is added last
     * and does not advance it.
     */
    private float rowY;
    private float rowGap;
    private h_2 versionLabel;
    /**
     * Row ids double as actor names: handleButtonClick switches on them, and buttonListener
     * matches soundsId.
     */
    private final String languageId = "1", soundsId = "2", rateId = "3", gdprId="4",contactId="5";
    private LanguageScreen languageScreen;
    /**
     * margin starts as a fraction and becomes group.m0() × 0.05 in the constructor, before
     * layoutRows reads it. widthRatio sets group's width as a share of the panel's.
     */
    private float margin = 0.05f, widthRatio=0.80f;
    private h_2.a labelStyle;
    private m atlas;
    private Runnable onLanguageChanged;

    float iconRatio=0.7f;
    /**
     * Press multiplies the bg colour's J, K and L by 0.96 and release by 1/0.96. For example, 0.5
     * becomes 0.48 and then 0.5 again, within float rounding.
     */
    private float pressedScale = 0.96f;
    /**
     * Collects each row createRow builds plus the version label.
     */
    private com.badlogic.gdx.utils.a<b_2> buttons = new com.badlogic.gdx.utils.a<b_2>();

    public MenuScreen(float width, float height, GameScreen gameScreen, Runnable onLanguageChanged) {
        super(width, height, gameScreen);
        this.onLanguageChanged=onLanguageChanged;
        labelStyle= new h_2.a(gameScreen.game.assetManager.j(Assets.FONT_MAIN, com.badlogic.gdx.graphics.g2d.c_2.class), Theme.COLOR_BUTTON_RED_ALT);
        float buttonsHeight = measureHeader();
        // measureHeader calls computeButtonHeight itself because buttonHeight is only assigned
        // here, after it runs.
        buttonHeight = computeButtonHeight();
        rowGap = computeRowGap();
        AdManager adManager = gameScreen.game.adManager;
        // countMenuRows adds 3 for the rate, contact and sounds rows. With both optional rows present,
        // measureHeader returns 6 × buttonHeight × 1.05 (five rows and the title), and this adds
        // 5 × rowGap.
        buttonsHeight += StateHelper.countMenuRows(adManager != null && adManager.isGdprRequired(),
                RewardConfig.wordLists.size() > 1) * rowGap;

        // Build version label
        versionLabel = createVersionLabel(gameScreen.game.version);
        // The first row gets this value, so the rows begin past twice the label's c0.
        float versionHeight = rowY = versionLabel.c0()*2.0f;
        // Example: b() = 50 with both optional rows and a label c0 of 20 gives 504 + 40 + 40 =
        // 584.
        group.X0(width*this.widthRatio,buttonsHeight + versionHeight);
        buildMessage();
        atlas = gameScreen.game.assetManager.j(Assets.ATLAS_PATH, m.class);
        setMessage(Localization.get("menu"));
        buildBackground();
        background.Q(new d.b.a.y.a.l.c_2() {
            @Override
            public void b(d.b.a.y.a.l.c_2.a event, b_2 actor) {
                // Input is disabled before close, and onClosed enables it again.
                k0().d0().Z0(i_2.disabled);
                close();
            }
        });

        // Now absolute; e.g. group width 800 gives margin 40 and rows 720 wide.
        margin *= group.m0();
        // Layout rows
        layoutRows();

    }

    // darkens the row background while it is pressed
    private g_2 buttonListener = new g_2() {
        @Override
        public boolean i(f_2 event, float x, float y, int pointer, int button) {
            // Touches under a "toggle" actor or inside the sounds row return false and get no
            // tint.
            if(event.d().g0().d0()!=null) {
                if (event.d().g0().d0().equals("toggle")) return false;
                if (event.d().g0().d0().equals(soundsId)) return false;
            }
            if(event.d().d0()!=null && event.d().d0().equals("toggle")) return false;
            d.b.a.v.b_2 color=null;
            // The "bg" actor is either the touched actor, a child of its g0 found by r1, or one
            // level higher.
            if(event.d().d0()!=null && event.d().d0().equals("bg")) color=event.d().o();
            else if(event.d().g0().r1("bg")!=null) color=event.d().g0().r1("bg").o();
            else color=event.d().g0().g0().r1("bg").o();
            if (color!=null){
                color.J*=pressedScale;
                color.K*=pressedScale;
                color.L*=pressedScale;
            }
            return true;
        }

        @Override
        public void k(f_2 event, float x, float y, int pointer, int button) {
            d.b.a.v.b_2 color=null;
            if(event.d().d0()!=null && event.d().d0().equals("bg")) color=event.d().o();
            else if(event.d().g0().r1("bg")!=null) color=event.d().g0().r1("bg").o();
            else color=event.d().g0().g0().r1("bg").o();
            if (color!=null){
                color.J*=1f/ pressedScale;
                color.K*=1f/ pressedScale;
                color.L*=1f/ pressedScale;
            }
            // Runs on every release, after the tint is undone.
            handleButtonClick(event.d());
            super.k(event, x, y, pointer, button);
        }
    };

    private float measureHeader() {
        // The extra 1 is for the title. It uses the same two conditions as layoutRows so group's
        // size matches the rows added.
        float buttonsHeight = (StateHelper.countMenuRows(state.game.adManager !=null && state.game.adManager.isGdprRequired(),
                RewardConfig.wordLists.size() > 1) + 1) * computeButtonHeight() * 1.05f;
        return buttonsHeight;
    }

    private float computeRowGap() {
        return buttonHeight * 0.1f;
    }

    private float computeButtonHeight() {
        return Textures.ICON_RATE.b() * 1.6f;
    }

    private h_2 createVersionLabel(String version) {
        // A null version is formatted as an empty string.
        String v = version != null ? version : "";
        h_2.a style = new h_2.a(state.game.assetManager.j(Assets.FONT_SMALL,
                com.badlogic.gdx.graphics.g2d.c_2.class), Theme.COLOR_BUTTON_RED_LIGHT);
        h_2 label = new h_2(Localization.format("app_version", v), style);
        label.o1(1);
        label.q1(0.8f);
        return label;
    }



    /**
     * The row is first named by its text; each add*Row replaces that with its id, which
     * handleButtonClick keys on. With margin 40 and iconRatio 0.7, the icon's c1 is 28 and the
     * label's c1 is the icon's n0 + m0 + 28. Each child's d1 is half the difference between the
     * row's and its own c0.
     */
    private e_2 createRow(  m.b_2 icon, String text) {
        // root row
        e_2 row = new e_2();
        row.K0(text);
        row.X0(group.m0() - margin * 2f, buttonHeight);
        // background
        b_2 bg = new d.b.a.y.a.k.e_2(ButtonImages.ROW_BACKGROUND);
        bg.K0("bg");
        bg.X0(row.m0(), row.c0());
        bg.q(Theme.COLOR_BUTTON_RED);
        row.h1(bg);
        // icon
        b_2 iconActor = new d.b.a.y.a.k.e_2(icon);
        iconActor.M0(1);
        iconActor.c1(margin * iconRatio);
        iconActor.d1((row.c0() - iconActor.c0()) * 0.5f);
        row.h1(iconActor);
        // label
        b_2 labelActor = new h_2(text, labelStyle);
        labelActor.c1(iconActor.n0() + iconActor.m0() + margin * iconRatio);
        labelActor.d1((row.c0() - labelActor.c0()) * 0.5f);
        row.h1(labelActor);
        row.Q(buttonListener);
        row.c1(margin);
        buttons.c(row);
        return row;
    }

    /**
     * Rows get rowY in call order, so this order fixes their sequence in group.
     */
    private void layoutRows() {
        buttons.c(versionLabel);
        // Version label centred at the bottom
        versionLabel.c1((group.m0() - versionLabel.m0()) * 0.5f);
        versionLabel.d1((versionLabel.s() * versionLabel.k1()));
        if (state.game.adManager !=null && state.game.adManager.isGdprRequired()) addGdprRow();
        addRateRow();
        addContactRow();
        if (RewardConfig.wordLists.size() > 1) addLanguageRow();
        addSoundsRow();
        group.h1(versionLabel);
    }
    private void handleButtonClick(b_2 actor) {
        // find parent row
        String id = actor.g0().d0();
        if (id == null) id = actor.g0().g0().d0();
        if (id == null) return;
        // The ids are final fields with literal initializers, so Java accepts them as case
        // constants. soundsId has no case because the toggle handles it.
        switch (id) {
            case languageId:
                // Built once and reused on later taps; onLanguageChanged becomes its onDone.
                if (languageScreen == null) languageScreen = new LanguageScreen(m0(), c0(),state,onLanguageChanged);
                h1(languageScreen);
                languageScreen.show();
                break;
            case rateId:
                if (state.game.platform != null) state.game.platform.rateApp();
                break;
            case gdprId:
                // The GDPR row is only added when adManager is non-null, so no check is made here.
                state.game.adManager.showGdpr();
                break;
            case contactId:
                if (state.game.platform!=null) state.game.platform.openContactEmail();
                break;
            default:
                // unknown row: ignore
                break;
        }
    }

    private void addContactRow() {
        b_2 contactRow = createRow(Textures.ICON_CONTACT, Localization.get("contact_us"));
        contactRow.K0(contactId);
        contactRow.d1(rowY);
        group.h1(contactRow);
        rowY+=contactRow.c0()+rowGap;
    }

    private void addGdprRow() {
        b_2 gdprRow = createRow(Textures.ICON_GDPR, Localization.get("gdpr"));
        gdprRow.K0(gdprId);
        group.h1(gdprRow);
        gdprRow.d1(rowY);
        rowY+=gdprRow.c0()+rowGap;
    }

    private void addLanguageRow() {
        e_2 languageRow = createRow(Textures.ICON_LANGUAGE, Localization.get("language"));
        languageRow.K0(languageId);
        languageRow.d1(rowY);
        group.h1(languageRow);
        rowY+=languageRow.c0()+rowGap;
        // flag of the current language on the right
        b_2 flagActor = null;
        // Requires Localization.currentLanguage to be non-null. If the atlas has no region for the
        // code, the row is left without a flag.
        m.b_2 flag = atlas.g(Localization.currentLanguage.code);
        if (flag != null) {
            languageRow.M0(1);
            flagActor = new d.b.a.y.a.k.e_2(flag);
            // The flag is half the row's c0 square, with c1 the row's m0 minus its own m0 and
            // margin × iconRatio.
            flagActor.X0(languageRow.c0()*0.5f, languageRow.c0()*0.5f);
            flagActor.c1(languageRow.m0() - flagActor.m0() - margin * iconRatio);
            flagActor.d1((languageRow.c0() - flagActor.c0()) * 0.5f);
            languageRow.h1(flagActor);
            flagActor.M0(1);
        }
    }

    private void addRateRow() {
        b_2 rateRow = createRow(Textures.ICON_RATE, Localization.get("rate_us"));
        rateRow.K0(rateId);
        rateRow.d1(rowY);
        group.h1(rateRow);
        rowY+=rateRow.c0()+rowGap;
    }

    private void addSoundsRow() {
        e_2 soundsRow = createRow(Textures.ICON_SOUNDS, Localization.get("sounds"));
        soundsRow.K0(soundsId);
        soundsRow.d1(rowY);

        group.h1(soundsRow);
        SoundToggle toggle = new SoundToggle();
        // The toggle's on state is the inverse of StateHelper.isMuted.
        toggle.setOn(!StateHelper.isMuted);
        toggle.c1((soundsRow.m0() - toggle.m0() - margin * iconRatio));
        toggle.d1((soundsRow.c0() - toggle.c0()) * 0.5f);
        soundsRow.h1(toggle);
        toggle.Q(new d.b.a.y.a.l.c_2() {
            @Override
            public void b(d.b.a.y.a.l.c_2.a event, b_2 actor) {
                // Each change is stored as muted = !isOn(), so switching the toggle on unmutes.
                PuzzleStore.setMuted(!toggle.isOn());

            }
        });
        toggle.M0(1);
    }

    @Override
    protected void onClosed() {
        // Undoes the i_2.disabled set by the background tap.
        super.onClosed();
        k0().d0().Z0(i_2.enabled);
        D0();
    }
    @Override
    protected void onShown(){
        super.onShown();
        // Showing must restore input the same way closing does.
        k0().d0().Z0(i_2.enabled);
    }
}
