// Stand-in for libGDX's InputEvent (scene2d), written for this project; not the real library.
package com.badlogic.gdx.scenes.scene2d;

public class InputEvent extends Event {
    static final int DOWN = 0, UP = 1, DRAGGED = 2;
    int type, pointer, button;
    float stageX, stageY;
}
