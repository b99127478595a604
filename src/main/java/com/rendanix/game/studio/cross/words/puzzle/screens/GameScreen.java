/*
 * The base game screen builds a camera, a viewport scaled from Assets.unitScale and a stage with a
 * background group, and routes the back and backspace keys to the top BackHandler on screenStack.
 * Each frame it runs the update hook, lets the stage act, clears with the stored color and draws.
 * Around this sit the shared in-game panels: the top board, the settings panel, the shop, message
 * and floating-text popups, the daily wheel and the rewarded-video offer with its cooldown timer.
 * A purchase flows from shopListener through the billing listener installed by iapTask into
 * deliverPurchase and applyPurchaseRewards, and ends in purchaseDismissTask. createBoard must run
 * before the shop handlers, since they read board.bonusBoard without a null check.
 */
package com.rendanix.game.studio.cross.words.puzzle.screens;

import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.Scaling;
import com.badlogic.gdx.utils.TimeUtils;
import com.rendanix.game.studio.cross.words.puzzle.GameApp;
import com.rendanix.game.studio.cross.words.puzzle.services.AdManager;
import com.rendanix.game.studio.cross.words.puzzle.resources.Assets;
import com.rendanix.game.studio.cross.words.puzzle.resources.Localization;
import com.rendanix.game.studio.cross.words.puzzle.managers.NetworkChecker;
import com.rendanix.game.studio.cross.words.puzzle.managers.PlayerStats;
import com.rendanix.game.studio.cross.words.puzzle.model.PuzzleStore;
import com.rendanix.game.studio.cross.words.puzzle.h.StateHelper;
import com.rendanix.game.studio.cross.words.puzzle.levelclear.FloatingText;
import com.rendanix.game.studio.cross.words.puzzle.levelclear.MessagePopup;
import com.rendanix.game.studio.cross.words.puzzle.levelclear.result.BonusBoard;
import com.rendanix.game.studio.cross.words.puzzle.levelclear.result.ResultPanel;
import com.rendanix.game.studio.cross.words.puzzle.bonus.CountdownTimer;
import com.rendanix.game.studio.cross.words.puzzle.bonus.RewardButton;
import com.rendanix.game.studio.cross.words.puzzle.dialogs.BasePanel;
import com.rendanix.game.studio.cross.words.puzzle.dialogs.FreeHintsDialog;
import com.rendanix.game.studio.cross.words.puzzle.dialogs.MenuButton;
import com.rendanix.game.studio.cross.words.puzzle.screen.menu.MenuScreen;
import com.rendanix.game.studio.cross.words.puzzle.shop.item.ItemContent;
import com.rendanix.game.studio.cross.words.puzzle.shop.item.ItemListener;
import com.rendanix.game.studio.cross.words.puzzle.shop.item.ShopScreen;
import com.rendanix.game.studio.cross.words.puzzle.shop.item.TextEntry;
import com.rendanix.game.studio.cross.words.puzzle.wheel.LuckyWheelDialog;
import com.rendanix.game.studio.cross.words.puzzle.dialog.BaseScreen;
import com.rendanix.game.studio.cross.words.puzzle.util.BackHandler;
import com.rendanix.game.studio.cross.words.puzzle.reward.RewardCallback;
import com.rendanix.game.studio.cross.words.puzzle.io.TextFile;
import com.rendanix.game.studio.cross.words.puzzle.util.WordListLoader;

import d.b.a.g_2;
import d.b.a.k;
import d.b.a.q;
import d.b.a.v.m;
import d.b.a.y.a.h_2;
import d.b.a.y.a.i_2;
import d.b.a.y.a.j.o;
import d.b.a.y.a.l.c_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Stack;

