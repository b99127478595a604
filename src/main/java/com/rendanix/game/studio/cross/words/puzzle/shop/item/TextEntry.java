package com.rendanix.game.studio.cross.words.puzzle.shop.item;

public class TextEntry {
    public String price, id, name;

    /**
     * Argument order is id, price, name, which differs from the field declaration order.
     */
    public TextEntry(String id, String price, String name) {
        this.id = id; this.price = price; this.name = name;
    }
}
