/*
 * An AWT dialog for viewing and editing the stored list of city locations: a city chooser, plus
 * controls for latitude, longitude, universal time offset, elevation and a daylight-saving rule.
 * show fills the chooser from Zman.cities, and showCityInfo copies the selected City into the
 * controls; makeCity does the reverse. Edits live only in the controls until Save writes them, or
 * until the user answers Yes to the prompt that checkIfChanged raises on a city switch, on New and
 * on close. lastAction records what the session changed, for the caller to read through
 * getLastAction. The parent frame is disabled while the dialog is shown and enabled again in
 * close.
 */
import java.awt.AWTEvent;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.SystemColor;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ItemEvent;
import java.awt.event.KeyEvent;
import java.awt.event.WindowEvent;

public class EditCity extends Dialog 
{
    /**
     * Outcome reported to the caller; starts as ABORT and is raised to MODIFY, DELETE or CREATE by
     * the button handlers.
     */
    private int lastAction = Zman.ABORT;
    /**
     * Index of the city being edited, shared by choice_city and Zman.cities, which are filled in
     * the same order; set to -1 by close.
     */
    private int selectedCity;

    private Panel panel_main = new Panel();
    private Choice choice_city = new Choice();
    private Choice choice_logitude_min = new Choice();
    private Choice choice_latitude_deg = new Choice();
    private Choice choice_logitude_dir = new Choice();
    private Choice choice_latitude_dir = new Choice();
    private Choice choice_latitude_min = new Choice();
    private Label label_logitude = new Label();
    private Choice choice_logitude_deg = new Choice();
    private Label label_latitude = new Label();
    private Label label_UTO = new Label();
    private Choice choice_UTO_hour = new Choice();
    private Checkbox checkbox_UTO_min = new Checkbox();
    private Label label_city = new Label();
    private Label label_elevation_m = new Label();
    private TextField textField_elevation = new TextField();
    private Label label_elevation = new Label();
    private Panel panel_elevation = new Panel();
    private Label label_DST_end_of = new Label();
    private Label label_DST_start_of = new Label();
    private Label label_DST_start = new Label();
    private Label label_DST = new Label();
    private Panel panel_DST = new Panel();
    private Choice choice_DST_end_occurrence = new Choice();
        private Choice choice_DST_end_day = new Choice();
        private Choice choice_DST_end_month = new Choice();
    private Choice choice_DST_start_month = new Choice();
        private Choice choice_DST_start_day = new Choice();
    private Label label_DST_end = new Label();
    private Choice choice_DST_start_occurrence = new Choice();
    private Checkbox checkbox_DST = new Checkbox();
    private Button button_save = new Button();
    private Button button_new_city = new Button();
    private Button button_delete = new Button();
    private Button button_reset = new Button();
    private Button button_home = new Button();


    public EditCity(Frame parent, boolean modal){
        super(parent, "Edit City", modal);
        // Window events are enabled directly so that processWindowEvent receives the closing event
        // without a registered listener.
        enableEvents(AWTEvent.WINDOW_EVENT_MASK);
        jbInit();
    }

    public String getSelected(){
        return choice_city.getSelectedItem();
    }

    /**
     * Writes ABORT straight to the field because setLastAction would refuse to replace a MODIFY or
     * DELETE left over from an earlier session.
     */
    public void show(int selectedCity_){
		lastAction=Zman.ABORT;
	populateCity(selectedCity_);
	getParent().setEnabled(false);
	setVisible(true);
	requestFocus();
    }

