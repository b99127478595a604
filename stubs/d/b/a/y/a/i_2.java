// Stand-in for libGDX's Touchable (scene2d, obfuscated name), written for this project; not the real library.
package d.b.a.y.a;

public enum i_2 {
    enabled, disabled
}
