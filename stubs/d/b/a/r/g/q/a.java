// Stand-in for libGDX's InternalFileHandleResolver, written for this project; not the real library.
package d.b.a.r.g.q;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.files.FileHandle;

public class a implements FileHandleResolver {
    public FileHandle resolve(String fileName) { return Gdx.files.internal(fileName); }
}
