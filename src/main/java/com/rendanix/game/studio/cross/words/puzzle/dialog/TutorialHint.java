package com.rendanix.game.studio.cross.words.puzzle.dialog;

import com.badlogic.gdx.math.l;
import com.badlogic.gdx.utils.n0;
import com.rendanix.game.studio.cross.words.puzzle.resources.Localization;
import com.rendanix.game.studio.cross.words.puzzle.model.PuzzleStore;
import com.rendanix.game.studio.cross.words.puzzle.model.Word;
import com.rendanix.game.studio.cross.words.puzzle.graphics.Textures;
import com.rendanix.game.studio.cross.words.puzzle.screens.GameScreen;
import com.rendanix.game.studio.cross.words.puzzle.levelclear.actors.LetterTile;
import com.rendanix.game.studio.cross.words.puzzle.levelclear.actors.WordWheel;

import d.b.a.y.a.j.i_2;
import d.b.a.y.a.j.o;
import d.b.a.y.a.k.e_2;

/**
 * Used to draw a visual hint about a word in the tutorial levels.
 * A pointer moves over the letter tiles of the current word, one after another,
 * and starts again once the word is done.
 */
public class TutorialHint extends BaseScreen {

	private com.badlogic.gdx.utils.a<LetterTile> slots;
	private com.badlogic.gdx.utils.a<Word> words;
	protected e_2 hintButton;

	public boolean paused;

	/**
	 * The current letter and word of the hint.
	 */
	private int letterIndex;
	private int wordIndex;
	private com.badlogic.gdx.utils.a<LetterTile> tiles = new com.badlogic.gdx.utils.a<LetterTile>();
	private d.b.a.y.a.j.b_2 fadeOut;
	private WordWheel wheel;
	private float baseScale = 1;
	private i_2 slideAction;
	private d.b.a.y.a.j.b_2 fadeIn;
	private o sequence;

	public TutorialHint (GameScreen screen, WordWheel wheel) {
		super(screen);
		scaleFactor = 1.03f;
		this.wheel = wheel;
		animationType = 2;
	}

	private Runnable startRunnable = new Runnable() {
		@Override public void run () { showCurrentTile(); }
	};

	private Runnable nextRunnable = new Runnable() {
		@Override public void run () { moveToNextTile(); }
	};

	/**
	 * moveToNextTile slides to letterIndex + 1. At tiles.c - 2 that target was index tiles.c - 1,
	 * the last tile.
	 */
	private Runnable advanceRunnable = new Runnable() {
		@Override public void run () {

			// The pointer reached the last tile of the word.
			if (letterIndex == tiles.c - 2)
				finishWord();

			// Advance
			else {
				letterIndex++;
				moveToNextTile();
			}
		}
	};

	/**
	 * Each letter of the word takes at most one matching slot because of the break. A letter with
	 * no matching slot adds no tile.
	 */
	private void fillTiles () {

		// Finds the tiles within slots based on the currentWord
		char[] wordChars = words.get(wordIndex).text.toCharArray();
		tiles.clear();
		for (int i = 0; i < wordChars.length; i++) {
			for (int j = 0; j < slots.c; j++) {
				if (wordChars[i] == slots.get(j).getLetter() && !tiles.i(slots.get(j), false)) {
					tiles.c(slots.get(j));
					if (tiles.c == wordChars.length) return;
					break;
				}
			}
		}
	}

	@Override public boolean D0 () {
		hintButton.D0();
		hintButton = null;
		return super.D0();
	}

	@Override public void setMessage (String text) {
		super.setMessage(text);

		// Compute scene position
		message.d1(wheel.p0() + wheel.c0() * 1.3f);
		message.c1((screen.stage.e0() - message.m0())/2);
	}

	/**
	 * The letters are joined by dashes, so "CAT" becomes "C-A-T", 5 chars, matching the 2n - 1
	 * capacity.
	 */
	private String buildHint() {

		// Localized hint text in white
		String right = "[#ffffff]" + Localization.get(wordIndex == 0 ? "dial_tut_1" : "dial_tut_2") + "[]";

		// The letters of the word separated by dashes.
		n0 sb = new n0(words.get(wordIndex).text.length() + words.get(wordIndex).text.length() - 1);
		// sep starts empty so there is no dash before the first letter.
		String sep = "";
		for (int i = 0; i < words.get(wordIndex).text.length(); i++){
			sb.n(sep);
			sb.append(words.get(wordIndex).text.charAt(i));

			// Set dash as separator between letters
			if (sep.isEmpty()) sep = "-";
		}

		// Blend the given letters into the right text.
		return right.replaceFirst("\\{0\\}", "[#ffff00]" + sb.toString() + "[]");
	}

