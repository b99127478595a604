/*
 * Runs a three-spin lucky wheel inside a dialog and shows each prize on an overlay before it is
 * awarded. The spin count in spinsLeft is shared state: it picks the free or video path, drives
 * the "spin again" label, and at zero replaces the wheel with a come-back message. The overlay
 * actors (wheelGroup, resultGroup, lights, sparkles, prize icon, labels, confetti) are built
 * lazily on the first reveal and then reused, so each step resets the positions and visibility the
 * last spin left behind. Every spin and any close with no spin write the current time to the
 * "word_puzzle" preferences. The W override draws the confetti on top of the dialog.
 */
package com.rendanix.game.studio.cross.words.puzzle.wheel;

import com.badlogic.gdx.graphics.g2d.k;
import com.badlogic.gdx.graphics.g2d.m;
import com.badlogic.gdx.utils.c0;
import com.badlogic.gdx.utils.q0;
import com.rendanix.game.studio.cross.words.puzzle.g.Easings;
import com.rendanix.game.studio.cross.words.puzzle.h.StateHelper;
import com.rendanix.game.studio.cross.words.puzzle.h.Theme;
import com.rendanix.game.studio.cross.words.puzzle.reward.RewardCallback;
import com.rendanix.game.studio.cross.words.puzzle.util.DeviceInfo;
import com.rendanix.game.studio.cross.words.puzzle.graphics.ButtonImages;
import com.rendanix.game.studio.cross.words.puzzle.graphics.Textures;
import com.rendanix.game.studio.cross.words.puzzle.screens.GameScreen;
import com.rendanix.game.studio.cross.words.puzzle.screens.GameScreen2;
import com.rendanix.game.studio.cross.words.puzzle.resources.Assets;
import com.rendanix.game.studio.cross.words.puzzle.resources.Localization;
import com.rendanix.game.studio.cross.words.puzzle.levelclear.FadingWord;
import com.rendanix.game.studio.cross.words.puzzle.dialogs.BasePanel;
import com.rendanix.game.studio.cross.words.puzzle.shop.item.ItemContent;
import com.rendanix.game.studio.cross.words.puzzle.confetti.ConfettiEmitter;

import d.b.a.o;
import d.b.a.y.a.f_2;
import d.b.a.y.a.g_2;
import d.b.a.y.a.i_2;
import d.b.a.y.a.j.q;
import d.b.a.y.a.k.h_2;
import d.b.a.y.a.k.r;
import d.b.a.y.a.l.l;

/**
 * Dialog that lets the player spin the wheel up to three times each time it opens. The first spin
 * is free. Later spins need a completed rewarded video when an ad is available; otherwise they are
 * granted directly. Flow after a spin starts: onWheelStopped, then animateResultIn, then
 * showPrizeReveal, animateLights, showPrize and showTapHint. A tap on the overlay then runs
 * awardPrize and finishSpin.
 */
public class LuckyWheelDialog extends BasePanel {

    /**
     * Built in showPrize to show the prize's region name, then reused by showComeBackTomorrow for
     * the final message, so its style is swapped between the two uses.
     */
    private h_2 tomorrowLabel;
    private d.b.a.y.a.e_2 resultGroup;
    private d.b.a.y.a.k.e_2 highlight;
    /**
     * Twenty-five lights built once in animateLights; each reveal gives them new random angles and
     * timings, and finishSpin hides them again.
     */
    private com.badlogic.gdx.utils.a<d.b.a.y.a.k.e_2> lights;
    private d.b.a.y.a.k.e_2 prizeIcon;
    private d.b.a.y.a.k.e_2 wheelFrame;
    private d.b.a.y.a.k.e_2 pointerImage;
    /**
     * Ten FadingWord sparkles built once; their running flag is set in animateLights and cleared
     * in finishSpin.
     */
    private com.badlogic.gdx.utils.a<FadingWord> sparkles;
    /**
     * Created at most once, the first time updateSpinAgain finds spins left while the ad manager
     * reports an ad; it is never removed afterwards.
     */
    private d.b.a.y.a.k.e_2 videoBadge;
    private FortuneWheel wheel;
    /**
     * Overlay built on the first wheel stop and reused after that; it holds the dim image,
     * resultGroup and the tap hint.
     */
    private d.b.a.y.a.e_2 wheelGroup;
    private d.b.a.y.a.e_2 tapHintGroup;
    private h_2 tapLabel;
    private h_2.a labelStyle;
    /**
     * Taken from c0.e at the first wheel stop and passed back to c0.a in onClosed only if it was
     * created.
     */
    private d.b.a.v.b_2 dimColor;
    private r spinButton;
    private ConfettiEmitter confetti;

