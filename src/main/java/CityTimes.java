import java.util.Calendar;
import java.util.Date;
import java.util.SimpleTimeZone;

/*
This class keeps all the information of a city calander
Handles daylightsavings time "DST". If a city's DST is set for
auto then the timezone is adjusted.
Gets sunset, sunrise, zman info for the appropriat day 
*/

public class CityTimes {
   SimpleTimeZone _time_zone;
   public Calendar _calendar;
   City _city;
   ZmanTimes _zmanTimes;
   SunTimes _sunTimes;
   boolean _DST;
   
   /**
    * The city stays empty until setCity is called, so dates set before that use no location.
    */
   public CityTimes(){
      _city = new City();
      _calendar = Calendar.getInstance();
      _calendar.setLenient(false);
      _sunTimes = new SunTimes();
      _zmanTimes = new ZmanTimes(_sunTimes);
   }

   //returns true if the city does not use automatic DST
   public boolean setCity(City city_){
      boolean dst=false;
      // The date shown is read before the time zone changes, which can move the calendar's day.
      int year = _calendar.get(Calendar.YEAR), month = _calendar.get(Calendar.MONTH), day = _calendar.get(Calendar.DATE);
      _city.set(city_);
      if(isAutoDST()){
         // The fraction is kept, so an offset of 5.5 hours becomes 19800000 ms.
         _time_zone=new SimpleTimeZone((int)(_city.getUTOffset()*60*60*1000),
            "My Zone/"+_city.getName());
         int temp;
         temp = _city.getDSTStartOccurrence();
         //if its significant and not the last occurrence then add 1
         if(temp!=-1) ++temp;
         _time_zone.setStartRule(_city.getDSTStartMonth(),temp,_city.getDSTStartDay()+1,7200000);//2 hours
         //now set the stop time and rules
         temp = _city.getDSTStopOccurrence();
         //if its significant and not the last occurrence then add 1
         if(temp!=-1) ++temp;
         _time_zone.setEndRule(_city.getDSTStopMonth(),temp,_city.getDSTStopDay()+1,7200000);//2 hours
         //time zone is set for current calender
         _calendar.setTimeZone(_time_zone); 
      }else{
         _time_zone=new SimpleTimeZone((int)(_city.getUTOffset()*60*60*1000),
            "My Zone/"+_city.getName());
         _calendar.setTimeZone(_time_zone);
         // Manual DST is reset to off for every new city, so setDST has to be called again
         // afterwards.
         dst=true;
         _DST=false;
      }
      _sunTimes.setLocation(_city.getLatitude(), _city.getLogitude(), _city.getUTOffset(), _city.getElevation());
      // Reloads the same date so the sun times use the new location and DST.
      setDate(year, month, day);
      return dst;
   }

   //sets the date to today
   public boolean setDate(){
      return setDate(Calendar.getInstance().get(Calendar.YEAR),Calendar.getInstance().get(Calendar.MONTH),Calendar.getInstance().get(Calendar.DATE));
   }

   //sets internal calendar to desired date
   //returns true if date was set properly otherwise false
   public boolean setDate(int year_, int month_, int day_){
      // The old date is kept so it can be put back if the new one is rejected.
      int year_temp = _calendar.get(Calendar.YEAR);
      int month_temp = _calendar.get(Calendar.MONTH);
      int date_temp = _calendar.get(Calendar.DATE);

      try{
         _calendar.set(year_,month_,day_);
         // Because the calendar is non lenient, an invalid date such as February 30 throws here on
         // get rather than on set.
         _sunTimes.setDate(_calendar.get(Calendar.YEAR),_calendar.get(Calendar.MONTH),_calendar.get(Calendar.DATE),isDST());
      }catch(IllegalArgumentException iae){
         //restore to old date on error
         _calendar.set(year_temp,month_temp,date_temp);
         return false;
      }
      return true;
   }

   public int getDate(int field){
      return _calendar.get(field);
   }

   /**
    * Only year, month and day are copied. The result uses the default time zone and the current
    * time of day.
    */
   public Date getTime(){
      Calendar cal_temp = Calendar.getInstance();
      cal_temp.set(_calendar.get(Calendar.YEAR),_calendar.get(Calendar.MONTH),_calendar.get(Calendar.DATE));
      return cal_temp.getTime();
   }

   //time settings must be set first
   public String getZmanim(int field){
      return _zmanTimes.get(field);
   }
   
   public boolean isDST(){
      // In automatic mode the zone's rule decides DST at the calendar's current instant.
      if(isAutoDST()) return _time_zone.inDaylightTime(_calendar.getTime());
      return _DST;
   }

   public boolean isAutoDST(){
      return (_city.getDSTState()==1)?true:false;
   } 

   public void setDST(boolean DST_){
      // setDate runs only on a real change, and it recomputes the sun times.
      if(_DST!=DST_){
         _DST=DST_;
         setDate(_calendar.get(Calendar.YEAR),_calendar.get(Calendar.MONTH),_calendar.get(Calendar.DATE));
      }
   }
   
}
