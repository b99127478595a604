/*
 * Orientation that addWords stamps on each Word loaded from a level.
 */
package com.rendanix.game.studio.cross.words.puzzle.model;

public enum Direction
{
    ACROSS, DOWN
}
