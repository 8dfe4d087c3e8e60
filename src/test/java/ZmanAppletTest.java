/*
 * Drives the main window through its handlers and reads labels and choices back by reflection. It
 * covers start-up on today and the home city, date picking with an impossible date refused, adding
 * a year through SET, Now, city picking and key jumps, the daylight-saving box, a home city from a
 * system property, and the About dialog. Each test begins in a fresh user.home, so the applet
 * loads the bundled eleven cities with Manhattan as home. Times are compared within two minutes by
 * assertTime.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Desktop;
import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import org.junit.After;
import org.junit.Assume;
import org.junit.Before;
import org.junit.Test;

/** The main window's jobs, 1 to 9, through ZmanApplet's handlers. */
public class ZmanAppletTest extends ZmanFixture
{
  /**
   * Every label that holds a clock time, both the plain names and the _av set, so the
   * daylight-saving test can check that all of them move.
   */
  static final String[] CLOCK_LABELS = {"alos_hashachar", "misheyakir", "neitz_hahama", "sof_zman_shma",
    "sof_zman_tfila", "hatzos_hayom", "mincha_gedola", "mincha_ktana", "plag_hamincha", "shkia_hahama",
    "tzais_kachavim", "sof_zman_shma_av", "sof_zman_tfila_av", "mincha_gedola_av", "mincha_ktana_av",
    "plag_hamincha_av", "tzais_kachavim_av"};

  ZmanApplet applet;

  @Before
  public void setUp() throws Exception
  {
    newHome();
  }

  @After
  public void tearDown()
  {
    // A HOME_CITY set by one test must not carry over, or the next would start on Tokyo.
    System.clearProperty("HOME_CITY");
  }

  void assertDateShown(Calendar date)
  {
    // Day and year are matched as text and the month by its index, which lines up with Calendar's
    // zero-based months.
    assertEquals("" + date.get(Calendar.DATE), choice(applet, "choice_day").getSelectedItem());
    assertEquals(date.get(Calendar.MONTH), choice(applet, "choice_month").getSelectedIndex());
    assertEquals("" + date.get(Calendar.YEAR), choice(applet, "choice_year").getSelectedItem());
  }

  @Test
  public void startShowsTodayAndTheHomeCitysTimes() throws Exception
  {
    applet = start();
    assertEquals("Manhattan, NY, USA", choice(applet, "choice_city").getSelectedItem());
    Calendar today = Calendar.getInstance();
    assertDateShown(today);
    JDate hebrew = DConv.getJDate(today.getTime());
    // The status line is day, month name and year separated by spaces, without the comma of
    // JDate.toString.
    assertEquals(hebrew.getDay() + " " + hebrew.getMonthName() + " " + hebrew.getYear(), text(applet, "label_status_date"));
    double alos = minutes(text(applet, "alos_hashachar"));
    double neitz = minutes(text(applet, "neitz_hahama"));
    double hatzos = minutes(text(applet, "hatzos_hayom"));
    double shkia = minutes(text(applet, "shkia_hahama_av"));
    // Today's times change from day to day, so only the order of the four is checked.
    assertTrue(alos < neitz && neitz < hatzos && hatzos < shkia);
  }

  @Test
  public void pickingADateShowsItsTimesAndAnImpossibleOneIsRefused()
  {
    applet = start();
    showDate(applet, 2024, Calendar.JUNE, 21);
    assertEquals("15 Sivan 5784", text(applet, "label_status_date"));
    assertTime(5, 24, text(applet, "neitz_hahama"));
    assertTime(20, 30, text(applet, "shkia_hahama"));

    // Only the month changes and the day stays 21; in this leap year that February day falls in
    // Adar I.
    choice(applet, "choice_month").select(Calendar.FEBRUARY);
    applet.choice_month_itemStateChanged(null);
    assertEquals("12 Adar I 5784", text(applet, "label_status_date"));
    // Kept to show that a refused date leaves the last good times in place.
    String sunrise = text(applet, "neitz_hahama");
    // February has no 30th, so the status line shows DATE ERROR! instead of a Hebrew date.
    choice(applet, "choice_day").select("30");
    applet.choice_day_itemStateChanged(null);
    assertEquals("DATE ERROR!", text(applet, "label_status_date"));
    // Picking a city after the refusal recomputes for the last valid date: sunrise is unchanged
    // and the choices return to day 21 of February.
    pickCity(applet, "Manhattan, NY, USA");
    assertEquals(sunrise, text(applet, "neitz_hahama"));
    assertEquals("21", choice(applet, "choice_day").getSelectedItem());
    assertEquals(Calendar.FEBRUARY, choice(applet, "choice_month").getSelectedIndex());

    // A date that DConv can't convert still shows its times, with no Hebrew date.
    showDate(applet, 1500, Calendar.SEPTEMBER, 3);
    // The status line is empty, yet the times are still worked out and shown.
    assertEquals("", text(applet, "label_status_date"));
    assertTime(6, 22, text(applet, "neitz_hahama"));
  }

  @Test
  public void setAddsAYearAfterAskingAgainForBadOnesAndCancelSelectsThisYear()
  {
    applet = start();
    showDate(applet, 2024, Calendar.JUNE, 21);
    Choice years = choice(applet, "choice_year");
    String thisYear = "" + Calendar.getInstance().get(Calendar.YEAR);
    years.select("SET");
    // Three prompts. The first shows this year. "abc" brings BAD YEAR, again showing this year. 0
    // brings A.D. YEARS ONLY, showing the 0 just typed. 1990 is accepted.
    List<String> asked = answer(() -> applet.choice_year_itemStateChanged(null), "abc", "0", "1990");
    assertEquals(Arrays.asList("SET YEAR: " + thisYear, "BAD YEAR: " + thisYear, "A.D. YEARS ONLY: 0"), asked);
    assertEquals("1990", years.getSelectedItem());
    // The added year goes just before SET, which stays the last item.
    assertEquals("1990", years.getItem(years.getItemCount() - 2));
    assertEquals("SET", years.getItem(years.getItemCount() - 1));
    // The new year is shown at once: the day and month stay as picked, now in 1990.
    assertEquals("28 Sivan 5750", text(applet, "label_status_date"));

    years.select("SET");
    // After a refused 0, Cancel adds no year and selects the current one.
    answer(() -> applet.choice_year_itemStateChanged(null), "0", CANCEL);
    assertEquals(thisYear, years.getSelectedItem());
  }

