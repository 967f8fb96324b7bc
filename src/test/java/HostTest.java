/*
 * Feeds scripted lines to Host.main and checks its printed output: one test forces a war and sees
 * it with its points in a later status run, the other has a king declare a war and both kings end
 * it.
 */
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Test;

public class HostTest {

    static String run(String lines) {
        var out = new ByteArrayOutputStream();
        System.setIn(new ByteArrayInputStream(lines.getBytes()));
        System.setOut(new PrintStream(out));
        Host.main(null);
        return out.toString();
    }

    @Test
    public void warIsSavedAndLoadedBack() {
        run("town A1 A 2 a1\ntown B1 B 0 b1 b2\nconsole twar fstart A B");
        String out = run("console twar status");
        assertTrue(out.contains("A1 admin PvP true") && out.contains("A: 3.0 points Vs B: 4.0 points"));
    }

    @Test
    public void kingDeclaresAndEndsWar() {
        // c2 is refused since c1, the first resident, is king; D's end only offers peace, and C's
        // end then accepts it.
        String out = run("town C1 C 0 c1 c2\ntown D1 D 0 d1\nc2 twar declare D\nc1 twar declare D\nd1 twar end\nc1 twar end");
        assertTrue(out.contains("not powerful") && out.contains("C bank paid 10.0") && out.contains("c1: [TW] [*]") && out.contains("D has requested") && out.contains("C is now at peace"));
    }
}
