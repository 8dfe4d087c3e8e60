import java.awt.Frame;
import java.awt.event.WindowEvent;

/**
 * Run in a child JVM by SaveOnExitTest: starts ZmanApplet.main, makes Tokyo the home city in Edit
 * City, closes the main window and answers "Yes". It prints the question asked as the JVM exits.
 */
public class SaveOnExitDriver extends ZmanFixture
{
  public static void main(String[] args)
  {
    ZmanApplet.main(args);
    Frame frame = null;
    for(Frame each : Frame.getFrames())
      if(Zman.APP_NAME.equals(each.getTitle()))
        frame = each;
    Frame window = frame;
    ZmanApplet applet = (ZmanApplet)window.getComponent(0);
    EditCity edit = (EditCity)field(applet, "editCity");
    whileOpen(() -> applet.button_configure_actionPerformed(null), edit, () -> {
      choice(edit, "choice_city").select("Tokyo, Japan");
      edit.choice_city_itemStateChanged(null);
      edit.button_home_actionPerformed(null);
      edit.dispatchEvent(new WindowEvent(edit, WindowEvent.WINDOW_CLOSING));
    });
    Runtime.getRuntime().addShutdownHook(new Thread(() ->
      System.out.println(Zman.DIALOG.getTitle() + ": " + Zman.DIALOG.getString())));
    answer(() -> window.dispatchEvent(new WindowEvent(window, WindowEvent.WINDOW_CLOSING)), "");
  }
}
