// Stand-in for libGDX's GdxRuntimeException (obfuscated name; the engine throws this one, so both names catch it), written for this project; not the real library.
package com.badlogic.gdx.utils;

public class j_2 extends GdxRuntimeException {
    public j_2(String message) { super(message, null); }

    public j_2(String message, Throwable cause) { super(message, cause); }
}
