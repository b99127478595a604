/*
 * Holds a puzzle's across and down word lists and lazily builds a rows-by-columns grid of pooled
 * Tiles from them, taking each cell's state from the map PuzzleStore saved. The grid is cached
 * until clearTiles drops it, so new word lists or sizes need clearTiles before the next getTiles.
 * collectWords and findFreeWord choose words, and canPlace checks each word's on-screen cells
 * through PuzzleBoard.
 */
package com.rendanix.game.studio.cross.words.puzzle.model;

import com.badlogic.gdx.utils.Array;
import com.rendanix.game.studio.cross.words.puzzle.pools.ObjectPools;
import com.rendanix.game.studio.cross.words.puzzle.ui.actors.BoardCell;
import com.rendanix.game.studio.cross.words.puzzle.ui.actors.PuzzleBoard;

import java.util.Map;

public class Board
{
	private Array<Word> acrossWords;
	private Array<Word> downWords;
	
	/**
	 * getTiles sizes the grid from these, so set them before the first call after clearTiles.
	 */
	public int rows;
	public int columns;

	private Tile[][] tiles;

	public void clearTiles()
	{
		tiles = null;
	}

	/**
	 * Across letters are placed first. A down letter that lands on a cell an across word already
	 * filled keeps that tile's letter and state and only adds the down link. Cells no word covers
	 * stay null.
	 */
	public Tile[][] getTiles()
	{
		if (tiles != null)
		{
			return tiles;
		}

		tiles = new Tile[rows][columns];

		// An exception stops the fill; the partial grid is still cached and returned.
		try
		{
			Map<Integer, Integer> savedTileState = PuzzleStore.loadTileStates();

			for (int i = 0; i < acrossWords.size; i++)
			{
				Word word = acrossWords.get(i);

				for (int j = 0; j < word.text.length(); j++)
				{
					// Across letter j sits at row row+j, column col. Because + binds tighter than
					// <<, row 2, j 1, col 5 gives 3 << 8 | 5 = 773.
					int intKey = (word.row + j << 8 | word.col);

					int tileState = 0;

					if (savedTileState.containsKey(intKey))
					{
						tileState = savedTileState.get(intKey);
					}

					Tile tile = ObjectPools.tiles.obtain();
					tile.init(word.text.charAt(j), word.row + j, word.col, word, null, tileState);

					tiles[word.row + j][word.col] = tile;
				}
			}

			for (int i = 0; i < downWords.size; i++)
			{
				Word word	= downWords.get(i);

				for (int j = 0; j < word.text.length(); j++)
				{
					// Down letter j sits at column col-j on the word's row, so row 1, col 6, j 2
					// gives 1 << 8 | 4 = 260.
					int intKey = (word.row << 8 | word.col - j);

					int tileState = 0;

					if (savedTileState.containsKey(intKey))
					{
						tileState = savedTileState.get(intKey);
					}

					if (tiles[word.row][word.col - j] != null)
					{
						tiles[word.row][word.col - j].downWord = word;
					}
					else
					{
						Tile tile = ObjectPools.tiles.obtain();
						tile.init(word.text.charAt(j), word.row, word.col - j, null, word, tileState);

						tiles[word.row][word.col - j] = tile;
					}
				}
			}
		}
		catch (Exception e) {

		}

		return tiles;
	}

	public Array<Word> getAcrossWords()
	{
		return acrossWords;
	}

	public Array<Word> getDownWords()
	{
		return downWords;
	}

	public void setAcrossWords(Array<Word> acrossWords)
	{
		this.acrossWords = acrossWords;
	}

	public void setDownWords(Array<Word> downWords)
	{
		this.downWords = downWords;
	}

	/**
	 * Builds a new array each call, with across words before down words. With includeSolved false,
	 * words whose found flag is set are skipped.
	 */
	public Array<Word> collectWords(boolean includeSolved)
	{
		Array<Word> acrossWords = getAcrossWords();
		Array<Word> downWords	= getDownWords();

		Array<Word> words = new Array<Word>();

		for (Word word : acrossWords)
		{
			if (includeSolved)
			{
				words.add(word);
			}
			else if (!word.found)
			{
				words.add(word);
			}
		}

		for (Word word : downWords)
		{
			if (includeSolved)
			{
				words.add(word);
			}
			else if (!word.found)
			{
				words.add(word);
			}
		}

		return words;
	}

	/**
	 * Returns a random unsolved, non-rocket word that canPlace accepts, or null when none does.
	 */
	public Word findFreeWord(PuzzleBoard puzzleBoard)
	{
		Array<Word> words = collectWords(false);

		words.w();

		for (Word word : words)
		{
			if (word.rocket)
				continue;

			if (canPlace(word, puzzleBoard))
				return word;
		}

		return null;
	}

	/**
	 * Returns false if fetching the cells or reading any state throws, and true when the word has
	 * no cells.
	 */
	private boolean canPlace(Word word, PuzzleBoard puzzleBoard)
	{
		try
		{
			Array<BoardCell> cells = puzzleBoard.getCellsOfWord(word);

			for (BoardCell cell : cells)
			{
				// any cell in one of these states blocks the word
				if (cell.cellData.getState() == 4 || cell.cellData.getState() == 8
						|| cell.cellData.getState() == 6
						|| cell.cellData.getState() == 7
						|| cell.cellData.getState() == 5)
				{
					return false;
				}
			}
		}
		catch(Exception e)
		{
			return false;
		}

		return true;
	}
}
