package com.rendanix.game.studio.cross.words.puzzle.wheel;

/**
 * Every value needs an entry in FortuneWheel's small and large icon maps.
 */
public enum RewardType {
    COINS, // vàng.
    SINGLE_RANDOM_REVEAL, //ô hiện ngẩu nhiên 1.
    FINGER_REVEAL, // nhấn ngón tay
    MULTI_RANDOM_REVEAL, // ô hiện ngẩu nhiên nhiều
    ROCKET_REVEAL // tên lửa.
}