public class GameScreen extends q {
    /**
     * This class never assigns the five booster fields, so applyBooster skips whichever of them is
     * still null.
     */
    public com.rendanix.game.studio.cross.words.puzzle.bonus.ResultPanel singleRevealBooster;
    /**
     * Built on the first openVideoRewardDialog call and reused after that.
     */
    private FreeHintsDialog rewardVideoDialog;
    public ResultPanel board;
    public MessagePopup message;
    /**
     * shopListener assigns a new shop here; purchaseDismissTask and the billing error callback set
     * it back to null.
     */
    protected ShopScreen purchaseDialog;
    /**
     * The three clear components stay 0 until loadBackground copies them from its color, and the
     * frame method reads them when clearing.
     */
    protected float clearGreen;
    protected float clearBlue;
    protected float clearRed;
    public m backgroundTexture;
    /**
     * The code treats this texture's toString() as its asset path, both to skip reloading the same
     * skin and to unload it from the asset manager when it is replaced.
     */
    private m previousBackground;
    private LuckyWheelDialog spinWheelDialog;
    /**
     * dismissEffectTask disposes and clears this field; d() disposes it too if it is still set.
     */
    public BaseScreen activeEffect;
    public GameApp game;
    protected d.b.a.v.j_2 camera;
    public h_2 stage;
    protected FloatingText floatingText;
    public com.rendanix.game.studio.cross.words.puzzle.bonus.ResultPanel fingerBooster;
    public com.rendanix.game.studio.cross.words.puzzle.bonus.ResultPanel multiRevealBooster;
    public com.rendanix.game.studio.cross.words.puzzle.bonus.ResultPanel shuffleBooster;
    public com.rendanix.game.studio.cross.words.puzzle.bonus.ResultPanel rocketBooster;

    private MenuScreen settingsPanel;
    /**
     * Created in the constructor. initBackground moves it into root, and loadBackground gives it
     * its image.
     */
    private d.b.a.y.a.k.e_2 backgroundGroup;
    protected d.b.a.y.a.e_2 root;
    private RewardButton rewardPanel;
    protected CountdownTimer countdownPanel;

