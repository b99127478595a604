// Stand-in for libGDX's Application, written for this project; not the real library.
package com.badlogic.gdx;

public interface Application {
    Preferences getPreferences(String name);

    d.b.a.o m(String name);
}
