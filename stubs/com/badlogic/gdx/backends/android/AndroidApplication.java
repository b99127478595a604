// Stand-in for libGDX's Android backend (AndroidApplication): renders on the main looper every 1/60 s, written for this project; not the real library.
package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import com.badlogic.gdx.*;
import com.badlogic.gdx.graphics.g2d.DrawLog;
import d.b.a.g_2;

public class AndroidApplication extends Activity implements Application {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private ApplicationListener listener;
    private Input input;
    private boolean running;
    private long start, frame;

    private final Runnable tick = new Runnable() {
        public void run() {
            DrawLog.beginFrame();
            listener.render();
            DrawLog.endFrame();
            // Frames are timed from the start, so a late frame doesn't push back later ones, while
            // libGDX renders continuously on its GL thread.
            handler.postAtTime(this, start + ++frame * 1000 / 60);
        }
    };

    public void initialize(ApplicationListener listener) {
        this.listener = listener;
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        View view = new View(this);
        Gdx.app = g_2.a = this;
        Gdx.graphics = g_2.b = new Graphics(metrics.widthPixels, metrics.heightPixels, metrics.density, 1 / 60f, view);
        Gdx.input = g_2.d = input = new Input();
        Gdx.files = g_2.e = new Files(getAssets());
        Gdx.gl = g_2.g = new GL20();
        setContentView(view);
        listener.create();
        listener.resize(metrics.widthPixels, metrics.heightPixels);
        startTicking();
    }

    private void startTicking() {
        running = true;
        start = SystemClock.uptimeMillis();
        frame = 0;
        handler.postAtTime(tick, start + ++frame * 1000 / 60);
    }

    public ApplicationListener getApplicationListener() { return listener; }

    public Preferences getPreferences(String name) { return new AndroidPreferences(getSharedPreferences(name, MODE_PRIVATE)); }

    public d.b.a.o m(String name) { return getPreferences(name); }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        InputProcessor processor = input == null ? null : input.getInputProcessor();
        if (processor == null) return super.dispatchTouchEvent(event);
        int x = (int) event.getX(), y = (int) event.getY();
        switch (event.getActionMasked()) {
            // Only the first pointer is passed on, always as pointer 0 and button 0, while libGDX
            // tracks each pointer of a multi-touch gesture.
            case MotionEvent.ACTION_DOWN: processor.touchDown(x, y, 0, 0); break;
            case MotionEvent.ACTION_MOVE: processor.touchDragged(x, y, 0); break;
            case MotionEvent.ACTION_UP: processor.touchUp(x, y, 0, 0); break;
        }
        return true;
    }

    @Override
    public void onBackPressed() {
        if (input == null || !input.isCatchKey(4)) super.onBackPressed();
        else if (input.getInputProcessor() != null) input.getInputProcessor().u(4);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (running) {
            running = false;
            handler.removeCallbacks(tick);
            listener.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (listener != null && !running) {
            listener.resume();
            startTicking();
        }
    }

    @Override
    protected void onDestroy() {
        if (listener != null) listener.dispose();
        super.onDestroy();
    }
}