    public com.badlogic.gdx.utils.v0.a viewport;
    /**
     * handleBackPressed reads only the top entry, and it casts that entry to d.b.a.y.a.b_2, so
     * every BackHandler pushed here must also be of that type.
     */
    public Stack<BackHandler> screenStack = new Stack<>();
    protected int fadeDurationMs = 500;
    /**
     * closeDialog removes entries by id, and -1 there means no dialog.
     */
    public Map<Integer, BasePanel> dialogsById = new HashMap<>();
    private c_2 menuListener = new c_2() {
        @Override
        public void b(c_2.a event, d.b.a.y.a.b_2 actor) {
            // Input is set to i_2.disabled before the panel opens; the panel is handed the screen
            // so it can restore it.
            stage.d0().Z0(i_2.disabled);
            // The settings panel is built once and reused.
            if (settingsPanel == null) {
                // openLevelScreenTask is passed in so the panel can switch the game to a
                // LevelScreen.
                settingsPanel = new MenuScreen(stage.e0(), stage.c0(), GameScreen.this, openLevelScreenTask);
            }
            stage.O(settingsPanel);
            settingsPanel.show();
        }
    };
    public c_2 shopListener = new c_2() {
        @Override
        public void b(c_2.a event, d.b.a.y.a.b_2 actor) {
            // Show a warning instead of the shop if there's no internet connection
            if (!NetworkChecker.connection.isConnected()) {
                showMessage(Localization.get("no_conn"));

                return;
            }

            stage.d0().Z0(i_2.disabled);
            // Unlike the settings panel, a fresh shop is built on each tap, wired to iapTask and
            // purchaseDismissTask.
            purchaseDialog = new ShopScreen(stage.e0(), stage.c0(), GameScreen.this,
                    board, iapTask, purchaseDismissTask);
            purchaseDialog.a1(true);
            stage.O(purchaseDialog);
        }

    };
    protected Runnable iapTask = new Runnable() {

        @Override
        public void run() {
            // Each callback works on whatever purchaseDialog holds at the time it fires.
            ItemListener listener = new ItemListener() {
                @Override
                public void onSelected(int error) {
                    // Close the purchases dialog
                    if (purchaseDialog != null) {
                        // The shop is closed before the error dialog opens. The error dialog's
                        // button then runs purchaseDismissTask, which only hides the bonus label
                        // because purchaseDialog is already null.
                        purchaseDialog.D0();
                        purchaseDialog = null;
                    }

                    showMessageDialog(Localization.get("iap_error"),
                            Localization.format("iap_error_txt", error));
                }

                @Override
                public void onCommand(String iapSku) {
                    deliverPurchase(iapSku);
                }

                @Override
                public void onScroll(int y) {
                    purchaseDialog.showIapError(y);
                }

                @Override
                public void onItemsLoaded(List<TextEntry> list) {
                    if (purchaseDialog != null)
                        purchaseDialog.loadShop(list);
                }

            };

            game.billing.setListener(listener);
        }
    };
    protected Runnable purchaseDismissTask = new Runnable() {

        @Override
        public void run() {
            // The label is hidden first, so it happens even when no shop is open.
            board.bonusBoard.bonusLabel.e2(false);
            ShopScreen dialog = purchaseDialog;
            if (dialog == null) {
                return;
            }
            // In the shown code, visible is set to true only by deliverPurchase, so it marks a
            // shop closed after a purchase.
            boolean purchased = dialog.visible;
            dialog.D0();
            purchaseDialog = null;

            // Offer a video reward when nothing was bought
            if (!purchased) {
                // The video offer appears only when nothing was bought, a cooldown timer exists
                // and is idle, and an ad is loaded. Returning here skips the i_2.enabled step
                // below.
                CountdownTimer timer = countdownPanel;
                if (timer != null && !timer.isRunning()) {
                    AdManager ads = game.adManager;
                    if (ads != null && ads.isRewardedVideoLoaded()) {
                        showVideoRewardAfterDelay(true);
                        return;
                    }
                }
            }

            stage.d0().Z0(i_2.enabled);
            // Subclasses of type GameScreen2 are also told the shop closed, after input is
            // enabled.
            if (GameScreen.this instanceof GameScreen2) {
                ((GameScreen2) GameScreen.this).onShopClosed();
            }
        }
    };
    private Runnable videoRewardTask = new Runnable() {

        @Override
        public void run() {
            // The loaded state is checked again because time can pass between opening the offer
            // dialog and tapping it.
            if (game.adManager.isRewardedVideoLoaded()) {
                game.adManager.showRewardedVideo(rewardCallback);
            } else {
                showMessage(Localization.get("no_video"));
            }
        }
    };

    protected RewardCallback rewardCallback = new RewardCallback() {
        @Override
        public void onRewardResult(boolean rewardGranted) {
            if (rewardGranted) {
                // A granted reward adds 10 coins, for example 250 becomes 260. The new total is
                // saved, then shown on the board. A refused reward changes nothing.
                int coins = PlayerStats.getCoins() + 10;
                PlayerStats.setCoins(coins);
                board.bonusBoard.setScore(coins);

                if (rewardPanel == null) {
                    rewardPanel = new RewardButton(GameScreen.this);
                }

                stage.O(rewardPanel);
                rewardPanel.show();

                // The cooldown starts from the current time, and only when the ad manager reports
                // an interval above zero.
                if (countdownPanel != null && game.adManager.getRewardIntervalSec() > 0) {
                    countdownPanel.start(TimeUtils.a());
                }
            }
        }
    };

    public Runnable dismissEffectTask = new Runnable() {
        @Override
        public void run() {
            // The null check lets this task run more than once without disposing twice.
            if (activeEffect != null) {
                activeEffect.D0();
                activeEffect = null;
            }
        }
    };

    protected Runnable openLevelScreenTask = new Runnable() {
        @Override
        public void run() {
            game.a(new LevelScreen(game));
        }
    };


