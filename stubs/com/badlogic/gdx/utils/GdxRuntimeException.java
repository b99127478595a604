// Stand-in for libGDX's GdxRuntimeException, written for this project; not the real library.
package com.badlogic.gdx.utils;

public class GdxRuntimeException extends RuntimeException {
    public GdxRuntimeException(String message, Throwable cause) { super(message, cause); }
}
