// Stand-in for libGDX's Android backend Preferences (over SharedPreferences; puts apply on flush), written for this project; not the real library.
package com.badlogic.gdx.backends.android;

import android.content.SharedPreferences;
import com.badlogic.gdx.Preferences;

class AndroidPreferences implements Preferences {
    private final SharedPreferences prefs;
    private SharedPreferences.Editor editor;

    AndroidPreferences(SharedPreferences prefs) { this.prefs = prefs; }

    private SharedPreferences.Editor edit() {
        if (editor == null) editor = prefs.edit();
        return editor;
    }

    public boolean getBoolean(String key, boolean defValue) { return prefs.getBoolean(key, defValue); }

    public int getInteger(String key, int defValue) { return prefs.getInt(key, defValue); }

    public int b(String key, int defValue) { return getInteger(key, defValue); }

    public long getLong(String key, long defValue) { return prefs.getLong(key, defValue); }

    public long a(String key, long defValue) { return getLong(key, defValue); }

    public String getString(String key, String defValue) { return prefs.getString(key, defValue); }

    public Preferences putBoolean(String key, boolean value) { edit().putBoolean(key, value); return this; }

    public Preferences putInteger(String key, int value) { edit().putInt(key, value); return this; }

    public Preferences c(String key, int value) { return putInteger(key, value); }

    public Preferences putLong(String key, long value) { edit().putLong(key, value); return this; }

    public Preferences putString(String key, String value) { edit().putString(key, value); return this; }

    public void remove(String key) { edit().remove(key); }

    public void flush() {
        if (editor != null) editor.apply();
        editor = null;
    }
}
