/*
 * Shows a daily table of zmanim for a chosen city and date in an AWT applet, which main can also
 * run standalone inside its own Frame. The day, month, year and city choices and the DST checkbox
 * all feed one CityTimes object. Each change goes through setLocation or setDate, which update
 * that object and then call update to copy its formatted times into the two value columns. Zman
 * supplies the city list, the constants and the dialogs, and DConv converts the stored time for
 * the status line. EditCity edits the city list, and standalone, closing the window can write the
 * edited list back to the city file.
 */
import java.applet.Applet;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedWriter;
import java.io.FileWriter;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Calendar;

public class ZmanApplet extends Applet
{
  /**
   * Holds the selected city, date and DST flag and formats every time shown. It stays null until
   * init creates it after jbInit, so every handler that reads it depends on init having finished.
   */
  private CityTimes _cityTimes;
  /**
   * Result of DConv for the current time, used only to build the status line; null when the
   * conversion threw.
   */
  private JDate jd;

  /**
   * Holds every control and time label at fixed pixel bounds. Layout is null here and in the
   * applet, so positions come only from setBounds.
   */
  private Panel panel_main = new Panel();
  private Label label_gra = new Label();
  private Checkbox checkbox_dst = new Checkbox();
  private Choice choice_year = new Choice();
  private Label label_mincha_ktana = new Label();
  private Button button_now = new Button();
  private Choice choice_city = new Choice();
  private Choice choice_day = new Choice();
  private Label label_status_date = new Label();
  private Choice choice_month = new Choice();
  private Label label_loading_1 = new Label();
  private Label label_loading_3 = new Label();
  private Label label_loading_2 = new Label();
  private Label label_shaa_zmani = new Label();
  private Label label_hatzos_hayom = new Label();
  private Label label_mincha_gedola = new Label();
  private Label label_neitz_hachama = new Label();
  private Label label_plag_hamincha = new Label();
  private Label label_shkias_hachama = new Label();
  private Label label_tzais_kachavim = new Label();
  private Label label_sof_zman_tfila = new Label();
  private Label label_sof_zman_shma = new Label();
  private Label label_alos_hashachar = new Label();
  /**
   * Value labels: names without a suffix form the GRA column at x 99, the _av names form the Mogen
   * Av column at x 166, and the label_ fields are row captions at x 0.
   */
  private Label shaa_zmaniyos = new Label();
  private Label hatzos_hayom = new Label();
  private Label misheyakir = new Label();
  private Label mincha_gedola = new Label();
  private Label mincha_ktana = new Label();
  private Label neitz_hahama = new Label();
  private Label plag_hamincha = new Label();
  private Label shkia_hahama = new Label();
  private Label tzais_kachavim = new Label();
  private Label sof_zman_tfila = new Label();
  private Label sof_zman_shma = new Label();
  private Label alos_hashachar = new Label();
  private Label mincha_ktana_av = new Label();
  private Label misheyakir_av = new Label();
  private Label hatzos_hayom_av = new Label();
  private Label neitz_hahama_av = new Label();
  private Label shaa_zmaniyos_av = new Label();
  private Label mincha_gedola_av = new Label();
  private Label sof_zman_shma_av = new Label();
  private Label sof_zman_tfila_av = new Label();
  private Label label_mogen_av = new Label();
  private Label shkia_hahama_av = new Label();
  private Label tzais_kachavim_av = new Label();
  private Label plag_hamincha_av = new Label();
  private Label alos_hashachar_av = new Label();
  private Button button_configure = new Button();
  private Button button_home = new Button();
  private Label label_misheyakir = new Label();
  /**
   * Loading screen with the same 240 by 280 bounds as panel_main; init hides it once the first
   * times are drawn.
   */
  private Panel panel_splash = new Panel();
  private Button button_about = new Button();

  /**
   * City editor, built once at the end of jbInit and reused for every Configure click.
   */
  private EditCity editCity;

