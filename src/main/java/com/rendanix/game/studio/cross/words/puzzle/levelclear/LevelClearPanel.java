/*
 * Builds and runs the level-clear screen. The constructor adds a background, an optional badge and
 * the next button. showResult then lays out the result panel with its two rings, confetti, centre
 * image and title. For a positive reward it also hands the bonus board to this panel and shows a
 * hint, then staggers every piece in with DeviceInfo.showActor. A click on the next button hands
 * the bonus board back, clears DictionaryDialog.pages and runs animateOut, whose hideRunnable
 * queues fadeOutAction and then onComplete on this panel and returns every spark to
 * ObjectPools.sparkPool. Confetti and hideRunnable share the particles array.
 */
package com.rendanix.game.studio.cross.words.puzzle.levelclear;

import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.Pools;

import com.rendanix.game.studio.cross.words.puzzle.h.Theme;
import com.rendanix.game.studio.cross.words.puzzle.model.PuzzleStore;
import com.rendanix.game.studio.cross.words.puzzle.graphics.ButtonImages;
import com.rendanix.game.studio.cross.words.puzzle.graphics.Textures;
import com.rendanix.game.studio.cross.words.puzzle.ui.actors.SparkParticle;
import com.rendanix.game.studio.cross.words.puzzle.dialogs.DictionaryDialog;
import com.rendanix.game.studio.cross.words.puzzle.levelclear.result.ResultPanel;
import com.rendanix.game.studio.cross.words.puzzle.levelclear.actors.Particle;
import com.rendanix.game.studio.cross.words.puzzle.listeners.Callback;
import com.rendanix.game.studio.cross.words.puzzle.pools.ObjectPools;
import com.rendanix.game.studio.cross.words.puzzle.resources.Assets;
import com.rendanix.game.studio.cross.words.puzzle.resources.Localization;
import com.rendanix.game.studio.cross.words.puzzle.screens.GameScreen;
import com.rendanix.game.studio.cross.words.puzzle.util.DeviceInfo;

import d.b.a.y.a.j.l;
import d.b.a.y.a.j.m;
import d.b.a.y.a.j.o;
import d.b.a.y.a.j.q;
import d.b.a.y.a.k.h_2;
import d.b.a.y.a.k.r;

public class LevelClearPanel extends d.b.a.y.a.e_2 {

  /**
   * Read for board, board.bonusBoard and game.assetManager, so it must be set before any method
   * that builds children.
   */
  protected GameScreen game;
  /**
   * Null unless addBadge found the dictionary key; every use checks for null.
   */
  protected d.b.a.y.a.k.f_2 badge;
  /**
   * hintLabel and hintBubble are created together by the first showHint that gets past its
   * isActive check, and are reused afterwards.
   */
  protected h_2 hintLabel;
  protected d.b.a.y.a.e_2 hintBubble;
  /**
   * Passed to callbackAction in hideRunnable when the panel leaves, so it should be set before
   * animateOut runs.
   */
  protected Runnable onComplete;
  protected r nextButton;
  private Callback listener;
  /**
   * The bonus board's n0() and p0(), recorded by moveStageGroupIn and given back to Q0 by
   * restoreStageGroup.
   */
  protected float savedX, savedY;
  private d.b.a.y.a.e_2 resultPanel;
  private Confetti confetti;
  private d.b.a.y.a.k.e_2 centerImage;
  private d.b.a.y.a.e_2 footerPanel;
  /**
   * fadeOutAction, callbackAction and sequenceAction are made on the first exit and reset on later
   * ones, so repeated exits reuse the same three objects.
   */
  private d.b.a.y.a.j.b_2 fadeOutAction;
  private o callbackAction;
  private q sequenceAction;
  private d.b.a.y.a.k.e_2 leftRing;
  private d.b.a.y.a.k.e_2 rightRing;
  private d.b.a.y.a.k.e_2 titleImage;
  /**
   * buildLayout builds or resets all four on each call; the forward pair goes to leftRing and the
   * backward pair to rightRing.
   */
  private m spinForward;
  private m spinBackward;
  private l spinForeverForward;
  private l spinForeverBackward;


