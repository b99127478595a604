/*
 * Contract for an item widget with a label, visibility, selection state and an ItemListener.
 */
package com.rendanix.game.studio.cross.words.puzzle.shop.item;

public interface ItemView {

    String getLabel ();
    boolean isVisible ();
    void setListener(ItemListener listener);
    void setLabel (String id);

    boolean isSelected();
}
