/*
 * Holds one wheel slot's label, reward type, amount and weight; FortuneWheel repeats the slot's
 * index weight times for its random draw.
 */
package com.rendanix.game.studio.cross.words.puzzle.wheel;

public class WheelSegment {
    public String regionName;
    public int weight;
    public RewardType type;
    public int amount;

    public WheelSegment(String regionName, RewardType type, int amount, int weight) {
        this.regionName = regionName;
        this.weight = weight;
        this.type = type;
        this.amount = amount;
    }

}
