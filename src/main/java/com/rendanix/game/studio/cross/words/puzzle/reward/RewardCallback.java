package com.rendanix.game.studio.cross.words.puzzle.reward;

/**
 * Told whether a rewarded video earned its reward.
 */
public interface RewardCallback {

    void onRewardResult(boolean rewarded);
}
