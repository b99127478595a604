package com.rendanix.game.studio.cross.words.puzzle.levelclear.graph;

public interface NodeFactory {
	/**
	 * Builds a day from a year, a month (0-11) and a day of the month. getToday supplies the
	 * current day.
	 */
	GraphNode createNode(int year, int month, int day);

	GraphNode getToday();
}
