/*
 * Exercises EditCity, the dialog that Configure opens, in a fresh user.home holding the bundled
 * eleven cities. Each test starts the applet, picks a city, and runs its checks inside configure.
 * There whileOpen runs them on a second thread while the modal dialog blocks the handler, so the
 * checks must close the dialog or the handler never returns. Results are then read from the shared
 * Zman.cities list, Zman.HOME_CITY and the main window's city choice.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.TextField;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;
import java.util.Calendar;
import org.junit.Before;
import org.junit.Test;

/** The Edit City dialog's jobs, 10 to 17, opened by "Configure" in the main window. */
public class EditCityTest extends ZmanFixture
{
  File home;
  /**
   * startOn sets this and edit afresh. One test calls startOn twice, in the same home.
   */
  ZmanApplet applet;
  EditCity edit;

  @Before
  public void setUp() throws Exception
  {
    // Each test gets a new home, so each starts on the bundled list and the default home city.
    home = newHome();
  }

  void startOn(String city)
  {
    applet = start();
    // Read by reflection from the applet's private field, before it is shown. configure then waits
    // on this same dialog to appear.
    edit = (EditCity)field(applet, "editCity");
    pickCity(applet, city);
  }

  /** "Configure", then inside runs while the dialog is open; the dialog must be closed by then. */
  void configure(Runnable inside)
  {
    whileOpen(() -> applet.button_configure_actionPerformed(null), edit, inside);
  }

  void close()
  {
    // Sends a window-closing event instead of disposing, so the dialog's own close handling runs,
    // including its unsaved-changes question.
    edit.dispatchEvent(new WindowEvent(edit, WindowEvent.WINDOW_CLOSING));
  }

  void pick(String city)
  {
    choice(edit, "choice_city").select(city);
    // Choice.select fires no item event, so the handler is called by hand, as pickCity does for
    // the main window.
    edit.choice_city_itemStateChanged(null);
  }

  String selected(String name)
  {
    return choice(edit, name).getSelectedItem();
  }

  @Test
  public void configureShowsTheSelectedCity()
  {
    startOn("Jerusalem, Israel");
    configure(() -> {
      assertEquals("Jerusalem, Israel", selected("choice_city"));
      // Jerusalem's values as the form shows them: latitude and longitude as degrees, minutes and
      // direction, then the whole-hour offset and the elevation text.
      assertEquals(Arrays.asList("31", "47", "North", "35", "13", "East", "+2", "754"), Arrays.asList(
        selected("choice_latitude_deg"), selected("choice_latitude_min"), selected("choice_latitude_dir"),
        selected("choice_logitude_deg"), selected("choice_logitude_min"), selected("choice_logitude_dir"),
        selected("choice_UTO_hour"), ((TextField)field(edit, "textField_elevation")).getText()));
      assertFalse(((Checkbox)field(edit, "checkbox_UTO_min")).getState());
      assertTrue(((Checkbox)field(edit, "checkbox_DST")).getState());
      // DST start and end as occurrence, weekday and month; "last" is how occurrence -1 is shown,
      // as the last test confirms.
      assertEquals(Arrays.asList("last", "Fri", "Mar", "last", "Sun", "Oct"), Arrays.asList(
        selected("choice_DST_start_occurrence"), selected("choice_DST_start_day"), selected("choice_DST_start_month"),
        selected("choice_DST_end_occurrence"), selected("choice_DST_end_day"), selected("choice_DST_end_month")));
      close();
    });
  }

  @Test
  public void aSavedEditIsStoredAndShownInTheMainWindow()
  {
    startOn("Tokyo, Japan");
    showDate(applet, 2024, Calendar.JUNE, 21);
    configure(() -> {
      // Only the offset changes, from Tokyo's +9 to +10, and Save writes it into the shared list
      // before the dialog closes.
      choice(edit, "choice_UTO_hour").select("+10");
      edit.button_save_actionPerformed(null);
      close();
    });
    assertEquals(10f, city("Tokyo, Japan").getUTOffset(), 0);
    assertEquals("Tokyo, Japan", choice(applet, "choice_city").getSelectedItem());
    // Sunrise is an hour after the 4:25 seen with +9 in ZmanAppletTest, so the main window
    // recomputed with the new offset.
    assertTime(5, 25, text(applet, "neitz_hahama"));
    // A saved edit marks the list modified, which is what makes closing the main window offer to
    // save.
    assertTrue(Zman.isModified);
  }

  @Test
  public void newAddsTheFormsValuesInNameOrderAndSelectsIt()
  {
    startOn("Jerusalem, Israel");
    configure(() -> {
      // New asks for a name, and the form's current values are added under that name.
      answer(() -> edit.button_new_city_actionPerformed(null), "Haifa, Israel");
      Choice cities = choice(edit, "choice_city");
      assertEquals("Haifa, Israel", cities.getSelectedItem());
      // Haifa lands between Chicago and Jerusalem, so the new city is inserted in name order, not
      // appended.
      assertEquals("Chicago, IL, USA", cities.getItem(cities.getSelectedIndex() - 1));
      assertEquals("Jerusalem, Israel", cities.getItem(cities.getSelectedIndex() + 1));
      close();
    });
    assertEquals("Haifa, Israel", choice(applet, "choice_city").getSelectedItem());
    // Every saved field except the name matches Jerusalem's, since New copied the form as it
    // stood.
    assertEquals(city("Jerusalem, Israel").save().replace("Jerusalem", "Haifa"), city("Haifa, Israel").save());
  }

