// Stand-in for what libGDX's SpriteBatch puts on screen, written for this project; not the real library.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.graphics.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import javax.imageio.ImageIO;

/** Records each frame's draws (world units, y up) and renders the last finished frame as text or as a PNG. */
public final class DrawLog {
    /** t maps the local box (x0,y0)-(x1,y1) to the world; rot is in degrees. */
    private static final class Entry {
        String kind, text;
        AffineTransform t;
        float x0, y0, x1, y1, rot;
        int rgba;
        TextureRegion region;
        f_2 patch;
        BitmapFont font;
        java.awt.geom.Rectangle2D clip;
    }

    private static List<Entry> frame = new ArrayList<>(), last = new ArrayList<>();
    private static float[] screen = {1, 1, 1, 1}, lastScreen = screen;

    /** The screen in pixels and the world the batch draws in (the stage's), which it fills. */
    public static void setScreen(int screenW, int screenH, float worldW, float worldH) {
        screen = new float[] {screenW, screenH, worldW, worldH};
    }

    public static void beginFrame() { frame = new ArrayList<>(); }

    public static void endFrame() {
        last = frame;
        lastScreen = screen;
        frame = new ArrayList<>();
    }

    static void region(Batch b, TextureRegion r, float x, float y, float ox, float oy, float w, float h,
                       float sx, float sy, float rot, int quarterTurns) {
        AffineTransform t = new AffineTransform(b.getTransformMatrix());
        t.translate(x + ox, y + oy);
        t.rotate(Math.toRadians(rot));
        t.scale(sx, sy);
        t.translate(-ox, -oy);
        t.scale(w, h);
        if (quarterTurns != 0) {
            t.translate(.5, .5);
            t.quadrantRotate(quarterTurns);
            t.translate(-.5, -.5);
        }
        add("region", t, 0, 0, 1, 1, rot + angle(b), rgba(b.getColor(), null)).region = r;
    }

    static void patch(Batch b, f_2 p, float x, float y, float w, float h) {
        AffineTransform t = new AffineTransform(b.getTransformMatrix());
        t.translate(x, y);
        Entry e = add("patch", t, 0, 0, w, h, angle(b), rgba(b.getColor(), p.color));
        e.region = p.region;
        e.patch = p;
    }

    /** y is the top of the capitals; the box runs down to the baseline, in the font's unscaled pixels. */
    static void text(Batch b, BitmapFont f, String s, float x, float y, Color color) {
        AffineTransform t = new AffineTransform(b.getTransformMatrix());
        t.translate(x, y);
        t.scale(f.scaleX, f.scaleY);
        Entry e = add("text", t, 0, -f.cap, f.width(s), 0, angle(b), rgba(color, null));
        e.font = f;
        e.text = s;
    }

    private static Entry add(String kind, AffineTransform t, float x0, float y0, float x1, float y1, float rot, int rgba) {
        Entry e = new Entry();
        e.kind = kind;
        e.t = t;
        e.x0 = x0;
        e.y0 = y0;
        e.x1 = x1;
        e.y1 = y1;
        e.rot = rot;
        e.rgba = rgba;
        com.badlogic.gdx.math.Rectangle c = d.b.a.y.a.l.j_2.top();
        if (c != null) e.clip = new java.awt.geom.Rectangle2D.Float(c.d, c.e, c.f, c.g);
        frame.add(e);
        return e;
    }

    private static float angle(Batch b) {
        AffineTransform m = b.getTransformMatrix();
        return (float) Math.toDegrees(Math.atan2(m.getShearY(), m.getScaleX()));
    }

    private static int rgba(Color c, Color tint) {
        c.s();
        if (tint != null) tint.s();
        float[] v = {c.J, c.K, c.L, c.M}, w = tint == null ? new float[] {1, 1, 1, 1} : new float[] {tint.J, tint.K, tint.L, tint.M};
        int out = 0;
        for (int i = 0; i < 4; i++) out = out << 8 | Math.round(Math.max(0, Math.min(1, v[i] * w[i])) * 255);
        return out;
    }

    /** World (y up) to an image of w x h pixels (y down). */
    private static AffineTransform toImage(float w, float h) {
        return new AffineTransform(w / lastScreen[2], 0, 0, -h / lastScreen[3], 0, h);
    }

