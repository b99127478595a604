/*
 * Describes what one shop item grants: a coin count, four reveal counts, an ad-removal flag and an
 * icon region. Each constructor sets only the fields it takes, leaving the rest at 0, false or
 * null.
 */
package com.rendanix.game.studio.cross.words.puzzle.shop.item;

import com.badlogic.gdx.graphics.g2d.m;

public class ItemContent {

    public int coins, singleRandomReveal, multiRandomReveal, fingerReveal, rocketReveal;
    public boolean removeAds;
    /**
     * Package-private and not printed by toString.
     */
    m.b_2 region;

    public ItemContent(){}
    @Override
    public String toString() {
        return "ItemContent{" +
                "coins=" + coins +
                ", singleRandomReveal=" + singleRandomReveal +
                ", multiRandomReveal=" + multiRandomReveal +
                ", fingerReveal=" + fingerReveal +
                ", rocketReveal=" + rocketReveal +
                ", removeAds=" + removeAds +
                '}';
    }

    /**
     * Grants only ad removal.
     */
    public ItemContent(boolean removeAds, m.b_2 icon) {
        this.region = icon;
        this.removeAds = removeAds;
    }

    /**
     * Grants only coins.
     */
    public ItemContent(int coins, m.b_2 icon) {
        this.region = icon;
        this.coins=coins;
    }

    /**
     * Arguments follow the field order.
     */
    public ItemContent(int coins, int singleRandomReveal, int multiRandomReveal, int fingerReveal, int rocketReveal, m.b_2 icon) {
        this.fingerReveal =fingerReveal;this.rocketReveal =rocketReveal;
        this.region = icon;
        this.coins=coins;
        this.singleRandomReveal=singleRandomReveal;this.multiRandomReveal =multiRandomReveal;

    }
}
