// Stand-in for libGDX's JsonWriter (only its output type is used), written for this project; not the real library.
package com.badlogic.gdx.utils;

public class JsonWriter {
    public enum OutputType {
        json
    }
}