    private void jbInit() {
        // addNotify creates the native peer first, so getInsets returns the real border height
        // used in the next line's bounds.
        addNotify();
        setBounds(new Rectangle(0, 0, 210, 231+getInsets().bottom));
        // The dialog and its panels use null layouts, so every control is placed only by its
        // setBounds rectangle.
        setLayout(null);
        setVisible(false);
        setResizable(false);
        panel_main.setLayout(null);
        panel_main.setBackground(SystemColor.window);
        panel_main.setFont(new Font("SansSerif", Font.BOLD, 10));
        panel_main.setBounds(new Rectangle(5, 20, 205, 250));
        choice_city.setBounds(new Rectangle(39, 12, 162, 18));
        choice_logitude_min.setForeground(SystemColor.textText);
        choice_logitude_min.setBounds(new Rectangle(50, 84, 40, 18));
        choice_latitude_deg.setForeground(SystemColor.textText);
        choice_latitude_deg.setBounds(new Rectangle(5, 47, 40, 18));
        choice_logitude_dir.setForeground(SystemColor.textText);
        choice_logitude_dir.setBounds(new Rectangle(99, 84, 56, 18));
        choice_latitude_dir.setForeground(SystemColor.textText);
        choice_latitude_dir.setBounds(new Rectangle(99, 47, 56, 18));
        choice_latitude_min.setForeground(SystemColor.textText);
        choice_latitude_min.setBounds(new Rectangle(50, 47, 40, 18));
        label_logitude.setBackground(SystemColor.window);
        label_logitude.setForeground(SystemColor.textText);
        label_logitude.setBounds(new Rectangle(5, 68, 153, 16));
        choice_logitude_deg.setForeground(SystemColor.textText);
        choice_logitude_deg.setBounds(new Rectangle(5, 84, 40, 18));
        label_latitude.setBackground(SystemColor.window);
        label_latitude.setForeground(SystemColor.textText);
        label_latitude.setBounds(new Rectangle(5, 29, 153, 18));
        label_UTO.setBackground(SystemColor.window);
        label_UTO.setForeground(SystemColor.textText);
        label_UTO.setBounds(new Rectangle(5, 104, 89, 18));
        choice_UTO_hour.setForeground(SystemColor.textText);
        choice_UTO_hour.setBounds(new Rectangle(5, 122, 40, 18));
        checkbox_UTO_min.setBackground(Color.white);
        checkbox_UTO_min.setForeground(SystemColor.textText);
        checkbox_UTO_min.setBounds(new Rectangle(47, 124, 44, 16));
        label_city.setBackground(SystemColor.window);
        label_city.setForeground(SystemColor.textText);
        label_city.setBounds(new Rectangle(5, 8, 24, 18));
        choice_city.setForeground(SystemColor.textText);
        choice_city.setBounds(new Rectangle(36, 7, 163, 18));
        choice_city.addKeyListener(new EditCity_choice_city_keyAdapter(this));
        choice_city.addItemListener(new EditCity_choice_city_itemAdapter(this));
        this.label_elevation_m.setBackground(Color.orange);
        label_elevation_m.setBounds(new Rectangle(41, 17, 16, 18));
        this.textField_elevation.setBackground(Color.orange);
        textField_elevation.setBounds(new Rectangle(5, 17, 32, 18));
        label_elevation.setBackground(Color.orange);
        label_elevation.setBounds(new Rectangle(5, 0, 51, 17));
        panel_elevation.setBackground(Color.orange);
        panel_elevation.setBounds(new Rectangle(93, 107, 60, 37));
        panel_elevation.setLayout(null);
        label_DST_end_of.setBounds(new Rectangle(133, 43, 13, 18));
        label_DST_end_of.setText("of");
        label_DST_start_of.setText("of");
        label_DST_start_of.setBounds(new Rectangle(133, 21, 13, 18));
        choice_DST_start_occurrence.setBackground(Color.cyan);
        label_DST_start.setText("Starts");
        label_DST_start.setBounds(new Rectangle(1, 21, 37, 18));
        choice_DST_start_occurrence.setBounds(new Rectangle(1, 21, 45, 18));
        label_DST.setBackground(Color.cyan);
        label_DST.setText("Daylight Savings Time");
        label_DST.setBounds(new Rectangle(1, 1, 126, 18));
        panel_DST.setBackground(Color.cyan);
        panel_DST.setBounds(new Rectangle(0, 144, 204, 67));
        panel_DST.setLayout(null);
        choice_DST_end_occurrence.setBackground(Color.cyan);
        choice_DST_end_occurrence.setForeground(Color.black);
        choice_DST_end_occurrence.setBounds(new Rectangle(39, 43, 45, 18));
        choice_DST_end_day.setBounds(new Rectangle(85, 43, 47, 18));
        choice_DST_end_day.setForeground(Color.black);
        choice_DST_end_day.setBackground(Color.cyan);
        choice_DST_end_month.setBackground(Color.cyan);
        choice_DST_end_month.setForeground(Color.black);
        choice_DST_end_month.setBounds(new Rectangle(147, 43, 47, 18));
        choice_DST_start_month.setBounds(new Rectangle(147, 21, 47, 18));
        choice_DST_start_month.setForeground(Color.black);
        choice_DST_start_month.setBackground(Color.cyan);
        choice_DST_start_day.setBackground(Color.cyan);
        choice_DST_start_day.setForeground(Color.black);
        choice_DST_start_day.setBounds(new Rectangle(85, 21, 47, 18));
        label_DST_end.setBounds(new Rectangle(1, 43, 37, 18));
        label_DST_end.setBackground(Color.cyan);
        label_DST_end.setText("Ends");
        choice_DST_start_occurrence.setBounds(new Rectangle(39, 21, 45, 18));
        choice_DST_start_occurrence.setForeground(Color.black);
        choice_DST_start_occurrence.setBackground(Color.cyan);
        checkbox_DST.setBackground(Color.cyan);
        checkbox_DST.setLabel("Auto Set");
        checkbox_DST.setBounds(new Rectangle(132, 1, 67, 18));
        button_save.setBounds(new Rectangle(159, 53, 40, 18));
        button_save.addActionListener(new EditCity_button_save_actionAdapter(this));
        button_save.setBackground(SystemColor.window);
        button_save.setForeground(SystemColor.textText);
        button_save.setLabel("Save");
        button_new_city.setBackground(SystemColor.window);
        button_new_city.setForeground(SystemColor.textText);
        button_new_city.setLabel("New");
        button_new_city.setBounds(new Rectangle(159, 30, 40, 18));
        button_new_city.addActionListener(new EditCity_button_new_city_actionAdapter(this));
        button_delete.setBackground(SystemColor.window);
        button_delete.setForeground(SystemColor.textText);
        button_delete.setLabel("Delete");
        button_delete.setBounds(new Rectangle(159, 76, 40, 18));
        button_delete.addActionListener(new EditCity_button_delete_actionAdapter(this));
        button_reset.setBounds(new Rectangle(159, 121, 40, 18));
        button_reset.addActionListener(new EditCity_button_reset_actionAdapter(this));
        button_reset.setLabel("Reset");
        button_reset.setActionCommand("Reset");
        button_reset.setBackground(SystemColor.window);
        button_home.setActionCommand("Home");
        button_home.setBackground(SystemColor.window);
        button_home.setLabel("Home");
        button_home.setBounds(new Rectangle(159, 98, 40, 18));
        button_home.addActionListener(new EditCity_button_home_actionAdapter(this));
        add(panel_main, null);
        panel_DST.add(checkbox_DST, null);
        panel_DST.add(label_DST_start, null);
        panel_DST.add(label_DST, null);
        panel_DST.add(choice_DST_start_occurrence, null);
        panel_DST.add(choice_DST_start_day, null);
        panel_DST.add(label_DST_start_of, null);
        panel_DST.add(choice_DST_start_month, null);
        panel_DST.add(label_DST_end, null);
        panel_DST.add(choice_DST_end_occurrence, null);
        panel_DST.add(choice_DST_end_day, null);
        panel_DST.add(label_DST_end_of, null);
        panel_DST.add(choice_DST_end_month, null);
        panel_main.add(label_city, null);
        panel_main.add(choice_city, null);
        panel_main.add(label_latitude, null);
        panel_main.add(choice_latitude_deg, null);
        panel_main.add(choice_latitude_min, null);
        panel_main.add(choice_latitude_dir, null);
        panel_main.add(choice_logitude_deg, null);
        panel_main.add(choice_logitude_min, null);
        panel_main.add(choice_logitude_dir, null);
        panel_main.add(label_logitude, null);
        panel_main.add(label_UTO, null);
        panel_main.add(choice_UTO_hour, null);
        panel_elevation.add(this.label_elevation, null);
        panel_elevation.add(this.textField_elevation, null);
        panel_elevation.add(this.label_elevation_m, null);
        panel_main.add(panel_elevation, null);
        panel_main.add(panel_DST, null);
        panel_main.add(button_new_city, null);
        panel_main.add(button_save, null);
        panel_main.add(button_delete, null);
        panel_main.add(button_home, null);
        panel_main.add(button_reset, null);
        panel_main.add(checkbox_UTO_min, null);
        label_city.setText("City");
        label_latitude.setText("Latitude (Degrees/Minutes)");
        label_logitude.setText("Longitude (Degrees/Minutes)");
        label_UTO.setText("Uni. Time Offset");
        checkbox_UTO_min.setLabel("1/2");
        label_elevation_m.setText("m");
        textField_elevation.setText("0");
        label_elevation.setText("Elevation");


        // Initialize menus
        choice_latitude_dir.addItem("North");
        choice_latitude_dir.addItem("South");
        choice_logitude_dir.addItem("East");
        choice_logitude_dir.addItem("West");
        choice_DST_start_occurrence.addItem("1st");
        choice_DST_start_occurrence.addItem("2nd");
        choice_DST_start_occurrence.addItem("3rd");
        choice_DST_start_occurrence.addItem("4th");
        choice_DST_start_occurrence.addItem("last");
        choice_DST_end_occurrence.addItem("1st");
        choice_DST_end_occurrence.addItem("2nd");
        choice_DST_end_occurrence.addItem("3rd");
        choice_DST_end_occurrence.addItem("4th");
        choice_DST_end_occurrence.addItem("last");
        choice_DST_start_day.addItem("Sun");
        choice_DST_start_day.addItem("Mon");
        choice_DST_start_day.addItem("Tue");
        choice_DST_start_day.addItem("Wed");
        choice_DST_start_day.addItem("Thu");
        choice_DST_start_day.addItem("Fri");
        choice_DST_start_day.addItem("Sat");
        choice_DST_end_day.addItem("Sun");
        choice_DST_end_day.addItem("Mon");
        choice_DST_end_day.addItem("Tue");
        choice_DST_end_day.addItem("Wed");
        choice_DST_end_day.addItem("Thu");
        choice_DST_end_day.addItem("Fri");
        choice_DST_end_day.addItem("Sat");
        choice_DST_start_month.addItem("Jan");
        choice_DST_start_month.addItem("Feb");
        choice_DST_start_month.addItem("Mar");
        choice_DST_start_month.addItem("Apr");
        choice_DST_start_month.addItem("May");
        choice_DST_start_month.addItem("Jun");
        choice_DST_start_month.addItem("Jul");
        choice_DST_start_month.addItem("Aug");
        choice_DST_start_month.addItem("Sep");
        choice_DST_start_month.addItem("Oct");
        choice_DST_start_month.addItem("Nov");
        choice_DST_start_month.addItem("Dec");
        choice_DST_end_month.addItem("Jan");
        choice_DST_end_month.addItem("Feb");
        choice_DST_end_month.addItem("Mar");
        choice_DST_end_month.addItem("Apr");
        choice_DST_end_month.addItem("May");
        choice_DST_end_month.addItem("Jun");
        choice_DST_end_month.addItem("Jul");
        choice_DST_end_month.addItem("Aug");
        choice_DST_end_month.addItem("Sep");
        choice_DST_end_month.addItem("Oct");
        choice_DST_end_month.addItem("Nov");
        choice_DST_end_month.addItem("Dec");

        // Degree and minute items are plain decimal text, because showCityInfo selects them by
        // string and makeCity parses them back with Integer.parseInt.
        for(int i=0; i<=90; i++)   choice_latitude_deg.addItem(String.valueOf(i));
        for(int i=0; i<=180; i++)  choice_logitude_deg.addItem(String.valueOf(i));
        for(int i=0; i<60; i++)
	{
            choice_latitude_min.addItem(String.valueOf(i));
	    choice_logitude_min.addItem(String.valueOf(i));
	}
	// Builds "-12" to "-1" and then "+0" to "+12", 25 items in all; showCityInfo selects by this
	// exact text, and each item is parsed as a Float by makeCity.
	for(int i=12; i>0; i--) choice_UTO_hour.addItem("-"+String.valueOf(i));
        for(int i=0; i<=12; i++) choice_UTO_hour.addItem("+"+String.valueOf(i));
    }

