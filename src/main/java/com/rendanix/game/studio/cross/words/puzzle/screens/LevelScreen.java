/*
 * Shows the start screen: a logo and one button that starts the player's last incomplete level, or
 * a "to be continued" button once the level index reaches the current language's level count. show
 * builds the logo and, only when that language has levels, the button, then runs animateIn. When
 * the button's entrance ends, fadeCallback either shows the tutorial hint or tries the wheel spin
 * and then the rate prompt. Pressing the button moves the tutorial past step 0 if the hint is
 * open, plays animateOut and then opens GameScreen2. The rate prompt keeps a start counter, a
 * first-start value and a stop flag in the "word_puzzle" preferences.
 */
package com.rendanix.game.studio.cross.words.puzzle.screens;

import com.badlogic.gdx.utils.q0;
import com.rendanix.game.studio.cross.words.puzzle.GameApp;
import com.rendanix.game.studio.cross.words.puzzle.g.Easings;
import com.rendanix.game.studio.cross.words.puzzle.h.Theme;
import com.rendanix.game.studio.cross.words.puzzle.graphics.ButtonImages;
import com.rendanix.game.studio.cross.words.puzzle.graphics.Textures;
import com.rendanix.game.studio.cross.words.puzzle.resources.Assets;
import com.rendanix.game.studio.cross.words.puzzle.resources.Localization;
import com.rendanix.game.studio.cross.words.puzzle.model.PuzzleStore;
import com.rendanix.game.studio.cross.words.puzzle.dialogs.ChoiceDialog;
import com.rendanix.game.studio.cross.words.puzzle.dialog.BaseScreen;
import com.rendanix.game.studio.cross.words.puzzle.util.DeviceInfo;

import d.b.a.g_2;
import d.b.a.o;
import d.b.a.y.a.j.a;
import d.b.a.y.a.k.e_2;
import d.b.a.y.a.k.r;
import d.b.a.y.a.l.i_2;

public class LevelScreen extends GameScreen {

    /**
     * Built in addLevelButton. It stays null when the current language has no levels, because show
     * then never calls addLevelButton.
     */
    public r levelButton;

    private e_2 logo;
    /**
     * Given to animateIn as the completion of the level button's entrance, so it runs after the
     * button is built on each entry to this screen.
     */
    private Runnable fadeCallback = new Runnable() {

        @Override
        public void run() {
            if (PuzzleStore.getTutStep() == 0) {
                showHint();
            } else {
                // The rate prompt is only considered when tryShowWheelSpin returns false.
                if (!tryShowWheelSpin()) {
                    checkRateUsPrompt();
                }
            }
            // Runs in every branch, so the button pulses whether or not a hint or dialog appeared.
            DeviceInfo.pulse(levelButton);
        }
    };

    public LevelScreen(GameApp game) {
        super(game);
    }

    private void animateIn() {
        root.O(a.l(0, -root.c0(), 0.2f, Easings.easeOutCubic));
        DeviceInfo.showActor(logo, 0.2f, null);
        DeviceInfo.showActor(levelButton, 0.3f, fadeCallback);
    }

    /**
     * The caller's onFinish is tied to the level button's hide, which starts 0.08 after the call,
     * so the next screen opens only after the button has gone.
     */
    private void animateOut(Runnable onFinish) {
        root.O(a.l(0, root.c0(), 0.2f, Easings.easeInCubic));

        DeviceInfo.hideActor(logo, 0.1f, null);
        DeviceInfo.hideAnimatedDelayed(levelButton, 0.2f, 0.08f, onFinish);
    }

    // Asks for a rating from the third start on, once five days have passed since the first start.
    private void checkRateUsPrompt() {
        // Without a platform the dialog's rateApp call could not be made, so the whole check is
        // skipped, and the start counter with it.
        if (game.platform == null) return;
        o prefs = g_2.a.m("word_puzzle");

        // Once the dialog has been answered the counter also stops growing, because this return
        // comes before the increment.
        if (prefs.getBoolean("KEY_NOT_SHOW_AGAIN", false)) return;
        // The counter is incremented and stored on every call that gets past the flag check. The
        // first call stores 1, and the third stores 3, the first value that passes the test below.
        int appStartNo = prefs.b("KEY_APP_START_CNT", 0) + 1;

        prefs.c("KEY_APP_START_CNT", appStartNo);
        long startDate = prefs.a("KEY_APP_FIRST_START_DATE", 0L);
        if (startDate == 0L) {
            prefs.putLong("KEY_APP_FIRST_START_DATE", q0.a());
        }
        if (appStartNo >= 3) {
            long diff = q0.a() - startDate;
            // five days in milliseconds
            if (diff >= 432000000L) {
                showRateUsDialog();
            }
        }
        // Commits the counter and first-start value written above in a single flush.
        prefs.flush();
    }

