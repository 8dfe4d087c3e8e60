/*
 * Runs ZmanApplet as a hosted applet instead of standalone, with dynamic proxies playing the
 * host's stub and context. The stub answers only HOME_CITY and getAppletContext. The context
 * records each showDocument call as "address target". The test checks three things: the parameter
 * picks the starting city, the one-city zman.dat is not read (the bundled eleven load instead),
 * and About hands the homepage to the host.
 */
import static org.junit.Assert.assertEquals;

import java.applet.AppletContext;
import java.applet.AppletStub;
import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;

/** An applet host hands ZmanApplet its page parameters and shows documents for it. */
public class AppletHostTest extends ZmanFixture
{
  @Test
  public void startsOnTheParameterCityWithTheBundledListAndAsksTheHostForTheWebpage() throws Exception
  {
    FileWriter writer = new FileWriter(new File(newHome(), "zman.dat"));
    writer.write("[Only]\t40\t47\t73\t58\t-5.0\t10\n");
    writer.close();
    // newHome sets this to true, so it is cleared afterwards to send the applet down its hosted
    // path.
    Zman.isStandalone = false;
    List<String> shown = new ArrayList<String>();
    AppletContext context = (AppletContext)Proxy.newProxyInstance(getClass().getClassLoader(),
      new Class<?>[] {AppletContext.class}, (proxy, method, args) -> {
        if(method.getName().equals("showDocument"))
          shown.add(args[0] + " " + args[1]);
        // Every context method returns null, showDocument included, because the test needs none of
        // their results.
        return null;
      });
    AppletStub stub = (AppletStub)Proxy.newProxyInstance(getClass().getClassLoader(),
      new Class<?>[] {AppletStub.class}, (proxy, method, args) -> {
        if(method.getName().equals("getParameter"))
          return args[0].equals("HOME_CITY") ? "Tokyo, Japan" : null;
        return method.getName().equals("getAppletContext") ? context : null;
      });
    ZmanApplet applet = new ZmanApplet();
    applet.setStub(stub);
    start(applet);
    assertEquals("Tokyo, Japan", choice(applet, "choice_city").getSelectedItem());
    assertEquals(11, Zman.cities.size());
    // One OK closes the About dialog. The webpage then goes to showDocument, not to a second
    // dialog as in the standalone run.
    answer(() -> applet.button_about_actionPerformed(null), "");
    assertEquals(List.of("http://" + Zman.WEB_SERVER + Zman.ZMAN_HOMEPAGE + " " + Zman.WEB_TARGET), shown);
  }
}
