/*
 * Callbacks for item selection and scrolling by index, string commands, and loaded TextEntry
 * lists.
 */
package com.rendanix.game.studio.cross.words.puzzle.shop.item;

import java.util.List;

public interface ItemListener {

    void onSelected(int index);
    void onCommand(String command);
    void onScroll(int index);
    void onItemsLoaded(List<TextEntry> entries);
}
