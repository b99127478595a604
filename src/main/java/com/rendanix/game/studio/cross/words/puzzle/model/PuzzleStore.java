/*
 * Persists game progress in the libGDX Preferences store named "word_puzzle" and loads level data
 * into one shared Board and Level. Most keys pass through prefixedKey, so each language keeps its
 * own progress. Mute, tutorial flags, tutorial step, reward ad time and the current game
 * background are shared across languages. Id lists are stored as JSON array strings, and tile
 * states as a JSON object keyed by row << 8 | col. assetManager must be set, and loadWordList must
 * run before loadLevel because word text is looked up by id; loadIncorrectWords must run before
 * isIncorrectWord.
 */
package com.rendanix.game.studio.cross.words.puzzle.model;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.JsonReader;
import com.badlogic.gdx.utils.JsonValue;
import com.badlogic.gdx.utils.JsonWriter;
import com.badlogic.gdx.utils.j_2;
import com.rendanix.game.studio.cross.words.puzzle.h.RewardConfig;
import com.rendanix.game.studio.cross.words.puzzle.h.StateHelper;
import com.rendanix.game.studio.cross.words.puzzle.resources.Assets;
import com.rendanix.game.studio.cross.words.puzzle.resources.Localization;
import com.rendanix.game.studio.cross.words.puzzle.io.TextFile;
import com.rendanix.game.studio.cross.words.puzzle.pools.ObjectPools;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class PuzzleStore
{
	/**
	 * Reused by getExtractedWords, which clears and refills it, so an array returned earlier
	 * changes on the next call.
	 */
	private static Array<String> extractedWords = new Array<String>();
	/**
	 * Maps word id to text and is refilled by loadWordList. findWordId returns 0 for a miss, so an
	 * entry with id 0 counts as unknown to tryExtractWord.
	 */
	public static HashMap<Integer, String> wordById = new HashMap<Integer, String>();
	/**
	 * Null until loadIncorrectWords runs.
	 */
	public static HashSet<String> incorrectWords;
	private static JsonReader json = new JsonReader();
	/**
	 * Created on the first loadBoard and reused after that. Later loads reset it, so every
	 * loadLevel returns this same instance.
	 */
	private static Level currentLevel;
	private static Board board;
	/**
	 * Shared with the board and cleared and refilled on every loadBoard.
	 */
	private static Array<Word> acrossWordList = new Array<Word>();
	private static Array<Word> downWordList	  = new Array<Word>();

	/**
	 * Returned by getRocketWordIds, which clears and refills it on every call.
	 */
	private static Set<Integer> rocketWordIds = new HashSet<Integer>();

	public static Assets assetManager;

	/**
	 * Stored per language; getLastIncompleteLevel returns 0 when nothing is saved.
	 */
	public static void setLastIncompleteLevel(int level)
	{
		String key = prefixedKey("KEY_LAST_INCOMPLETE_LVL");

		Preferences preferences = Gdx.app.getPreferences("word_puzzle");

		preferences.putInteger(key, level);
		preferences.flush();
	}

	public static int getLastIncompleteLevel()
	{
		return Gdx.app.getPreferences("word_puzzle").getInteger(prefixedKey("KEY_LAST_INCOMPLETE_LVL"), 0);
	}

	public static boolean isMuted()
	{
		return Gdx.app.getPreferences("word_puzzle").getBoolean("KEY_MUTE", false);
	}

	/**
	 * Persists the value first, then mirrors it into StateHelper.isMuted for code that reads the
	 * in-memory flag.
	 */
	public static void setMuted(boolean value)
	{
		Gdx.app.getPreferences("word_puzzle").putBoolean("KEY_MUTE", value).flush();

		StateHelper.isMuted = value;
	}

	/**
	 * Tutorial flags are global, not per language, and this class only ever sets them to true.
	 */
	public static boolean isBombTutShown()
	{
		return Gdx.app.getPreferences("word_puzzle").getBoolean("KEY_BOMB_TUTL_SHOWN", false);
	}

	public static void setBombTutShown()
	{
		Gdx.app.getPreferences("word_puzzle").putBoolean("KEY_BOMB_TUTL_SHOWN", true).flush();
	}

	public static void setMonsterTutShown()
	{
		Gdx.app.getPreferences("word_puzzle").putBoolean("KEY_MONSTER_TUT_SHOWN", true).flush();
	}

	public static void setBonusWordsTut1Shown()
	{
		Gdx.app.getPreferences("word_puzzle").putBoolean("KEY_BONUS_WORDS_TUT_SHOWN1", true).flush();
	}

	public static void setBonusWordsTut2Shown()
	{
		Gdx.app.getPreferences("word_puzzle").putBoolean("KEY_BONUS_WORDS_TUT_SHOWN2", true).flush();
	}

	public static void setUfoTutShown()
	{
		Preferences preferences	= Gdx.app.getPreferences("word_puzzle");

		preferences.putBoolean("KEY_UFO_TUT_SHOWN", true);
		preferences.flush();
	}

	public static void setGoldPackTutShown()
	{
		Gdx.app.getPreferences("word_puzzle").putBoolean("KEY_GOLD_PACK_TUT_SHOWN", true).flush();
	}

	public static boolean isBonusWordsTut2Shown()
	{
		return Gdx.app.getPreferences("word_puzzle").getBoolean("KEY_BONUS_WORDS_TUT_SHOWN2", false);
	}

	public static boolean isUfoTutShown()
	{
		return Gdx.app.getPreferences("word_puzzle").getBoolean("KEY_UFO_TUT_SHOWN", false);
	}

	public static boolean isBonusWordsTut1Shown()
	{
		return Gdx.app.getPreferences("word_puzzle").getBoolean("KEY_BONUS_WORDS_TUT_SHOWN1", false);
	}

	public static boolean isGoldPackTutShown()
	{
		return Gdx.app.getPreferences("word_puzzle").getBoolean("KEY_GOLD_PACK_TUT_SHOWN", false);
	}

	public static boolean isMonsterTutShown()
	{
		return Gdx.app.getPreferences("word_puzzle").getBoolean("KEY_MONSTER_TUT_SHOWN", false);
	}

	/**
	 * Throws NullPointerException while incorrectWords is still null, that is, before
	 * loadIncorrectWords has run.
	 */
	public static boolean isIncorrectWord(String word)
	{
		return incorrectWords.contains(word);
	}

	/**
	 * Consumed flags are per language. The matching remove methods delete the key, so the getters
	 * fall back to false.
	 */
	public static void setBombConsumed()
	{
		Preferences preferences = Gdx.app.getPreferences("word_puzzle");
		preferences.putBoolean(prefixedKey("KEY_BOMB_CONSUM"), true);
		preferences.flush();
	}

	public static boolean isBombConsumed()
	{
		return Gdx.app.getPreferences("word_puzzle").getBoolean(prefixedKey("KEY_BOMB_CONSUM"), false);
	}

	public static void setComboCount(int count)
	{
		String key = prefixedKey("KEY_COMB_COUNT");

		Preferences preferences = Gdx.app.getPreferences("word_puzzle");

		preferences.putInteger(key, count);
		preferences.flush();
	}

	public static int getComboCount()
	{
		String key = prefixedKey("KEY_COMB_COUNT");

		return Gdx.app.getPreferences("word_puzzle").getInteger(key, 0);
	}

	public static void setLastRewardAdTime(long time)
	{
		Gdx.app.getPreferences("word_puzzle").putLong("KEY_LAST_REWARD_AD_TIME", time).flush();
	}

	public static long getLastRewardAdTime()
	{
		return Gdx.app.getPreferences("word_puzzle").getLong("KEY_LAST_REWARD_AD_TIME", 0l);
	}

	public static void setMonsterConsumed()
	{
		Preferences preferences = Gdx.app.getPreferences("word_puzzle");
		preferences.putBoolean(prefixedKey("KEY_MONSTER_CONSUM"), true);
		preferences.flush();
	}

	public static boolean isMonsterConsumed()
	{
		return Gdx.app.getPreferences("word_puzzle").getBoolean(prefixedKey("KEY_MONSTER_CONSUM"), false);
	}

	public static void setGoldPackConsumed()
	{
		Preferences preferences = Gdx.app.getPreferences("word_puzzle");
		preferences.putBoolean(prefixedKey("KEY_GOLD_PACK_CONSUM"), true);
		preferences.flush();
	}

	public static boolean isGoldPackConsumed()
	{
		return Gdx.app.getPreferences("word_puzzle").getBoolean(prefixedKey("KEY_GOLD_PACK_CONSUM"), false);
	}

	public static void setUfoConsumed()
	{
		Preferences preferences = Gdx.app.getPreferences("word_puzzle");
		preferences.putBoolean(prefixedKey("KEY_UFO_CONSUM"), true);
		preferences.flush();
	}

	public static boolean isUfoConsumed()
	{
		return Gdx.app.getPreferences("word_puzzle").getBoolean(prefixedKey("KEY_UFO_CONSUM"), false);
	}

	public static void removeBombConsumed()
	{
		Preferences preferences	= Gdx.app.getPreferences("word_puzzle");

		preferences.remove(prefixedKey("KEY_BOMB_CONSUM"));
		preferences.flush();
	}

	public static void removeGoldPackConsumed()
	{
		Preferences preferences	= Gdx.app.getPreferences("word_puzzle");

		preferences.remove(prefixedKey("KEY_GOLD_PACK_CONSUM"));
		preferences.flush();
	}

	public static void removeMonsterConsumed()
	{
		Preferences preferences	= Gdx.app.getPreferences("word_puzzle");

		preferences.remove(prefixedKey("KEY_MONSTER_CONSUM"));
		preferences.flush();
	}

	public static void removeUfoConsumed()
	{
		Preferences preferences	= Gdx.app.getPreferences("word_puzzle");

		preferences.remove(prefixedKey("KEY_UFO_CONSUM"));
		preferences.flush();
	}

	/**
	 * Negative counts are stored as 0; for example, -3 becomes 0.
	 */
	public static void setNumOfBombMoves(int count)
	{
		String key = prefixedKey("KEY_NUM_OF_BOMB_MOVES");

		Preferences preferences = Gdx.app.getPreferences("word_puzzle");

		preferences.putInteger(key, Math.max(0, count));
		preferences.flush();
	}

	public static int getNumOfBombMoves()
	{
		String key = prefixedKey("KEY_NUM_OF_BOMB_MOVES");

		return Gdx.app.getPreferences("word_puzzle").getInteger(key, 0);
	}

	public static void removeNumOfBombMoves()
	{
		Preferences prefs = Gdx.app.getPreferences("word_puzzle");

		String key = prefixedKey("KEY_NUM_OF_BOMB_MOVES");

		prefs.remove(key);
		prefs.flush();
	}

	public static void setNumOfGoldPack(int count)
	{
		String key = prefixedKey("KEY_NUM_OF_GOLD_PACK");

		Preferences preferences = Gdx.app.getPreferences("word_puzzle");

		preferences.putInteger(key, count);
		preferences.flush();
	}

	public static int getNumOfGoldPack()
	{
		String key = prefixedKey("KEY_NUM_OF_GOLD_PACK");

		return Gdx.app.getPreferences("word_puzzle").getInteger(key, 0);
	}

	public static void removeNumOfGoldPack()
	{
		Preferences prefs = Gdx.app.getPreferences("word_puzzle");

		String key = prefixedKey("KEY_NUM_OF_GOLD_PACK");

		prefs.remove(key);
		prefs.flush();
	}

	/**
	 * Read-modify-write: reads the current per-language count (0 if absent), adds one and saves
	 * it, so 4 becomes 5.
	 */
	public static void incrementExtractWordCount()
	{
		int count = getExtractWordCount();

		count++;

		String key = prefixedKey("KEY_EXTR_WORD_COUNT");

		Preferences preferences = Gdx.app.getPreferences("word_puzzle");

		preferences.putInteger(key, count);
		preferences.flush();
	}

	public static void resetExtractWordCount()
	{
		String key = prefixedKey("KEY_EXTR_WORD_COUNT");

		Preferences preferences = Gdx.app.getPreferences("word_puzzle");

		preferences.putInteger(key, 0);
		preferences.flush();
	}

	public static int getExtractWordCount()
	{
		String key = prefixedKey("KEY_EXTR_WORD_COUNT");

		return Gdx.app.getPreferences("word_puzzle").getInteger(key, 0);
	}

	public static void setExtractWordCount(int count)
	{
		String key = prefixedKey("KEY_EXTR_WORD_COUNT");

		Preferences preferences = Gdx.app.getPreferences("word_puzzle");

		preferences.putInteger(key, count);
		preferences.flush();
	}

	public static void setBoostType(int type)
	{
		String key = prefixedKey("KEY_BOOST_TYPE");

		Preferences preferences = Gdx.app.getPreferences("word_puzzle");

		preferences.putInteger(key, type);
		preferences.flush();
	}

	/**
	 * Returns -1 when no boost type is stored for the language.
	 */
	public static int getBoostType()
	{
		String key = prefixedKey("KEY_BOOST_TYPE");

		return Gdx.app.getPreferences("word_puzzle").getInteger(key, -1);
	}

	public static void setTutStep(int step)
	{
		Preferences preferences = Gdx.app.getPreferences("word_puzzle");

		preferences.putInteger("KEY_TUT_STEP", step);
		preferences.flush();
	}

	public static int getTutStep()
	{
		return Gdx.app.getPreferences("word_puzzle").getInteger("KEY_TUT_STEP", 0);
	}

	/**
	 * Uses the unprefixed key, so the background choice is shared by all languages.
	 */
	public static int getCurrentGameBg()
	{
		return getInt("KEY_CURRENT_GAME_BG");
	}

	public static void setCurrentGameBg(int value)
	{
		saveInt(value, "KEY_CURRENT_GAME_BG");
	}

	/**
	 * Missing keys read as 0. These two helpers use the key exactly as given: setChestProgress
	 * prefixes its key before calling saveInt, while the game background key stays unprefixed.
	 */
	private static int getInt(String key)
	{
		return Gdx.app.getPreferences("word_puzzle").getInteger(key, 0);
	}

	private static void saveInt(int value, String key)
	{
		Preferences preferences = Gdx.app.getPreferences("word_puzzle");

		preferences.putInteger(key, value);
		preferences.flush();
	}

	/**
	 * Reads the stored id array ("[]" if absent), hands it a new JsonValue holding wordId and
	 * writes the whole array back, with one flush per call.
	 */
	public static void addSavedSolvedWord(int wordId)
	{
		String key						= prefixedKey("KEY_SAVED_SOLVED_WORDS");
		JsonValue savedSolvedWordsAA = getJsonArray(key);

		savedSolvedWordsAA.c(new JsonValue(wordId));

		saveJsonArray(savedSolvedWordsAA, key);
	}

	public static void setComboReward(int value)
	{
		String key = prefixedKey("KEY_COMB_REWARD");

		Preferences preferences = Gdx.app.getPreferences("word_puzzle");

		preferences.putInteger(key, value);
		preferences.flush();
	}

	public static int getComboReward()
	{
		String key = prefixedKey("KEY_COMB_REWARD");

		return Gdx.app.getPreferences("word_puzzle").getInteger(key, 0);
	}

	/**
	 * Resets the list to an empty JSON array rather than removing the key; getJsonArray parses
	 * both cases as empty.
	 */
	public static void clearSavedSolvedWords()
	{
		Preferences preferences = Gdx.app.getPreferences("word_puzzle");

		String key = prefixedKey("KEY_SAVED_SOLVED_WORDS");

		preferences.putString(key, "[]");
		preferences.flush();
	}

	/**
	 * Collects the stored entries into a new set, so an id saved twice appears only once.
	 */
	public static Set<Integer> getSavedSolvedWordIds()
	{
		String key						= prefixedKey("KEY_SAVED_SOLVED_WORDS");
		JsonValue savedSolvedWordsAA = getJsonArray(key);

		Set<Integer> ids 		= new HashSet<Integer>();

		for (int i = 0; i < savedSolvedWordsAA.size; i++)
		{
			JsonValue wordId	= savedSolvedWordsAA.r(i);
			ids.add(wordId.m());
		}

		return ids;
	}

	public static void addRocketWord(int wordId)
	{
		String key						= prefixedKey("KEY_ROCKET_WORDS");
		JsonValue wordsAA 		= getJsonArray(key);

		wordsAA.c(new JsonValue(wordId));

		saveJsonArray(wordsAA, key);
	}

	/**
	 * Rewrites the stored list without wordId. It loads the set, clears storage, then re-adds each
	 * remaining id, which costs one read and one flush per id. Looping over the shared
	 * rocketWordIds set works because addRocketWord never touches it. The stored order then
	 * follows the set's iteration order.
	 */
	public static void removeRocketWord(int wordId)
	{
		Set<Integer> rocketIds = getRocketWordIds();

		rocketIds.remove(wordId);

		clearRocketWords();

		for (int id : rocketIds)
		{
			addRocketWord(id);
		}
	}

	public static void clearRocketWords()
	{
		Preferences preferences = Gdx.app.getPreferences("word_puzzle");

		String key = prefixedKey("KEY_ROCKET_WORDS");

		preferences.putString(key, "[]");
		preferences.flush();
	}

	/**
	 * Writes an empty JSON object, matching the object form that loadTileStates parses.
	 */
	public static void clearTileStates()
	{
		Preferences preferences = Gdx.app.getPreferences("word_puzzle");

		String key = prefixedKey("KEY_TILE_STATE");

		preferences.putString(key, "{}");
		preferences.flush();
	}

	/**
	 * Clears and refills the static set, so every caller gets the same instance, and a set
	 * returned by an earlier call changes too.
	 */
	public static Set<Integer> getRocketWordIds()
	{
		String key 						= prefixedKey("KEY_ROCKET_WORDS");
		JsonValue wordsAA	= getJsonArray(key);

		rocketWordIds.clear();

		for (int i = 0; i < wordsAA.size; i++)
		{
			JsonValue wordId = wordsAA.r(i);
			rocketWordIds.add(wordId.m());
		}

		return rocketWordIds;
	}

	/**
	 * Scans wordById linearly; the first matching entry in map iteration order wins, and 0 means
	 * no match. A null word throws NullPointerException.
	 */
	public static int findWordId(String word)
	{
		for (Map.Entry<Integer, String> entry : PuzzleStore.wordById.entrySet())
		{
			if (word.equals(entry.getValue()))
			{
				return entry.getKey();
			}
		}

		return 0;
	}

	private static void addExtractedWord(int id)
	{
		String key 						= prefixedKey("KEY_EXTR_WORDS");
		JsonValue wordsAA 		= getJsonArray(key);

		wordsAA.c(new JsonValue(id));
		saveJsonArray(wordsAA, key);
	}

	/**
	 * Parses the whole stored array and scans it on each call, so the cost grows with the number
	 * of extracted words.
	 */
	private static boolean isExtractedWord(int id)
	{
		String key						= prefixedKey("KEY_EXTR_WORDS");
		JsonValue wordsAA 		= getJsonArray(key);

		for (int i = 0; i < wordsAA.size; i++)
		{
			JsonValue wordId = wordsAA.r(i);

			if (id == wordId.m())
			{
				return true;
			}
		}

		return false;
	}

	// bit 8 set: the word is known; bit 0 set: it was newly stored as extracted
	public static int tryExtractWord(String word)
	{
		int wordId      = findWordId(word);
		boolean found        = wordId > 0;
		boolean justExtracted = false;

		if (found)
		{
			// Keeps the same id from being stored twice.
			if (!isExtractedWord(wordId))
			{
				addExtractedWord(wordId);
				justExtracted = true;
			}
		}

		// A known word extracted for the first time gives 256 | 1 = 257, a known word already
		// stored gives 256, and an unknown word gives 0.
		return (found ? (1 << 8) : 0) | (justExtracted ? 1 : 0);
	}

	public static void clearExtractedWords()
	{
		Preferences preferences = Gdx.app.getPreferences("word_puzzle");

		String key = prefixedKey("KEY_EXTR_WORDS");

		preferences.putString(key, "[]");
		preferences.flush();
	}

	public static Array<String> getExtractedWords()
	{
		String key						= prefixedKey("KEY_EXTR_WORDS");
		JsonValue values	= getJsonArray(key);

		extractedWords.clear();

		for (int i = 0; i < values.size; i++)
		{
			int id 		= values.r(i).m();

			// Ids with no entry in wordById add null here.
			extractedWords.add(PuzzleStore.wordById.get(id));
		}

		return extractedWords;
	}

	/**
	 * Each child's name is parsed as the integer key, so a non-numeric name throws
	 * NumberFormatException. A later duplicate name overwrites the earlier value.
	 */
	private static Map<Integer, Integer> parseTileStates(JsonValue tileStates)
	{
		Map<Integer, Integer> values = new HashMap<Integer, Integer>();

		for (int i = 0; i < tileStates.size; i++)
		{
			JsonValue tileState = tileStates.r(i);
			values.put(Integer.parseInt(tileState.name), tileState.m());
		}

		return values;
	}

	/**
	 * Writes keys as decimal strings, such as "773", so that parseTileStates can read them back
	 * with Integer.parseInt.
	 */
	private static JsonValue tileStatesToJson(Map<Integer, Integer> tileStates)
	{
		JsonValue tileStatesAA = new JsonValue(JsonValue.ValueType.object);

		for (Integer key : tileStates.keySet())
		{
			tileStatesAA.addChild(Integer.toString(key), new JsonValue(tileStates.get(key)));
		}

		return tileStatesAA;
	}

	/**
	 * Returns a new map on each call, empty when nothing is stored (the "{}" default).
	 */
	public static Map<Integer, Integer> loadTileStates()
	{
		String key = prefixedKey("KEY_TILE_STATE");

		String jsonString = Gdx.app.getPreferences("word_puzzle").getString(key, "{}");

		JsonValue tileStates = json.parse(jsonString);

		return parseTileStates(tileStates);
	}

	// tile states are keyed by row << 8 | col
	public static void saveTileState(int row, int col, int state)
	{
		// Re-reads the full map, updates one entry and rewrites all of it. Row 3, col 7 is stored
		// under 3 << 8 | 7 = 775. saveJsonArray serializes any JsonValue, so the object form is
		// kept.
		Map<Integer, Integer> tileStates = loadTileStates();
		tileStates.put(row << 8 | col, state);

		saveJsonArray(tileStatesToJson(tileStates), prefixedKey("KEY_TILE_STATE"));
	}

	public static void removeTileState(int row, int col)
	{
		Map<Integer, Integer> tileStates = loadTileStates();
		// Removing a key that has no entry still rewrites the stored object unchanged.
		tileStates.remove(row << 8 | col);

		saveJsonArray(tileStatesToJson(tileStates), prefixedKey("KEY_TILE_STATE"));
	}

	/**
	 * Order matters here. clearTiles drops the cached grid so that the next getTiles builds it
	 * from the new words. The solved and rocket id sets are read before addWords, which stamps
	 * them onto each Word.
	 */
	private static Level loadBoard(String fileName)
	{
		JsonValue root = json.parse(Gdx.files.a(fileName));

		if (board == null)
		{
			board = new Board();
		}
		else
		{
			board.clearTiles();
		}

		// The size entry has three comma-separated parts: rows, columns and the level's letters,
		// which are shuffled below. For example, "4,5,CATS" gives 4 rows, 5 columns and the
		// letters C, A, T and S.
		String size	= root.getString("o");
		String[] parts = size.split(",");

		board.rows 		= Integer.parseInt(parts[0]);
		board.columns	= Integer.parseInt(parts[1]);

		Set<Integer> savedSolvedWordIds = getSavedSolvedWordIds();
		Set<Integer> rocketWordIds 		= getRocketWordIds();

		if (acrossWordList.size > 0)
		{
			acrossWordList.clear();
		}

		if (downWordList.size > 0)
		{
			downWordList.clear();
		}

		addWords(acrossWordList, root.s("a"), Direction.ACROSS, savedSolvedWordIds, rocketWordIds);
		addWords(downWordList, root.s("d"), Direction.DOWN, savedSolvedWordIds, rocketWordIds);

		board.setAcrossWords(acrossWordList);
		board.setDownWords(downWordList);

		// The board is attached only when the Level is first created. Later loads reuse the same
		// static board object, so reset is enough.
		if (currentLevel == null)
		{
			currentLevel = new Level();
			currentLevel.setBoard(board);
		}
		else
		{
			currentLevel.reset();
		}

		char[] chars = parts[2].toCharArray();

		shuffleChars(chars);

		currentLevel.setLetters(chars);

		return currentLevel;
	}

	/**
	 * Each entry is "id,row,col"; text comes from wordById, so loadWordList must run first, and
	 * an unknown id leaves text null. Solved and rocket flags are restored from the saved id
	 * sets.
	 */
	private static void addWords(Array<Word> wordList, JsonValue wordsA, Direction direction, Set<Integer> savedSolvedWordIds, Set<Integer> rocketWordIds)
	{
		for (int i = 0; i < wordsA.size; i++)
		{
			Word word 	= ObjectPools.words.obtain();

			JsonValue wordEntry  = wordsA.r(i);

			String[] parts	= wordEntry.q().split(",");

			word.id			= Integer.parseInt(parts[0]);
			word.text	= PuzzleStore.wordById.get(word.id);
			word.row		= Integer.parseInt(parts[1]);
			word.col		= Integer.parseInt(parts[2]);
			word.direction	= direction;

			word.found		= savedSolvedWordIds.contains(word.id);
			word.rocket		= rocketWordIds.contains(word.id);

			wordList.add(word);
		}
	}

	private static void shuffleChars(char[] chars)
	{
		for (int i = chars.length - 1; i > 0; i--)
		{
			int index = MathUtils.n(i);

			// The XOR swap needs two different slots. If index equals i, the first XOR would zero
			// the char and lose it.
			if (index != i)
			{
				chars[index] ^= chars[i];
				chars[i] ^= chars[index];
				chars[index] ^= chars[i];
			}
		}
	}

	private static void saveJsonArray(JsonValue array, String key)
	{
		Preferences preferences = Gdx.app.getPreferences("word_puzzle");

		preferences.putString(key, array.toJson(JsonWriter.OutputType.json));
		preferences.flush();
	}

	/**
	 * A missing key reads as "[]", an empty array.
	 */
	private static JsonValue getJsonArray(String key)
	{
		String jsonString = Gdx.app.getPreferences("word_puzzle").getString(key, "[]");

		return json.parse(jsonString);
	}

	/**
	 * The file is one ':'-separated run of alternating id and word, so "1:CAT:2:DOG" maps 1 to CAT
	 * and 2 to DOG. wordById is cleared before filling. An odd field count throws
	 * ArrayIndexOutOfBoundsException on the last id, and a non-numeric id throws
	 * NumberFormatException, leaving the map partly filled.
	 */
	public static void loadWordList()
	{
		String path = "data/" + Localization.currentLanguage.code + "/words.txt";

		TextFile textFile = assetManager.load(path, TextFile.class);

		try
		{
			String wordsString	= new String(textFile.getText().getBytes(), "UTF-8");
			String[] parts 		= wordsString.split(":");

			PuzzleStore.wordById.clear();

			for (int i = 0; i < parts.length; i = i + 2)
			{
				PuzzleStore.wordById.put(Integer.parseInt(parts[i]), parts[i + 1]);
			}
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * If the asset manager throws j_2, the file is opened directly through TextFile instead. The
	 * null check only catches a null returned by the manager. The text is split on commas, and the
	 * result replaces incorrectWords with a new set.
	 */
	public static void loadIncorrectWords()
	{
		String path = "data/" + Localization.currentLanguage.code + "/incorrect.txt";

		TextFile textFile = null;

		try
		{
			textFile = assetManager.load(path, TextFile.class);
		}
		catch(j_2 e)
		{
			textFile = new TextFile(path);
		}

		if (textFile == null)
		{
			throw new j_2("Could not read: " + path);
		}

		try
		{
			String wordsString = new String(textFile.getText().getBytes(), "UTF-8");
			String[] parts = wordsString.split("\\,");

			incorrectWords = new HashSet<String>(Arrays.asList(parts));
		}
		catch (UnsupportedEncodingException e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Only flushes; each write method in this class already flushes its own changes.
	 */
	public static void save()
	{
		Gdx.app.getPreferences("word_puzzle").flush();
	}

	/**
	 * Held in memory only until saveTimer persists it under a per-language key; stopTimer alone
	 * changes nothing stored.
	 */
	private static boolean timerStopped;

	public static void stopTimer()
	{
		timerStopped = true;
	}

	public static void saveTimer()
	{
		Gdx.app.getPreferences("word_puzzle").putBoolean(prefixedKey("KEY_TIMER_STOPPED"), timerStopped).flush();
	}

	/**
	 * Clears the flag and persists false right away.
	 */
	public static void resetTimer()
	{
		timerStopped = false;
		saveTimer();
	}

	public static void setChestProgress(int progress)
	{
		saveInt(progress, prefixedKey("KEY_CHEST_PROGRESS"));
	}

	// No dialog is ever queued to follow a level's animations.
	public static boolean isDialogPending()
	{
		return false;
	}

	/**
	 * Reads "data/<language code>/levels/<levelNumber>", for example ".../levels/12", and stamps
	 * the number on the shared Level.
	 */
	public static Level loadLevel(int levelNumber)
	{
		String path = "data/" + Localization.currentLanguage.code + "/levels/" + levelNumber;

		Level level = loadBoard(path);
		level.number = levelNumber;

		return level;
	}

	/**
	 * Appends "_" and the language code, e.g. "KEY_COMB_COUNT_en". With no current localization
	 * the first key of RewardConfig.wordLists in its iteration order is used; if that map is empty
	 * too, Localization.currentLanguage.code throws NullPointerException.
	 */
	public static String prefixedKey(String key)
	{
		if (Localization.currentLanguage == null)
		{
			for (String k : RewardConfig.wordLists.keySet())
			{
				return key + "_" + k;
			}
		}

		return key + "_" + Localization.currentLanguage.code;
	}
}