  public LevelClearPanel(GameScreen game, float width, float height) {
    X0(width, height);
    // Must come before addBadge and addNextButton, which read game.board and game.game.assetManager.
    this.game = game;
    addBackground();
    addBadge();
    addNextButton(Localization.get("next_level"),
        new d.b.a.y.a.l.i_2(ButtonImages.NEXT_UP),
        new d.b.a.y.a.l.i_2(ButtonImages.NEXT_DOWN));
    // clickListener is a field initializer, so it already exists when the constructor body reaches
    // this line.
    nextButton.Q(clickListener);
  }

  /**
   * The delays are resultPanel 0.1 s and hintBubble a fixed 0.2 s. nextButton gets 0.2 s without a
   * bubble or 0.3 s with one, and the footer comes 0.1 s after the button. The reward only gates
   * the particle burst, which starts from the runnable passed with the next button.
   */
  private void animateInAndReward(int reward) {
    if (badge != null) {
      DeviceInfo.showActor(badge, 0.0F, null);
    }
    if (game.board.bonusBoard.g0().equals(this)) {
      DeviceInfo.showActor(game.board.bonusBoard, 0.0F, null);
    }
    DeviceInfo.showActor(resultPanel, 0.1F, null);
    float delay = 0.1F;

    if (hintBubble != null) {
      delay += 0.1F;
      DeviceInfo.showActor(hintBubble, 0.2F, null);
    }

    delay += 0.1F;
    DeviceInfo.showActor(nextButton, delay, new Runnable() {
      @Override
      public void run() {
        // hintLabel, read by emitParticles, exists only after showHint, which showResult calls
        // only for a positive reward and which returns early while the bonus board is busy.
        if (reward > 0 && hintLabel != null) {
          emitParticles(reward);
        }
      }
    });

    if (footerPanel != null) {
      delay += 0.1F;
      DeviceInfo.showActor(footerPanel, delay, null);
    }
  }

  /**
   * Acts only in last-level mode: it relabels the next button and adds a footer message under it.
   */
  private void addContinueMessage(int mode) {
    if (mode == Localization.Mode.LAST_LEVEL) {
      nextButton.h2(Localization.get("back"));
      String fontName = Assets.FONT_HINT;
      h_2.a labelStyle = new h_2.a();
      labelStyle.a = game.game.assetManager.j(fontName, BitmapFont.class);
      labelStyle.b = Theme.COLOR_ITEM_ICON;
      final h_2 messageLabel = new h_2(Localization.get("to_be_continue"), labelStyle);
      footerPanel = new d.b.a.y.a.e_2();
      footerPanel.h1(messageLabel);
      footerPanel.J0(messageLabel.s());
      footerPanel.b1(messageLabel.l());
      footerPanel.M0(1);
      // For example, with nextButton.p0() = 100 and a footer c0() of 20, this gives 100 - 30 = 70.
      footerPanel.d1(nextButton.p0() - footerPanel.c0() * 1.5F);
      // Half the difference of the two m0() values; for example, 400 and 120 give 140.
      footerPanel.c1((m0() - footerPanel.m0()) * 0.5F);
      h1(footerPanel);
    }
  }