    /**
     * Fraction of a height used as a vertical offset for the pointer, lights, highlight and prize
     * icon; with a height of 500 the offset is 200.
     */
    float iconScale = 0.4f;
    /**
     * Starts at 3 and drops by one in applySpin. A value of 3 means no spin has been used, which
     * makes the next spin free and makes close record the time.
     */
    private int spinsLeft;

    /**
     * Only a completed video grants the spin; otherwise spinsLeft and the button stay as they
     * were.
     */
    private RewardCallback videoCallback = new RewardCallback() {
        @Override
        public void onRewardResult(boolean completed) {
            if (completed) {
                applySpin();
            }
        }
    };

    /**
     * Handed to FortuneWheel and run when the wheel stops, which starts the result overlay.
     */
    private Runnable onWheelStopped = new Runnable() {
        @Override
        public void run() {
            if (wheelGroup == null) {
                wheelGroup = new d.b.a.y.a.e_2();
                wheelGroup.X0(m0(), c0());
                wheelGroup.T0(1.3f);
                // Half the gap between the dialog's value and the group's value times its 1.3
                // factor: for 1000 this gives (1000 - 1300) * 0.5 = -150, an equal overhang on
                // both sides.
                wheelGroup.d1((c0() - wheelGroup.c0() * wheelGroup.j0()) * 0.5f);
                wheelGroup.c1((m0() - wheelGroup.m0() * wheelGroup.i0()) * 0.5f);
                wheelGroup.o().M = 0.0f;
                h1(wheelGroup);

                d.b.a.y.a.b_2 dim = new d.b.a.y.a.k.e_2(Textures.dimTexture);
                dim.J0(wheelGroup.c0());
                dim.b1(wheelGroup.m0());

                // Black at 0.8 alpha for the dim image behind the result.
                dimColor = c0.e(d.b.a.v.b_2.class);
                dimColor.e(0.0f, 0.0f, 0.0f, 0.8f);
                dim.q(dimColor);
                wheelGroup.h1(dim);
            } else {
                // On later spins the group already exists, so the collect listener that
                // showTapHint added is passed to E0 here, and showTapHint adds it again only once
                // the new result is shown.
                wheelGroup.E0(collectListener);
            }

            wheelGroup.O(new q(
                    d.b.a.y.a.j.a.h(0.2f),
                    d.b.a.y.a.j.a.v(new Runnable() {
                        @Override
                        public void run() {
                            animateResultIn();
                        }
                    })
            ));
        }
    };

    /**
     * Builds the dialog frame, wheel and spin button; the result overlay is left until the first
     * stop.
     */
    public LuckyWheelDialog(float screenWidth, float screenHeight, GameScreen screen) {
        super(screenWidth, screenHeight, screen);

        if (screen instanceof GameScreen2) {
            ((GameScreen2) screen).hideVideoHint();
        }

        // First value is 80% of the screen width; the second is 1.5 times the title texture's b()
        // plus the up drawable's l().
        group.X0(screenWidth * 0.8f, Textures.titleTexture.b() * 1.5f + ButtonImages.upDrawable.l());

        buildMessage();
        setMessage(Localization.get("lucky_wheel_dialog_title"));
        buildBackground();
        background.T0(1.0f);
        // A hit on the background switches the stage state to disabled and closes the dialog.
        background.Q(new d.b.a.y.a.l.c_2() {
            @Override
            public void b(d.b.a.y.a.l.c_2.a event, d.b.a.y.a.b_2 actor) {
                k0().d0().Z0(i_2.disabled);
                close();
            }
        });

        // Gives the wheel the stop callback that starts the overlay chain.
        wheel = new FortuneWheel(onWheelStopped, screen.game.assetManager);

        wheel.d1((group.c0() - wheel.c0()) * 0.5f);
        wheel.c1((group.m0() - wheel.m0()) * 0.5f);
        wheel.M0(1);

        group.h1(wheel);

        r.a buttonStyle = new r.a();

        com.badlogic.gdx.graphics.g2d.c_2 font = screen.game.assetManager.j(Assets.buttonFont, com.badlogic.gdx.graphics.g2d.c_2.class);
        buttonStyle.o = font;
        buttonStyle.p = Theme.COLOR_TEXT_SECONDARY;
        buttonStyle.a = new d.b.a.y.a.l.i_2(ButtonImages.upDrawable);
        buttonStyle.b = new d.b.a.y.a.l.i_2(ButtonImages.downDrawable);
        buttonStyle.h = new d.b.a.y.a.l.i_2(ButtonImages.disabledDrawable);

        spinButton = new r(Localization.get("spin_btn_label"), buttonStyle);
        spinButton.g2().q1(0.9f);
        spinButton.b1(wheel.m0() * 0.9f);
        // Set to 3% of the dialog's c0; the next line centres it by half the leftover width.
        spinButton.d1(c0() * 0.03f);
        spinButton.c1((group.m0() - spinButton.m0()) * 0.5f);
        spinButton.M0(1);
        group.h1(spinButton);

        // Reset on every construction, so each opening of the dialog allows three spins; the saved
        // time is only written here, never read.
        spinsLeft = 3;

        spinButton.Q(new d.b.a.y.a.l.c_2() {
            @Override
            public void b(d.b.a.y.a.l.c_2.a event, d.b.a.y.a.b_2 actor) {
                onSpinButtonClicked();
            }
        });
    }