    protected void processWindowEvent(WindowEvent e){

        // Closing the window goes through close, so the user is asked about unsaved edits before
        // the dialog is disposed.
        if(e.getID() == WindowEvent.WINDOW_CLOSING)  close();
        super.processWindowEvent(e);
    }

    public int getLastAction(){
        return lastAction;
    }

    /**
     * Action codes: Zman.DELETE, Zman.CREATE for a new city, Zman.MODIFY for a save. A reset to
     * Zman.ABORT never overwrites a recorded delete or save.
     */
    private void setLastAction(int action){
	if( (action==Zman.ABORT && lastAction==Zman.MODIFY) || (action==Zman.ABORT && lastAction==Zman.DELETE)    ) return;   //if last action was set for Delete or Save do not reset to nothing
        // Any action other than ABORT replaces the previous value, so a Save that follows a Delete
        // leaves MODIFY.
        lastAction=action;
    }

    void close(){
	// Must run before selectedCity is cleared, because checkIfChanged compares the controls with
	// the stored city at that index.
	checkIfChanged();
	selectedCity=-1;
	dispose();
	getParent().setEnabled(true);
    }


    int choice_city_changed(){
        // At this point the chooser already shows the new city, but selectedCity still holds the
        // old index, so the controls are compared with the city they were showing; updating
        // selectedCity first would compare them with the wrong city.
        checkIfChanged();
        selectedCity=choice_city.getSelectedIndex();
	showCityInfo();
	// The return value is always 0.
	return 0;
    }

