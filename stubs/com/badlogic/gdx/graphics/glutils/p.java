// Stand-in for libGDX's ShaderProgram (obfuscated name), written for this project; not the real library.
package com.badlogic.gdx.graphics.glutils;

public class p {
    /** pedantic */
    public static boolean b = true;
    public final String vertexSource, fragmentSource;

    public p(String vertexSource, String fragmentSource) {
        this.vertexSource = vertexSource;
        this.fragmentSource = fragmentSource;
    }
}
