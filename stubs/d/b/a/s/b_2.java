// Stand-in for libGDX's Sound, written for this project; not the real library.
package d.b.a.s;

public interface b_2 {
    long r(float volume);

    void stop();
}