    /**
     * Called from finishSpin only when spinsLeft reaches zero; it hides the wheel and button for
     * good and reuses tomorrowLabel in the dialog group.
     */
    private void showComeBackTomorrow() {
        wheel.a1(false);
        spinButton.a1(false);

        tomorrowLabel.D0();
        labelStyle.c = null;
        group.h1(tomorrowLabel);

        h_2.a labelStyle = new h_2.a();
        com.badlogic.gdx.graphics.g2d.c_2 font = state.game.assetManager.j(Assets.buttonFont, com.badlogic.gdx.graphics.g2d.c_2.class);
        labelStyle.a = font;
        labelStyle.b = Theme.COLOR_GRID_ALT;

        tomorrowLabel.t1(Localization.get("spin_tomorrow"));
        tomorrowLabel.b1(group.m0() * 0.8f);
        tomorrowLabel.v1(true);
        tomorrowLabel.s1(labelStyle);
        tomorrowLabel.o1(1);

        // Both offsets are half the leftover space, which centres the label in the group.
        tomorrowLabel.d1((group.c0() - tomorrowLabel.c0()) * 0.5f);
        tomorrowLabel.c1((group.m0() - tomorrowLabel.m0()) * 0.5f);

        tomorrowLabel.o().M = 0;
        tomorrowLabel.a1(true);
        tomorrowLabel.O(d.b.a.y.a.j.a.h(0.3f));
    }

    /**
     * Shared by the free, video and no-ad paths. The count drops before the wheel starts, so
     * finishSpin and updateSpinAgain see the remaining spins.
     */
    private void applySpin() {
        k0().d0().Z0(i_2.disabled);
        spinsLeft--;
        saveLastSpinTime();
        spinButton.e2(true);
        background.e2(true);
        wheel.start();
    }

    /**
     * Writes to the "word_puzzle" preferences; flush persists the value at once.
     */
    private void saveLastSpinTime() {
        o prefs = d.b.a.g_2.a.m("word_puzzle");
        prefs.putLong("KEY_LAST_WHEEL_SPIN_TIME", q0.a());
        prefs.flush();
    }

    /**
     * Does nothing at zero, so the button stays in the state applySpin gave it. After the first
     * spin the count is 2 and the label becomes " " plus format("spin_again", 2).
     */
    private void updateSpinAgain() {
        if (spinsLeft > 0) {
            confetti.reset();
            if (videoBadge == null && state.game.adManager != null) {
                boolean videoAvailable = state.game.adManager.isAdAvailable();
                if (videoAvailable) {
                    videoBadge = new d.b.a.y.a.k.e_2(Textures.videoBadgeTexture);
                    videoBadge.T0(0.9f);
                    videoBadge.d1((spinButton.c0() - videoBadge.c0()) * 0.5f);
                    videoBadge.c1(spinButton.m0() * 0.1f);
                    spinButton.h1(videoBadge);
                }
            }

            spinButton.h2(" " + Localization.format("spin_again", spinsLeft));
            spinButton.e2(false);
        }
    }