    void button_close_actionPerformed(ActionEvent e) {
        close();
    }

    /**
     * Called by the item adapter registered on choice_city in jbInit when the user picks a city.
     */
    void choice_city_itemStateChanged(ItemEvent e){
        choice_city_changed();
    }

    void checkIfChanged(){
	// Uses the name at selectedCity rather than the current selection, because during a switch the
	// chooser has already moved to another city.
	City tempCity = makeCity(choice_city.getItem(selectedCity));

	if(!Zman.cities.getCity(selectedCity).equals(tempCity) )
	{
		// The answer is read from Zman.DIALOG right after show; only an OK marks MODIFY and copies
		// the edited values into the stored city.
		Zman.DIALOG.show(choice_city.getItem(selectedCity)+" Modified", "Would you like to save the changes you made to "+choice_city.getItem(selectedCity)+"?", "Yes", "No", false, this);

		if(Zman.DIALOG.getLastAction()==Zman.OK )
		{
		    setLastAction(Zman.MODIFY);
		    Zman.cities.getCity(selectedCity).set(tempCity);
		}
	}
	// Reloads the controls from the chooser's current selection, so edits the user declined to
	// save are discarded.
	showCityInfo();
    }

    void showCityInfo()
    {
	// Reads the chooser's selected index, not selectedCity, so it shows whatever item the chooser
	// currently holds.
	City _editCity = Zman.cities.getCity(choice_city.getSelectedIndex());

        choice_latitude_deg.select(String.valueOf(Math.abs(_editCity.getLatitude_deg())));
        choice_latitude_min.select(String.valueOf(_editCity.getLatitude_min()));
	// Degrees are stored signed and shown as a magnitude plus a direction; a positive latitude
	// selects North, and zero or a negative value selects South.
	choice_latitude_dir.select(_editCity.getLatitude_deg() > 0 ? 0 : 1);

	choice_logitude_deg.select(String.valueOf(Math.abs(_editCity.getLogitude_deg())));
        choice_logitude_min.select(String.valueOf(_editCity.getLogitude_min()));
	// Longitude uses the opposite sign convention: a positive value selects West (index 1), and
	// makeCity negates East.
	choice_logitude_dir.select(_editCity.getLogitude_deg() > 0 ? 1 : 0);

	// Splits the offset into a whole hour and a half-hour flag. For 5.5, round gives 6, which
	// differs, so it becomes 5 and the box is checked; for -3.5, round gives -3, which becomes -4
	// and the box is checked, and makeCity adds .5 back to give -3.5.
	int offset = Math.round(_editCity.getUTOffset());
	if(offset != _editCity.getUTOffset()) offset--;
	// Only non-negative hours need the "+" prefix, since String.valueOf already writes the minus
	// sign to match items such as "-4".
	choice_UTO_hour.select((offset>=0 ? "+" : "")+String.valueOf(offset));
	checkbox_UTO_min.setState(_editCity.getUTOffset() != offset);

	textField_elevation.setText(String.valueOf(_editCity.getElevation()));

	checkbox_DST.setState(_editCity.getDSTState() != 0);
	// -1 means the "last" occurrence and maps to item 4; 0 to 3 map to the same index; any other
	// value has no case and leaves the current selection unchanged.
	switch (_editCity.getDSTStartOccurrence())
	{
	    case -1:
		choice_DST_start_occurrence.select(4);
		break;
	    case 0:
	    case 1:
	    case 2:
	    case 3:
		choice_DST_start_occurrence.select(_editCity.getDSTStartOccurrence());
		break;
	}
	// Day and month are stored as the zero-based indices of the Sun..Sat and Jan..Dec items.
	choice_DST_start_day.select(_editCity.getDSTStartDay());
        choice_DST_start_month.select(_editCity.getDSTStartMonth());
	switch (_editCity.getDSTStopOccurrence())
	{
	    case -1:
		choice_DST_end_occurrence.select(4);
		break;
	    case 0:
	    case 1:
	    case 2:
	    case 3:
		choice_DST_end_occurrence.select(_editCity.getDSTStopOccurrence());
		break;
	}
	choice_DST_end_day.select(_editCity.getDSTStopDay());
	choice_DST_end_month.select(_editCity.getDSTStopMonth());
    }


