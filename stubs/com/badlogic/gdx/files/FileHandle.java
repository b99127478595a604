// Stand-in for libGDX's FileHandle (internal files: the Android app's assets), written for this project; not the real library.
package com.badlogic.gdx.files;

import android.content.res.AssetManager;
import com.badlogic.gdx.utils.j_2;
import java.io.IOException;
import java.io.InputStream;

public class FileHandle {
    private final String path;
    private final AssetManager assets;

    public FileHandle(String path, AssetManager assets) {
        this.path = path;
        this.assets = assets;
    }

    public String path() { return path; }

    public String name() { return path.substring(path.lastIndexOf('/') + 1); }

    public String nameWithoutExtension() {
        String name = name();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? name : name.substring(0, dot);
    }

    public FileHandle parent() {
        int slash = path.lastIndexOf('/');
        return new FileHandle(slash < 0 ? "" : path.substring(0, slash), assets);
    }

    public FileHandle child(String name) { return new FileHandle(path.isEmpty() ? name : path + "/" + name, assets); }

    public FileHandle sibling(String name) { return parent().child(name); }

    /**
     * A directory of assets gives false here, since only files can be opened, while libGDX's
     * Android backend also counts a non-empty asset directory.
     */
    public boolean exists() {
        try {
            assets.open(path).close();
            return true;
        } catch (IOException ex) {
            return false;
        }
    }

    public InputStream read() {
        try {
            return assets.open(path);
        } catch (IOException ex) {
            throw new j_2("File not found: " + path + " (Internal)", ex);
        }
    }

    public byte[] readBytes() {
        try (InputStream in = read()) {
            return in.readAllBytes();
        } catch (IOException ex) {
            throw new j_2("Error reading file: " + path, ex);
        }
    }

    public String readString() { return readString("UTF-8"); }

    public String readString(String charset) { return new String(readBytes(), java.nio.charset.Charset.forName(charset)); }

    public String toString() { return path; }
}