    /**
     * Runs after the prize is collected. It hides every reveal actor, then updates the button,
     * possibly shows the come-back message, and only then hides the overlay and sets the state
     * back to enabled.
     */
    private void finishSpin() {
        wheelGroup.O(d.b.a.y.a.j.a.y(d.b.a.y.a.j.a.i(0.3f), d.b.a.y.a.j.a.v(new Runnable() {
            @Override
            public void run() {
                confetti.active = false;

                for (FadingWord f : sparkles) {
                    f.running = false;
                    f.S();
                    f.a1(false);
                }

                for (d.b.a.y.a.k.e_2 light : lights) {
                    light.S();
                    light.a1(false);
                }

                if (tapLabel != null) {
                    tapLabel.S();
                    tapLabel.a1(false);
                }

                prizeIcon.a1(false);
                tomorrowLabel.a1(false);
                highlight.a1(false);
                background.e2(false);

                updateSpinAgain();

                if (spinsLeft == 0) {
                    showComeBackTomorrow();
                }

                wheelGroup.a1(false);
                k0().d0().Z0(i_2.enabled);
            }
        })));
    }

    /**
     * Copies the prize amount into the ItemContent field that matches its type; a type outside
     * these five sets no field. The rewards are applied before the overlay closes.
     */
    private void awardPrize() {
        WheelSegment prize = wheel.prize;

        ItemContent prizeContent = new ItemContent();

        if (prize.type == RewardType.COINS) {
            prizeContent.coins = prize.amount;
        } else if (prize.type == RewardType.FINGER_REVEAL) {
            prizeContent.fingerReveal = prize.amount;
        } else if (prize.type == RewardType.MULTI_RANDOM_REVEAL) {
            prizeContent.multiRandomReveal = prize.amount;
        } else if (prize.type == RewardType.SINGLE_RANDOM_REVEAL) {
            prizeContent.singleRandomReveal = prize.amount;
        } else if (prize.type == RewardType.ROCKET_REVEAL) {
            prizeContent.rocketReveal = prize.amount;
        }

        state.applyPurchaseRewards(prizeContent);
        finishSpin();
    }

    /**
     * The emitter is sized to wheelGroup with 100 as its count on first use, then reused by
     * switching active back on.
     */
    private void startConfetti() {
        if (confetti == null) {
            final float width = wheelGroup.m0();
            final float height = wheelGroup.c0();
            confetti = new ConfettiEmitter(width, height, 100);
        }
        confetti.active = true;
    }

    /**
     * i returns true for every event; k disables the state and awards the prize. It is attached in
     * showTapHint, once the reveal has finished.
     */
    g_2 collectListener = new g_2() {
        @Override
        public void k(f_2 event, float x, float y, int pointer, int button) {
            k0().d0().Z0(i_2.disabled);
            awardPrize();
        }

        @Override
        public boolean i(f_2 event, float x, float y, int pointer, int button) {
            return true;
        }
    };

    /**
     * Cases: count 3 spins at once; no ad manager or no ad available spins directly; an available
     * ad with no loaded video shows "no_video"; a loaded video runs and spins only when completed.
     */
    private void onSpinButtonClicked() {
        // the first spin is free, later ones need a rewarded video when ads are available
        if (spinsLeft == 3) {
            applySpin();
        } else {
            if (state.game.adManager != null && state.game.adManager.isAdAvailable()) {
                if (!state.game.adManager.isRewardedVideoLoaded()) {
                    state.showMessage(Localization.get("no_video"));
                    background.e2(false);
                } else {
                    state.game.adManager.showRewardedVideo(videoCallback);
                }
            } else {
                applySpin();
            }
        }
    }