    public GameScreen(GameApp g) {
        game = g;

        // Assets must be loaded first because the viewport scale below reads Assets.unitScale.
        Assets.load();

        camera = new d.b.a.v.j_2(g_2.b.getWidth(),
                g_2.b.getHeight());
        viewport = new com.badlogic.gdx.utils.v0.a();
        // The viewport takes the inverse of the unit scale, so a unitScale of 2 gives 0.5.
        viewport.q(1f / Assets.unitScale);
        viewport.a();
        stage = new h_2(viewport);
        g_2.d.b(stage);
        // Catch the back key
        g_2.d.d(4, true);

        d.b.a.j_2 screenInputListener = new d.b.a.j_2() {

            @Override
            public boolean u(int keyCode) {
                // Back key or backspace
                if (keyCode == 4 || keyCode == 67) {
                    handleBackPressed();
                }

                // Returning false even after handling leaves the key event unconsumed by this
                // listener.
                return false;
            }
        };

        k multi = new k(stage, screenInputListener);
        g_2.d.b(multi);

        // All game groups are placed on top of the background group.
        backgroundGroup = new d.b.a.y.a.k.e_2();
        stage.O(backgroundGroup);
    }

    private void deliverPurchase(String sku) {
        // Uses the shared itemInfos table keyed by SKU.
        ItemContent iapInfo = ShopScreen.itemInfos.get(sku);

        if (purchaseDialog != null) {
            // Setting visible makes purchaseDismissTask treat this close as a purchase, so it does
            // not offer a video.
            purchaseDialog.visible = true;
            purchaseDialog.playCloseAnimation();
        }

        // Items with removeAds grant no coins or boosters here.
        if (!iapInfo.removeAds) {
            applyPurchaseRewards(iapInfo);
        }

        if (!StateHelper.isMuted) {
            game.assetManager.j("sfx/bonus_wrd.mp3", d.b.a.s.b_2.class)
                    .r(1);
        }
    }

    private void openVideoRewardDialog() {
        // Built once with videoRewardTask, so its button plays the rewarded video.
        if (rewardVideoDialog == null) {
            rewardVideoDialog = new FreeHintsDialog(stage.e0(), stage.c0(),
                    GameScreen.this, videoRewardTask);
        }
        stage.O(rewardVideoDialog);
        rewardVideoDialog.show();
    }

    private void showMessageDialog(String title, String message) {
        BasePanel dialog = new MenuButton(
                stage.e0(), stage.c0(), this, title,
                message, Localization.get("okay"), purchaseDismissTask);

        // The dismiss task is purchaseDismissTask, and input is enabled right away so the dialog's
        // button can be tapped.
        dialog.registerPanel(1);
        stage.O(dialog);
        dialog.show();
        stage.d0().Z0(i_2.enabled);
    }

    private void applyBooster(com.rendanix.game.studio.cross.words.puzzle.bonus.ResultPanel booster, int quantity) {
        // Only a GameScreen2 shows booster counts; on other screens the stored count changes but
        // no button is updated.
        if (this instanceof GameScreen2 && booster != null) {
            booster.showHint(quantity);
        }
    }

    @Override
    public void a(float delta) {
        // Order per frame: superclass, update hook, stage action, clear, then draw. Clearing
        // before the draw keeps the last frame from showing through.
        super.a(delta);
        update(delta);

        // Update game elements
        stage.K(delta);

        // Clear the screen with the background color
        camera.d();
        g_2.g.C(clearRed, clearGreen, clearBlue, 1);
        // GL color buffer bit
        g_2.g.m(16384);

        stage.W();
    }

    // Per-frame hook for subclasses, run before the stage acts.
    public void update(float delta) {
    }

    // Hook for subclasses to drop their own actors before the screen is left.
    public void release() {
    }

    // Puts the background into root, a stage-sized group that can slide as one.
    protected void initBackground() {
        // The group is sized to the stage and placed at index 0 of the stage's root.
        root = new d.b.a.y.a.e_2();
        root.X0(stage.e0(), stage.c0());
        root.h1(backgroundGroup);
        stage.d0().i1(0, root);
    }

