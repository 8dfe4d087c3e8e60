/*
 * Checks SunTimes, CityTimes and ZmanTimes directly, without the applet window. It covers three
 * rules: the day-of-year count around a leap day, that changing city keeps the calendar date
 * shown, and the marks that ZmanTimes puts on a time falling on another day.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;
import org.junit.Test;

/** The rules that the times shown rest on: day of the year, keeping the date, and day marks. */
public class TimesTest
{
  @Test
  public void theLeapDayCountsOnlyAfterFebruary()
  {
    SunTimes leap = new SunTimes();
    // Both objects get the same place and settings, so only the year differs.
    leap.setLocation(51.5, 0.1167, 0f, 11);
    leap.setDate(2024, Calendar.FEBRUARY, 28, false);
    SunTimes common = new SunTimes();
    common.setLocation(51.5, 0.1167, 0f, 11);
    common.setDate(2023, Calendar.FEBRUARY, 28, false);
    // Late-February days come before the leap day, so both years must give the same sunrise within
    // 0.01 minute; the next check expects about 6:49.
    assertEquals(common.getSunriseMin(), leap.getSunriseMin(), 0.01);
    assertEquals(6 * 60 + 49, leap.getSunriseMin(), 2);
  }

  @Test
  public void anotherCityKeepsTheDateShownWhateverItsZone()
  {
    Cities cities = new Cities();
    CityTimes times = new CityTimes();
    times.setCity(cities.createCity("[Manhattan, NY, USA]\t40\t47\t73\t58\t-5.0\t10\t1\t1\t0\t2\t0\t0\t10"));
    // At offset -5, 23:00 is 04:00 UTC, which is 13:00 of the next day at +9. Keeping the date
    // means it must still read 21 after the switch to Tokyo.
    times._calendar.set(Calendar.HOUR_OF_DAY, 23);
    assertTrue(times.setDate(2024, Calendar.JUNE, 21));
    times.setCity(cities.createCity("[Tokyo, Japan]\t35\t41\t-139\t41\t9.0\t40"));
    assertEquals(21, times.getDate(Calendar.DATE));
    assertEquals(4 * 60 + 25, ZmanFixture.minutes(times.getZmanim(Zman.NEITZ_HACHAMA)), 2);
  }

  @Test
  public void timesOnTheDayBeforeOrAfterAreMarked()
  {
    SunTimes tokyo = new SunTimes();
    // Tokyo's local 4:25 at +9 is 19:25 UTC of the day before, so with these settings sunrise is
    // wrapped in parentheses.
    tokyo.setLocation(35.68, -139.68, 0f, 0);
    tokyo.setDate(2024, Calendar.JUNE, 21, false);
    String neitz = new ZmanTimes(tokyo).get(Zman.NEITZ_HACHAMA);
    assertTrue(neitz, neitz.startsWith("(") && neitz.endsWith(")"));
    SunTimes manhattan = new SunTimes();
    manhattan.setLocation(40.78, 73.97, 0f, 0);
    manhattan.setDate(2024, Calendar.JUNE, 21, false);
    ZmanTimes times = new ZmanTimes(manhattan);
    // Manhattan's sunset, about 20:30 at -4, is 00:30 UTC of the next day, which is marked with
    // square brackets.
    String shkia = times.get(Zman.SHKIAS_HACHAMA);
    assertTrue(shkia, shkia.startsWith("[") && shkia.endsWith("]"));
    String neitzOnTheDay = times.get(Zman.NEITZ_HACHAMA);
    // A time on the day itself is padded with a space on each side, giving the same width as the
    // bracketed forms.
    assertTrue(neitzOnTheDay, neitzOnTheDay.startsWith(" ") && neitzOnTheDay.endsWith(" "));
  }
}