    /** The last finished frame: kind, x y w h in screen pixels from the top left, #RRGGBBAA, then the source. */
    public static List<String> lines() {
        List<String> out = new ArrayList<>();
        for (Entry e : last) {
            AffineTransform t = toImage(lastScreen[0], lastScreen[1]);
            t.concatenate(e.t);
            double[] p = {e.x0, e.y0, e.x1, e.y0, e.x1, e.y1, e.x0, e.y1};
            t.transform(p, 0, p, 0, 4);
            double x0 = Math.min(Math.min(p[0], p[2]), Math.min(p[4], p[6])), x1 = Math.max(Math.max(p[0], p[2]), Math.max(p[4], p[6]));
            double y0 = Math.min(Math.min(p[1], p[3]), Math.min(p[5], p[7])), y1 = Math.max(Math.max(p[1], p[3]), Math.max(p[5], p[7]));
            String s = String.format("%s %d %d %d %d #%08X", e.kind, Math.round(x0), Math.round(y0), Math.round(x1 - x0), Math.round(y1 - y0), e.rgba);
            TextureRegion r = e.region;
            if (e.text != null)
                s += String.format(" %s/%d \"%s\"", e.font.name, Math.round(BitmapFont.SIZE * Math.hypot(t.getShearX(), t.getScaleY())), e.text);
            else
                s += (e.rot != 0 ? " rot=" + e.rot : "") + String.format(" %s[%d,%d,%d,%d]", r.texture, r.regionX, r.regionY, r.regionWidth, r.regionHeight);
            out.add(s);
        }
        return out;
    }

    /** Paints the last finished frame: regions and patches from their textures' pixels, tinted and clipped; text in its font. */
    public static void writePng(File file, int w, int h) throws IOException {
        BufferedImage out = new BufferedImage(w, h, BufferedImage.TYPE_INT_ARGB);
        Graphics2D g = out.createGraphics();
        g.setColor(java.awt.Color.BLACK);
        g.fillRect(0, 0, w, h);
        // Smoothing is always bilinear here, whatever filter the texture was given; libGDX
        // textures default to nearest filtering, so scaled pixels can look softer than on screen.
        g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
        g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
        Map<String, BufferedImage> tinted = new HashMap<>();
        for (Entry e : last) {
            AffineTransform t = toImage(w, h);
            t.concatenate(e.t);
            int c = e.rgba;
            g.setTransform(new AffineTransform());
            g.setClip(e.clip == null ? null : toImage(w, h).createTransformedShape(e.clip));
            if (e.text != null) {
                g.setTransform(t);
                g.translate(0, e.y0);
                g.scale(1, -1);
                g.setColor(new java.awt.Color(c >>> 24, c >> 16 & 255, c >> 8 & 255, c & 255));
                // Text is painted from the TrueType font through AWT rather than from glyph pages,
                // as libGDX's BitmapFont draws it, so glyph shapes and spacing can differ from a
                // real run.
                g.setFont(e.font.font);
                g.drawString(e.text, 0, 0);
                continue;
            }
            g.setTransform(new AffineTransform());
            TextureRegion r = e.region;
            BufferedImage img = tinted.computeIfAbsent(System.identityHashCode(r.texture) + " " + r.regionX + " " + r.regionY
                    + " " + r.regionWidth + " " + r.regionHeight + " " + c, k -> tint(r, c));
            f_2 p = e.patch;
            if (p == null) {
                blit(g, t, img, 0, 0, 1, 1);
                continue;
            }
            float pw = e.x1, ph = e.y1, fx = Math.min(1, pw / (p.left + p.right)), fy = Math.min(1, ph / (p.top + p.bottom));
            int[] sx = {0, p.left, r.regionWidth - p.right, r.regionWidth}, sy = {0, p.top, r.regionHeight - p.bottom, r.regionHeight};
            float[] dx = {0, p.left * fx, pw - p.right * fx, pw}, dy = {ph, ph - p.top * fy, p.bottom * fy, 0};
            for (int i = 0; i < 3; i++)
                for (int j = 0; j < 3; j++)
                    if (sx[j + 1] > sx[j] && sy[i + 1] > sy[i] && dx[j + 1] > dx[j] && dy[i] > dy[i + 1])
                        blit(g, t, img.getSubimage(sx[j], sy[i], sx[j + 1] - sx[j], sy[i + 1] - sy[i]),
                                dx[j], dy[i + 1], dx[j + 1] - dx[j], dy[i] - dy[i + 1]);
        }
        g.dispose();
        ImageIO.write(out, "png", file);
    }

    /** Draws img into the local rectangle (y up) under t. */
    private static void blit(Graphics2D g, AffineTransform t, BufferedImage img, double x, double y, double w, double h) {
        AffineTransform a = new AffineTransform(t);
        a.translate(x, y + h);
        a.scale(w / img.getWidth(), -h / img.getHeight());
        g.drawImage(img, a, null);
    }

    private static BufferedImage tint(TextureRegion r, int c) {
        BufferedImage out = new BufferedImage(r.regionWidth, r.regionHeight, BufferedImage.TYPE_INT_ARGB);
        float red = (c >>> 24) / 255f, green = (c >> 16 & 255) / 255f, blue = (c >> 8 & 255) / 255f, alpha = (c & 255) / 255f;
        for (int y = 0; y < r.regionHeight; y++)
            for (int x = 0; x < r.regionWidth; x++) {
                int p = r.texture.image.getRGB(r.regionX + x, r.regionY + y);
                out.setRGB(x, y, (int) ((p >>> 24) * alpha) << 24 | (int) ((p >> 16 & 255) * red) << 16
                        | (int) ((p >> 8 & 255) * green) << 8 | (int) ((p & 255) * blue));
            }
        return out;
    }
}