  /**
   * Looks the city up by the choice's index, so choice_city must list cities in Zman.cities order.
   * The boolean from setCity enables or disables the DST checkbox, and update then redraws every
   * time.
   */
  void setLocation()
  {
    checkbox_dst.setEnabled(_cityTimes.setCity(Zman.cities.getCity(this.choice_city.getSelectedIndex())));
    update();
  }
  void setDateToday()
  {
    // Resets _cityTimes to the current date and copies it into the three date choices before
    // converting, so the choices already match when a later setDate reads them.
    _cityTimes.setDate();
    selectFields();
    // A failed conversion is only logged through Zman.debug; the times below still refresh with jd
    // left null.
    try
    {
      jd = DConv.getJDate(_cityTimes.getTime());
    }
    catch(JDateException jde)
    {
      jd = null;
      Zman.debug("JDate Error: " + jde.getMessage());
    }
    // The status line shows the date converted through DConv, not the Gregorian choices, and is
    // left empty when DConv can't convert it.
    this.label_status_date.setText(jd == null ? "" : jd.getDay() + " " + jd.getMonthName() + " " + jd.getYear());
    update();
  }
  /**
   * Reads all three choices. The month index is 0-based like Calendar.MONTH, and the day index is
   * one less than the day, so picking Mar and 15 passes month 2 and day 15. The day list offers 1
   * to 31 for every month, so an impossible day reaches CityTimes.setDate and depends on its false
   * result.
   */
  void setDate()
  {
    // parseInt needs a numeric year item. choice_year_itemStateChanged always selects a number
    // before calling here, so "SET" is not left selected.
    if(_cityTimes.setDate(Integer.parseInt(choice_year.getSelectedItem()),choice_month.getSelectedIndex(),choice_day.getSelectedIndex() + 1))
    {
      try
      {
        jd = DConv.getJDate(_cityTimes.getTime());
      }
      catch(JDateException jde)
      {
        jd = null;
        Zman.debug("JDate Error: " + jde.getMessage());
      }
      this.label_status_date.setText(jd == null ? "" : jd.getDay() + " " + jd.getMonthName() + " " + jd.getYear());
      update();
    }
    else
    {
      // On a rejected date the status line shows the error, a beep sounds, and selectFields puts
      // the choices back to whatever date _cityTimes reports.
      this.label_status_date.setText("DATE ERROR!");
      Toolkit.getDefaultToolkit().beep();
      selectFields();
    }
  }
  /**
   * Month is chosen by index and day and year by their text, which matches how jbInit filled the
   * choices. Choice.select fires no item event, so this never re-enters setDate.
   */
  void selectFields()
  {
    choice_month.select(_cityTimes.getDate(Calendar.MONTH));
    choice_day.select("" + _cityTimes.getDate(Calendar.DATE));
    choice_year.select("" + _cityTimes.getDate(Calendar.YEAR));
  }
  /**
   * Fills both columns from _cityTimes. The left column follows "The GRA" heading and the right
   * one "Mogen Av". Neitz, shkia, alos, misheyakir and hatzos appear in both columns, so those rows
   * always show the same value twice. The other rows read the plain index in the GRA column and
   * its _AV index in the Mogen Av column.
   */
  void update()
  {
    // Checkbox.setState fires no ItemEvent, so syncing the box here does not call
    // checkbox_dst_itemStateChanged again.
    if(_cityTimes.isDST())
    {
      checkbox_dst.setState(true);
    }
    else
    {
      checkbox_dst.setState(false);
    }
    shaa_zmaniyos.setText(_cityTimes.getZmanim(Zman.SHAAZMANIYOS));
    alos_hashachar.setText(_cityTimes.getZmanim(Zman.ALOSHASHACHAR));
    misheyakir.setText(_cityTimes.getZmanim(Zman.MISHIYAKIR));
    neitz_hahama.setText(_cityTimes.getZmanim(Zman.NEITZ_HACHAMA));
    sof_zman_shma.setText(_cityTimes.getZmanim(Zman.SOFTZMANSHMA));
    sof_zman_tfila.setText(_cityTimes.getZmanim(Zman.SOFTZMANTFILA));
    hatzos_hayom.setText(_cityTimes.getZmanim(Zman.HATZOS));
    mincha_gedola.setText(_cityTimes.getZmanim(Zman.MINCHAGEDOLA));
    mincha_ktana.setText(_cityTimes.getZmanim(Zman.MINCHAKTANA));
    plag_hamincha.setText(_cityTimes.getZmanim(Zman.PLAGMINCHA));
    shkia_hahama.setText(_cityTimes.getZmanim(Zman.SHKIAS_HACHAMA));
    tzais_kachavim.setText(_cityTimes.getZmanim(Zman.TZAITHAKACHAVIM));
    shaa_zmaniyos_av.setText(_cityTimes.getZmanim(Zman.SHAAZMANIYOS_AV));
    alos_hashachar_av.setText(_cityTimes.getZmanim(Zman.ALOSHASHACHAR));
    misheyakir_av.setText(_cityTimes.getZmanim(Zman.MISHIYAKIR));
    neitz_hahama_av.setText(_cityTimes.getZmanim(Zman.NEITZ_HACHAMA));
    sof_zman_shma_av.setText(_cityTimes.getZmanim(Zman.SOFTZMANSHMA_AV));
    sof_zman_tfila_av.setText(_cityTimes.getZmanim(Zman.SOFTZMANTFILA_AV));
    hatzos_hayom_av.setText(_cityTimes.getZmanim(Zman.HATZOS));
    mincha_gedola_av.setText(_cityTimes.getZmanim(Zman.MINCHAGEDOLA_AV));
    mincha_ktana_av.setText(_cityTimes.getZmanim(Zman.MINCHAKTANA_AV));
    plag_hamincha_av.setText(_cityTimes.getZmanim(Zman.PLAGMINCHA_AV));
    shkia_hahama_av.setText(_cityTimes.getZmanim(Zman.SHKIAS_HACHAMA));
    tzais_kachavim_av.setText(_cityTimes.getZmanim(Zman.TZAITHAKACHAVIM_AV));
  }
  /**
   * Standalone it reads a system property, as given with -DHOME_CITY=name on the command line. In
   * a browser it reads the applet parameter. Either way def comes back when the key is absent.
   */
  public String getParameter(String key, String def)
  {
    return Zman.isStandalone ? System.getProperty(key, def) :
      (getParameter(key) != null ? getParameter(key) : def);
  }
  /**
   * Order matters here. Cities must exist before jbInit fills choice_city, CityTimes must exist
   * before setLocation, and the home city must be selected before setLocation reads the selected
   * index. An exception is printed and skips every later step, the splash hiding included.
   */
  public void init()
  {
    try
    {
      Zman.createCities(false);
      jbInit();
      _cityTimes = new CityTimes();
      Zman.setHome(getParameter("HOME_CITY", Zman.HOME_CITY));
      this.choice_city.select(Zman.HOME_CITY);
      setLocation();
      setDateToday();
      panel_splash.setVisible(false);
    }
    catch(Exception e)
    {
      e.printStackTrace();
    }
  }
  /**
   * Builds both panels with absolute bounds inside the 240 by 280 applet, wires each control to
   * its adapter class, then fills the choices. Font style 1 is bold and 0 is plain, as
   * java.awt.Font defines them.
   */
  private void jbInit() throws Exception
  {
    this.setBounds(new Rectangle(0, 0, 240, 280));
    this.setBackground(SystemColor.window);
    this.setLayout(null);

    panel_splash.setLayout(null);
    panel_splash.setBounds(new Rectangle(0, 0, 240, 280));
    panel_splash.setForeground(SystemColor.info);
    panel_splash.setVisible(false);
    panel_splash.setBackground(SystemColor.desktop);

    label_loading_1.setBackground(SystemColor.desktop);
    label_loading_1.setFont(new java.awt.Font("SansSerif", 1, 36));
    label_loading_1.setForeground(SystemColor.info);
    label_loading_1.setText("Loading");
    label_loading_1.setBounds(new Rectangle(44, 45, 142, 59));

    label_loading_2.setBounds(new Rectangle(1, 116, 235, 41));
    label_loading_2.setText(Zman.APP_NAME);
    label_loading_2.setFont(new java.awt.Font("SansSerif", 1, 36));
    label_loading_2.setForeground(SystemColor.info);
    label_loading_2.setBackground(SystemColor.desktop);

    label_loading_3.setBounds(new Rectangle(36, 233, 161, 32));
    label_loading_3.setText("Please Wait...");
    label_loading_3.setFont(new java.awt.Font("SansSerif", 1, 24));
    label_loading_3.setForeground(SystemColor.info);
    label_loading_3.setBackground(SystemColor.desktop);

    button_about.setBackground(SystemColor.window);
    button_about.setFont(new java.awt.Font("Serif", 0, 10));
    button_about.setForeground(Color.red);
    button_about.setLabel("About");
    button_about.setBounds(new Rectangle(196, 5, 34, 20));
    button_about.addActionListener(new ZmanApplet_button_about_actionAdapter(this));

    // The splash goes in first. AWT paints lower-index children on top, so it covers panel_main,
    // added later, whenever it is visible.
    this.add(panel_splash, null);
    panel_splash.add(label_loading_1, null);
    panel_splash.add(label_loading_2, null);
    panel_splash.add(label_loading_3, null);
    this.setVisible(true);

    panel_main.setBackground(Color.white);
    panel_main.setForeground(SystemColor.windowText);
    panel_main.setBounds(new Rectangle(0, 0, 240, 280));
    panel_main.setLayout(null);

    label_gra.setBounds(new Rectangle(112, 78, 54, 16));
    label_gra.setText("The GRA");
    label_gra.setBackground(SystemColor.window);
    label_gra.setFont(new java.awt.Font("SansSerif", 1, 11));
    label_gra.setForeground(SystemColor.windowText);

    checkbox_dst.setBackground(SystemColor.window);
    checkbox_dst.setFont(new java.awt.Font("SansSerif", 0, 11));
    checkbox_dst.setForeground(SystemColor.windowText);
    checkbox_dst.setLabel("Daylight Saving");
    checkbox_dst.setBounds(new Rectangle(5, 78, 98, 16));
    checkbox_dst.addItemListener(new ZmanApplet_checkbox_dst_itemAdapter(this));

    choice_year.setForeground(SystemColor.windowText);
    choice_year.setBounds(new Rectangle(99, 27, 54, 20));
    choice_year.addItemListener(new ZmanApplet_choice_year_itemAdapter(this));

    label_shaa_zmani.setBounds(new Rectangle(0, 94, 99, 14));
    label_shaa_zmani.setText("Shaa Zmani");
    label_shaa_zmani.setBackground(SystemColor.text);
    label_shaa_zmani.setFont(new java.awt.Font("SansSerif", 1, 11));
    label_shaa_zmani.setForeground(SystemColor.windowText);

    label_alos_hashachar.setBackground(SystemColor.window);
    label_alos_hashachar.setFont(new java.awt.Font("SansSerif", 1, 11));
    label_alos_hashachar.setForeground(SystemColor.windowText);
    label_alos_hashachar.setText("Alos Hashachar");
    label_alos_hashachar.setBounds(new Rectangle(0, 108, 99, 14));

    label_neitz_hachama.setBackground(SystemColor.window);
    label_neitz_hachama.setFont(new java.awt.Font("SansSerif", 1, 11));
    label_neitz_hachama.setForeground(SystemColor.windowText);
    label_neitz_hachama.setText("Neitz Hachama");
    label_neitz_hachama.setBounds(new Rectangle(0, 137, 99, 14));

    label_sof_zman_shma.setBackground(SystemColor.window);
    label_sof_zman_shma.setText("Sof Zman Shma");
    label_sof_zman_shma.setBounds(new Rectangle(8, 148, 94, 15));

    label_hatzos_hayom.setBackground(SystemColor.window);
    label_hatzos_hayom.setText("Hatzos Hayom");
    label_hatzos_hayom.setBounds(new Rectangle(0, 183, 94, 15));

    label_mincha_ktana.setBounds(new Rectangle(0, 208, 99, 14));
    label_mincha_ktana.setText("Mincha Ktana");
    label_mincha_ktana.setBackground(SystemColor.text);
    label_mincha_ktana.setFont(new java.awt.Font("SansSerif", 1, 11));
    label_mincha_ktana.setForeground(SystemColor.windowText);

    label_mincha_gedola.setBackground(SystemColor.window);
    label_mincha_gedola.setFont(new java.awt.Font("SansSerif", 1, 11));
    label_mincha_gedola.setForeground(SystemColor.windowText);
    label_mincha_gedola.setText("Mincha Gedola");
    label_mincha_gedola.setBounds(new Rectangle(0, 194, 99, 14));

    label_plag_hamincha.setBackground(SystemColor.window);
    label_plag_hamincha.setFont(new java.awt.Font("SansSerif", 1, 11));
    label_plag_hamincha.setForeground(SystemColor.windowText);
    label_plag_hamincha.setText("Plag Hamincha");
    label_plag_hamincha.setBounds(new Rectangle(0, 222, 99, 14));

    label_shkias_hachama.setBounds(new Rectangle(0, 237, 99, 14));
    label_shkias_hachama.setText("Shkias Hachama");
    label_shkias_hachama.setBackground(SystemColor.text);
    label_shkias_hachama.setFont(new java.awt.Font("SansSerif", 1, 11));
    label_shkias_hachama.setForeground(SystemColor.windowText);

    label_tzais_kachavim.setBackground(SystemColor.window);
    label_tzais_kachavim.setFont(new java.awt.Font("SansSerif", 1, 11));
    label_tzais_kachavim.setForeground(SystemColor.windowText);
    label_tzais_kachavim.setText("Tzais Hakachavim");
    label_tzais_kachavim.setBounds(new Rectangle(0, 251, 99, 14));
    // Each value label starts as Zman.DEFAULT_ZMAN until the first update replaces its text.
    shaa_zmaniyos.setBounds(new Rectangle(99, 94, 68, 14));
    shaa_zmaniyos.setText(Zman.DEFAULT_ZMAN);
    shaa_zmaniyos.setBackground(SystemColor.text);
    shaa_zmaniyos.setFont(new java.awt.Font("DialogInput", 0, 11));
    shaa_zmaniyos.setForeground(SystemColor.windowText);
    alos_hashachar.setBackground(SystemColor.window);
    alos_hashachar.setFont(new java.awt.Font("DialogInput", 0, 11));
    alos_hashachar.setForeground(SystemColor.windowText);
    alos_hashachar.setText(Zman.DEFAULT_ZMAN);
    alos_hashachar.setBounds(new Rectangle(99, 108, 68, 14));
    misheyakir.setBackground(SystemColor.text);
    misheyakir.setFont(new java.awt.Font("DialogInput", 0, 11));
    misheyakir.setForeground(SystemColor.windowText);
    misheyakir.setText(Zman.DEFAULT_ZMAN);
    misheyakir.setBounds(new Rectangle(99, 123, 68, 14));
    neitz_hahama.setBackground(SystemColor.window);
    neitz_hahama.setFont(new java.awt.Font("DialogInput", 0, 11));
    neitz_hahama.setForeground(SystemColor.windowText);
    neitz_hahama.setText(Zman.DEFAULT_ZMAN);
    neitz_hahama.setBounds(new Rectangle(99, 137, 68, 14));
    sof_zman_shma.setBackground(SystemColor.text);
    sof_zman_shma.setFont(new java.awt.Font("DialogInput", 0, 11));
    sof_zman_shma.setForeground(SystemColor.windowText);
    sof_zman_shma.setText(Zman.DEFAULT_ZMAN);
    sof_zman_shma.setBounds(new Rectangle(99, 151, 68, 14));
    hatzos_hayom.setBackground(SystemColor.text);
    hatzos_hayom.setFont(new java.awt.Font("DialogInput", 0, 11));
    hatzos_hayom.setForeground(SystemColor.windowText);
    hatzos_hayom.setText(Zman.DEFAULT_ZMAN);
    hatzos_hayom.setBounds(new Rectangle(99, 180, 68, 14));
    mincha_ktana.setBounds(new Rectangle(99, 208, 68, 14));
    mincha_ktana.setText(Zman.DEFAULT_ZMAN);
    mincha_ktana.setBackground(SystemColor.text);
    mincha_ktana.setFont(new java.awt.Font("DialogInput", 0, 11));
    mincha_ktana.setForeground(SystemColor.windowText);
    mincha_gedola.setBackground(SystemColor.window);
    mincha_gedola.setFont(new java.awt.Font("DialogInput", 0, 11));
    mincha_gedola.setForeground(SystemColor.windowText);
    mincha_gedola.setText(Zman.DEFAULT_ZMAN);
    mincha_gedola.setBounds(new Rectangle(99, 194, 68, 14));
    plag_hamincha.setBackground(SystemColor.window);
    plag_hamincha.setFont(new java.awt.Font("DialogInput", 0, 11));
    plag_hamincha.setForeground(SystemColor.windowText);
    plag_hamincha.setText(Zman.DEFAULT_ZMAN);
    plag_hamincha.setBounds(new Rectangle(99, 222, 68, 14));
    shkia_hahama.setBounds(new Rectangle(99, 237, 68, 14));
    shkia_hahama.setText(Zman.DEFAULT_ZMAN);
    shkia_hahama.setBackground(SystemColor.text);
    shkia_hahama.setFont(new java.awt.Font("DialogInput", 0, 11));
    shkia_hahama.setForeground(SystemColor.windowText);
    tzais_kachavim.setBackground(SystemColor.window);
    tzais_kachavim.setFont(new java.awt.Font("DialogInput", 0, 11));
    tzais_kachavim.setForeground(SystemColor.windowText);
    tzais_kachavim.setText(Zman.DEFAULT_ZMAN);
    tzais_kachavim.setBounds(new Rectangle(99, 251, 68, 14));

    button_now.setActionCommand("NOW");
    button_now.setBackground(SystemColor.window);
    button_now.setFont(new java.awt.Font("Serif", 1, 10));
    button_now.setForeground(SystemColor.windowText);
    button_now.setLabel("Now");
    button_now.setBounds(new Rectangle(160, 27, 32, 20));
    button_now.addActionListener(new ZmanApplet_button_now_actionAdapter(this));

    choice_city.setForeground(SystemColor.windowText);
    choice_city.setBounds(new Rectangle(3, 51, 149, 18));
    // The key listener drives the letter-jump search and the item listener handles picks made with
    // the mouse.
    choice_city.addKeyListener(new ZmanApplet_choice_city_keyAdapter(this));
    choice_city.addItemListener(new ZmanApplet_choice_city_itemAdapter(this));

    choice_day.setForeground(SystemColor.windowText);
    choice_day.setBounds(new Rectangle(3, 27, 41, 20));
    choice_day.addItemListener(new ZmanApplet_choice_day_itemAdapter(this));

    label_status_date.setBounds(new Rectangle(8, 5, 186, 20));
    label_status_date.setText("10/15/2000");
    label_status_date.setBackground(SystemColor.window);
    label_status_date.setFont(new java.awt.Font("SansSerif", 0, 11));
    label_status_date.setForeground(SystemColor.windowText);
    choice_month.setForeground(SystemColor.windowText);
    choice_month.setBounds(new Rectangle(47, 27, 50, 20));
    choice_month.addItemListener(new ZmanApplet_choice_month_itemAdapter(this));

    label_sof_zman_tfila.setBackground(SystemColor.window);
    label_sof_zman_tfila.setText("Sof Zman Tfila");
    label_sof_zman_tfila.setBounds(new Rectangle(0, 165, 92, 15));
    sof_zman_tfila.setBackground(SystemColor.window);
    sof_zman_tfila.setFont(new java.awt.Font("DialogInput", 0, 11));
    sof_zman_tfila.setForeground(SystemColor.windowText);
    sof_zman_tfila.setText(Zman.DEFAULT_ZMAN);
    sof_zman_tfila.setBounds(new Rectangle(99, 165, 68, 14));
    label_sof_zman_shma.setBackground(SystemColor.text);
    label_sof_zman_shma.setFont(new java.awt.Font("SansSerif", 1, 11));
    label_sof_zman_shma.setForeground(SystemColor.windowText);
    label_sof_zman_shma.setText("Sof Zman Shma");
    label_sof_zman_shma.setBounds(new Rectangle(0, 151, 99, 14));
    label_hatzos_hayom.setBackground(SystemColor.text);
    label_hatzos_hayom.setFont(new java.awt.Font("SansSerif", 1, 11));
    label_hatzos_hayom.setForeground(SystemColor.windowText);
    label_hatzos_hayom.setText("Hatzos Hayom");
    label_hatzos_hayom.setBounds(new Rectangle(0, 180, 99, 14));
    mincha_ktana_av.setBackground(SystemColor.text);
    mincha_ktana_av.setFont(new java.awt.Font("DialogInput", 0, 11));
    mincha_ktana_av.setForeground(SystemColor.windowText);
    mincha_ktana_av.setText(Zman.DEFAULT_ZMAN);
    // Mogen Av labels start at x 166 and are 74 wide, so they end exactly at the applet's right
    // edge: 166 + 74 = 240.
    mincha_ktana_av.setBounds(new Rectangle(166, 208, 74, 14));
    misheyakir_av.setBackground(SystemColor.text);
    misheyakir_av.setFont(new java.awt.Font("DialogInput", 0, 11));
    misheyakir_av.setForeground(SystemColor.windowText);
    misheyakir_av.setText(Zman.DEFAULT_ZMAN);
    misheyakir_av.setBounds(new Rectangle(166, 123, 74, 14));
    hatzos_hayom_av.setBackground(SystemColor.text);
    hatzos_hayom_av.setFont(new java.awt.Font("DialogInput", 0, 11));
    hatzos_hayom_av.setForeground(SystemColor.windowText);
    hatzos_hayom_av.setText(Zman.DEFAULT_ZMAN);
    hatzos_hayom_av.setBounds(new Rectangle(166, 180, 74, 14));
    neitz_hahama_av.setBackground(SystemColor.window);
    neitz_hahama_av.setFont(new java.awt.Font("DialogInput", 0, 11));
    neitz_hahama_av.setForeground(SystemColor.windowText);
    neitz_hahama_av.setText(Zman.DEFAULT_ZMAN);
    neitz_hahama_av.setBounds(new Rectangle(166, 137, 74, 14));
    shaa_zmaniyos_av.setBackground(SystemColor.text);
    shaa_zmaniyos_av.setFont(new java.awt.Font("DialogInput", 0, 11));
    shaa_zmaniyos_av.setForeground(SystemColor.windowText);
    shaa_zmaniyos_av.setText(Zman.DEFAULT_ZMAN);
    shaa_zmaniyos_av.setBounds(new Rectangle(166, 94, 74, 14));
    mincha_gedola_av.setBackground(SystemColor.window);
    mincha_gedola_av.setFont(new java.awt.Font("DialogInput", 0, 11));
    mincha_gedola_av.setForeground(SystemColor.windowText);
    mincha_gedola_av.setText(Zman.DEFAULT_ZMAN);
    mincha_gedola_av.setBounds(new Rectangle(166, 194, 74, 14));
    sof_zman_shma_av.setBackground(SystemColor.text);
    sof_zman_shma_av.setFont(new java.awt.Font("DialogInput", 0, 11));
    sof_zman_shma_av.setForeground(SystemColor.windowText);
    sof_zman_shma_av.setText(Zman.DEFAULT_ZMAN);
    sof_zman_shma_av.setBounds(new Rectangle(166, 151, 74, 14));
    sof_zman_tfila_av.setBackground(SystemColor.window);
    sof_zman_tfila_av.setText(Zman.DEFAULT_ZMAN);
    sof_zman_tfila_av.setBounds(new Rectangle(158, 165, 51, 15));
    label_mogen_av.setBackground(SystemColor.window);
    label_mogen_av.setFont(new java.awt.Font("SansSerif", 1, 11));
    label_mogen_av.setForeground(SystemColor.windowText);
    label_mogen_av.setText(" Mogen Av");
    label_mogen_av.setBounds(new Rectangle(174, 78, 62, 16));
    shkia_hahama_av.setBackground(SystemColor.text);
    shkia_hahama_av.setFont(new java.awt.Font("DialogInput", 0, 11));
    shkia_hahama_av.setForeground(SystemColor.windowText);
    shkia_hahama_av.setText(Zman.DEFAULT_ZMAN);
    shkia_hahama_av.setBounds(new Rectangle(166, 237, 74, 14));
    tzais_kachavim_av.setBackground(SystemColor.window);
    tzais_kachavim_av.setFont(new java.awt.Font("DialogInput", 0, 11));
    tzais_kachavim_av.setForeground(SystemColor.windowText);
    tzais_kachavim_av.setText(Zman.DEFAULT_ZMAN);
    tzais_kachavim_av.setBounds(new Rectangle(166, 251, 74, 14));
    plag_hamincha_av.setBackground(SystemColor.window);
    plag_hamincha_av.setFont(new java.awt.Font("DialogInput", 0, 11));
    plag_hamincha_av.setForeground(SystemColor.windowText);
    plag_hamincha_av.setText(Zman.DEFAULT_ZMAN);
    plag_hamincha_av.setBounds(new Rectangle(166, 222, 74, 14));
    alos_hashachar_av.setBackground(SystemColor.window);
    alos_hashachar_av.setFont(new java.awt.Font("DialogInput", 0, 11));
    alos_hashachar_av.setForeground(SystemColor.windowText);
    alos_hashachar_av.setText(Zman.DEFAULT_ZMAN);
    alos_hashachar_av.setBounds(new Rectangle(166, 108, 74, 14));
    label_sof_zman_tfila.setBackground(SystemColor.window);
    label_sof_zman_tfila.setFont(new java.awt.Font("SansSerif", 1, 11));
    label_sof_zman_tfila.setForeground(SystemColor.windowText);
    label_sof_zman_tfila.setText("Sof Zman Tfila");
    label_sof_zman_tfila.setBounds(new Rectangle(0, 165, 99, 14));
    sof_zman_tfila_av.setBackground(SystemColor.window);
    sof_zman_tfila_av.setFont(new java.awt.Font("DialogInput", 0, 11));
    sof_zman_tfila_av.setForeground(SystemColor.windowText);
    sof_zman_tfila_av.setText(Zman.DEFAULT_ZMAN);
    sof_zman_tfila_av.setBounds(new Rectangle(166, 165, 74, 14));
    button_configure.setActionCommand("options");
    button_configure.setBackground(SystemColor.window);
    button_configure.setFont(new java.awt.Font("Serif", 1, 10));
    button_configure.setForeground(SystemColor.windowText);
    button_configure.setLabel("Configure");
    button_configure.setBounds(new Rectangle(160, 51, 70, 20));
    button_configure.addActionListener(new ZmanApplet_button_configure_actionAdapter(this));

    button_home.setBounds(new Rectangle(196, 27, 34, 20));
    button_home.addActionListener(new ZmanApplet_button_home_actionAdapter(this));
    button_home.setLabel("Home");
    button_home.setFont(new java.awt.Font("Serif", 1, 10));
    button_home.setForeground(SystemColor.windowText);
    button_home.setBackground(SystemColor.window);
    button_home.setActionCommand("HOME");
    label_misheyakir.setBackground(SystemColor.text);
    label_misheyakir.setFont(new java.awt.Font("SansSerif", 1, 11));
    label_misheyakir.setForeground(SystemColor.windowText);
    label_misheyakir.setText("Misheyakir");
    label_misheyakir.setBounds(new Rectangle(0, 123, 99, 14));
    // Every control is added to panel_main, which then goes into the applet beneath the splash.
    panel_main.add(choice_day, null);
    panel_main.add(choice_month, null);
    panel_main.add(choice_year, null);
    panel_main.add(choice_city, null);
    panel_main.add(button_now, null);
    panel_main.add(button_home, null);
    panel_main.add(button_configure, null);
    panel_main.add(checkbox_dst, null);
    panel_main.add(label_shaa_zmani, null);
    panel_main.add(label_alos_hashachar, null);
    panel_main.add(label_misheyakir, null);
    panel_main.add(label_neitz_hachama, null);
    panel_main.add(label_shkias_hachama, null);
    panel_main.add(label_plag_hamincha, null);
    panel_main.add(label_mincha_ktana, null);
    panel_main.add(label_mincha_gedola, null);
    panel_main.add(label_sof_zman_shma, null);
    panel_main.add(label_hatzos_hayom, null);
    panel_main.add(label_sof_zman_tfila, null);
    panel_main.add(shaa_zmaniyos_av, null);
    panel_main.add(plag_hamincha, null);
    panel_main.add(mincha_gedola, null);
    panel_main.add(mincha_ktana, null);
    panel_main.add(label_gra, null);
    panel_main.add(sof_zman_shma, null);
    panel_main.add(alos_hashachar, null);
    panel_main.add(misheyakir, null);
    panel_main.add(hatzos_hayom, null);
    panel_main.add(sof_zman_tfila, null);
    panel_main.add(neitz_hahama, null);
    panel_main.add(shkia_hahama, null);
    panel_main.add(shkia_hahama_av, null);
    panel_main.add(plag_hamincha_av, null);
    panel_main.add(mincha_ktana_av, null);
    panel_main.add(mincha_gedola_av, null);
    panel_main.add(hatzos_hayom_av, null);
    panel_main.add(sof_zman_tfila_av, null);
    panel_main.add(sof_zman_shma_av, null);
    panel_main.add(neitz_hahama_av, null);
    panel_main.add(misheyakir_av, null);
    panel_main.add(label_status_date, null);
    panel_main.add(label_mogen_av, null);
    panel_main.add(button_about, null);

    panel_main.add(label_tzais_kachavim, null);
    panel_main.add(tzais_kachavim_av, null);
    panel_main.add(alos_hashachar_av, null);
    panel_main.add(shaa_zmaniyos, null);
    panel_main.add(tzais_kachavim, null);
    this.add(panel_main, null);

    // Days 1 to 31, so a day's index plus one is its number.
    for(int i = 1;i <= 31;i++ )
      choice_day.addItem("" + i);
    // Years run from five before the current year to nine after it, 15 items, followed by "SET".
    // That entry must stay last because the duplicate search in choice_year_itemStateChanged skips
    // the last item.
    int year = Calendar.getInstance().get(Calendar.YEAR);
    for(int i = year - 5;i < year + 10;i++)
      choice_year.addItem("" + i);
    choice_year.addItem("SET");
    // Added in Zman.cities order; setLocation and choice_city_keyTyped rely on index i of the
    // choice matching index i of the list.
    for(int i = 0;i < Zman.cities.size(); i++)
		choice_city.add(Zman.cities.getCityName(i));
    // Twelve months in calendar order, so indexes 0 to 11 line up with Calendar.MONTH.
    choice_month.addItem("Jan");
    choice_month.addItem("Feb");
    choice_month.addItem("Mar");
    choice_month.addItem("Apr");
    choice_month.addItem("May");
    choice_month.addItem("Jun");
    choice_month.addItem("Jul");
    choice_month.addItem("Aug");
    choice_month.addItem("Sep");
    choice_month.addItem("Oct");
    choice_month.addItem("Nov");
    choice_month.addItem("Dec");
    // Needs a Frame owner. Under main the applet is already inside its Frame when init runs, so
    // getFrame finds it.
    editCity = new EditCity(getFrame(), true);
  }

