// Stand-in for libGDX's StringBuilder, written for this project; not the real library.
package com.badlogic.gdx.utils;

/**
 * Holds its text in a java.lang.StringBuilder, without the public chars and length fields of
 * libGDX's StringBuilder.
 */
public class n0 implements CharSequence {
    private final java.lang.StringBuilder text;

    public n0() { this(16); }

    public n0(int capacity) { text = new java.lang.StringBuilder(capacity); }

    public n0 append(char c) { text.append(c); return this; }

    public n0 n(String s) { text.append(s); return this; }

    public void w() { text.setLength(0); }

    public int length() { return text.length(); }

    public char charAt(int index) { return text.charAt(index); }

    public CharSequence subSequence(int start, int end) { return text.subSequence(start, end); }

    public String toString() { return text.toString(); }
}