    /**
     * On the first reveal resultGroup is created inside wheelGroup; later, finishSpin has hidden
     * wheelGroup, so it is shown again with M back at 1.
     */
    private void animateResultIn() {
        if (resultGroup == null) {
            resultGroup = new d.b.a.y.a.e_2();
            wheelGroup.h1(resultGroup);
        } else {
            wheelGroup.a1(true);
            wheelGroup.o().M = 1;
        }

        if (wheelFrame == null) {
            wheelFrame = new d.b.a.y.a.k.e_2(Textures.wheelFrameTexture);
            resultGroup.X0(wheelFrame.m0(), wheelFrame.c0());
            resultGroup.c1((wheelGroup.m0() - resultGroup.m0()) * 0.5f);
            resultGroup.h1(wheelFrame);
        }

        resultGroup.d1(wheelGroup.c0() * 0.2f);

        if (pointerImage == null) {
            pointerImage = new d.b.a.y.a.k.e_2(Textures.pointerTexture);
            pointerImage.c1((wheelFrame.m0() - pointerImage.m0()) * 0.5f);
            resultGroup.h1(pointerImage);
        }

        // Reset on every reveal because showPrizeReveal moves the pointer up to wheelGroup's c0.
        pointerImage.d1(wheelFrame.c0() * iconScale);

        // Waits 0.3, runs w(1, 0.7, 0.2), then moves the group to centre at (wheelGroup c0 -
        // resultGroup c0) * 0.5 while running x(1, 1.5), waits 0.1, and then starts the reveal and
        // confetti.
        resultGroup.O(new q(
                d.b.a.y.a.j.a.g(0.3f),
                d.b.a.y.a.j.a.w(1.0f, 0.7f, 0.2f),
                d.b.a.y.a.j.a.p(
                        d.b.a.y.a.j.a.o(resultGroup.n0(), (wheelGroup.c0() - resultGroup.c0()) * 0.5f, 0.15f, com.badlogic.gdx.math.e_2.y),
                        d.b.a.y.a.j.a.x(1, 1.5f, 0.15f, com.badlogic.gdx.math.e_2.y)
                ),
                d.b.a.y.a.j.a.g(0.1f),
                d.b.a.y.a.j.a.v(new Runnable() {
                    @Override
                    public void run() {
                        showPrizeReveal();
                        startConfetti();
                    }
                })
        ));
    }

    /**
     * Moves the pointer out, settles resultGroup with x(1, 1), and starts the lights, prize and
     * tap-hint chain.
     */
    private void showPrizeReveal() {
        pointerImage.O(d.b.a.y.a.j.a.o(pointerImage.n0(), wheelGroup.c0(), 0.3f, com.badlogic.gdx.math.e_2.y));
        resultGroup.O(d.b.a.y.a.j.a.x(1.0f, 1.0f, 0.1f, com.badlogic.gdx.math.e_2.y));

        animateLights();

        // The wheel sound plays only when StateHelper.isMuted is false.
        if (!StateHelper.isMuted) {
            final d.b.a.s.b_2 wheelSound = state.game.assetManager.j("sfx/wheel.mp3", d.b.a.s.b_2.class);
            wheelSound.r(1);
        }
    }

