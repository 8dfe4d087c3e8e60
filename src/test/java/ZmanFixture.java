import static org.junit.Assert.assertEquals;

import java.awt.Choice;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dialog;
import java.awt.EventQueue;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextArea;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.junit.After;

/**
 * Starts the program the way ZmanApplet.main joins it, with user.home in a temporary folder, reads
 * what its window shows and answers its modal dialogs from a second thread.
 */
public class ZmanFixture
{
  static final String CANCEL = null;

  /** A new temporary folder as user.home, with the program's static state as a new run has it. */
  static File newHome() throws Exception
  {
    File home = Files.createTempDirectory("zman-home").toFile();
    System.setProperty("user.home", home.getPath());
    Zman.HOME_CITY = Zman.DEFAULT_CITY;
    Zman.isModified = false;
    Zman.isStandalone = true;
    return home;
  }

  /** The applet inside a Frame, then init(), as ZmanApplet.main does. */
  static ZmanApplet start()
  {
    return start(new ZmanApplet());
  }

  static ZmanApplet start(ZmanApplet applet)
  {
    Frame frame = new Frame(Zman.APP_NAME);
    frame.add(applet, "Center");
    applet.init();
    frame.addNotify();
    frame.setSize(240, 295);
    frame.setVisible(true);
    return applet;
  }

  /** Picks a date with the three choices, as a user would; a year not listed goes through "SET". */
  static void showDate(ZmanApplet applet, int year, int month, int day)
  {
    choice(applet, "choice_day").select("" + day);
    choice(applet, "choice_month").select(month);
    Choice years = choice(applet, "choice_year");
    years.select("" + year);
    if(years.getSelectedItem().equals("" + year))
      applet.choice_year_itemStateChanged(null);
    else
    {
      years.select("SET");
      answer(() -> applet.choice_year_itemStateChanged(null), "" + year);
    }
  }

  static void pickCity(ZmanApplet applet, String city)
  {
    choice(applet, "choice_city").select(city);
    applet.choice_city_itemStateChanged(null);
  }

  /** Closes every window a test opened. */
  @After
  public void closeWindows()
  {
    for(Frame frame : Frame.getFrames())
      frame.dispose();
  }

  /** A child JVM on the test classpath, its error output merged into its output. */
  static ProcessBuilder java(String... arguments)
  {
    List<String> command = new ArrayList<String>();
    command.add(new File(System.getProperty("java.home"), "bin/java").getPath());
    command.add("-cp");
    command.add(System.getProperty("java.class.path"));
    command.addAll(Arrays.asList(arguments));
    return new ProcessBuilder(command).redirectErrorStream(true);
  }

  static Object field(Object owner, String name)
  {
    try
    {
      Field field = owner.getClass().getDeclaredField(name);
      field.setAccessible(true);
      return field.get(owner);
    }
    catch(ReflectiveOperationException e)
    {
      throw new AssertionError(e);
    }
  }

  static Choice choice(Object owner, String name)
  {
    return (Choice)field(owner, name);
  }

  static String text(Object owner, String name)
  {
    return ((Label)field(owner, name)).getText();
  }

  static City city(String name)
  {
    for(int i = 0; i < Zman.cities.size(); i++)
      if(Zman.cities.getCityName(i).equals(name))
        return Zman.cities.getCity(i);
    return null;
  }

  /** A time as the labels show it, " 5:24:13 AM ", "[ 1:02:03 AM]", in minutes after midnight. */
  static double minutes(String shown)
  {
    String[] parts = shown.replaceAll("[\\[\\]() ]", " ").trim().split("[: ]+");
    int hour = Integer.parseInt(parts[0]) % 12 + (parts[3].equals("PM") ? 12 : 0);
    return hour * 60 + Integer.parseInt(parts[1]) + Integer.parseInt(parts[2]) / 60.0;
  }

  /** The real time of an event, hour and minute, within two minutes. */
  static void assertTime(int hour, int minute, String shown)
  {
    assertEquals(shown, hour * 60 + minute, minutes(shown), 2);
  }

  /**
   * Runs blocking on this thread; each time Zman.DIALOG shows, the next answer is given: CANCEL
   * presses Cancel, "" presses OK on the text shown, other text is typed first. Returns what each
   * dialog showed, as "title: text".
   */
  static List<String> answer(Runnable blocking, String... answers)
  {
    List<String> shown = new ArrayList<String>();
    whileOpen(blocking, null, () -> {
      for(String answer : answers)
      {
        waitFor(Zman.DIALOG, true);
        TextArea message = find(Zman.DIALOG, TextArea.class);
        shown.add(Zman.DIALOG.getTitle() + ": " + message.getText());
        if(answer != null && answer.length() > 0)
          message.setText(answer);
        onEventThread(() -> {
          if(answer == CANCEL)
            Zman.DIALOG.button_cancel_actionPerformed(null);
          else
            Zman.DIALOG.button_ok_actionPerformed(null);
        });
        waitFor(Zman.DIALOG, false);
      }
    });
    return shown;
  }

  /**
   * Runs blocking on this thread and, once dialog shows (at once for null), inside on a second
   * one. An error on either thread fails the test; one inside closes the dialogs so blocking ends.
   */
  static void whileOpen(Runnable blocking, Dialog dialog, Runnable inside)
  {
    Throwable[] failure = new Throwable[1];
    Thread thread = new Thread(() -> {
      try
      {
        if(dialog != null)
          waitFor(dialog, true);
        inside.run();
      }
      catch(Throwable t)
      {
        failure[0] = t;
        Zman.DIALOG.dispose();
        if(dialog != null)
          dialog.dispose();
      }
    });
    thread.start();
    blocking.run();
    try
    {
      thread.join(30000);
    }
    catch(InterruptedException e)
    {
      throw new AssertionError(e);
    }
    if(failure[0] != null)
      throw new AssertionError(failure[0]);
  }

  static void onEventThread(Runnable action)
  {
    try
    {
      EventQueue.invokeAndWait(action);
    }
    catch(Exception e)
    {
      throw new AssertionError(e);
    }
  }

  static void waitFor(Dialog dialog, boolean showing)
  {
    for(int i = 0; i < 400 && dialog.isShowing() != showing; i++)
    {
      try
      {
        Thread.sleep(50);
      }
      catch(InterruptedException e)
      {
        throw new AssertionError(e);
      }
    }
    if(dialog.isShowing() != showing)
      throw new AssertionError(dialog.getTitle() + (showing ? " never showed" : " never closed"));
  }

  static <T> T find(Container container, Class<T> type)
  {
    for(Component component : container.getComponents())
    {
      if(type.isInstance(component))
        return type.cast(component);
      if(component instanceof Container)
      {
        T found = find((Container)component, type);
        if(found != null)
          return found;
      }
    }
    return null;
  }
}
