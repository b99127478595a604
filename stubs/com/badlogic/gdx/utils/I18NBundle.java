// Stand-in for libGDX's I18NBundle (one UTF-8 .properties file), written for this project; not the real library.
package com.badlogic.gdx.utils;

import com.badlogic.gdx.files.FileHandle;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.MessageFormat;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Properties;

public class I18NBundle {
    static boolean simpleFormatter;
    private final Properties properties = new Properties();

    public I18NBundle(FileHandle file) {
        try (Reader reader = new InputStreamReader(file.read(), StandardCharsets.UTF_8)) {
            properties.load(reader);
        } catch (IOException ex) {
            throw new j_2("Error reading file: " + file, ex);
        }
    }

    public boolean containsKey(String key) { return properties.containsKey(key); }

    public String get(String key) {
        String value = properties.getProperty(key);
        if (value == null) throw new MissingResourceException("Can't find bundle key " + key, getClass().getName(), key);
        return value;
    }

    public String format(String key, Object... args) {
        String pattern = get(key);
        // Non-simple formatting here uses the default locale, where libGDX formats with the
        // bundle's own locale.
        if (!simpleFormatter) return new MessageFormat(pattern, Locale.getDefault()).format(args);
        for (int i = 0; i < args.length; i++) pattern = pattern.replace("{" + i + "}", String.valueOf(args[i]));
        return pattern;
    }
}
