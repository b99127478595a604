// Stand-in for libGDX's TextureAtlas, written for this project; not the real library.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.utils.Array;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public class TextureAtlas {
    public static class AtlasRegion extends n {
        public String name;
        public int index = -1;
        /** originalHeight */
        public int p;
        /** split: left, right, top, bottom */
        public int[] splits;
    }

    private final List<m.b_2> regions = new ArrayList<>();

    /** Reads libGDX's text atlas format; page images are siblings of the atlas file. */
    public TextureAtlas(FileHandle file) {
        d.b.a.v.m page = null;
        m.b_2 r = null;
        boolean pageNext = true;
        for (String line : file.readString().split("\n")) {
            String t = line.trim();
            int colon = t.indexOf(':');
            if (t.isEmpty()) {
                pageNext = true;
            } else if (pageNext) {
                page = new d.b.a.v.m(file.sibling(t));
                r = null;
                pageNext = false;
            } else if (colon < 0) {
                regions.add(r = new m.b_2());
                r.name = t;
                r.texture = page;
            } else if (r != null) {
                String[] v = t.substring(colon + 1).split(",");
                int[] i = new int[v.length];
                for (int k = 0; k < v.length; k++) i[k] = v[k].trim().matches("-?\\d+") ? Integer.parseInt(v[k].trim()) : 0;
                switch (t.substring(0, colon).trim()) {
                    case "xy": r.regionX = i[0]; r.regionY = i[1]; break;
                    case "size": r.regionWidth = i[0]; r.p = r.regionHeight = i[1]; break;
                    case "bounds": r.regionX = i[0]; r.regionY = i[1]; r.regionWidth = i[2]; r.p = r.regionHeight = i[3]; break;
                    case "orig": r.p = i[1]; break;
                    case "split": r.splits = i; break;
                    case "index": r.index = i[0]; break;
                }
            }
        }
    }

    /** findRegion(name) */
    public m.b_2 g(String name) {
        for (m.b_2 r : regions) if (r.name.equals(name)) return r;
        return null;
    }

    /** The regions of that name, by index. */
    public Array<m.b_2> findRegions(String name) {
        List<m.b_2> found = new ArrayList<>();
        for (m.b_2 r : regions) if (r.name.equals(name)) found.add(r);
        found.sort(Comparator.comparingInt(r -> r.index));
        Array<m.b_2> out = new Array<>();
        for (m.b_2 r : found) out.add(r);
        return out;
    }

    /** The region's nine-patch from its split line. */
    public f_2 createPatch(String name) {
        m.b_2 r = g(name);
        // An unknown name throws a NullPointerException here, where libGDX's createPatch returns
        // null; a region with no split line also throws a NullPointerException, not libGDX's
        // IllegalArgumentException.
        return new f_2(r, r.splits[0], r.splits[1], r.splits[2], r.splits[3]);
    }
}
