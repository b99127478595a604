// Stand-in for libGDX's Texture (obfuscated name), written for this project; not the real library.
package d.b.a.v;

import com.badlogic.gdx.files.FileHandle;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import javax.imageio.ImageIO;

public class m {
    public enum b_2 { Linear }

    public final BufferedImage image;
    private final String path;

    public m(FileHandle file) {
        path = file.path();
        try (InputStream in = file.read()) {
            image = ImageIO.read(in);
        } catch (IOException e) {
            throw new com.badlogic.gdx.utils.j_2("Couldn't load texture: " + path, e);
        }
        if (image == null) throw new com.badlogic.gdx.utils.j_2("Not an image: " + path);
    }

    /** A texture over pixels made in memory (a font's page); path names its source. */
    public m(String path, BufferedImage image) {
        this.path = path;
        this.image = image;
    }

    public int X() { return image.getWidth(); }

    /** dispose(): the pixels are left to the garbage collector. */
    public void b() {}

    /** setFilter(min, mag): scaling in DrawLog.writePng is always bilinear. */
    public void z(b_2 min, b_2 mag) {}

    @Override public String toString() { return path; }
}