  @Test
  public void deleteSelectsTheNeighbourAndRefusesTheLastCity() throws Exception
  {
    startOn("Lisbon, Portugal");
    configure(() -> {
      // Deleting Lisbon selects the city that followed it, Los Angeles.
      edit.button_delete_actionPerformed(null);
      assertEquals("Los Angeles, CA, USA", selected("choice_city"));
      close();
    });
    // One fewer than the bundled eleven.
    assertEquals(10, Zman.cities.size());
    assertEquals("Los Angeles, CA, USA", choice(applet, "choice_city").getSelectedItem());
    assertEquals(null, city("Lisbon, Portugal"));

    // Disposes of the first applet's frame before a second start on a one-city file.
    closeWindows();
    FileWriter writer = new FileWriter(new File(home, "zman.dat"));
    writer.write("[Only]\t40\t47\t73\t58\t-5.0\t10\n");
    writer.close();
    startOn("Only");
    configure(() -> {
      // With a single city left, Delete only warns, and the list is untouched.
      assertEquals(Arrays.asList("Warning.: Cannot Delete Last City"), answer(() -> edit.button_delete_actionPerformed(null), ""));
      close();
    });
    assertEquals("Only", Zman.cities.getCityName(0));
  }

  @Test
  public void resetBringsBackTheBundledListAndHomeCity()
  {
    startOn("Tokyo, Japan");
    configure(() -> {
      // Home then Delete change both the home city and the list, so Reset has both to undo; its
      // confirming dialog is answered with OK.
      edit.button_home_actionPerformed(null);
      edit.button_delete_actionPerformed(null);
      answer(() -> edit.button_reset_actionPerformed(null), "");
      // Reset returns to Manhattan, the city a new run starts on.
      assertEquals("Manhattan, NY, USA", selected("choice_city"));
      close();
    });
    // The deleted Tokyo is back, with all eleven cities again.
    assertEquals(11, Zman.cities.size());
    assertEquals("Manhattan, NY, USA", Zman.HOME_CITY);
    assertEquals("Manhattan, NY, USA", choice(applet, "choice_city").getSelectedItem());
  }

  @Test
  public void homeInEditCityMakesItTheHomeCity()
  {
    startOn("Manhattan, NY, USA");
    configure(() -> {
      pick("Sydney, Australia");
      // Home in the dialog acts on the city picked in the dialog, not on the main window's.
      edit.button_home_actionPerformed(null);
      close();
    });
    assertEquals("Sydney, Australia", Zman.HOME_CITY);
    pickCity(applet, "Paris, France");
    // The main window's Home button reads the updated Zman.HOME_CITY.
    applet.button_home_actionPerformed(null);
    assertEquals("Sydney, Australia", choice(applet, "choice_city").getSelectedItem());
    // Changing the home city counts as a modification, like editing a city.
    assertTrue(Zman.isModified);
  }

  @Test
  public void unsavedEditsAreOfferedForSaving()
  {
    startOn("Tokyo, Japan");
    TextField elevation = (TextField)field(edit, "textField_elevation");
    configure(() -> {
      // The elevation is typed but not saved, so moving to another city asks first.
      elevation.setText("100");
      // The question names the city being left; OK saves it before Paris loads.
      assertEquals(Arrays.asList("Tokyo, Japan Modified: Would you like to save the changes you made to Tokyo, Japan?"),
        answer(() -> pick("Paris, France"), ""));
      assertEquals("48", selected("choice_latitude_deg"));
      // A second unsaved edit is cancelled at close, so Tokyo keeps 100, not 200, and Paris keeps
      // its own 35.
      elevation.setText("200");
      answer(() -> close(), CANCEL);
    });
    assertEquals(100, city("Tokyo, Japan").getElevation());
    assertEquals(35, city("Paris, France").getElevation());
  }

  @Test
  public void aTypedLetterJumpsToTheNextCityWithIt()
  {
    startOn("Tokyo, Japan");
    configure(() -> {
      // Each "l" moves to the next city after the current one that starts with it, wrapping from
      // the last back to the first.
      for(String city : new String[] {"Lisbon, Portugal", "Los Angeles, CA, USA", "Lisbon, Portugal"})
      {
        edit.choice_city_keyTyped(new KeyEvent(choice(edit, "choice_city"), KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, 'l'));
        assertEquals(city, selected("choice_city"));
      }
      // The form follows the key jumps and shows Lisbon's latitude.
      assertEquals("38", selected("choice_latitude_deg"));
      close();
    });
  }

  @Test
  public void lastAndHalfHourOffsetsAreStoredAndReadBack()
  {
    startOn("Tokyo, Japan");
    configure(() -> {
      // "last" and "-4" with the half-hour box store -1 and -3.5: the half hour goes toward zero,
      // -4 + 0.5.
      choice(edit, "choice_DST_start_occurrence").select("last");
      choice(edit, "choice_UTO_hour").select("-4");
      ((Checkbox)field(edit, "checkbox_UTO_min")).setState(true);
      edit.button_save_actionPerformed(null);
      City tokyo = city("Tokyo, Japan");
      assertEquals(-1, tokyo.getDSTStartOccurrence());
      assertEquals(-3.5f, tokyo.getUTOffset(), 0);
      // Switching away and back reloads the form from the stored city; Sydney's "1st" shows the
      // choice really changed in between.
      pick("Sydney, Australia");
      assertEquals("1st", selected("choice_DST_start_occurrence"));
      pick("Tokyo, Japan");
      assertEquals("last", selected("choice_DST_start_occurrence"));
      assertEquals("-4", selected("choice_UTO_hour"));
      assertTrue(((Checkbox)field(edit, "checkbox_UTO_min")).getState());
      close();
    });
  }
}
