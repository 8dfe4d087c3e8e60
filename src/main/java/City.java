/*
 * Stores one city's name, latitude and longitude as separate degrees and minutes, UT offset in
 * hours, elevation and automatic-DST rule. The values are set through constructors or copied
 * wholesale with set. The shorter constructors fill missing fields with zero and delegate to the
 * full one, matching the 5, 6, 7 and 14 field lines that Cities.createCity parses, and save writes
 * the 14-field form back. getLatitude and getLogitude combine degrees and minutes into decimal
 * degrees, and equals compares the cities field by field.
 */
import java.util.Calendar;

/*
 The city class holds all the info about a city.
*/
public class City {
   /**
    * Created non-lenient by the full constructor and by set; the empty constructor leaves it null.
    */
   private Calendar _calendar;
   private String Name;
   /**
    * Minutes are kept apart from degrees. The getters that combine them give the minutes the sign
    * of the degrees.
    */
   private int Latitude_deg,Latitude_min,Logitude_deg, Logitude_min, Elevation;
   //UTOffset is in hours (usually) but can be decimal
   private float UTOffset;
   /**
    * All seven stay 0 unless a 14-field line or the full constructor supplies them.
    */
   private int DST_state,DST_start_occurrence,DST_start_day,DST_start_month,DST_stop_occurrence,DST_stop_day,DST_stop_month;

   public String toString()
   {
      // Any DST_state other than 1 prints as off.
      return "Name: "+Name+" lan: "+Latitude_deg+"°"+Latitude_min+"' long: "+Logitude_deg+"°"+Logitude_min
      +"' offset: "+UTOffset+" Elevation: "+Elevation
      +" DST state is "+((DST_state==1)?"on":"off")+" DST starts on "+DST_start_occurrence+" "+DST_start_day
      +" of "+DST_start_month+" DST ends on "+DST_stop_occurrence+" "+DST_stop_day+" of "+DST_stop_month;
   }

   /**
    * Fields are joined with Zman.SEPARATOR in the order Cities.createCity reads a 14-field line,
    * so a saved line parses back through that case. A UT offset of 2 is written as 2.0 and read
    * back by Float.
    */
   public String save(){
      return 
      //identifier needed for loading
      Zman.CITY_START_QUOTE+
      Name+Zman.CITY_STOP_QUOTE+Zman.SEPARATOR+
      Latitude_deg+Zman.SEPARATOR+
      Latitude_min+Zman.SEPARATOR+
      Logitude_deg+Zman.SEPARATOR+
      Logitude_min+Zman.SEPARATOR+
      UTOffset+Zman.SEPARATOR+
      Elevation+Zman.SEPARATOR+
      DST_state+Zman.SEPARATOR+
      DST_start_occurrence+Zman.SEPARATOR+
      DST_start_day+Zman.SEPARATOR+
      DST_start_month+Zman.SEPARATOR+
      DST_stop_occurrence+Zman.SEPARATOR+
      DST_stop_day+Zman.SEPARATOR+
      DST_stop_month;
   }

   //empty city, filled in later with set()
   public City(){
   }

   /**
    * Parameter order matches save and the 14-field case of Cities.createCity.
    */
   public City(String Name_,int Latitude_deg_, int Latitude_min_, int Logitude_deg_,
               int Logitude_min_, float UTOffset_, int Elevation_, 
               int DST_state_, int DST_start_occurrence_, int DST_start_day_,
               int DST_start_month_, int DST_stop_occurrence_, 
               int DST_stop_day_, int DST_stop_month_){
      Name = Name_;
      Latitude_deg = Latitude_deg_;
      Latitude_min = Latitude_min_;
      Logitude_deg = Logitude_deg_;
      Logitude_min = Logitude_min_;
      UTOffset = UTOffset_;
      Elevation = Elevation_;
      //keeps track if auto daylightsavings time is on (1) or not (0)
      DST_state = DST_state_;
      //to follow suit with the simpletimezone startmode dow in month.
      DST_start_occurrence = DST_start_occurrence_;
      DST_start_day = DST_start_day_;
      DST_start_month = DST_start_month_;
      DST_stop_occurrence = DST_stop_occurrence_;
      DST_stop_day = DST_stop_day_;
      DST_stop_month = DST_stop_month_;
      _calendar = Calendar.getInstance();
      _calendar.setLenient(false);
   }
   /**
    * Copies every field from city_ through its getters and gives this city a new calendar. The
    * fields are primitives and a String, so later changes to city_ do not reach this object.
    */
   public void set(City city_){
      Name = city_.getName();
      Latitude_deg = city_.getLatitude_deg();
      Latitude_min = city_.getLatitude_min();
      Logitude_deg = city_.getLogitude_deg();
      Logitude_min = city_.getLogitude_min();
      UTOffset = city_.getUTOffset();
      Elevation = city_.getElevation();
      //keeps track if auto daylightsavings time is on (1) or not (0)
      DST_state = city_.getDSTState();
      //to follow suit with the simpletimezone startmode dow in month.
      DST_start_occurrence = city_.getDSTStartOccurrence();
      DST_start_day = city_.getDSTStartDay();
      DST_start_month = city_.getDSTStartMonth();
      DST_stop_occurrence = city_.getDSTStopOccurrence();
      DST_stop_day = city_.getDSTStopDay();
      DST_stop_month = city_.getDSTStopMonth();
      _calendar = Calendar.getInstance();
      _calendar.setLenient(false);  
   }

