/*
 * Drives the command-line mains of DConv and SunTimes by capturing System.out, and checks DConv's
 * Hebrew-civil conversion both ways. run swaps in a buffer and restores the old stream in finally,
 * so a throwing main does not leave later output captured. The usage case runs in a child JVM
 * through ZmanFixture.java, because it ends with exit status 1 and would otherwise end this JVM.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;
import org.junit.Test;

/** DConv's and SunTimes' command lines, and the calendar rules DConv rests on. */
public class CommandLineTest
{
  static String run(ThrowingMain main) throws Exception
  {
    PrintStream out = System.out;
    ByteArrayOutputStream printed = new ByteArrayOutputStream();
    System.setOut(new PrintStream(printed, true));
    try
    {
      main.run();
    }
    finally
    {
      System.setOut(out);
    }
    // trim drops the line ending that println adds, so the whole output compares with a plain
    // string.
    return printed.toString().trim();
  }

  interface ThrowingMain
  {
    void run() throws Exception;
  }

  @Test
  public void dconvConvertsBothWaysTodayWithoutADateAndRefusesWrongArguments() throws Exception
  {
    assertEquals("15 Sivan, 5784", run(() -> DConv.main(new String[] {"-j", "6/21/2024"})));
    // Month 13 of 5784 is the month whose 14th pairs with the Adar II entry in the next test.
    assertEquals("3/24/2024", run(() -> DConv.main(new String[] {"-g", "13/14/5784"})));
    Calendar today = Calendar.getInstance();
    // Calendar months are zero-based, so one is added to match DConv's unpadded m/d/y form.
    String todayText = (today.get(Calendar.MONTH) + 1) + "/" + today.get(Calendar.DATE) + "/" + today.get(Calendar.YEAR);
    assertEquals(todayText, run(() -> DConv.main(new String[] {"-g"})));
    assertEquals(run(() -> DConv.main(new String[] {"-j", todayText})), run(() -> DConv.main(new String[] {"-j"})));

    Process child = ZmanFixture.java("DConv", "-x", "6/21/2024").start();
    assertEquals("java DConv -jg [m/d/y]", new String(child.getInputStream().readAllBytes()).trim());
    assertEquals(1, child.waitFor());
  }

  @Test
  public void roshHashanaAndTheTwoAdarsOfALeapYear() throws Exception
  {
    String[][] dates = {{"2024-10-02", "29 Elul, 5784"}, {"2024-10-03", "1 Tishrei, 5785"},
      {"2024-02-23", "14 Adar I, 5784"}, {"2024-03-24", "14 Adar II, 5784"}, {"2025-03-14", "14 Adar, 5785"}};
    for(String[] date : dates)
    {
      String[] ymd = date[0].split("-");
      // The Date constructor takes the year minus 1900 and a zero-based month, at local midnight.
      Date civil = new Date(Integer.parseInt(ymd[0]) - 1900, Integer.parseInt(ymd[1]) - 1, Integer.parseInt(ymd[2]));
      JDate hebrew = DConv.getJDate(civil);
      assertEquals(date[1], hebrew.toString());
      // Allows three hours between the two instants instead of demanding the same millisecond.
      assertEquals(date[0], civil.getTime(), DConv.getGDate(hebrew).getTime(), 3 * 3600000);
    }
  }

  @Test
  public void sunTimesPrintsTheZoneOffset() throws Exception
  {
    // The division is done on ints, so the zone is whole hours and prints with ".0" as a float.
    float zone = TimeZone.getDefault().getRawOffset() / 3600000;
    assertTrue(run(() -> SunTimes.main(new String[0])).startsWith("ZONE; " + zone));
  }
}