    public void closeDialog(int dialogId) {
        // -1 stands for no dialog; ids with no entry are ignored.
        if (dialogId == -1) {
            return;
        }

        BasePanel dialog =
                dialogsById.get(dialogId);
        if (dialog != null) {
            // The entry is removed before D0 runs, so a second call with the same id does nothing.
            dialogsById.remove(dialogId);
            dialog.D0();
        }
    }

    protected boolean handleBackPressed() {
        // Returns true only when the top handler's onBack reports it handled the key. The top
        // handler is skipped while k0() on it is null, and entries further down are never tried.
        if (screenStack.empty()) {
            return false;
        } else {
            BackHandler listener = screenStack.peek();
            if (listener != null &&
                    ((d.b.a.y.a.b_2) listener).k0() != null) {
                if (listener.onBack())
                    return true;
            }
        }

        return false;
    }

    protected boolean tryShowWheelSpin() {
        // A stored value of 0 means the wheel has never been spun. This method only reads the time
        // and never writes it.
        long lastSpinTime = g_2.a.m("word_puzzle").a(
                "KEY_LAST_WHEEL_SPIN_TIME", 0L);

        // Spin wheel is limited to once per day
        boolean show = lastSpinTime == 0
                || TimeUtils.c(lastSpinTime) > 24 * 60 * 60 * 1000;

        if (show) {
            if (spinWheelDialog == null) {
                // The dialog is built and registered once, then shown again on later days.
                spinWheelDialog = new LuckyWheelDialog(
                        stage.e0(), stage.c0(), this);
                spinWheelDialog.registerPanel(7);
            }
            stage.O(spinWheelDialog);
            spinWheelDialog.a1(true);
            spinWheelDialog.show();

            return true;
        }

        return false;
    }

    public void showNotification(int newScore, String title, String text) {
        // Update score on the board if present
        if (board != null) {
            BonusBoard bonusView = board.bonusBoard;
            if (bonusView != null) {
                bonusView.setScore(newScore);
            }
        }

        // Show notification
        BasePanel dialog = new MenuButton(
                stage.e0(), stage.c0(), this, title,
                text, Localization.get("okay"), null);
        dialog.registerPanel(3);
        stage.O(dialog);
        dialog.show();

        if (!StateHelper.isMuted) {
            game.assetManager.j("sfx/notif.mp3", d.b.a.s.b_2.class)
                    .r(1);
        }
    }

    protected void showVideoRewardAfterDelay(boolean delayed) {
        // While the cooldown runs, input is re-enabled and the timer label blinks instead of any
        // dialog opening.
        if (countdownPanel != null &&
                countdownPanel.isRunning()) {
            stage.d0().Z0(i_2.enabled);
            countdownPanel.blinkLabel();
            return;
        }

        // With delayed true the dialog opens through a sequence on the stage; with false it opens at
        // once.
        if (delayed) {
            // Show free video reward
            o openDialog = new o();
            openDialog.i(new Runnable() {

                @Override
                public void run() {
                    openVideoRewardDialog();
                }
            });

            // The sequence's first step is built from 2 * 0.25f, which is 0.5, before openDialog
            // runs.
            stage.N(new d.b.a.y.a.j.q(d.b.a.y.a.j.a.g(2 * 0.25f),
                    openDialog));
        } else {
            openVideoRewardDialog();
        }
    }

    // The free-coins video offer; a cooldown saved by an earlier screen goes on counting.
    protected void addVideoOffer(float right, float top) {
        AdManager ads = game.adManager;
        // If ads are missing or coin rewards are off, countdownPanel keeps its previous value,
        // which is why other code checks it for null.
        if (ads == null || !ads.isRewardCoinsEnabled()) return;
        countdownPanel = new CountdownTimer(this);
        // Right-aligned to right, and placed 1.2 of its own height below top.
        countdownPanel.Q0(right - countdownPanel.m0(), top - countdownPanel.c0() * 1.2f);
        countdownPanel.track.Q(new c_2() {
            @Override
            public void b(c_2.a event, d.b.a.y.a.b_2 actor) {
                showVideoRewardAfterDelay(false);
            }
        });
        stage.O(countdownPanel);
        long last = PuzzleStore.getLastRewardAdTime();
        // Example: with a 300 s interval and the last ad 120 s ago, 120,000 < 300,000, so the
        // timer resumes from the saved time rather than from now.
        if (TimeUtils.c(last) < ads.getRewardIntervalSec() * 1000L) countdownPanel.start(last);
    }

