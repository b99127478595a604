// Stand-in for libGDX's Graphics (safe insets from the content view's display cutout), written for this project; not the real library.
package com.badlogic.gdx;

import android.view.DisplayCutout;
import android.view.View;
import android.view.WindowInsets;

public class Graphics {
    /**
     * Size and frame time stay fixed here, while libGDX updates size on resize and measures each
     * frame.
     */
    private final int width, height;
    private final float density, deltaTime;
    private final View view;

    public Graphics(int width, int height, float density, float deltaTime, View view) {
        this.width = width;
        this.height = height;
        this.density = density;
        this.deltaTime = deltaTime;
        this.view = view;
    }

    public int getWidth() { return width; }

    public int getHeight() { return height; }

    public float e() { return deltaTime; }

    public float c() { return density; }

    private DisplayCutout cutout() {
        WindowInsets insets = view.getRootWindowInsets();
        return insets == null ? null : insets.getDisplayCutout();
    }

    public int getSafeInsetTop() { return cutout() == null ? 0 : cutout().getSafeInsetTop(); }

    public int getSafeInsetBottom() { return cutout() == null ? 0 : cutout().getSafeInsetBottom(); }
}
