package com.rendanix.game.studio.cross.words.puzzle.levelclear.graph;

/**
 * A calendar day: it reports its year, month (0-11) and day of the month, and tells whether it
 * comes before or after another day.
 */
public interface GraphNode {

	boolean isBefore(GraphNode other);

	int getDayOfMonth();

	boolean isAfter(GraphNode other);

	int getYear();

	int getMonth();
}
