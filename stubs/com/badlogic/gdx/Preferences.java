// Stand-in for libGDX's Preferences, written for this project; not the real library.
package com.badlogic.gdx;

public interface Preferences extends d.b.a.o {
    int getInteger(String key, int defValue);

    long getLong(String key, long defValue);

    String getString(String key, String defValue);

    Preferences putInteger(String key, int value);

    Preferences putString(String key, String value);

    void remove(String key);
}
