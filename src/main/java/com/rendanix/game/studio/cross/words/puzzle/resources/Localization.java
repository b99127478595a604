package com.rendanix.game.studio.cross.words.puzzle.resources;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.utils.I18NBundle;
import com.rendanix.game.studio.cross.words.puzzle.GameApp;
import com.rendanix.game.studio.cross.words.puzzle.dialogs.DictionaryDialog;
import com.rendanix.game.studio.cross.words.puzzle.h.RewardConfig;
import com.rendanix.game.studio.cross.words.puzzle.language.LanguageInfo;
import com.rendanix.game.studio.cross.words.puzzle.model.PuzzleStore;

import java.io.IOException;
import java.io.StringReader;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * Strings of the active language and the language choice. The choice is saved, so it is null only
 * until the player picks a language the first time.
 */
public class Localization {

    private static final String KEY_LANGUAGE = "KEY_LANGUAGE";

    public static LanguageInfo currentLanguage;
    public static I18NBundle strings;
    /** Source language, then target language, to a dictionary. */
    public static Map<String, Map<String, Dictionary>> dictionaries = new HashMap<String, Map<String, Dictionary>>();

    public static class Key {
        /** A language whose strings hold this key has a dictionary. */
        public static final String DICTIONARY = "dictionary";
    }

    public static class Mode {
        /** LAST_LEVEL: the level clear mode of the last level. DICTIONARY: the key that enables the badge. */
        public static final int LAST_LEVEL = 1;
        public static final String DICTIONARY = "dictionary";
    }

    public static String get(String key) {
        return strings.get(key);
    }

    public static String format(String key, Object... args) {
        return strings.format(key, args);
    }

    public static String getLanguageCode() {
        return Gdx.app.getPreferences("word_puzzle").getString(KEY_LANGUAGE, null);
    }

    public static void init(String languageCode, GameApp game) {
        setLanguage(languageCode);
        Preferences preferences = Gdx.app.getPreferences("word_puzzle");
        preferences.putString(KEY_LANGUAGE, languageCode);
        preferences.flush();
        dictionaries.put(languageCode, Collections.singletonMap(languageCode, new Dictionary(languageCode)));
    }

    /** Takes up the saved language again. */
    public static void refresh() {
        String code = getLanguageCode();
        if (code != null) {
            setLanguage(code);
        }
    }

    /** Reads the word lists of the active language. */
    public static void load() {
        PuzzleStore.loadWordList();
        PuzzleStore.loadIncorrectWords();
    }

    private static void setLanguage(String code) {
        currentLanguage = RewardConfig.wordLists.get(code);
        currentLanguage.code = code;
    }

    /** Definitions from data/code/dictionary.properties (word=definition). */
    public static class Dictionary {
        private final Properties definitions = new Properties();

        Dictionary(String code) {
            try {
                definitions.load(new StringReader(Gdx.files.internal("data/" + code + "/dictionary.properties").readString("UTF-8")));
            } catch (IOException e) {
                throw new RuntimeException(e);
            }
        }

        public void lookupDefinition(String word, DictionaryDialog.WordDefinitionCallback callback) {
            callback.onDefinition(word, definitions.getProperty(word, "Your search did not return any results"));
        }
    }
}