  @Test
  public void nowGoesBackToToday()
  {
    applet = start();
    String todaysSunrise = text(applet, "neitz_hahama");
    showDate(applet, 2024, Calendar.JUNE, 21);
    applet.button_now_actionPerformed(null);
    assertDateShown(Calendar.getInstance());
    // Now shows the same times as at start-up, so it recomputes for today instead of keeping the
    // shown date's times.
    assertEquals(todaysSunrise, text(applet, "neitz_hahama"));
  }

  @Test
  public void pickingACityShowsItsTimesForTheDateShown()
  {
    applet = start();
    Checkbox dst = (Checkbox)field(applet, "checkbox_dst");
    showDate(applet, 2024, Calendar.JUNE, 21);
    pickCity(applet, "Tokyo, Japan");
    assertTime(4, 25, text(applet, "neitz_hahama"));
    assertTime(19, 0, text(applet, "shkia_hahama"));
    assertTrue(dst.isEnabled());
    assertFalse(dst.getState());

    pickCity(applet, "Lisbon, Portugal");
    // The date survives the city change, and Lisbon's times are for that same day.
    assertEquals("15 Sivan 5784", text(applet, "label_status_date"));
    assertTime(6, 12, text(applet, "neitz_hahama"));
    assertTime(21, 4, text(applet, "shkia_hahama"));
    assertFalse(dst.isEnabled());
  }

  @Test
  public void aTypedLetterJumpsToTheNextCityWithIt()
  {
    applet = start();
    Choice cities = choice(applet, "choice_city");
    // Starting on Manhattan, "m" goes to the next "m" city, Mumbai, then wraps to Manhattan and
    // back to Mumbai.
    String[] expected = {"Mumbai, India", "Manhattan, NY, USA", "Mumbai, India"};
    for(String city : expected)
    {
      applet.choice_city_keyTyped(new KeyEvent(cities, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, 'm'));
      assertEquals(city, cities.getSelectedItem());
    }
    // With only one city under "j", the key jumps straight to it.
    applet.choice_city_keyTyped(new KeyEvent(cities, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, 'j'));
    assertEquals("Jerusalem, Israel", cities.getSelectedItem());
    showDate(applet, 2024, Calendar.JUNE, 21);
    // The jump also recomputes the times: this is Jerusalem's sunrise, not Manhattan's.
    assertTime(5, 34, text(applet, "neitz_hahama"));
  }

  @Test
  public void daylightSavingByHandMovesEveryClockTimeOneHour()
  {
    applet = start();
    showDate(applet, 2024, Calendar.JUNE, 21);
    // In Tokyo the box starts enabled and unticked, so ticking it should add exactly one hour.
    pickCity(applet, "Tokyo, Japan");
    double[] before = new double[CLOCK_LABELS.length];
    for(int i = 0; i < before.length; i++)
      before[i] = minutes(text(applet, CLOCK_LABELS[i]));
    ((Checkbox)field(applet, "checkbox_dst")).setState(true);
    // setState fires no item event, so the handler is called by hand. Each clock label must then
    // be 60 minutes later, within 0.02 minute, about a second.
    applet.checkbox_dst_itemStateChanged(null);
    for(int i = 0; i < before.length; i++)
      assertEquals(CLOCK_LABELS[i], before[i] + 60, minutes(text(applet, CLOCK_LABELS[i])), 0.02);
  }

  @Test
  public void homeSelectsTheHomeCityGivenOnTheCommandLine()
  {
    // Set as a system property before the applet starts, where the applet reads it as the home
    // city.
    System.setProperty("HOME_CITY", "Tokyo, Japan");
    applet = start();
    assertEquals("Tokyo, Japan", choice(applet, "choice_city").getSelectedItem());
    pickCity(applet, "Paris, France");
    // Home goes back to the property's city, not the default Manhattan.
    applet.button_home_actionPerformed(null);
    assertEquals("Tokyo, Japan", choice(applet, "choice_city").getSelectedItem());
    showDate(applet, 2024, Calendar.JUNE, 21);
    assertTime(4, 25, text(applet, "neitz_hahama"));
  }

  @Test
  public void aboutShowsTheVersionAndWebpageGivesTheAddress() throws Exception
  {
    // Runs only where no browser can be opened, since Webpage then shows the address in a dialog
    // instead of browsing.
    Assume.assumeFalse(Desktop.isDesktopSupported() && Desktop.getDesktop().isSupported(Desktop.Action.BROWSE));
    applet = start();
    // Two OKs: one for About and one for the Webpage dialog that follows it.
    List<String> shown = answer(() -> applet.button_about_actionPerformed(null), "", "");
    assertEquals(Arrays.asList("About " + Zman.APP_NAME + ": " + Zman.APP_NAME + "\nVersion: " + Zman.APP_VERSION
      + "\n\u00a9 Jon Sample", Zman.APP_NAME + " Webpage: Direct your browser to http://" + Zman.WEB_SERVER
      + Zman.ZMAN_HOMEPAGE), shown);
  }
}