  void button_now_actionPerformed(ActionEvent e)
  {
    // Same path as at startup: today's date, the choices synced, then a full redraw.
    setDateToday();
  }

  void checkbox_dst_itemStateChanged(ItemEvent e)
  {
    // Passes the user's choice into _cityTimes. update then sets the box again from
    // _cityTimes.isDST(), so the box shows whatever CityTimes keeps.
    _cityTimes.setDST(checkbox_dst.getState());
    update();
  }

  void choice_city_itemStateChanged(ItemEvent e)
  {
    // Mouse selection of a city. Code that calls choice_city.select itself must call setLocation,
    // since select fires no event.
    setLocation();
  }

  void choice_day_itemStateChanged(ItemEvent e)
  {
    setDate();
  }

  void choice_month_itemStateChanged(ItemEvent e)
  {
    setDate();
  }

  /**
   * Picking "SET" opens a prompt that repeats until a whole number of at least 1 is entered or
   * Cancel is pressed. A new year is appended just before "SET", not sorted into place; a year
   * already listed is only selected; Cancel selects the current year. setDate runs in every case,
   * SET or not.
   */
  void choice_year_itemStateChanged(ItemEvent e)
  {
    if(choice_year.getSelectedItem().equals("SET"))
    {
      int year = Calendar.getInstance().get(Calendar.YEAR);
      // state: -1 = ask again, 0 = cancelled or already listed, 1 = new year to add
      int state = -1;
      String title = "SET YEAR";
      do
      {
        // The prompt's default text is the last year tried, so after entering -3 it comes back as
        // -3 under the title A.D. YEARS ONLY.
        Zman.DIALOG.show(title,"" + year,"OK","Cancel",true,getFrame());
        if(Zman.DIALOG.getLastAction() == Zman.OK)
        {
          try
          {
            year = Integer.parseInt(Zman.DIALOG.getString());
            state = 1;
          }
          catch(NumberFormatException nfe)
          {
            // A non-number keeps state at -1 and leaves year at its last value, so the loop asks
            // again under BAD YEAR.
            getToolkit().beep();
            title = "BAD YEAR";
          }
          // Checked after a successful parse too: entering 0 parses, sets state 1, then this
          // resets state to -1 and asks again.
          if(year < 1)
          {
            getToolkit().beep();
            title = "A.D. YEARS ONLY";
            state = -1;
          }
        }
        else
        {
          // Cancel ends the loop and falls back to the current year, which the select below then
          // picks.
          state = 0;
          year = Calendar.getInstance().get(Calendar.YEAR);
        }
      }
      while(state == -1);

      if(state == 1)
      {
        String st = "" + year;
        // Stops before the last item so "SET" itself is never compared.
        for(int i = 0;i < choice_year.getItemCount() - 1;i++)
        {
          if(choice_year.getItem(i).equals(st))
          {
            state = 0;
            break;
          }
        }
        if(state == 1)
        {
          // "SET" is removed and re-added so it stays the last item, after the new year.
          choice_year.remove("SET");
          choice_year.addItem(Integer.toString(year));
          choice_year.addItem("SET");
        }
      }
      choice_year.select("" + year);
    }    
    setDate();
  }

