package com.rendanix.game.studio.cross.words.puzzle.shop.item;

public class TextEntry {
    public String text, id, name;

    /**
     * Argument order is id, name, text, which differs from the field declaration order.
     */
    public TextEntry(String id, String name, String text) {
        this.id = id; this.text = text; this.name = name;
    }
}