    // An interstitial between levels when enabled and ready; next runs when it closes or fails.
    protected void showInterstitial(Runnable next) {
        AdManager ads = game.adManager;
        // When no ad is shown, next runs at once on this thread; either way next must not be null.
        if (ads != null && ads.isInterstitialEnabled() && ads.isInterstitialLoaded()) ads.showInterstitial(next);
        else next.run();
    }

    protected void loadBackground(d.b.a.v.b_2 clearColor, String skin) {
        // The clear color is copied even when skin is null, and in that case the background stays
        // unchanged.
        clearRed = clearColor.J;
        clearGreen = clearColor.K;
        clearBlue = clearColor.L;
        if (skin != null) {
            if (previousBackground != null && previousBackground.toString().equals(skin)) {
                return;
            }
            // An asset that is already loaded is reused. Otherwise it is queued and the manager's
            // g() is called. If fetching still throws, the texture is built straight from the
            // skin's file handle instead, outside the manager.
            if (game.assetManager.e(skin)) {
                backgroundTexture = game.assetManager.j(skin, m.class);
            } else {
                game.assetManager.u(skin, m.class);

                game.assetManager.g();
                try {
                    backgroundTexture = game.assetManager.j(skin, m.class);
                } catch (GdxRuntimeException ignored) {
                    backgroundTexture = new m(
                            g_2.e.a(skin));
                }
            }

            // Linear filtering on both axes keeps the scaled image smooth.
            backgroundTexture.z(m.b_2.Linear, m.b_2.Linear);

            backgroundGroup.j1(
                    new d.b.a.y.a.l.l(
                            backgroundTexture));
            // Scaling.fill covers the whole stage-sized group, cropping whichever axis overflows.
            backgroundGroup.k1(Scaling.fill);

            backgroundGroup.X0(stage.e0(), stage.c0());

            if (previousBackground != null) {
                // The old texture is unloaded by its path and disposed only after the new one is
                // in place.
                game.assetManager.O(previousBackground.toString());
                previousBackground.b();
            }

            previousBackground = backgroundTexture;
        }
    }

    /**
     * Both word lists use the resolved Localization.currentLanguage.code, while the strings bundle
     * uses languageCode as passed.
     */
    public void loadLanguage(String languageCode) {
        Localization.init(languageCode, game);

        // The word lists below are keyed by Localization.currentLanguage.code, not by languageCode, so
        // Localization.init must run first.
        Assets.stringsPath = "data/" + languageCode + "/strings";
        game.assetManager.u(Assets.stringsPath,
                I18NBundle.class);

        // Register the word list loader
        game.assetManager.N(TextFile.class,
                new WordListLoader(
                        new d.b.a.r.g.q.a()));

        // Load the word list
        game.assetManager.z("data/" + Localization.currentLanguage.code + "/words.txt",
                TextFile.class, new WordListLoader.Parameters());
        // Load the list of incorrect words
        game.assetManager.z("data/" + Localization.currentLanguage.code + "/incorrect.txt",
                TextFile.class, new WordListLoader.Parameters());

        // All queued assets are loaded before the bundle is fetched on the next line.
        game.assetManager.g();

        Localization.strings = game.assetManager.j(Assets.stringsPath, I18NBundle.class);
    }

    protected void createBoard() {
        // The board leaves 3% of the stage width on each side. On a 1080-wide stage that is 1080 -
        // 64.8 = 1015.2 wide, starting at x 32.4.
        float boardWidth = stage.e0() - stage.e0()
                * 0.03f * 2;
        board = new ResultPanel(this, boardWidth);
        board.M0(1);
        board.c1(stage.e0() * 0.03f);
        // The board's top edge is aligned with the stage's top edge.
        board.d1(stage.c0() - board.c0());
        stage.O(board);

        // Init bonus board
        board.bonusBoard.addBoardListener(shopListener);
        board.addRightListener(menuListener);
    }