  /**
   * Each piece is made only on the first call, so a later showResult reuses it. The spin actions
   * are reset and given to O again, and titleImage is rebuilt on every call.
   */
  private void buildLayout() {
    if (leftRing == null) {
      leftRing = new d.b.a.y.a.k.e_2(Textures.RING);
      leftRing.M0(1);
      float ringScale = DeviceInfo.isTablet() ? 0.95F : 1.0F;
      // For example, a tablet with m0() of 600 and a ring m0() of 300 gives 600 * 0.95 / 300 =
      // 1.9.
      leftRing.T0(m0() * ringScale / leftRing.m0());
    }
    if (resultPanel == null) {
      resultPanel = new d.b.a.y.a.e_2();
      // Reads leftRing, which is why the ring branch has to run first.
      resultPanel.X0(leftRing.m0(), leftRing.c0());
      resultPanel.M0(1);
      // For example, a c0() of 1000 and a panel c0() of 400 give (1000 - 400) * 0.6 = 360.
      resultPanel.d1((c0() - resultPanel.c0()) * 0.6F);
      resultPanel.c1((m0() - leftRing.m0()) * 0.5F);
      resultPanel.T0(0.0F);
      h1(resultPanel);
      resultPanel.h1(leftRing);
      resultPanel.Z0(d.b.a.y.a.i_2.disabled);
    }
    if (rightRing == null) {
      rightRing = new d.b.a.y.a.k.e_2(Textures.RING);
      rightRing.M0(1);
      // For example, a leftRing i0() of 1.9 gives 1.52.
      rightRing.T0(leftRing.i0() * 0.8F);
      rightRing.d1((resultPanel.c0() - rightRing.c0()) * 0.5F);
      rightRing.c1((resultPanel.m0() - leftRing.m0()) * 0.5F);
      resultPanel.h1(rightRing);
    }
    if (spinForward == null) {
      spinForward = new m();
    } else {
      spinForward.reset();
    }
    spinForward.n(360F);
    spinForward.j(20.0F);
    if (spinForeverForward == null) {
      spinForeverForward = new l();
    } else {
      spinForeverForward.reset();
    }
    spinForeverForward.j(-1);
    spinForeverForward.i(spinForward);
    leftRing.O(spinForeverForward);
    if (spinBackward == null) {
      spinBackward = new m();
    } else {
      spinBackward.reset();
    }
    spinBackward.n(-360F);
    spinBackward.j(20.0F);
    if (spinForeverBackward == null) {
      spinForeverBackward = new l();
    } else {
      spinForeverBackward.reset();
    }
    spinForeverBackward.j(-1);
    spinForeverBackward.i(spinBackward);
    rightRing.O(spinForeverBackward);
    // Confetti's updateParticles reads centerImage, which the next branch sets.
    if (confetti == null) {
      confetti = new Confetti();
      resultPanel.h1(confetti);
    }
    if (centerImage == null) {
      centerImage = new d.b.a.y.a.k.e_2(Textures.CENTER_ICON);
      centerImage.T0(leftRing.i0());
      centerImage.c1((resultPanel.m0() - centerImage.m0() * centerImage.i0()) * 0.5F);
      centerImage.d1((resultPanel.c0() - centerImage.c0() * centerImage.j0()) * 0.5F);
      resultPanel.h1(centerImage);
    }
    TextureAtlas atlas = game.game.assetManager.j(
        Assets.ATLAS_LEVEL_CLEAR,
        TextureAtlas.class);

    // The region name joins "level_clear_" with Localization.Mode.DICTIONARY.
    titleImage = new d.b.a.y.a.k.e_2(atlas.g("level_clear_" + Localization.Mode.DICTIONARY));
    titleImage.T0(centerImage.i0());
    titleImage.c1((resultPanel.m0() - titleImage.m0() * titleImage.i0()) * 0.5F);
    // For example, centerImage p0() 100, c0() 1000 and a title c0() of 80 give 100 + (180.487 -
    // 80) * 0.85 ≈ 185.4.
    titleImage.d1(
        centerImage.p0() + (centerImage.c0() * 0.180487F - titleImage.c0()) * 0.85F
    );
    resultPanel.h1(titleImage);
  }

  public void setListener(Callback listener) {
    this.listener = listener;
  }

  public void setOnComplete(Runnable onComplete) {
    this.onComplete = onComplete;
  }

  /**
   * Staggers the children out in the same order as their entry. With every piece present the delays
   * are 0.1, 0.2, 0.3, 0.4 and 0.5 s. hideRunnable is tied to the next button, not to the last
   * actor.
   */
  public void animateOut() {
    float delay = 0.0F;
    if (badge != null) {
      delay += 0.1F;
      DeviceInfo.hideActor(badge, delay, null);
    }
    delay += 0.1F;
    DeviceInfo.hideActor(resultPanel, delay, null);
    if (hintBubble != null) {
      delay += 0.1F;
      DeviceInfo.hideActor(hintBubble, delay, null);
    }
    delay += 0.1F;
    DeviceInfo.hideActor(nextButton, delay, hideRunnable);

    if (footerPanel != null) {
      delay += 0.1F;
      DeviceInfo.hideActor(footerPanel, delay, null);
    }
  }