    /**
     * Lights stack at the frame's iconScale offset times 1.1. Each reveal picks +51 or -51 at
     * random for every light and gives it two j-wrapped actions: one alternates between that angle
     * and its opposite over 2 to 3 each way, the other chains random waits with i(0.5) and c.
     */
    private void animateLights() {
        if (lights == null) {
            lights = new com.badlogic.gdx.utils.a<d.b.a.y.a.k.e_2>();

            final l lightDrawable = new l(Textures.lightTexture);

            final int lightCount = 25;
            for (int i = 0; i < lightCount; i++) {
                final d.b.a.y.a.k.e_2 light = new d.b.a.y.a.k.e_2(lightDrawable);
                light.M0(4);
                light.d1(wheelFrame.p0() + wheelFrame.c0() * iconScale * 1.1f);
                light.c1(wheelFrame.n0() + (wheelFrame.m0() - light.m0()) * 0.5f);

                resultGroup.h1(light);
                lights.c(light);
            }
        }

        for (int i = 0; i < lights.c; i++) {
            final d.b.a.y.a.k.e_2 light = lights.get(i);
            final float angle;
            if (com.badlogic.gdx.math.f_2.p()) {
                angle = 51;
            } else {
                angle = -51;
            }
            final float opposite = -1 * angle;

            light.S0(angle);
            light.W0(com.badlogic.gdx.math.f_2.m(1.0f, 1.8f));
            light.o().M = 0;
            light.a1(true);

            // Stagger of 0.1 per index, so the last of the 25 lights starts after 2.4.
            final float delay = 0.1f * i;
            light.O(new q(
                    d.b.a.y.a.j.a.g(delay),
                    d.b.a.y.a.j.a.b(com.badlogic.gdx.math.f_2.m(0.4f, 0.8f)),
                    d.b.a.y.a.j.a.v(new Runnable() {
                        @Override
                        public void run() {
                            light.O(d.b.a.y.a.j.a.j(
                                    d.b.a.y.a.j.a.y(
                                            d.b.a.y.a.j.a.t(opposite, com.badlogic.gdx.math.f_2.m(2f, 3f)),
                                            d.b.a.y.a.j.a.t(angle, com.badlogic.gdx.math.f_2.m(2f, 3f))
                                    )
                            ));
                            light.O(d.b.a.y.a.j.a.j(
                                    d.b.a.y.a.j.a.A(
                                            d.b.a.y.a.j.a.g(com.badlogic.gdx.math.f_2.m(0.5f, 1.5f)),
                                            d.b.a.y.a.j.a.i(0.5f),
                                            d.b.a.y.a.j.a.g(com.badlogic.gdx.math.f_2.m(0.5f, 1.0f)),
                                            d.b.a.y.a.j.a.c(com.badlogic.gdx.math.f_2.m(0.4f, 0.8f), 0.5f)
                                    )
                            ));
                        }
                    })
            ));
        }

        if (highlight == null) {
            highlight = new d.b.a.y.a.k.e_2(Textures.highlightTexture);
            resultGroup.h1(highlight);
        } else {
            highlight.a1(true);
        }

        // Set again on every reveal so the highlight sits at the frame's iconScale offset.
        highlight.d1(wheelFrame.p0() + wheelFrame.c0() * iconScale);

        showPrize();

        if (sparkles == null) {
            sparkles = new com.badlogic.gdx.utils.a<FadingWord>();

            final int sparkleCount = 10;
            for (int i = 0; i < sparkleCount; i++) {
                // Each sparkle gets an area from the frame's p0 with the group's m0 and twice its
                // c0.
                final FadingWord word = new FadingWord(0, wheelFrame.p0(), resultGroup.m0(), resultGroup.c0() * 2.0f);
                word.K0("s");
                resultGroup.h1(word);
                sparkles.c(word);
            }
        }

        for (FadingWord word : sparkles) {
            word.running = true;
            word.a1(true);
        }
    }

    /**
     * The icon comes from wheel.largeIcons for the prize type. On reuse, j1 swaps the drawable and
     * X0 takes the new drawable's c() and g(), so a different prize gets the right size.
     */
    private void showPrize() {
        if (prizeIcon == null) {
            prizeIcon = new d.b.a.y.a.k.e_2(wheel.largeIcons.get(wheel.prize.type));
            resultGroup.h1(prizeIcon);
        } else {
            final d.b.a.y.a.l.f_2 icon = wheel.largeIcons.get(wheel.prize.type);
            prizeIcon.j1(icon);
            prizeIcon.X0(icon.c(), icon.g());
            prizeIcon.a1(true);
        }

        prizeIcon.M0(4);
        // Starts at T0(0) and reaches 1 through the x step after a 0.3 wait, while m moves it by
        // 0.8 of the group's c0.
        prizeIcon.T0(0);
        prizeIcon.d1(resultGroup.c0() * iconScale);
        prizeIcon.c1((resultGroup.m0() - prizeIcon.m0()) * 0.5f);

        prizeIcon.O(new q(
                d.b.a.y.a.j.a.g(0.3f),
                d.b.a.y.a.j.a.p(
                        d.b.a.y.a.j.a.m(prizeIcon.n0(), resultGroup.c0() * 0.8f),
                        d.b.a.y.a.j.a.x(1.0f, 1.0f, 0.5f, Easings.easeOutCubic)
                )
        ));

        // Built here on the first reveal with the label font and a tinted background, then shared
        // with showComeBackTomorrow.
        if (tomorrowLabel == null) {
            labelStyle = new h_2.a();

            com.badlogic.gdx.graphics.g2d.c_2 font = state.game.assetManager.j(Assets.labelFont, com.badlogic.gdx.graphics.g2d.c_2.class);
            labelStyle.a = font;

            final k labelTexture = new k(Textures.labelBackground);
            labelTexture.F(Theme.COLOR_TEXT_LIGHT_ALT);
            labelStyle.c = new d.b.a.y.a.l.k(labelTexture);
            labelStyle.b = Theme.COLOR_GRID;

            tomorrowLabel = new h_2(" ", labelStyle);
            tomorrowLabel.o1(1);
            resultGroup.h1(tomorrowLabel);
        } else {
            tomorrowLabel.a1(true);
        }

        tomorrowLabel.d1(prizeIcon.p0());
        tomorrowLabel.c1((resultGroup.m0() - tomorrowLabel.m0()) * 0.5f);
        // Shows the prize's region name; showComeBackTomorrow later replaces this text.
        tomorrowLabel.t1(wheel.prize.regionName);
        tomorrowLabel.a1(true);
        tomorrowLabel.O(d.b.a.y.a.j.a.o(tomorrowLabel.n0(), -resultGroup.c0() * 0.8f, 1.0f, com.badlogic.gdx.math.e_2.R));

        showTapHint();
    }

