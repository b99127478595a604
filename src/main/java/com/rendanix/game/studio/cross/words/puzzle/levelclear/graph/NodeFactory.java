package com.rendanix.game.studio.cross.words.puzzle.levelclear.graph;

public interface NodeFactory {
	/**
	 * Builds a node from a weight, a letter count and an offset. getRoot supplies the node the
	 * graph starts from.
	 */
	GraphNode createNode(int weight, int letterCount, int offset);

	GraphNode getRoot();
}
