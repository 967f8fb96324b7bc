import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Test;

public class HostTest {

    //What the example host prints for the lines
    static String run(String lines) {
        var out = new ByteArrayOutputStream();
        var stdout = System.out;
        System.setIn(new ByteArrayInputStream(lines.getBytes()));
        System.setOut(new PrintStream(out));
        Host.main(null);
        System.setOut(stdout);
        return out.toString();
    }

    @Test
    public void warIsSavedAndLoadedBack() {
        run("town A1 A 2 a1\ntown B1 B 0 b1 b2\nconsole twar fstart A B");
        String out = run("console twar status");
        assertTrue(out.contains("A1 admin PvP true") && out.contains("A: 3.0 points Vs B: 4.0 points"));
    }
}
