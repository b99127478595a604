// Stand-in for libGDX's AssetLoader, written for this project; not the real library.
package com.badlogic.gdx.assets.loaders;

import com.badlogic.gdx.files.FileHandle;

public abstract class AssetLoader<T, P extends AssetLoaderParameters<T>> {
    private final FileHandleResolver resolver;

    public AssetLoader(FileHandleResolver resolver) { this.resolver = resolver; }

    public FileHandle resolve(String fileName) { return resolver.resolve(fileName); }
}
