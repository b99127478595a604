// Stand-in for libGDX's AssetManager (loads one queued asset per update), written for this project; not the real library.
package com.badlogic.gdx.assets;

import com.badlogic.gdx.assets.loaders.AssetLoader;
import com.badlogic.gdx.assets.loaders.AssetLoaderParameters;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.c_2;
import com.badlogic.gdx.graphics.glutils.p;
import com.badlogic.gdx.utils.I18NBundle;
import com.badlogic.gdx.utils.g_2;
import com.badlogic.gdx.utils.j_2;
import com.badlogic.gdx.utils.k;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class AssetManager {
    private final HashMap<String, Object> assets = new HashMap<>();
    private final LinkedHashMap<String, Object[]> queue = new LinkedHashMap<>();
    private final HashMap<Class<?>, AssetLoader<?, ?>> loaders = new HashMap<>();
    private int toLoad, loaded;

    public AssetManager() {
        d.b.a.r.g.q.a resolver = new d.b.a.r.g.q.a();
        Class<?>[] types = {d.b.a.v.m.class, TextureAtlas.class, com.badlogic.gdx.graphics.g2d.m.class, BitmapFont.class,
            c_2.class, p.class, I18NBundle.class, k.class, d.b.a.s.b_2.class};
        int[] kinds = {0, 1, 1, 2, 2, 3, 4, 4, 5};
        for (int i = 0; i < types.length; i++) loaders.put(types[i], new Builtin(resolver, kinds[i]));
    }

    public <T> void N(Class<T> type, AssetLoader<T, ?> loader) { loaders.put(type, loader); }

    public void u(String fileName, Class<?> type) { z(fileName, type, null); }

    public void z(String fileName, Class<?> type, AssetLoaderParameters<?> parameter) {
        // A repeated request is dropped here, while libGDX counts one more reference for each load
        // of the same file.
        if (assets.containsKey(fileName) || queue.containsKey(fileName)) return;
        queue.put(fileName, new Object[] {type, parameter});
        toLoad++;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public boolean P() {
        Iterator<Map.Entry<String, Object[]>> it = queue.entrySet().iterator();
        if (it.hasNext()) {
            Map.Entry<String, Object[]> task = it.next();
            it.remove();
            String fileName = task.getKey();
            Class<?> type = (Class<?>) task.getValue()[0];
            AssetLoader loader = loaders.get(type);
            if (loader == null) throw new j_2("No loader for type: " + type.getSimpleName());
            try {
                assets.put(fileName, ((SynchronousAssetLoader) loader).load(this, fileName, loader.resolve(fileName),
                    (AssetLoaderParameters) task.getValue()[1]));
            } catch (j_2 ex) {
                throw ex;
            } catch (RuntimeException ex) {
                throw new j_2("Couldn't load asset: " + fileName, ex);
            }
            loaded++;
        }
        if (!queue.isEmpty()) return false;
        toLoad = loaded = 0;
        return true;
    }

    public void g() {
        while (!P()) {
        }
    }

    public float l() { return toLoad == 0 ? 1 : Math.min(1, loaded / (float) toLoad); }

    public boolean e(String fileName) { return assets.containsKey(fileName); }

    public <T> T j(String fileName, Class<T> type) {
        Object asset = assets.get(fileName);
        if (!type.isInstance(asset)) throw new j_2("Asset not loaded: " + fileName);
        return type.cast(asset);
    }

    public <T> T get(String fileName, Class<T> type) { return j(fileName, type); }

    /**
     * Removes and disposes at once, ignoring the reference counts and dependencies that libGDX
     * tracks.
     */
    public void O(String fileName) {
        queue.remove(fileName);
        Object asset = assets.remove(fileName);
        if (asset instanceof g_2) ((g_2) asset).b();
    }

    private static class Builtin extends SynchronousAssetLoader<Object, AssetLoaderParameters<Object>> {
        private final int kind;

        Builtin(d.b.a.r.g.q.a resolver, int kind) {
            super(resolver);
            this.kind = kind;
        }

        @SuppressWarnings("rawtypes")
        public Object load(AssetManager manager, String fileName, FileHandle file, AssetLoaderParameters parameter) {
            switch (kind) {
                case 0: return new d.b.a.v.m(file);
                case 1: return new com.badlogic.gdx.graphics.g2d.m(file);
                case 2: return new c_2(file);
                case 3: return new p(resolve(((d.b.a.r.g.k.a) parameter).b).readString(), file.readString());
                case 4: return new k(resolve(fileName + ".properties"));
                default:
                    if (!file.exists()) throw new j_2("File not found: " + fileName + " (Internal)");
                    return new d.b.a.s.SilentSound(fileName);
            }
        }
    }
}
