package com.rendanix.game.studio.cross.words.puzzle.levelclear.graph;

/**
 * A node reports depth, weight and index, and answers connectivity and containment queries against
 * other nodes.
 */
public interface GraphNode {

	boolean canConnect(GraphNode node);

	int getDepth();

	boolean contains(GraphNode n);

	int getWeight();

	int getIndex();
}
