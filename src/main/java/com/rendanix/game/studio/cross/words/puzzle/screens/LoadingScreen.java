/*
 * Queues the game's assets, fills a progress bar while they load, then prepares shared fonts and
 * label styles and leaves for the level screen. show loads the intro background at once, builds
 * the bar, and calls queueAssets, which sets loadingStarted. update then calls updateLoading every
 * frame until progress reaches 1; at that point the flag is cleared and the completion work runs
 * once. openNextScreen then chooses a path. If a language is saved, it plays the group's actions
 * and switches to LevelScreen. Otherwise it shows LanguageScreen when several word lists exist, or
 * loads the single one. Nothing happens when there are no word lists.
 */
package com.rendanix.game.studio.cross.words.puzzle.screens;

import com.badlogic.gdx.graphics.glutils.p;
import com.badlogic.gdx.utils.k;
import com.rendanix.game.studio.cross.words.puzzle.GameApp;
import com.rendanix.game.studio.cross.words.puzzle.h.RewardConfig;
import com.rendanix.game.studio.cross.words.puzzle.h.StateHelper;
import com.rendanix.game.studio.cross.words.puzzle.h.Theme;
import com.rendanix.game.studio.cross.words.puzzle.graphics.ButtonImages;
import com.rendanix.game.studio.cross.words.puzzle.graphics.Textures;
import com.rendanix.game.studio.cross.words.puzzle.language.LanguageInfo;
import com.rendanix.game.studio.cross.words.puzzle.resources.Assets;
import com.rendanix.game.studio.cross.words.puzzle.resources.Localization;
import com.rendanix.game.studio.cross.words.puzzle.model.PuzzleStore;
import com.rendanix.game.studio.cross.words.puzzle.ui.actors.BoardCell;
import com.rendanix.game.studio.cross.words.puzzle.screen.menu.LanguageScreen;
import com.rendanix.game.studio.cross.words.puzzle.levelclear.actors.LetterTile;
import com.rendanix.game.studio.cross.words.puzzle.util.DeviceInfo;

import d.b.a.g_2;
import d.b.a.v.m;
import d.b.a.y.a.e_2;
import d.b.a.y.a.j.a;

import java.util.Map;

public class LoadingScreen extends GameScreen {

    /**
     * Drawn inside loadingGroup on top of progressBg. updateLoading scales it from zero up to
     * fillWidth.
     */
    private d.b.a.y.a.k.e_2 progressFill;
    private d.b.a.y.a.k.e_2 progressBg;
    private e_2 loadingGroup = new e_2();
    /**
     * The fill's largest size, set in show as the group size minus the padding on both sides.
     */
    private float fillWidth;

    /**
     * Set only after every asset is queued and cleared on completion. It gates updateLoading
     * inside update.
     */
    private boolean loadingStarted;
    /**
     * Both textures are built straight from files in show rather than through the asset manager,
     * so release handles them itself.
     */
    private m barTexture;
    private m backgroundTexture2;

    // After the first language choice: go on to the level screen.
    private Runnable onDone = new Runnable() {
        @Override
        public void run() {
            game.setScreen(new LevelScreen(game));
        }
    };

    public LoadingScreen(GameApp game) {
        super(game);
        p.b = false;
    }

