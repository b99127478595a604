/*
 * Pooled grid cell holding a letter, a position, a state and links to its across and down words.
 * Board sets every field through init and may add downWord later. reset clears the state and word
 * links but leaves the letter and position for the next init to overwrite.
 */
package com.rendanix.game.studio.cross.words.puzzle.model;

import com.badlogic.gdx.utils.Pool;

public class Tile implements Pool.Poolable
{
	private char letter;

	public Word acrossWord;
	public Word downWord;

	private int state;
	
	private int row, col;

	public char getLetter()
	{
		return letter;
	}

	public int getState()
	{
		return state;
	}

	public int getRow()
	{
		return row;
	}

	public int getCol()
	{
		return col;
	}

	public void init(char letter, int row, int col, Word acrossWord, Word downWord, int state)
	{
		this.letter 	= letter;
		this.acrossWord = acrossWord;
		this.downWord	= downWord;
		this.state		= state;
		this.row		= row;
		this.col		= col;
	}

	public void setAcrossWord(Word word)
	{
		this.acrossWord = word;
	}

	public void setState(int state)
	{
		this.state = state;
	}

	@Override
	public void reset()
	{
		state = 0;
		acrossWord = null;
		downWord = null;
	}
}
