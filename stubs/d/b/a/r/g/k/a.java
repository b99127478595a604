// Stand-in for libGDX's ShaderProgramLoader.ShaderProgramParameter, written for this project; not the real library.
package d.b.a.r.g.k;

import com.badlogic.gdx.assets.loaders.AssetLoaderParameters;
import com.badlogic.gdx.graphics.glutils.p;

public class a extends AssetLoaderParameters<p> {
    public String b;
}