  /**
   * Passed to hideActor together with nextButton. It queues fadeOutAction (m(0), j(0.15)) and then
   * callbackAction in one sequence on this panel, and calls S on both rings. Every spark goes back
   * to the pool before particles is cleared, so Confetti starts refilling on its next draw.
   */
  private Runnable hideRunnable = new Runnable() {
    @Override
    public void run() {
      if (fadeOutAction == null) {
        fadeOutAction = new d.b.a.y.a.j.b_2();
      } else {
        fadeOutAction.reset();
      }
      fadeOutAction.m(0.0F);
      fadeOutAction.j(0.15F);

      if (callbackAction == null) {
        callbackAction = new o();
      } else {
        callbackAction.reset();
      }
      callbackAction.i(onComplete);

      if (sequenceAction == null) {
        sequenceAction = new q();
      } else {
        sequenceAction.reset();
      }

      sequenceAction.h(fadeOutAction);
      sequenceAction.h(callbackAction);
      O(sequenceAction);

      if (titleImage != null) {
        titleImage.D0();
      }
      leftRing.S();
      rightRing.S();
      for (SparkParticle p : particles) {
        ObjectPools.sparkPool.b(p);
      }
      particles.clear();
    }
  };

  /**
   * Turns the bonus board's input back on, applies disabled to k0().d0() (showResult's last step
   * applies enabled) and clears DictionaryDialog.pages before animateOut.
   */
  protected d.b.a.y.a.l.c_2 clickListener = new d.b.a.y.a.l.c_2() {
    @Override
    public void b(d.b.a.y.a.l.c_2.a event, d.b.a.y.a.b_2 actor) {
      game.board.bonusBoard.setInputEnabled(true);
      restoreStageGroup();
      k0().d0().Z0(d.b.a.y.a.i_2.disabled);
      DictionaryDialog.pages = null;
      animateOut();
    }
  };

  /**
   * hintBubble is non-null here: this runs only through emitParticles, which needs hintLabel, and
   * showHint creates both together. restoreStageGroup may run without them.
   */
  private Runnable burstCallback = new Runnable() {
    @Override
    public void run() {
      // fadeOut and the restoreStageGroup callback share one q sequence, so restoreStageGroup runs
      // only after fadeOut ends. hintBubble gets its own action in parallel.
      d.b.a.y.a.j.b_2 fadeOut = d.b.a.y.a.j.a.i(0.3F);
      o callback = new o();
      callback.i(new Runnable() {
        @Override
        public void run() {
          restoreStageGroup();
        }
      });
      game.board.bonusBoard.O(new q(fadeOut, callback));
      hintBubble.O(d.b.a.y.a.j.a.i(0.3F));
    }
  };

  /**
   * Acts only while the bonus board's g0() is this panel; clickListener and burstCallback can both
   * reach it.
   */
  protected void restoreStageGroup() {
    if (game.board.bonusBoard.g0() == this) {
      game.board.bonusBoard.D0();
      game.board.bonusBoard.Q0(savedX, savedY);
      final ResultPanel boardUi = game.board;
      boardUi.h1(boardUi.bonusBoard);
      boardUi.bonusBoard.o().M = 1.0F;
      if (hintBubble != null) hintBubble.a1(false);
    }
  }

  /**
   * Uses the m0() and c0() set by the constructor's X0 call, so it must run after that call.
   */
  public void addBackground() {
    d.b.a.y.a.k.e_2 bg = new d.b.a.y.a.k.e_2(ButtonImages.BACKGROUND);
    bg.X0(m0(), c0());
    bg.q(Theme.COLOR_ALPHA_LOW);
    h1(bg);
  }

  /**
   * Reads game, so it must follow the assignment of game.
   */
  public void addNextButton(String text, d.b.a.y.a.l.f_2 up, d.b.a.y.a.l.f_2 down) {
    r.a style = new r.a();
    String fontName = Assets.FONT_BUTTON;
    style.o = game.game.assetManager.j(fontName, BitmapFont.class);
    style.a = up;
    style.b = down;
    nextButton = new r(text, style);
    nextButton.g2().q1(1.0F);
    // For example, a phone with m0() of 500 gives 500 * 0.6 * 1.2 = 360, and a tablet gives 330.
    nextButton.b1(m0() * (DeviceInfo.isTablet() ? 0.55F : 0.6F) * 1.2F);
    nextButton.d1(c0() * 0.1F);
    nextButton.c1((m0() - nextButton.m0()) * 0.5F);
    nextButton.A1(true);
    nextButton.M0(1);
    h1(nextButton);
  }

