// Stand-in for libGDX's Preferences (obfuscated name), written for this project; not the real library.
package d.b.a;

public interface o {
    long a(String key, long defValue);

    int b(String key, int defValue);

    o c(String key, int value);

    boolean getBoolean(String key, boolean defValue);

    o putBoolean(String key, boolean value);

    o putLong(String key, long value);

    void flush();
}
