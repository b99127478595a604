// Stand-in for libGDX's AssetLoaderParameters, written for this project; not the real library.
package com.badlogic.gdx.assets.loaders;

public class AssetLoaderParameters<T> {
}