	/**
	 * slots and words must be set before nextWord, which reads both through buildHint and
	 * fillTiles.
	 */
	public void setup (com.badlogic.gdx.utils.a<LetterTile> slots, com.badlogic.gdx.utils.a<Word> words) {

		this.slots = slots;
		this.words = words;

		// Create the pointer image.
		hintButton = new e_2(Textures.pointer);
		hintButton.S0(20);
		hintButton.Z0(d.b.a.y.a.i_2.disabled);
		hintButton.a1(false);
		screen.stage.O(hintButton);

		// Get the saved game progress
		wordIndex = PuzzleStore.getSavedSolvedWordIds().size() - 1;
		// wordIndex is one below the solved count, and nextWord adds one. With 2 solved words it
		// shows index 2, the first unsolved one.
		nextWord();
	}

	public void nextWord () {

		wordIndex++;
		letterIndex = 0;

		// Set the new message.
		setMessage(buildHint());
		fillTiles();

		// Setup next tile.
		scheduleStart();
	}

	private void scheduleStart () {
		show(startRunnable);
	}

	/**
	 * Uses the same target formula as moveToNextTile, so the pointer starts exactly where later
	 * slides end.
	 */
	private void showCurrentTile () {

		// Reset the pointer and make it visible.
		hintButton.S();
		hintButton.o().M = 0;
		hintButton.a1(true);

		// Move hintButton to current tile
		d.b.a.y.a.b_2 tile = tiles.get(letterIndex);
		l pos = tile.v0(g0(), new l());
		hintButton.Q0(pos.e + tile.m0() * 0.5f, pos.f - tile.c0() * 0.5f);

		// Fade in
		if (fadeIn != null) fadeIn.reset();
		else fadeIn = new d.b.a.y.a.j.b_2();
		fadeIn.m(1);
		fadeIn.j(0.5f);

		// Then move on to the next tile
		if (sequence == null) sequence = new o();
		else sequence.reset();
		// The runnable runs after the fade-in ends.
		sequence.i(nextRunnable);

		// One after the other.
		hintButton.O(d.b.a.y.a.j.a.y(fadeIn, sequence));
	}

	/**
	 * Needs a tile at letterIndex + 1.
	 */
	private void moveToNextTile () {
		// Find next tile pos
		d.b.a.y.a.b_2 tile = tiles.get(letterIndex + 1);
		l pos = tile.v0(g0(), new l());

		// Move hintButton to next tile
		if (slideAction == null) slideAction = new i_2();
		else slideAction.reset();
		slideAction.m(pos.e + tile.m0() * 0.5f, pos.f - tile.c0() * 0.5f);
		slideAction.j(0.7f);
		slideAction.k(com.badlogic.gdx.math.e_2.z);

		// Then advance
		if (sequence == null) sequence = new o();
		else sequence.reset();
		sequence.i(advanceRunnable);

		// One after the other.
		hintButton.O(d.b.a.y.a.j.a.y(slideAction, sequence));
	}

	/**
	 * Reuses fadeIn with target 0 to fade the pointer out.
	 */
	private void finishWord() {

		// Fade the pointer out
		if (fadeIn != null) fadeIn.reset();
		else fadeIn = new d.b.a.y.a.j.b_2();
		fadeIn.m(0);
		fadeIn.j(0.5f);

		// Reset the wheel selection and start over
		sequence.reset();
		sequence.i(new Runnable() {
			@Override public void run () {
				// Restarts the same word from its first tile. The loop only ends when nextWord,
				// restart or showFailure changes it.
				wheel.resetSelection();
				letterIndex = 0;
				showCurrentTile();
			}});

		// One after the other.
		hintButton.O(d.b.a.y.a.j.a.y(fadeIn, sequence));
	}

	/**
	 * Stops the running pointer actions before fading it out over 0.3 seconds.
	 */
	public void showFailure () {

		// Fade the pointer out
		hintButton.S();
		if (fadeOut != null) fadeOut.reset();
		else fadeOut = new d.b.a.y.a.j.b_2();
		fadeOut.m(0f);
		fadeOut.j(0.3f);
		hintButton.O(fadeOut);

		// Hide this message.
		close(null, false);
	}

	/**
	 * Restarts the hint from the first letter.
	 */
	public void restart () {

		// Restart
		letterIndex = 0;
		// letterIndex must be 0 before showCurrentTile, which reads that tile.
		S();
		show(null);
		showCurrentTile();
	}
}