  /**
   * The start point is the middle of hintLabel's m0() at 1.3 times its c0(). It is converted with
   * v0 against the bonus board, and spawnBonuses gets the total with burstCallback.
   */
  protected void emitParticles(int total) {
    Vector2 sourceCoordinates = new Vector2(hintLabel.m0() * 0.5F, hintLabel.c0() * 1.3F);
    sourceCoordinates = hintLabel.v0(game.board.bonusBoard, sourceCoordinates);
    game.board.bonusBoard.spawnBonuses(total, sourceCoordinates.e, sourceCoordinates.f, burstCallback);
  }

  /**
   * p0() and n0() are saved before D0 and M0 run, so restoreStageGroup can give them back.
   */
  protected void moveStageGroupIn() {
    savedY = game.board.bonusBoard.p0();
    savedX = game.board.bonusBoard.n0();
    game.board.bonusBoard.D0();
    game.board.bonusBoard.M0(1);
    final ResultPanel boardUi = game.board;
    // For example, a board at (50, 800) with c0() 200 and saved (10, 20) gives (60, 620).
    boardUi.bonusBoard.Q0(boardUi.n0() + savedX,
        boardUi.p0() + savedY - boardUi.c0());
    // bonusLabel may be null, in which case e2 is skipped.
    if (boardUi.bonusBoard.bonusLabel != null) {
      boardUi.bonusBoard.bonusLabel.e2(true);
    }
    h1(boardUi.bonusBoard);
  }

  protected void addBadge() {
    // A badge is made only when the strings hold a key for Localization.Mode.DICTIONARY, and at most
    // once.
    if (badge == null && Localization.strings.containsKey(Localization.Mode.DICTIONARY)) {
      badge = new d.b.a.y.a.k.f_2(
          new d.b.a.y.a.l.l(Textures.BADGE_UP),
          new d.b.a.y.a.l.l(Textures.BADGE_DOWN)
      );
      badge.M0(1);
      badge.A1(true);
      badge.T0(0.0F);
      // For example, c0() 1000, a badge c0() of 100 and a bonus board p0() of 50 give 850.
      badge.d1(c0() - badge.c0() - game.board.bonusBoard.p0());
      badge.c1((m0() - badge.m0()) * 0.5F);
      h1(badge);
      // onEvent always receives null, and a click does nothing when no listener is set.
      badge.Q(new d.b.a.y.a.l.c_2() {
        @Override
        public void b(d.b.a.y.a.l.c_2.a event, d.b.a.y.a.b_2 actor) {
          if (listener != null) {
            listener.onEvent(null);
          }
        }
      });
    }
  }

  /**
   * Returns while the bonus board isActive(), which leaves hintLabel null on a first call.
   * Otherwise it reuses the label and bubble, setting a1(true) and o().M to 1.0 again, or builds
   * them once, then sizes and places the bubble.
   */
  protected void showHint(String text) {
    if (game.board.bonusBoard.isActive()) {
      return;
    }
    if (hintLabel != null) {
      hintLabel.t1(text);
      hintBubble.a1(true);
      hintBubble.o().M = 1.0F;
    } else {
      h_2.a style = new h_2.a(
          game.game.assetManager.j(Assets.FONT_HINT, BitmapFont.class),
          Theme.COLOR_ITEM_ICON_ALT);
      hintLabel = new h_2(text, style);
      hintBubble = new d.b.a.y.a.e_2();
      hintBubble.h1(hintLabel);
      h1(hintBubble);
    }
    // Size the bubble to the measured text.
    GlyphLayout cache = Pools.e(GlyphLayout.class);
    // The GlyphLayout comes from Pools and goes back with Pools.a once c and d_4 are read, so it
    // must not be kept.
    cache.c(hintLabel.l1().a, text);
    hintBubble.X0(cache.c, cache.d_4);
    Pools.a(cache);
    hintBubble.M0(1);
    hintBubble.T0(0.0F);
    hintBubble.c1((m0() - hintBubble.m0()) * 0.5F);
    float py = nextButton.p0() + nextButton.c0();
    // The bubble sits halfway between the top of nextButton and resultPanel.p0(), less half its
    // c0(). For example, 100 + 60 = 160, a panel at 400 and a bubble of 40 give 160 + 120 - 20 =
    // 260.
    hintBubble.d1(py + (resultPanel.p0() - py) * 0.5F - hintBubble.c0() * 0.5F);
  }