    private void openNextScreen() {

        Map<String, LanguageInfo> wordLists = RewardConfig.wordLists;
        if (wordLists != null && wordLists.size() != 0) {
            // A null language code means no language has been chosen yet, so the player must pick
            // one or be given the only one available.
            if (Localization.getLanguageCode() == null) {
                // The loading bar and its textures are released before the language screen is
                // added on top.
                release();
                if (RewardConfig.wordLists.size() > 1) {
                    LanguageScreen langScreen = new LanguageScreen(stage.e0(),
                            stage.c0(), this, onDone);
                    stage.O(langScreen);
                    langScreen.show();
                } else {
                    // With exactly one word list this loop runs once: it loads that language and
                    // opens LevelScreen through onDone.
                    for (String languageCode : RewardConfig.wordLists.keySet()) {
                        loadLanguage(languageCode);
                        onDone.run();
                    }
                }
            } else {
                Localization.strings = game.assetManager.j(Assets.stringsPath, k.class);
                // The last step of this sequence releases this screen and opens LevelScreen, so
                // the switch waits for the earlier steps.
                loadingGroup.O(a.z(a.g(0.1f),
                        a.x(0, 0, 0.3f, com.badlogic.gdx.math.e_2.y),
                        a.v(new Runnable() {
                            @Override
                            public void run() {
                                release();
                                game.setScreen(new LevelScreen(game));
                            }
                        })));
            }
        }
    }

    /**
     * The language is loaded here only when one is already saved. Otherwise openNextScreen loads
     * it after the player's choice.
     */
    private void queueAssets() {
        PuzzleStore.assetManager = game.assetManager;
        k.n(true);
        String languageCode = Localization.getLanguageCode();
        if (languageCode != null) {
            loadLanguage(languageCode);
        }

        // Each static path is replaced by its resolved form before queueing, so later lookups such
        // as buttonFontPath in LevelScreen use the same key the asset was queued under.
        Assets.fontAtlasPath = Assets.resolvePath(Assets.fontAtlasPath);
        Assets.iconAtlasPath = Assets.resolvePath(Assets.iconAtlasPath);
        Assets.bgAtlasPath = Assets.resolvePath(Assets.bgAtlasPath);
        Assets.uiAtlasPath = Assets.resolvePath(Assets.uiAtlasPath);

        game.assetManager.u(Assets.fontAtlasPath, com.badlogic.gdx.graphics.g2d.m.class);
        game.assetManager.u(Assets.iconAtlasPath, com.badlogic.gdx.graphics.g2d.m.class);
        game.assetManager.u(Assets.bgAtlasPath, com.badlogic.gdx.graphics.g2d.m.class);
        game.assetManager.u(Assets.uiAtlasPath, com.badlogic.gdx.graphics.g2d.m.class);

        // Each of the three shaders gets a parameter object with b set to shader/vertex.vsh, so
        // all of them pair their own fragment file with that same vertex file.
        game.assetManager.z("shader/overly.fsh", p.class, new d.b.a.r.g.k.a() {
            {
                b = "shader/vertex.vsh";
            }
        });
        game.assetManager.z("shader/ln.frag", p.class, new d.b.a.r.g.k.a() {
            {
                b = "shader/vertex.vsh";
            }
        });
        game.assetManager.z("shader/dial.fsh", p.class, new d.b.a.r.g.k.a() {
            {
                b = "shader/vertex.vsh";
            }
        });

        // Each font follows the same pattern as the atlases: resolve the path, store it back, then
        // queue it under that key.
        Assets.lettersFontPath = Assets.resolvePath(Assets.lettersFontPath);
        game.assetManager.u(Assets.lettersFontPath, com.badlogic.gdx.graphics.g2d.c_2.class);

        Assets.symbolsFontPath = Assets.resolvePath(Assets.symbolsFontPath);
        game.assetManager.u(Assets.symbolsFontPath, com.badlogic.gdx.graphics.g2d.c_2.class);

        Assets.ringFontPath = Assets.resolvePath(Assets.ringFontPath);
        game.assetManager.u(Assets.ringFontPath, com.badlogic.gdx.graphics.g2d.c_2.class);

        Assets.buttonFontPath = Assets.resolvePath(Assets.buttonFontPath);
        game.assetManager.u(Assets.buttonFontPath, com.badlogic.gdx.graphics.g2d.c_2.class);

        game.assetManager.u("sfx/spin_tap.mp3", d.b.a.s.b_2.class);
        game.assetManager.u("sfx/success.mp3", d.b.a.s.b_2.class);
        game.assetManager.u("sfx/wheel.mp3", d.b.a.s.b_2.class);
        game.assetManager.u("sfx/was_before.mp3", d.b.a.s.b_2.class);
        game.assetManager.u("sfx/bonus_wrd.mp3", d.b.a.s.b_2.class);
        game.assetManager.u("sfx/incorrect.mp3", d.b.a.s.b_2.class);
        game.assetManager.u("sfx/shuffle_letters.mp3", d.b.a.s.b_2.class);
        game.assetManager.u("sfx/notif.mp3", d.b.a.s.b_2.class);
        game.assetManager.u("sfx/hit_boost.mp3", d.b.a.s.b_2.class);
        game.assetManager.u("sfx/laser.mp3", d.b.a.s.b_2.class);
        game.assetManager.u("sfx/tip.mp3", d.b.a.s.b_2.class);
        game.assetManager.u("sfx/jump.mp3", d.b.a.s.b_2.class);
        game.assetManager.u("sfx/level_clear.mp3", d.b.a.s.b_2.class);
        game.assetManager.u("sfx/raketa.mp3", d.b.a.s.b_2.class);
        game.assetManager.u("sfx/SEL_5.mp3", d.b.a.s.b_2.class);
        game.assetManager.u("sfx/SEL_6.mp3", d.b.a.s.b_2.class);
        game.assetManager.u("sfx/SEL_7.mp3", d.b.a.s.b_2.class);
        game.assetManager.u("sfx/SEL_8.mp3", d.b.a.s.b_2.class);
        game.assetManager.u("sfx/SEL_1.mp3", d.b.a.s.b_2.class);
        game.assetManager.u("sfx/SEL_2.mp3", d.b.a.s.b_2.class);
        game.assetManager.u("sfx/SEL_3.mp3", d.b.a.s.b_2.class);
        game.assetManager.u("sfx/SEL_4.mp3", d.b.a.s.b_2.class);

        // The background depends on the last incomplete level. A null path queues nothing.
        Assets.backgroundPath = Theme.getBackgroundPath(
                PuzzleStore.getLastIncompleteLevel());
        if (Assets.backgroundPath != null) {
            game.assetManager.u(Assets.backgroundPath, m.class);
        }
        // Set last, so updateLoading only starts polling once everything above is queued.
        loadingStarted = true;
    }

