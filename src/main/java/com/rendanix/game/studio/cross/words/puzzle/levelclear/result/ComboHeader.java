/*
 * Builds a header with level and combo texts, each fitted and centred, plus a frame animation
 * played when a combo above zero is shown. showCombo sets the text, stores the callback and starts
 * the animation, and W runs the callback once the last frame is reached; a combo of zero or less
 * runs it at once instead. W advances stateTime only while animating, and both reset and the end
 * of the animation rewind it to 0.
 */
package com.rendanix.game.studio.cross.words.puzzle.levelclear.result;

import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.GlyphLayout;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.utils.Pools;
import com.rendanix.game.studio.cross.words.puzzle.h.Theme;
import com.rendanix.game.studio.cross.words.puzzle.graphics.Textures;
import com.rendanix.game.studio.cross.words.puzzle.dialogs.HowToPlayDialog;
import com.rendanix.game.studio.cross.words.puzzle.resources.Assets;
import com.rendanix.game.studio.cross.words.puzzle.resources.Localization;
import com.rendanix.game.studio.cross.words.puzzle.screens.GameScreen2;

import d.b.a.y.a.e_2;
import d.b.a.y.a.g_2;
import d.b.a.y.a.k.h_2;

/**
 * Header showing the level and combo labels, with the combo frame animation. A tap opens
 * how-to-play only after setGameScreen is called.
 */
public class ComboHeader extends e_2
{

    private HowToPlayDialog howToPlayDialog;
    private GameScreen2 gameScreen;

    private boolean animating;
    private Animation<TextureRegion> animation;
    private Runnable onFinished;
    private float stateTime = 0;

    private h_2 comboLabel;
    private h_2 levelLabel;

    public ComboHeader(Assets assets)
    {
        String font = Assets.headerFontPath;
        h_2.a levelStyle = new h_2.a(assets.get(font, BitmapFont.class), Theme.COLOR_TRANSPARENT_ALT);
        levelLabel = new h_2(" ", levelStyle);
        h1(levelLabel);

        String combofont = Assets.headerFontPath;
        h_2.a comboStyle = new h_2.a(assets.get(combofont, BitmapFont.class), Theme.COLOR_TRANSPARENT_ALT2);
        comboLabel = new h_2(" ", comboStyle);
        h1(comboLabel);

        // d1 gets comboLabel's c0(), and J0 gets the sum of both labels' c0().
        levelLabel.d1(comboLabel.c0());

        float height = levelLabel.c0();
        if(comboLabel != null)
            height += comboLabel.c0();

        J0(height);
        Q(new g_2()
        {
            @Override
            public void k(d.b.a.y.a.f_2 event, float x, float y, int pointer, int button)
            {
                if (gameScreen != null)
                    showHowToPlay();
            }

            @Override
            public boolean i(d.b.a.y.a.f_2 event, float x, float y, int pointer, int button)
            {
                return true;
            }
        });
    }

    private void showHowToPlay()
    {
        // The dialog and its three localized rows are built only on the first tap; later taps call
        // a1(true) on the cached one. Every tap adds the dialog to the stage and shows it.
        if (howToPlayDialog == null)
        {
            howToPlayDialog = new HowToPlayDialog(gameScreen.stage.e0(), gameScreen.stage.c0(), gameScreen);
            String one = Localization.get("how_play_desc1");
            String two = Localization.get("how_play_desc2");
            String three = Localization.get("how_play_desc3");
            howToPlayDialog.layoutRows(one, two, three, Textures.howToPlayImage1, Textures.howToPlayImage2, Textures.howToPlayImage3);
        }
        else
            howToPlayDialog.a1(true);

        gameScreen.stage.O(howToPlayDialog);
        howToPlayDialog.show();
    }

    public void showCombo(int combo, Runnable onFinished)
    {
        this.onFinished = onFinished;
        // Negative counts are shown as 0.
        comboLabel.t1(Localization.format("combo_top", Math.max(combo, 0)));

        GlyphLayout layout = Pools.obtain(GlyphLayout.class);
        layout.setText(comboLabel.l1().a, comboLabel.m1());
        // Text at or over 90% of m0() gets a factor that brings it to that limit: m0() of 200 and
        // text 240 wide give 180/240 = 0.75.
        if (layout.width >= m0() * 0.9f)
            comboLabel.q1((m0() * 0.9f) / layout.width);

        // x is half of what is left of m0() after the measured width times j1().
        float fontWidth = layout.width * comboLabel.j1();
        comboLabel.c1((m0() - fontWidth) * 0.5f);

        Pools.free(layout);

        // Only a positive combo plays the animation and leaves the callback to W; otherwise a
        // non-null callback runs right away.
        if (combo > 0)
        {
            stateTime = 0;
            animating = true;
        }
        else if (onFinished != null)
            onFinished.run();
    }

    public void setCombo(int combo)
    {
        // Only the text changes; the fit and position stay those of the last showCombo or
        // setLevel.
        comboLabel.t1(Localization.format("combo_top", Math.max(0, combo)));

    }

    public void setGameScreen(GameScreen2 screen)
    {
        gameScreen = screen;
    }

    public void setLevel(int level)
    {
        // Same fit-and-centre steps as showCombo, applied to the level text.
        levelLabel.t1(Localization.format("level", level));

        GlyphLayout layout = Pools.obtain(GlyphLayout.class);

        layout.setText(levelLabel.l1().a, levelLabel.m1());
        if (layout.width >= m0() * 0.9f)
            levelLabel.q1((m0() * 0.9f) / layout.width);

        float fontWidth = layout.width * levelLabel.j1();
        levelLabel.c1((m0() - fontWidth) * 0.5f);
        Pools.free(layout);
    }
    @Override
    public void W(Batch batch, float parentAlpha)
    {
        super.W(batch, parentAlpha);

        // Frames draw at 0.7 alpha.
        batch.setColor(1, 1, 1, 0.7f);

        if (!animating)
            stateTime = 0;
        else
        {
            stateTime += d.b.a.g_2.b.e();

            if(animation == null)
                animation = new Animation<>(0.016666f, Textures.comboFrames, Animation.PlayMode.NORMAL);

            // In NORMAL play mode the index holds at the last frame once stateTime passes the end,
            // so the check below is always reached.
            int frame = animation.getKeyFrameIndex(stateTime);
            TextureRegion currentKeyFrame = animation.getKeyFrame(stateTime, false);
            float frameHeight = currentKeyFrame.getRegionHeight() * 0.5f;
            // The frame is centred across m0(), shifted by n0(), drawn at twice its size and
            // rotated by h0().
            batch.draw(currentKeyFrame, (m0() - currentKeyFrame.getRegionWidth()) * 0.5f + n0(), p0() - frameHeight, currentKeyFrame.getRegionWidth() * 0.5f, currentKeyFrame.getRegionHeight() * 0.5f, currentKeyFrame.getRegionWidth(), currentKeyFrame.getRegionHeight(), 2, 2, h0());

            // Stops after the last frame and notifies the listener
            if (frame == animation.getKeyFrames().length - 1)
            {
                animating = false;
                stateTime = 0;
                if (onFinished != null)
                    onFinished.run();
            }
        }
    }

    public void reset()
    {
        // Stops the animation without running onFinished.
        comboLabel.t1(Localization.format("combo_top", 0));
        stateTime = 0;
        animating = false;
    }

}
