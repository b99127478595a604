// Stand-in for libGDX's Sound: plays nothing, records each call in log ("play <file> <volume>", "stop <file>"), written for this project; not the real library.
package d.b.a.s;

import java.util.ArrayList;
import java.util.List;

public class SilentSound implements b_2 {
    public static final List<String> log = new ArrayList<>();
    private static long nextId;
    private final String fileName;

    public SilentSound(String fileName) { this.fileName = fileName; }

    public long r(float volume) {
        log.add("play " + fileName + " " + volume);
        return ++nextId;
    }

    public void stop() { log.add("stop " + fileName); }
}