    void populateCity(int selectedCity_)
    {
	// The chooser is hidden while it is rebuilt, and shown again once the selection and fields are
	// set.
	choice_city.setVisible(false);
	choice_city.removeAll();
	// When Zman.cities is null, the chooser is left empty.
	if( Zman.cities != null )   
	{
	    for(int i=0; i<Zman.cities.size(); i++)
	    {
		choice_city.add(Zman.cities.getCityName(i));
		
	    }
	}
	selectedCity=selectedCity_;
	choice_city.select(selectedCity);
	showCityInfo();
	choice_city.setVisible(true);
    }
   
    City makeCity(){ return makeCity(null); }  //overload allows to optionally supply a different name

    City makeCity(String Name_)
    {
	// A null name takes the chooser's selected name; New passes the typed name instead, because
	// the new city is not in the chooser yet.
	if( Name_ == null )  Name_=choice_city.getSelectedItem();

	int Latitude_deg_ = Integer.parseInt(choice_latitude_deg.getSelectedItem());
	// South (index 1) stores negative degrees; minutes always stay non-negative, so 33°S 52'
	// becomes -33 and 52.
	if(choice_latitude_dir.getSelectedIndex() == 1) Latitude_deg_ *= -1;
	int Latitude_min_ = Integer.parseInt(choice_latitude_min.getSelectedItem());

	int Logitude_deg_ = Integer.parseInt(choice_logitude_deg.getSelectedItem());
	// East (index 0) is stored negative, so 35°E becomes -35, while 74°W stays 74.
	if(choice_logitude_dir.getSelectedIndex() == 0) Logitude_deg_ *= -1;
	int Logitude_min_ = Integer.parseInt(choice_logitude_min.getSelectedItem());

	// The hour item parses directly, for example "+5" gives 5.0 and "-4" gives -4.0; the half box
	// then adds .5.
	float UTOffset_ = new Float(choice_UTO_hour.getSelectedItem()).floatValue();
	UTOffset_ += checkbox_UTO_min.getState() ? .5 : 0;

	int Elevation_;
	try { Elevation_ = Integer.parseInt(textField_elevation.getText()); }
	catch( NumberFormatException nfe)
	{
	    // An empty elevation field counts as 0 and the field is rewritten to "0".
	    if( textField_elevation.getText().length() == 0)
	    {
		Elevation_ = 0;
		textField_elevation.setText(String.valueOf(Elevation_));
	    }
	    else
	    {
		// Any other text that cannot be parsed beeps and falls back to the stored elevation of
		// selectedCity, which is also written back into the field.
		getToolkit().beep();
		Elevation_ = Zman.cities.getCity(selectedCity).getElevation();
		textField_elevation.setText(String.valueOf(Elevation_));
	    }
	}


	int DST_state_ = checkbox_DST.getState() ? 1 : 0;

	int DST_start_occurrence_ = choice_DST_start_occurrence.getSelectedIndex();
	// Item 4 ("last") is stored as -1, the value showCityInfo maps back to item 4.
	if( DST_start_occurrence_ == 4) DST_start_occurrence_ = -1;
	int DST_start_day_ = choice_DST_start_day.getSelectedIndex();
	int DST_start_month_ = choice_DST_start_month.getSelectedIndex();

	int DST_stop_occurrence_ = choice_DST_end_occurrence.getSelectedIndex();
	if( DST_stop_occurrence_ == 4) DST_stop_occurrence_ = -1;
	int DST_stop_day_ = choice_DST_end_day.getSelectedIndex();
	int DST_stop_month_ = choice_DST_end_month.getSelectedIndex();

	return (new City(Name_,Latitude_deg_, Latitude_min_, Logitude_deg_, Logitude_min_, UTOffset_, Elevation_,DST_state_,DST_start_occurrence_, DST_start_day_, DST_start_month_, DST_stop_occurrence_, DST_stop_day_, DST_stop_month_ ));
    }