    /**
     * Last step of the reveal. After a 1.0 wait it shows the tap hint, attaches collectListener
     * and sets the enabled state, so a tap can only collect after the full reveal.
     */
    private void showTapHint() {
        wheelGroup.O(d.b.a.y.a.j.a.y(d.b.a.y.a.j.a.g(1.0f), d.b.a.y.a.j.a.v(new Runnable() {
            @Override
            public void run() {
                if (tapLabel == null) {
                    final h_2.a labelStyle = new h_2.a();
                    labelStyle.b = Theme.COLOR_TEXT_LIGHT;
                    labelStyle.a = state.game.assetManager.j(Assets.labelFont, com.badlogic.gdx.graphics.g2d.c_2.class);
                    tapLabel = new h_2(Localization.get("tap_to_collect"), labelStyle);

                    tapHintGroup = new d.b.a.y.a.e_2();
                    tapHintGroup.h1(tapLabel);
                    tapHintGroup.X0(tapLabel.m0(), tapLabel.c0());
                    tapHintGroup.M0(1);
                    tapHintGroup.c1((wheelGroup.m0() - tapHintGroup.m0()) * 0.5f);
                    tapHintGroup.d1(wheelGroup.c0() * 0.25f);

                    wheelGroup.h1(tapHintGroup);

                    DeviceInfo.applySafeArea(tapHintGroup);
                } else {
                    tapLabel.a1(true);
                }

                wheelGroup.Q(collectListener);
                k0().d0().Z0(i_2.enabled);
            }
        })));
    }

    /**
     * With no spin used (count still 3), closing also records the time, just as applySpin does for
     * each spin.
     */
    @Override
    public void close() {
        if (spinsLeft == 3) {
            saveLastSpinTime();
        }

        super.close();
    }

    /**
     * Hands back the pooled colour, sets the state to enabled, hides the dialog, resets audio on
     * GameScreen2 and tells the screen which panel closed.
     */
    @Override
    protected void onClosed() {
        super.onClosed();
        if (dimColor != null) {
            c0.a(dimColor);
        }

        k0().d0().Z0(i_2.enabled);
        a1(false);

        if (state instanceof GameScreen2) {
            ((GameScreen2) state).resetAudioState();
        }

        state.closeDialog(getPanelIndex());
    }

    /**
     * The rays image is scaled by group size over its own size in each axis: a group of 800 and
     * rays of 400 give a factor of 2.
     */
    @Override
    protected void buildMessage() {
        super.buildMessage();

        overlayImage.q(Theme.COLOR_TEXT_RED);

        final m atlas = state.game.assetManager.j(Assets.raysAtlas, m.class);
        final d.b.a.y.a.b_2 rays = new d.b.a.y.a.k.e_2(atlas.g("rays"));
        rays.q(Theme.COLOR_TEXT_DARK);
        rays.W0(group.c0() / rays.c0());
        rays.V0(group.m0() / rays.m0());
        group.h1(rays);
    }

    /**
     * Confetti is drawn after the dialog using wheelGroup's M as alpha, so it fades with the
     * overlay. The batch colour is set back to alpha 1 afterwards.
     */
    @Override
    public void W(com.badlogic.gdx.graphics.g2d.b_2 batch, float alpha) {
        super.W(batch, alpha);

        final d.b.a.v.b_2 color = o();

        if (confetti != null && confetti.active) {
            if (wheelGroup != null) {
                batch.J(color.J, color.K, color.L, wheelGroup.o().M);
            }

            confetti.render(batch);
        }

        batch.J(color.J, color.K, color.L, 1);
    }

    /**
     * A true a2() on the background uses up the back press, so the dialog stays open.
     */
    @Override
    public boolean onBack() {
        if (background.a2()) return true;
        return super.onBack();
    }

}
