package com.rendanix.game.studio.cross.words.puzzle.model;

/**
 * The loaded level: its board, the shuffled wheel letters and the per-level play state.
 */
public class Level {
    public int number;
    public int combo;
    public boolean completed;
    private Board board;
    private char[] letters;

    public void setBoard(Board board) {
        this.board = board;
    }

    public Board getBoard() {
        return board;
    }

    public void setLetters(char[] letters) {
        this.letters = letters;
    }

    public char[] getLetters() {
        return letters;
    }

    public void reset() {
        combo = 0;
        completed = false;
    }

    // The level-complete popup describes the level by its number.
    public int getNumber() {
        return number;
    }

    public int getWordCount() {
        return board.getAcrossWords().size + board.getDownWords().size;
    }
}