    /**
     * Called every frame while loadingStarted is true. The fill size is fillWidth * progress: with
     * fillWidth 200 and progress 0.5, b1 receives 100.
     */
    private void updateLoading() {
        game.assetManager.P();
        float progress = game.assetManager.l();
        progressFill.b1(fillWidth * progress);


        // Only an exact 1 counts as done. The flag is cleared first, so this block runs a single
        // time.
        if (progress == 1) {
            loadingStarted = false;
            // Textures and ButtonImages take their content from the loaded assets, so they can
            // only be set up here, after completion.
            Textures.load(game.assetManager);
            ButtonImages.load(game.assetManager);
            RewardConfig.registerShopItems();

            // The button and ring fonts get Linear for both arguments, just as the symbols font
            // does below.
            game.assetManager.j(Assets.buttonFontPath, com.badlogic.gdx.graphics.g2d.c_2.class).j().f()
                    .z(m.b_2.Linear, m.b_2.Linear);
            game.assetManager.j(Assets.ringFontPath, com.badlogic.gdx.graphics.g2d.c_2.class).j().f()
                    .z(m.b_2.Linear, m.b_2.Linear);

            // The symbols font backs the board label and wheel letter styles below, so they share
            // one texture.
            com.badlogic.gdx.graphics.g2d.c_2 symbolsFont = game.assetManager.j(Assets.symbolsFontPath,
                    com.badlogic.gdx.graphics.g2d.c_2.class);
            symbolsFont.j().f()
                    .z(m.b_2.Linear, m.b_2.Linear);

            // The mute flag is copied from the store once, at the end of loading.
            StateHelper.isMuted = PuzzleStore.isMuted();
            BoardCell.labelStyle =
                    new d.b.a.y.a.k.h_2.a(symbolsFont, Theme.COLOR_PANEL);
            BoardCell.highlightStyle =
                    new d.b.a.y.a.k.h_2.a(symbolsFont, Theme.COLOR_STAR_ALT);

            // The letter tile styles get only the symbols font, with no colour of their own.
            LetterTile.normalStyle = new d.b.a.y.a.k.h_2.a();
            LetterTile.normalStyle.a = symbolsFont;

            LetterTile.selectedStyle = new d.b.a.y.a.k.h_2.a();
            LetterTile.selectedStyle.a = symbolsFont;
            // Called only after every shared style above is set, since the screens that follow use
            // them.
            openNextScreen();
        }
    }