  /**
   * The order matters. addContinueMessage relabels the button before it appears. buildLayout must
   * run before showHint, which reads resultPanel. animateInAndReward needs the hint bubble, if any,
   * to exist.
   */
  public void showResult(int reward, int mode) {
    addContinueMessage(mode);
    String backgroundName = Theme.getBackgroundPath(
        PuzzleStore.getLastIncompleteLevel()
    );
    // u and g are called only when e(backgroundName) returns false.
    if (!game.game.assetManager.e(backgroundName)) {
      game.game.assetManager.u(backgroundName, d.b.a.v.m.class);
      game.game.assetManager.g();
    }
    buildLayout();
    // A reward of zero or less skips both the bonus board move and the hint.
    if (reward > 0) {
      moveStageGroupIn();
      showHint(Localization.format("combo_earned", reward));
    }
    animateInAndReward(reward);
    k0().d0().Z0(d.b.a.y.a.i_2.enabled);
  }

  /**
   * Confetti fills this up to seven sparks, and hideRunnable empties it back into
   * ObjectPools.sparkPool.
   */
  private Array<SparkParticle> particles = new Array<SparkParticle>();

  /**
   * Each W call may add one spark, then moves and draws all of them.
   */
  class Confetti extends d.b.a.y.a.b_2 {

    @Override
    public void W(Batch batch, float parentAlpha) {
      super.W(batch, parentAlpha);
      if (resultPanel != null) {
        updateParticles(batch);
      }
    }

    private void updateParticles(Batch batch) {
      // Keep at most seven sparks alive at a time.
      if (particles.c < 7) {
        SparkParticle p = ObjectPools.sparkPool.e();
        p.setColor(Theme.COLOR_COIN);
        resetParticle(p);
        particles.c(p);
      }
      for (int i = 0; i < particles.c; i++) {
        Particle particle = particles.get(i);
        particle.posX += particle.velocityX;
        particle.posY += particle.velocityY;
        particle.distance = (float) Math.sqrt(
            (particle.posY - particle.originX) * (particle.posY - particle.originX)
                +
                (particle.posX - particle.originY) * (particle.posX - particle.originY)
        );
        // fade shrinks by 0.5% a frame; after 100 frames it is about 0.61 of its start.
        particle.fade *= 0.995F;
        particle.scale *= particle.scaleStep;
        particle.setPosition(particle.posY, particle.posX);
        particle.setAlpha(particle.fade);
        particle.setRotation(particle.rotation);
        particle.tintScale = 0.7F;
        particle.draw(batch);
        // A spark restarts once distance passes 0.4 of k0().e0(); for example, e0() of 1000 means
        // 400.
        if (particle.distance > k0().e0() * 0.4F) {
          resetParticle(particle);
        }
      }
    }

    private void resetParticle(Particle p) {
      // The angle is in radians from 0 to 2π, and rotation gets it in degrees through 57.295776.
      float direction = MathUtils.k() * 6.283185F;
      float cosAngle = MathUtils.c(direction);
      float sinAngle = MathUtils.q(direction);
      p.rotation = direction * 57.295776F;
      // Origin and position both start at the middle of centerImage, from its n0()/p0() plus half
      // its m0()/c0().
      p.posX = p.originY = centerImage.p0() + centerImage.c0() * 0.5F;
      p.posY = p.originX = centerImage.n0() + centerImage.m0() * 0.5F;
      p.fade = MathUtils.m(0.6F, 1.2F);
      p.spin = MathUtils.k() * 360.0F;
      p.scaleStep = 0.98F;
      p.distance = 0.0F;
      // For example, an e0() of 1000 gives a speed between 1.0 and 3.0.
      float speed = MathUtils.m(
          k0().e0() * 0.001F,
          k0().e0() * 0.003F
      );
      p.velocityX = sinAngle * speed;
      p.velocityY = cosAngle * speed;
      p.setColor(Theme.COLOR_COIN);
    }
  }
}