   /**
    * Used for 7-field lines. All DST fields become 0, so automatic DST is off.
    */
   public City(String Name_,int Latitude_deg, int Latitude_min, int Logitude_deg, int Logitude_min, float UTOffset_, int Elevation){
      //calls the full constructor with default values
      this(Name_, Latitude_deg, Latitude_min, Logitude_deg, Logitude_min, UTOffset_, Elevation, 0, 0, 0, 0, 0, 0, 0);
   }

   /**
    * Used for 6-field lines and the two built-in fallback cities. Elevation and all DST fields
    * become 0.
    */
   public City(String Name_,int Latitude_deg,int Latitude_min, int Logitude_deg, int Logitude_min, float UTOffset_){
      //calls the full constructor with default values
      this(Name_, Latitude_deg, Latitude_min, Logitude_deg, Logitude_min, UTOffset_, 0, 0, 0, 0, 0, 0, 0, 0);
   }

   /**
    * Used for 5-field lines. UT offset, elevation and all DST fields become 0.
    */
   public City(String Name_,int Latitude_deg,int Latitude_min, int Logitude_deg, int Logitude_min){
      //calls the full constructor with default values
      this(Name_, Latitude_deg, Latitude_min, Logitude_deg, Logitude_min, 0.0f, 0, 0, 0, 0, 0, 0, 0, 0);
   }

   public String getName(){
      return Name;
   }

   /**
    * The minutes take the sign of the degrees. For example 31° 46' gives 31.7667, and
    * -34° 35' gives -34.5833.
    */
   public double getLatitude(){
      return Latitude_deg + (Latitude_deg < 0 ? -1 : 1)*(double)Latitude_min/60;
   }

   /**
    * Follows the same rule as getLatitude: 74° 1' gives about 74.0167. With 0 degrees the minutes
    * count as positive, so 0° 30' gives 0.5.
    */
   public double getLogitude(){
      return Logitude_deg + (Logitude_deg < 0 ? -1 : 1)*(double)Logitude_min/60;
   }

   public int getLatitude_deg(){
      return Latitude_deg;
   }

   public int getLatitude_min(){
      return Latitude_min;
   }

   public int getLogitude_deg(){
      return Logitude_deg;
   }

   public int getLogitude_min(){
      return Logitude_min;
   }

   public float getUTOffset(){
      return UTOffset;
   }
   public int getElevation(){
      return Elevation;
   }
   public int getDSTState(){
      return DST_state;
   }
   public int getDSTStartOccurrence(){
      return DST_start_occurrence;
   }
   public int getDSTStartDay(){
      return DST_start_day;
   }
   public int getDSTStartMonth(){
      return DST_start_month;
   }
   public int getDSTStopOccurrence(){
      return DST_stop_occurrence;
   }
   public int getDSTStopDay(){
      return DST_stop_day;
   }
   public int getDSTStopMonth(){
      return DST_stop_month;
   }

   /**
    * Takes a City, not an Object, so it overloads Object.equals. Code holding the other city as an
    * Object gets identity comparison instead. Every stored field except the calendar must match:
    * the name by String.equals and the offset by exact float comparison.
    */
   public boolean equals(City city){
      // A null argument is logged and treated as unequal.
      if(city==null){
         Zman.debug("ERROR: NULL CITY"
            +"+++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++++");
         return false;
      }
      if(!Name.equals(city.getName()))
         return false;
      if(Latitude_deg != city.getLatitude_deg())
         return false;
      if(Latitude_min != city.getLatitude_min())
         return false;
      if(Logitude_deg != city.getLogitude_deg())
         return false;
      if(Logitude_min != city.getLogitude_min())
         return false;
      if(UTOffset != city.getUTOffset())
         return false;
      if(Elevation != city.getElevation())
         return false;
      if(DST_state != city.getDSTState())
         return false;
      if(DST_start_occurrence != city.getDSTStartOccurrence())
         return false;
      if(DST_start_day != city.getDSTStartDay())
         return false;
      if(DST_start_month != city.getDSTStartMonth())
         return false;
      if(DST_stop_occurrence != city.getDSTStopOccurrence())
         return false;
      if(DST_stop_day != city.getDSTStopDay())
         return false;
      if(DST_stop_month != city.getDSTStopMonth())
         return false;
      return true;
   }
}