    boolean isCityChanged()
    {
	// Compares the stored city with the controls, using the chooser's selected name, so a name
	// difference also counts as a change.
	if( Zman.cities.getCity(selectedCity).equals(makeCity()) )
	    return false;
	else
	    return true;
    }


    void button_save_actionPerformed(ActionEvent e) {

	// Nothing is written or recorded when the controls already match the stored city.
	if( isCityChanged() )
	{
	    Zman.cities.getCity(selectedCity).set(makeCity());
	    setLastAction(Zman.MODIFY);
	}
    }






    void button_delete_actionPerformed(ActionEvent e) {
	// At least one city is always kept, because showCityInfo and the other handlers read a city at
	// the selected index.
	if(Zman.cities.size()==1)
	{
	    Zman.DIALOG.show("Warning.", "Cannot Delete Last City", "OK", "", false, this);
	    return;
	}

	// The current edits are not offered for saving; a successful remove discards them together
	// with the city.
	if(Zman.cities.remove(selectedCity))    //returns success of deleting city
	{
	    Zman.debug("DELITING CITY: "+choice_city.getSelectedItem());
	    setLastAction(Zman.DELETE);
	    // The next item is selected before the current one is removed. If the deleted city was
	    // last, the previous item is used instead: with 5 items, deleting index 4 gives 5, which
	    // is then reduced to 3. Deleting index 2 selects 3, which becomes 2 after the removal.
	    int newIndex = selectedCity +1;
	    if(newIndex >=choice_city.getItemCount())
		newIndex -= 2;
	    // Choice.select does not fire item events, so choice_city_changed and its save prompt do
	    // not run here.
	    choice_city.select(newIndex);
	    choice_city.remove(selectedCity);
	    selectedCity = choice_city.getSelectedIndex();
	    showCityInfo();
	}
    }

