import java.awt.Desktop;
import java.net.URI;

/**
 * Opens an address in the system's default browser.
 */
public class BrowserControl
{
  /**
   * Throws where no browser can be started, for example on a machine without a desktop.
   */
  public static void displayURL(String url) throws Exception
  {
    Desktop.getDesktop().browse(new URI(url));
  }
}
