// Stand-in for the app framework's BaseActivity (hosts the libGDX game), written for this project; not the real class.
package engine.base.app.ui.activity;

import com.badlogic.gdx.backends.android.AndroidApplication;

public class BaseActivity extends AndroidApplication {
}