    void choice_city_keyTyped(KeyEvent e)
    {
	
	String key = String.valueOf(e.getKeyChar());
	// The key is upper-cased and startsWith is case-sensitive, so only names beginning with an
	// upper-case letter match.
	key = key.toUpperCase();
	// When the current name already starts with the key and the next city does too, the selection
	// moves one step down. In [Berlin, Boston, Cairo], typing b on Berlin selects Boston.
	if(choice_city.getSelectedItem().startsWith(key) && choice_city.getSelectedIndex()<Zman.cities.size()-1) { //for when there is more than one city with the same starting name, (cycle through them only down the list)
	    String city_ = Zman.cities.getCityName(choice_city.getSelectedIndex()+1);
	    if(city_ .startsWith(key))
	    {
		choice_city.select(city_);
		choice_city_changed();
		return;
	    }
	}
	// Otherwise the first city other than the current one that starts with the key is chosen, so b
	// on Boston wraps back to Berlin.
	for (int i = 0; i < Zman.cities.size(); i++)
	{
	    String city_ = Zman.cities.getCityName(i);
	    if ( city_.startsWith(key) && (choice_city.getSelectedIndex() != i) )
	    {
		// Selecting by name picks the item with the smallest index when names repeat;
		// choice_city_changed then offers to save edits to the city that was left.
		choice_city.select(city_);
		choice_city_changed();
		return;
	    }
	}
    }