  // Jumps to the next city starting with the typed letter, else to the first one
  void choice_city_keyTyped(KeyEvent e)
  {
    // The typed character is upper-cased and compared case-sensitively with startsWith, so only
    // names beginning with an upper-case letter can match.
    String key = "" + e.getKeyChar();
    key = key.toUpperCase();
    // With a B city selected and the next city also starting with B, typing b moves one step down
    // the list. If the next city starts with another letter, the loop below picks the first B city
    // other than the current one, which wraps around to the top.
    if(choice_city.getSelectedItem().startsWith(key) && choice_city.getSelectedIndex() < Zman.cities.size() - 1)
    {
      String city_ = Zman.cities.getCityName(choice_city.getSelectedIndex() + 1);
      if(city_.startsWith(key))
      {
        choice_city.select(city_);
        setLocation();
        return;
      }
    }
    // If no other name starts with the key, nothing is selected and the current city stays.
    for(int i = 0;i < Zman.cities.size();i++)
    {
      String city_ = Zman.cities.getCityName(i);
      if(city_.startsWith(key) && choice_city.getSelectedIndex() != i)
      {
        choice_city.select(city_);
        setLocation();
        return;
      }
    }
  }

  /**
   * Any result other than Zman.ABORT means city data changed. The change is marked for saving on
   * exit, and the city choice is rebuilt from Zman.cities and the city EditCity reports is selected.
   * setLocation() runs even when nothing changed.
   */
  void button_configure_actionPerformed(ActionEvent e)
  {
    String selectedCity = choice_city.getSelectedItem();    
    Zman.center(editCity,getFrame());
    // show gets the current index, and the lines after it read getLastAction and getSelected, so
    // they expect show to return only once editing ends.
    editCity.show(choice_city.getSelectedIndex());
    if(editCity.getLastAction() != Zman.ABORT)
    {
      Zman.isModified = true;
      // The choice is hidden while its items are removed and re-added from Zman.cities.
      choice_city.setVisible(false);
      choice_city.removeAll();
      for(int i = 0;i < Zman.cities.size();i++ )
        choice_city.add(Zman.cities.getCityName(i));
      selectedCity = editCity.getSelected();
      choice_city.select(selectedCity);
      selectFields();
      choice_city.setVisible(true);
    }
    setLocation();
    update();
  }
  /**
   * Nothing to start or stop; all work happens in init and in the event handlers.
   */
  public void start()
  {
  }
  public void stop()
  {
  }
  public void destroy()
  {
    super.destroy();
  }
  public String getAppletInfo()
  {
    return Zman.APP_NAME + " Version: " + Zman.APP_VERSION + " \u00a9 Jon Sample";
  }
  public String[][] getParameterInfo()
  {
    String[][] pinfo =
    {
      {"HOME_CITY", "String", "Default is '" + Zman.DEFAULT_CITY + "'" }
    };
    return pinfo;
  }
  /**
   * Always reports active, whether or not a browser has started the applet.
   */
  public boolean isActive()
  {
    return true;
  }