    @Override
    public void update(float delta) {
        super.update(delta);
        if (loadingStarted) {
            updateLoading();
        }
    }

    /**
     * Needs show to have run, since it reaches progressFill, progressBg and both textures without
     * null checks.
     */
    @Override
    public void release() {
        super.release();
        progressFill.D0();
        progressBg.D0();
        backgroundTexture2.b();
        barTexture.b();
    }

    @Override
    public void show() {
        super.show();

        Assets.introPath = Theme.getIntroBackgroundPath(game);

        // The intro background is queued before loadBackground uses it.
        if (Assets.introPath != null) {
            game.assetManager.u(Assets.introPath, m.class);
            game.assetManager.g();
            loadBackground(Theme.COLOR_SHADOW, Assets.introPath);
        }

        backgroundTexture2 = new m(g_2.e.a("textures/loading_bg.png"));
        // splitSize is a third of X(), used on all four sides: for example 90 gives 30 each.
        int splitSize = backgroundTexture2.X() / 3;
        com.badlogic.gdx.graphics.g2d.f_2 backgroundTexture = new com.badlogic.gdx.graphics.g2d.f_2(
                backgroundTexture2, splitSize, splitSize, splitSize, splitSize);

        progressBg = new d.b.a.y.a.k.e_2(backgroundTexture);
        // Tablets get a bar sized at 0.3 of the stage's e0 and other devices 0.5.
        if (DeviceInfo.isTablet()) {
            progressBg.b1(stage.e0() * 0.3f);
        } else {
            progressBg.b1(stage.e0() * 0.5f);
        }
        progressBg.J0(g_2.b.c() * 35 * Assets.uiScale);
        loadingGroup.h1(progressBg);
        loadingGroup.X0(progressBg.m0(), progressBg.c0());
        loadingGroup.M0(1);

        loadingGroup.d1(stage.c0() * 0.2f);
        loadingGroup.c1((stage.e0() - loadingGroup.m0()) * 0.5f);
        stage.O(loadingGroup);

        barTexture = new m(g_2.e.a("textures/loading.png"));
        splitSize = barTexture.X() / 3;
        com.badlogic.gdx.graphics.g2d.f_2 barTextRegion = new com.badlogic.gdx.graphics.g2d.f_2(
                barTexture, splitSize, splitSize, splitSize, splitSize);

        progressFill = new d.b.a.y.a.k.e_2(barTextRegion);
        progressFill.q(Theme.COLOR_OVERLAY_GREEN);
        progressFill.J0(progressBg.c0() * 0.8f);
        progressFill.b1(0);
        loadingGroup.h1(progressFill);
        // Padding is 0.52 of the gap between the background and the fill. With a background of 50
        // the fill is 40 and the padding 5.2, which is used for both offsets. A group of 300 then
        // gives fillWidth 289.6.
        float bgPadding = (progressBg.c0() - progressFill.c0()) * 0.52f;
        progressFill.Q0(bgPadding, bgPadding);
        fillWidth = loadingGroup.m0() - bgPadding * 2;

        // Queued last, because updateLoading needs progressFill and fillWidth, which are only set
        // above.
        queueAssets();
    }
}
