/*
 * Lays out the level-clear result row: the BonusBoard placed against panelWidth; for GameScreen2
 * only, a left button and a ComboHeader; and a right button when an ad or extra word lists are
 * available. The header is sized last because its width comes from the board's position, and it
 * starts by showing a zero combo without animation. addRightListener forwards to the right button
 * only when that button exists.
 */
package com.rendanix.game.studio.cross.words.puzzle.levelclear.result;

import com.rendanix.game.studio.cross.words.puzzle.h.RewardConfig;
import com.rendanix.game.studio.cross.words.puzzle.h.StateHelper;
import com.rendanix.game.studio.cross.words.puzzle.util.DeviceInfo;
import com.rendanix.game.studio.cross.words.puzzle.graphics.Textures;
import com.rendanix.game.studio.cross.words.puzzle.services.AdManager;
import com.rendanix.game.studio.cross.words.puzzle.resources.Assets;
import com.rendanix.game.studio.cross.words.puzzle.screens.GameScreen;
import com.rendanix.game.studio.cross.words.puzzle.screens.GameScreen2;

import d.b.a.y.a.e_2;
import d.b.a.y.a.k.f_2;
import d.b.a.y.a.l.l;

public class ResultPanel extends e_2
{
    public GameScreen screen;
    private float panelWidth;

    public ComboHeader comboPanel;
    public f_2 leftButton;
    public BonusBoard bonusBoard;
    public f_2 rightButton;

    public ResultPanel(GameScreen screen, float panelWidth)
    {
        this.screen = screen;
        this.panelWidth = panelWidth;

        Assets assets = screen.game.assetManager;

        b1(panelWidth);
        // Height follows the bonus background: 100 gives 180 on a tablet and 200
        // otherwise.
        float height = Textures.bonusBoardBackground.p * (DeviceInfo.isTablet() ? 1.8f : 2f);
        J0(height);

        // Only GameScreen2 gets the header and left button, and the left button's listener comes
        // from that screen.
        if (screen instanceof GameScreen2)
        {
            comboPanel = new ComboHeader(assets);
            comboPanel.d1((c0() - comboPanel.c0()) * 0.5f);
            h1(comboPanel);

            leftButton = new f_2(new l(Textures.leftButtonUp), new l(Textures.leftButtonDown));
            leftButton.d1((c0() - leftButton.c0()) * 0.5f);
            leftButton.c1(0);
            h1(leftButton);

            leftButton.Q(((GameScreen2) screen).leftButtonListener);
        }
        bonusBoard = new BonusBoard(screen);
        bonusBoard.d1((c0() - bonusBoard.c0()) * 0.5f);
        bonusBoard.c1((panelWidth - bonusBoard.m0()));
        h1(bonusBoard);

        AdManager manager = screen.game.adManager;
        // StateHelper.isAnyFlagSet decides from two conditions: an ad being available and there
        // being more than one word list. A null adManager counts as no ad.
        boolean setRewardIcon = StateHelper.isAnyFlagSet(manager != null && manager.isAdAvailable(), RewardConfig.wordLists.size() > 1);
        if (setRewardIcon)
        {
            rightButton = new f_2(new l(Textures.rightButtonUp), new l(Textures.rightButtonDown));
            if (leftButton != null)
                rightButton.c1((leftButton.n0() + leftButton.m0() * 1.2f));
            else
                rightButton.c1(0);

            rightButton.d1((c0() - rightButton.c0()) * 0.5f);
            h1(rightButton);
        }

        if (comboPanel != null)
        {
            // The header spans from the board's m0() to its n0(): a board at 300 with m0() of 120
            // gives x 120 and width 180.
            float headerX = bonusBoard.m0();
            float headerWidth = bonusBoard.n0() - headerX;
            comboPanel.b1(headerWidth);
            comboPanel.c1(headerX);

            // A zero combo with no callback only sets and fits the text; no animation starts.
            comboPanel.showCombo(0, null);
        }
    }

    public void addRightListener(d.b.a.y.a.l.c_2 listener)
    {
        if (rightButton != null)
            rightButton.Q(listener);
    }
}
