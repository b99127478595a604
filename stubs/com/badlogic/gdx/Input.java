// Stand-in for libGDX's Input, written for this project; not the real library.
package com.badlogic.gdx;

import java.util.HashSet;
import java.util.Set;

public class Input {
    private InputProcessor processor;
    private final Set<Integer> caught = new HashSet<>();

    public void b(InputProcessor processor) { this.processor = processor; }

    public InputProcessor getInputProcessor() { return processor; }

    public void d(int keycode, boolean catchKey) {
        if (catchKey) caught.add(keycode); else caught.remove(keycode);
    }

    public boolean isCatchKey(int keycode) { return caught.contains(keycode); }
}