    /**
     * level is the index from getLastIncompleteLevel. The label shows level + 1, so index 0 reads
     * as level 1. An index equal to levelCount means every level is done.
     */
    private void addLevelButton(int level) {
        r.a style = new r.a();
        style.o = game.assetManager.j(Assets.buttonFontPath, com.badlogic.gdx.graphics.g2d.c_2.class);
        style.p = Theme.COLOR_FADE_ALT;
        com.badlogic.gdx.graphics.g2d.f_2 buttonBg = ButtonImages.normalRegion;
        style.a = new i_2(buttonBg);
        style.b = new i_2(ButtonImages.downRegion);

        String text;
        if (level == Localization.currentLanguage.levelCount) {
            text = Localization.get("to_be_continue");
        } else {
            text = Localization.format("play_label", level + 1);
        }
        levelButton = new r(text, style);
        levelButton.g2().q1(1);
        levelButton.b1(levelButton.g2().m0() + buttonBg.e() * 3);

        levelButton.A1(true);
        levelButton.M0(1);
        levelButton.T0(0);
        levelButton.d1(stage.c0() * 0.3f);
        levelButton.c1((stage.e0() - levelButton.m0()) * 0.5f);

        // Compares the label text rather than the level, which matches exactly the level ==
        // levelCount case above.
        if (text.equals(Localization.get("to_be_continue"))) {
            levelButton.e2(true);
        }
        stage.O(levelButton);
        levelButton.Q(new d.b.a.y.a.l.c_2() {

            @Override
            public void b(d.b.a.y.a.l.c_2.a event, d.b.a.y.a.b_2 actor) {
                stage.d0().Z0(d.b.a.y.a.i_2.disabled);
                levelButton.S();
                levelButton.T0(1);
                // activeEffect is set only while the tutorial hint is shown; moving to step 1 keeps
                // fadeCallback from showing the hint again.
                if (activeEffect != null) {
                    PuzzleStore.setTutStep(1);
                    activeEffect.close(null, true);
                }
                // GameScreen2 is created only inside animateOut's completion, so the switch waits
                // for the exit animation.
                animateOut(new Runnable() {

                    @Override
                    public void run() {
                        game.setScreen(new GameScreen2(game));
                    }
                });
            }
        });
    }

    /**
     * Any non-null answer, whether rate or later, sets KEY_NOT_SHOW_AGAIN, so checkRateUsPrompt
     * returns early from then on. A null answer leaves the flag unset, so the prompt can return on
     * a later start.
     */
    private void showRateUsDialog() {
        ChoiceDialog panel = new ChoiceDialog(stage.e0(), stage.c0(), this,
                Localization.get("rate_us_title"),
                Localization.get("rate_us_text"),
                Localization.get("rate_btn_label"),
                Localization.get("later_btn_label"));
        panel.registerPanel(6);
        stage.O(panel);
        panel.show();

        panel.setCallback(new ChoiceDialog.TextCallback() {

            @Override
            public void onSelected(String choiceValue) {
                if (choiceValue != null) {
                    if (choiceValue.equals(Localization.get("rate_btn_label"))) {
                        game.platform.rateApp();
                    }
                    o prefs = g_2.a.m("word_puzzle");
                    prefs.putBoolean("KEY_NOT_SHOW_AGAIN", true);
                    prefs.flush();
                }
            }
        });
    }

    /**
     * The overlay is kept in activeEffect so the button listener can close it. It focuses on
     * levelButton, so it depends on addLevelButton having run, which fadeCallback guarantees.
     */
    private void showHint() {
        activeEffect = new BaseScreen(this);
        activeEffect.highlightScale = 1.2f;
        activeEffect.handScale = 1;
        activeEffect.handMode = 1;
        stage.O(activeEffect);
        activeEffect.o().M = 0f;

        activeEffect.focusOn(levelButton, BaseScreen.Shape.RECT);
        activeEffect.O(a.h(0.3f));
        activeEffect.setHandRotation(90);
    }

    /**
     * Back goes to game.backHandler only when the parent does not handle it. Either way the method
     * returns false.
     */
    @Override
    protected boolean handleBackPressed() {
        if (!super.handleBackPressed()) {
            game.backHandler.onBack();
        }
        return false;
    }

    @Override
    public void show() {
        // Strings are loaded before super.show and before any label text is built.
        Localization.load();
        super.show();
        int levelNo = PuzzleStore.getLastIncompleteLevel();
        loadBackground(Theme.COLOR_SHADOW, Theme.getIntroBackgroundPath(game));
        initBackground();
        root.d1(stage.c0());
        logo = new e_2(Textures.logo);
        logo.M0(1);
        logo.T0(0);
        logo.d1(stage.c0() * 0.6f);
        logo.c1((stage.e0() - logo.m0()) * 0.5f);
        stage.O(logo);

        // With no levels, neither the button nor animateIn is set up, so fadeCallback, the hint
        // and the rate check never run.
        if (Localization.currentLanguage.levelCount > 0) {
            addLevelButton(levelNo);
            animateIn();
        }
    }
}
