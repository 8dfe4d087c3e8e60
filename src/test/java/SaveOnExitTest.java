/*
 * Runs SaveOnExitDriver in a child JVM, because closing the main window ends that JVM. The child
 * gets the same user.home that newHome set here. The test then checks the question the child
 * printed and the zman.dat it wrote, and that a new start in this JVM reads that file back.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.junit.Test;

/** Closing the main window after a change saves zman.dat, and the next start reads it. */
public class SaveOnExitTest extends ZmanFixture
{
  @Test
  public void closingAfterAChangeSavesAndTheNextStartReadsIt() throws Exception
  {
    File home = newHome();
    Process child = java("-Duser.home=" + home, "SaveOnExitDriver").start();
    // All output is read before waiting, so a full pipe cannot stall the child; the text also
    // serves as the failure message.
    String output = new String(child.getInputStream().readAllBytes());
    assertTrue(child.waitFor(60, TimeUnit.SECONDS));
    assertEquals(output, 0, child.exitValue());
    assertTrue(output, output.contains("Info Changed: Do you want to save changes?"));

    List<String> lines = Files.readAllLines(new File(home, "zman.dat").toPath());
    // Two header lines starting with ";", the second naming the home city, then the eleven cities
    // with Tokyo last.
    assertEquals(13, lines.size());
    assertTrue(lines.get(0).startsWith(";"));
    assertEquals("; HOME CITY=Tokyo, Japan", lines.get(1));
    assertEquals("[Tokyo, Japan]\t35\t41\t-139\t41\t9.0\t40\t0\t0\t0\t0\t0\t0\t0", lines.get(12));

    ZmanApplet applet = start();
    assertEquals("Tokyo, Japan", choice(applet, "choice_city").getSelectedItem());
    assertEquals(11, Zman.cities.size());
  }
}