    void button_new_city_actionPerformed(ActionEvent e)
    {

	// Offers to save edits to the current city first, because the new city is built from these
	// same control values.
	checkIfChanged();

	Zman.DIALOG.show("Add City", "New City, Country", "OK", "Cancel", true, this);
	if(Zman.DIALOG.getLastAction()==Zman.OK )
	{
	    String newCity = Zman.DIALOG.getString();

	    // The new city starts as a copy of the current control values, under the typed name.
	    City editCity = makeCity(newCity);

	    Zman.cities.addCity(editCity);  //append edited city
	    choice_city.setVisible(false);
	    choice_city.removeAll();
	    // The chooser is rebuilt from Zman.cities, so its indices again match the list, which now
	    // includes the appended city.
	    for(int i=0; i<Zman.cities.size(); i++) choice_city.add(Zman.cities.getCityName(i));  //populate location Choice list
	    choice_city.select(newCity);
	    choice_city.setVisible(true);
	    selectedCity=choice_city.getSelectedIndex();
	    // Writes the control values into whichever entry the name selection landed on, and then
	    // records CREATE.
	    Zman.cities.getCity(selectedCity).set(makeCity());
	    setLastAction(Zman.CREATE);
	}
    }

    void button_reset_actionPerformed(ActionEvent e) {
	Zman.DIALOG.show("Reset Data", "Rest All Data?", "OK", "Cancel", false, this);
	if(Zman.DIALOG.getLastAction()==Zman.OK )
	{
	    // Set directly to MODIFY so the caller reloads after the reset; unsaved edits are not
	    // offered for saving before the data is replaced.
	    lastAction=Zman.MODIFY;
	    Zman.createCities(true);
	    Zman.setHome(null);
	    int i=0;
	    // i stops at the first city whose name equals Zman.HOME_CITY, and that city becomes the
	    // selection in the rebuilt chooser.
	    for(;i<Zman.cities.size() && !Zman.cities.getCity(i).getName().equals(Zman.HOME_CITY); i++) ;
	    populateCity(i);
	}
    }

    void button_home_actionPerformed(ActionEvent e) {
	// Sets the chooser's selected city as home and sets Zman.isModified; lastAction is left
	// unchanged.
	Zman.setHome(choice_city.getSelectedItem());
	Zman.isModified=true;
    }
}
