/*
 * Checks how Cities.createCity turns a tab-separated city line into a City and back through save.
 * It also checks what the applet falls back to when zman.dat cannot be read. Lines of five, six or
 * seven fields are padded with zeros to fourteen, eight fields give null, and a non-number throws.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.awt.Choice;
import java.io.File;
import java.io.FileWriter;
import java.util.Calendar;
import org.junit.Test;

/** The city lines that zman.dat and the bundled list hold, and the fall-back when none loads. */
public class CitiesTest extends ZmanFixture
{
  @Test
  public void eachFieldCountIsReadAndOthersAreRefused()
  {
    Cities cities = new Cities();
    assertEquals("[A]\t1\t2\t3\t4\t0.0\t0\t0\t0\t0\t0\t0\t0\t0", cities.createCity("[A]\t1\t2\t3\t4").save());
    assertEquals("[B]\t1\t2\t3\t4\t5.5\t0\t0\t0\t0\t0\t0\t0\t0", cities.createCity("[B]\t1\t2\t3\t4\t5.5").save());
    assertEquals("[C]\t1\t2\t3\t4\t-5.0\t60\t0\t0\t0\t0\t0\t0\t0", cities.createCity("[C]\t1\t2\t3\t4\t-5\t60").save());
    assertNull(cities.createCity("[D]\t1\t2\t3\t4\t5\t6\t7"));
    try
    {
      // createCity does not catch a bad number, so the NumberFormatException reaches the caller.
      cities.createCity("[E]\t1\t2\tabc\t4");
      throw new AssertionError("abc read as a number");
    }
    catch(NumberFormatException expected)
    {
    }
  }

  @Test
  public void aSavedCityReadsBackTheSame()
  {
    // Negative degrees, a half-hour offset and a -1 field must each survive save and read
    // unchanged for equals to hold.
    City city = new City("Sydney, Australia", -33, 52, -151, 13, 10.5f, 3, 1, 0, 0, 9, -1, 0, 3);
    assertTrue(city.equals(new Cities().createCity(city.save())));
  }

  @Test
  public void aDamagedFileFallsBackToTheTwoBuiltInCities() throws Exception
  {
    FileWriter writer = new FileWriter(new File(newHome(), "zman.dat"));
    writer.write("[Bad]\t1\t2\tabc\t4\n");
    writer.close();
    // The damaged line makes the applet drop the whole file and offer just two cities, not the
    // bundled eleven.
    ZmanApplet applet = start();
    Choice cities = choice(applet, "choice_city");
    assertEquals(2, cities.getItemCount());
    showDate(applet, 2024, Calendar.JUNE, 21);
    // The built-in cities are named without a country, unlike the bundled list.
    pickCity(applet, "Jerusalem");
    assertTime(4, 36, text(applet, "neitz_hahama"));
    pickCity(applet, "New York City");
    assertTime(4, 25, text(applet, "neitz_hahama"));
  }
}