	/**
	 * isStandalone is set before init, so getParameter reads system properties and getFrame can
	 * alert. The applet is added to the frame before init, so jbInit finds that frame as the owner
	 * of EditCity. start then runs, which does nothing here.
	 */
	public static void main(String[] args)
	{
      ZmanApplet applet = new ZmanApplet();
      Zman.isStandalone = true;
      Frame frame = new Frame();
      frame.setTitle(Zman.APP_NAME);
      Image icon = Toolkit.getDefaultToolkit().getImage("zman.gif");
      frame.setIconImage(icon);
      frame.setResizable(false);
      frame.addWindowListener(new WindowAdapter()
	  {
        public void windowClosing(WindowEvent e)
        {
          // The save prompt appears only after Configure has recorded a change. Every path, a Yes,
          // a No, a failed save or no change at all, ends in System.exit(0).
          if(Zman.isModified)
          {
            Zman.DIALOG.show("Info Changed","Do you want to save changes?","Yes","No",false,new Frame());
            if(Zman.DIALOG.getLastAction() == Zman.OK)
            {
              BufferedWriter bufferedWriter = null;
              try
              {
                // Writes the city file: a comment line with the app name and version, a comment
                // line naming the home city, then one save() line per city in list order, each
                // ending in the platform line separator.
                bufferedWriter = new BufferedWriter(new FileWriter(Zman.getCityFilePath()));
                bufferedWriter.write(Zman.COMMENT + Zman.APP_NAME + " " + Zman.APP_VERSION + " \u00a9 Jon Sample" + System.getProperty("line.separator"));
                bufferedWriter.write(Zman.COMMENT + Zman.HOME_CITY_NAME + Zman.HOME_CITY + System.getProperty("line.separator"));
                for(int i = 0;i < Zman.cities.size();i++)
                  bufferedWriter.write(Zman.cities.getCity(i).save() + System.getProperty("line.separator"));
                bufferedWriter.close();
              }
              catch(Exception ioe)
              {
                Zman.alert("Can't save data.");
              }
            }
          }
          System.exit(0);
        }
      });
      frame.add(applet, "Center");
      applet.init();
      applet.start();
      // addNotify creates the frame's native peer before the frame is sized and centered.
      frame.addNotify();
      frame.setSize(240,295);
      Zman.center(frame,new Frame());
      frame.setVisible(true);
	}
  /**
   * Inside a browser, the project page opens through the applet context in the window
   * Zman.WEB_TARGET. Standalone, it uses BrowserControl; if that throws, the address is shown in a
   * dialog instead.
   */
  void showHomepage()
  {
    // Both branches build the same address from Zman.WEB_SERVER followed directly by
    // Zman.ZMAN_HOMEPAGE.
    if(!Zman.isStandalone)
    {
      try
      {
        getAppletContext().showDocument(new URL("http",Zman.WEB_SERVER,Zman.ZMAN_HOMEPAGE), Zman.WEB_TARGET);
      }
      catch(MalformedURLException murle)
      {
        Zman.alert("Bad URL: " + murle.getMessage());
      }
    }
    else
    {
      try
      {
        BrowserControl.displayURL("http://" + Zman.WEB_SERVER + Zman.ZMAN_HOMEPAGE);
      }
      catch(Exception ex)
      {
        Zman.DIALOG.show(Zman.APP_NAME + " Webpage","Direct your browser to http://" + Zman.WEB_SERVER + Zman.ZMAN_HOMEPAGE,"OK","",true,getFrame());
      }
    }
  }
  /**
   * Returns the nearest Frame among the applet's ancestors, for use as a dialog owner. If none is
   * found, a fresh invisible Frame is returned, with an alert only when standalone.
   */
  Frame getFrame()
  {
    for(Container cont = getParent(); cont != null; cont = cont.getParent())
      if(cont instanceof Frame)
        return (Frame)cont;
    if(Zman.isStandalone)
      Zman.alert("ERROR: Couldn't get Frame parent. Creating new Frame.");
    return new Frame();
  }

  /**
   * select fires no event, so setLocation is called here to apply the home city and redraw.
   */
  void button_home_actionPerformed(ActionEvent e)
  {
    choice_city.select(Zman.HOME_CITY);
    setLocation();
  }

  void button_about_actionPerformed(ActionEvent e)
  {
    Zman.DIALOG.show("About " + Zman.APP_NAME,Zman.APP_NAME + "\nVersion: " + Zman.APP_VERSION + "\n\u00a9 Jon Sample","Webpage", "OK", true, getFrame());
    // Any result other than Zman.CANCEL opens the project page.
    if(Zman.DIALOG.getLastAction() != Zman.CANCEL)
    {
      showHomepage();
    }
  }

  /**
   * Opens the project page on a mouse click, through the same path as the About dialog's Webpage
   * choice.
   */
  void label_copy_mouseClicked(MouseEvent e)
  {
    showHomepage();
  }
}