    public MessagePopup showMessage(String message) {
        // One popup is reused across calls. A new one gets e1(1000), and an existing one has S()
        // called before it is placed again.
        if (this.message == null) {
            this.message = new MessagePopup(game.assetManager,
                    stage.e0());
            this.message.e1(1000);
        } else {
            this.message.S();
        }

        // Example: on a 1080x1920 stage with a 600x200 popup, x = 240 and y = 0.6 × 1720 = 1032,
        // so the popup sits a little above center.
        this.message.c1((stage.e0() - this.message.m0())
                * 0.5f);
        this.message.d1((stage.c0() - this.message.c0())
                * 0.6f);
        this.message.a1(true);
        stage.O(this.message);
        this.message.showMessage(message);

        // The popup is returned so callers can work with it further.
        return this.message;
    }

    protected void showFloatingText(int align, d.b.a.y.a.b_2 anchor, String message) {
        if (floatingText == null) {
            floatingText = new FloatingText(game);
            // The text is built once with a width of 30% of the stage.
            floatingText.b1(stage.e0() * 0.3f);
        }
        float margin = stage.e0() * 0.01f;
        // 16 places the text left of the anchor
        if (align == 16) {
            // Any align value other than 16 places the text to the right of the anchor, with a gap
            // of 1% of the stage width either way.
            floatingText.c1(anchor.n0() - floatingText.m0() - margin);
        } else {
            floatingText.c1(anchor.n0() + anchor.m0() + margin);
        }
        // The text is centered vertically on the anchor.
        floatingText.d1(
                anchor.p0() + anchor.c0() * 0.5f - floatingText.c0() * 0.5f);

        if (floatingText.g0() == null) {
            stage.O(floatingText);
        }

        floatingText.showText(align, message);
    }

    public void applyPurchaseRewards(ItemContent iapInfo) {
        // Each reward applies only when its amount is positive. Stats are saved even when the
        // matching booster button is absent or this is not a GameScreen2.
        if (iapInfo.coins > 0) {
            // Example: 120 saved coins plus a 500-coin item gives 620, which is saved and then
            // shown.
            int newScore = PlayerStats.getCoins() + iapInfo.coins;
            PlayerStats.setCoins(newScore);
            if (board != null) {
                board.bonusBoard.setScore(newScore);
            }
        }

        if (iapInfo.multiRandomReveal > 0) {
            // Booster counts add up the same way: 3 stored plus 5 bought saves 8, and that total
            // is what the button shows.
            int remainingCount = PlayerStats.getMultiRandomReveal() + iapInfo.multiRandomReveal;
            PlayerStats.setMultiRandomReveal(remainingCount);
            applyBooster(multiRevealBooster, remainingCount);
        }

        if (iapInfo.singleRandomReveal > 0) {
            int remainingCount = PlayerStats.getSingleRandomReveal() + iapInfo.singleRandomReveal;
            PlayerStats.setSingleRandomReveal(remainingCount);
            applyBooster(singleRevealBooster, remainingCount);
        }


        if (iapInfo.fingerReveal > 0) {
            int remainingCount = PlayerStats.getFingerReveal() + iapInfo.fingerReveal;
            PlayerStats.setFingerReveal(remainingCount);
            applyBooster(fingerBooster, remainingCount);
        }

        if (iapInfo.rocketReveal > 0) {
            int remainingCount = PlayerStats.getRocketReveal() + iapInfo.rocketReveal;
            PlayerStats.setRocketReveal(remainingCount);
            applyBooster(rocketBooster, remainingCount);
        }
    }

    @Override
    public void d() {
        // The superclass runs first. activeEffect is disposed but the field is not cleared.
        super.d();

        // Dispose the active effect if any
        if (activeEffect != null) {
            activeEffect.b();
        }
    }
}
