/*
 * Hooks TextFile into the libGDX AssetManager as a synchronous loader, so the manager calls load
 * on the render thread once the path is resolved through the resolver given here. Parameters carry
 * no options, and load ignores them.
 */
package com.rendanix.game.studio.cross.words.puzzle.util;

import com.badlogic.gdx.assets.loaders.AssetLoaderParameters;
import com.badlogic.gdx.assets.AssetManager;
import com.badlogic.gdx.assets.loaders.FileHandleResolver;
import com.badlogic.gdx.assets.loaders.SynchronousAssetLoader;
import com.badlogic.gdx.files.FileHandle;
import com.rendanix.game.studio.cross.words.puzzle.io.TextFile;

/**
 * Loads word lists and other text files as TextFile assets.
 */
public class WordListLoader extends SynchronousAssetLoader<TextFile, WordListLoader.Parameters> {

    public WordListLoader(FileHandleResolver resolver) {
        super(resolver);
    }

    @Override
    public TextFile load(AssetManager manager, String fileName, FileHandle file, Parameters parameter) {
        // The whole result is a TextFile built around the resolved handle; nothing else is read or
        // declared as a dependency.
        return new TextFile(file);
    }

    public static class Parameters extends AssetLoaderParameters<TextFile> {
    }
}
