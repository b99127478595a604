// Stand-in for libGDX's BitmapFont, written for this project; not the real library. It renders a TrueType file.
package com.badlogic.gdx.graphics.g2d;

import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.utils.j_2;
import java.awt.Font;
import java.awt.FontFormatException;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class BitmapFont {
    static final int SIZE = 40;
    private static final Graphics2D METRICS = new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics();

    final Font font;
    final String name;
    private final FontMetrics fm;
    /** unscaled cap and line heights */
    final float cap, lineHeight;
    float scaleX = 1, scaleY = 1;
    final d.b.a.v.b_2 color = new d.b.a.v.b_2(1, 1, 1, 1);
    private final n region;

    public BitmapFont(FileHandle file) {
        try (InputStream in = file.read()) {
            font = Font.createFont(Font.TRUETYPE_FONT, in).deriveFont((float) SIZE);
        } catch (IOException | FontFormatException e) {
            throw new j_2("Couldn't load font: " + file, e);
        }
        name = file.nameWithoutExtension();
        fm = METRICS.getFontMetrics(font);
        lineHeight = fm.getHeight();
        cap = (float) font.createGlyphVector(METRICS.getFontRenderContext(), "H").getVisualBounds().getHeight();
        region = new n(new d.b.a.v.m(file.path(), new BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB)));
    }

    /** Colour markup: [#RRGGBB] or [#RRGGBBAA] starts a colour, [] returns to the one before. */
    private static final Pattern MARKUP = Pattern.compile("\\[(#[0-9a-fA-F]{6}(?:[0-9a-fA-F]{2})?)?\\]");

    /** Unscaled width of one line, markup left out. */
    float width(String line) { return (float) fm.getStringBounds(MARKUP.matcher(line).replaceAll(""), METRICS).getWidth(); }

    /** y is the top of the first line's capitals, as in libGDX; each coloured run is drawn in its colour. */
    public void draw(Batch batch, CharSequence text, float x, float y) {
        String[] lines = text.toString().split("\n", -1);
        ArrayDeque<Color> colors = new ArrayDeque<>();
        colors.push(color);
        for (int i = 0; i < lines.length; i++) {
            Matcher m = MARKUP.matcher(lines[i]);
            float dx = 0;
            for (int at = 0; ; at = m.end()) {
                boolean tag = m.find();
                String run = lines[i].substring(at, tag ? m.start() : lines[i].length());
                if (!run.isEmpty()) DrawLog.text(batch, this, run, x + dx, y - i * getLineHeight(), colors.peek());
                dx += width(run) * scaleX;
                if (!tag) break;
                if (m.group(1) == null) {
                    if (colors.size() > 1) colors.pop();
                } else {
                    String hex = m.group(1).substring(1);
                    d.b.a.v.b_2 c = new d.b.a.v.b_2((int) Long.parseLong(hex.length() == 6 ? hex + "ff" : hex, 16));
                    c.M *= color.M;
                    colors.push(c);
                }
            }
        }
    }

    public float getLineHeight() { return lineHeight * scaleY; }
    public float getCapHeight() { return cap * scaleY; }
    public float getScaleX() { return scaleX; }
    public float getScaleY() { return scaleY; }
    public void setScale(float x, float y) { scaleX = x; scaleY = y; }
    public void setColor(Color c) { color.set(c); }
    public d.b.a.v.b_2 getColor() { return color; }

    /** getRegion(): a TrueType font has no glyph page, so this is a blank one. */
    public n j() { return region; }
}
