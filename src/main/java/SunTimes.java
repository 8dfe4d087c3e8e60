import java.util.Calendar;

/**
 * Sunrise, solar noon and sunset for one date and place, in minutes after midnight. Results are
 * recalculated lazily when date or location change.
 */
public class SunTimes{
	private double sunsetLST;
	private double sunsetGMT;
	private double sunriseLST;
	private double sunriseGMT;
	private double solarNoonLST;
	private double solarNoonGMT;
	private double latitude;
	private double longitude;
	private int elevation;
	private float zone;
	private int DST;
	private int month;
	private int day;
	private int year;
	private int julianDay;
	private boolean leapYear;
	private boolean needsUpdate;
         /**
          * Days per month for non-leap years, indexed by the 0-based month.
          */
         Integer[] monthList= new Integer[12];

	public double getSunsetMin(){
   		if(needsUpdate)
    			calculate();
   		return sunsetLST;
	}

	public double getSunriseMin(){
   		if(needsUpdate)
    			calculate();
    		return sunriseLST;
	}

	/**
	 * Mode must be one of Zman's SUNRISE/SOLARNOON/SUNSET constants; any other value returns an
	 * empty string.
	 */
	private String get(int mode){
   		if(needsUpdate)
    			calculate();
    		String obj = "";
   		switch(mode){
    			case Zman.SUNRISELST:
        		obj = timeString(sunriseLST);
    			break;
    			case Zman.SUNRISEGMT:
        		obj = timeString(sunriseGMT);
   	 		break;
    			case Zman.SOLARNOONLST:
        		obj = timeString(solarNoonLST);
    			break;
    			case Zman.SOLARNOONGMT:
        		obj = timeString(solarNoonGMT);
    			break;
    			case Zman.SUNSETLST:
        		obj = timeString(sunsetLST);
    			break;
    			case Zman.SUNSETGMT:
        		obj = timeString(sunsetGMT);
    			break;
   		}
 		return obj;
	}

	/**
 	* month range 0..11
 	* day range 1..31
 	*/
	public void setDate(int year, int month, int day,boolean DST){
   		// Marks cached times stale so the next getter recalculates.
   		needsUpdate = true;
   		this.year=year;
   		this.month=month;
   		this.day=day;
		// Stored as 1 or 0 so it can be subtracted as hours in calculate.
		this.DST=(DST?1:0);
   		leapYear();
		// Leap flag must be set first because calcJulianDay reads it.
		calcJulianDay();
	}
	/**
 	* Latitude range -90..90
 	* Longtitude range -180..180
 	* Zone range -12.5..12 	[GMT-ZONE]
 	* Elevation [meters above sea level]
 	*/
	public void setLocation(double latitude,double logntitude,float zone,int elevation){
		// Zones outside -12.5..12 are reported and replaced by 0.
		if((zone>12)||(zone<-12.5)){
			Zman.alert("The offset must be between -12.5 and 12. \n Setting \"Off-Set\"=0 from: "+zone);
	   			zone=0;
		}
   		needsUpdate = true;
   		this.latitude=latitude;
   		this.longitude=logntitude;
   		this.zone=zone;
   		this.elevation=elevation;

	}

	/**
 	* Latitude range -90..90
 	* Longtitude range -180..180
 	*/
	public void setLocation(double latitude,double longtitude){
   		// Zone is minus longitude/15 truncated toward zero, e.g. 74.01 gives -4.934 and then -4.
   		// Elevation is set to 0.
   		setLocation(latitude,longtitude,(int)((longtitude/15)*-1),0);
	}

	/**
 	* SunTimes Constructor
 	*/
	public SunTimes(){
		needsUpdate = true;
		int i=0;
		monthList[i++] = new Integer(31);
		// February stays 28; calcJulianDay adds the leap day after February.
		monthList[i++] = new Integer(28); // 29
		monthList[i++] = new Integer(31);
		monthList[i++] = new Integer(30);
		monthList[i++] = new Integer(31);
		monthList[i++] = new Integer(30);
		monthList[i++] = new Integer(31);
		monthList[i++] = new Integer(31);
		monthList[i++] = new Integer(30);
		monthList[i++] = new Integer(31);
		monthList[i++] = new Integer(30);
		monthList[i++] = new Integer(31);

		this.DST=0;
 	}

	/**
 	* Use for testing Rise and set times
 	*/
	public static void main(String[] args){
      		Calendar date = Calendar.getInstance();
      		int month = date.get(Calendar.MONTH);
      		int day = date.get(Calendar.DAY_OF_MONTH);
      		int year = date.get(Calendar.YEAR);
      		// Offset is in milliseconds and integer division truncates, e.g. 19800000 gives 5, not
      		// 5.5.
      		float zone = (date.get(Calendar.ZONE_OFFSET)/60/60/1000);
		Zman.alert("ZONE; "+zone+"\n");
      		double latitude = 40.43;
      		double longitude = 74.01;
      		int elevation = 0;
     
		SunTimes z = new SunTimes();
		z.setLocation(latitude, longitude);
		z.setDate(year, month, day, false);
   		z.calculate();
   		z.print();
	}

	private void leapYear(){
   		leapYear = (((year%4)==0 && (year%100)!=0) || (year%400)==0);
	}

	/**
	 * Day of year from the months before the current one plus the day, e.g. month 2, day 5 in a
	 * non-leap year gives 31+28+5 = 64.
	 */
	private void calcJulianDay(){
   		int i=0;
   		julianDay=0;
   		for(i=0; i<month; i++)
       			julianDay += monthList[i].intValue();
   		if(leapYear && month > 1){julianDay++;}
   		julianDay += day;
	}

	private double calcGamma2(int julianDay, double hour){
    		// Same as calcGamma but adds the fraction of the day, hour/24, so later passes use the
    		// sun's position at the estimated time.
    		return (2*Math.PI/365)*((julianDay-1)+(hour/24));
	}

	private double calcEqofTime(double gamma){
   		return 229.18*( 0.000075+0.001868*Math.cos(gamma)
		      	-0.032077*Math.sin(gamma)
		      	-0.014615*Math.cos(2*gamma)
		      	-0.040849*Math.sin(2*gamma));
	}

	private double radToDeg(double angleRad) {
     		return (180.0*angleRad/Math.PI);
	}

	private double degToRad(double angleDeg) {
     		return (Math.PI*angleDeg/180.0);
	}

	/**	
 	*	Calculates the hour angle of the sunrise or sunset for a
 	*	specific latitude in degrees. Returns the hour angle in
	*	radians.
 	*	Hour angle for sunrise is the negative.
 	*	Parameters: 
 	*	    double lat - Latitude of location for sunrise/sunset
  	*            (degrees)
 	*	    double solarDec - Solar declination angle in radians
	*	    boolean time - True for sunrise, False for sunset		
 	*/
	private double calcHourAngle( double lat, double solarDec, boolean time){
   		double latRad = degToRad(lat);
   		// With cos(lat)*cos(dec) in the divisor, a result outside -1..1 from this expression makes
   		// Math.acos return NaN; that happens on days without a sunrise or sunset.
   		double sunZenith = 90.993;

   		// The sign is positive for sunrise; callers subtract it from longitude, so a positive
   		// angle moves the time before noon.
   		if(time)
      			return Math.acos(Math.cos(degToRad(sunZenith))/(Math.cos(latRad)*
             		Math.cos(solarDec))-Math.tan(latRad) * Math.tan(solarDec));
   		else
      			return -Math.acos(Math.cos(degToRad(sunZenith))/(Math.cos(latRad)*
             		Math.cos(solarDec))-Math.tan(latRad) * Math.tan(solarDec));
	}

	/**	
 	*	Calculates the Solar Declination angle, returns value
 	*	in radians
 	*/
	private double calcSolarDec(double gamma){
    		return ( 0.006918 - 0.399912*Math.cos(gamma)
             		+ 0.070257*Math.sin(gamma)
             		- 0.006758*Math.cos(2*gamma)
             		+ 0.000907*Math.sin(2*gamma));
	}

	/**	
 	*	Gamma is the solar year fraction (in radians)
 	*	Returns solar year Fraction for a specific Julian Day
 	*/
	private double calcGamma(int julianDay){
    		return ( 2*Math.PI/365)*(julianDay-1);
	}

 	/** Calculation for Sunrise in GMT minutes 
 	*
 	*	This formula works by getting an initial estimate using
 	*	the sunrise time calculated using the day of year.
 	*	Then a better estimate is calculated using the sunrise
 	*	time from the initial estimate.
 	*/
	private double calcSunriseGMT(){
		double gammaToday = calcGamma(julianDay);
		double eqTimeToday = calcEqofTime(gammaToday);
		double solarDecToday = calcSolarDec(gammaToday);
		double hourAngleToday = calcHourAngle(latitude, solarDecToday, true);
		double delta = longitude - radToDeg(hourAngleToday);
		double timeDiff = 4*delta;
		// 720 minutes is 12:00 GMT, and each degree of longitude is 4 minutes. A positive
		// longitude gives a later GMT time, so positive is west.
		double timeGMT = 720+timeDiff-eqTimeToday;

		// Second pass: recompute using the sun's position at the first estimate.
		double gammasunrise = calcGamma2(julianDay,timeGMT/60);
		eqTimeToday = calcEqofTime(gammasunrise);
		solarDecToday = calcSolarDec(gammasunrise);
		hourAngleToday = calcHourAngle(latitude, solarDecToday, true);
		delta = longitude - radToDeg(hourAngleToday);
		timeDiff = 4*delta;
		timeGMT = 720+timeDiff-eqTimeToday;

		return timeGMT;
	}

	/** Calculation for Sunset in GMT minutes
 	*	
 	*	This formula works by getting an initial estimate using
 	*	the sunset time calculated using the day of year. Then
 	*	a better estimate is calculated using the sunset time
 	*	from the initial estimate.
 	*/
	private double calcSunsetGMT(){
		// First estimate uses the next day's gamma; the refinement below returns to julianDay.
		double gammaTomorrow = calcGamma(julianDay + 1);
		double eqTimeTomorrow = calcEqofTime(gammaTomorrow);
		double solarDecTomorrow = calcSolarDec(gammaTomorrow);
		double hourAngleTomorrow = calcHourAngle(latitude, solarDecTomorrow, false);
		double delta = longitude - radToDeg(hourAngleTomorrow);
		double timeDiff = 4*delta;
		double setTimeGMT = 720+timeDiff-eqTimeTomorrow;

		double gammasunset = calcGamma2(julianDay,setTimeGMT/60);
		eqTimeTomorrow = calcEqofTime(gammasunset);
		solarDecTomorrow = calcSolarDec(gammasunset);
		hourAngleTomorrow = calcHourAngle(latitude, solarDecTomorrow, false);
		delta = longitude - radToDeg(hourAngleTomorrow);
		timeDiff = 4*delta;
		setTimeGMT = 720+timeDiff-eqTimeTomorrow;

		return setTimeGMT;
	}

 	/** Convert a double time into a string in hh:mm:sec format
 	*/
	private String timeString(double minutes){
    		// Example: 375.5 minutes gives 6.2583 hours, so hour 6, minute 15, second 30, or
    		// "06:15:30". There is no wrap at 24 hours.
    		double floatHour = minutes / 60.0;
    		int hour = (int)Math.floor(floatHour);
    		double floatMin = 60 * (floatHour - (Math.floor(floatHour)));
    		int minute = (int)Math.floor(floatMin);
    		double floatSec = 60 * (floatMin - (Math.floor(floatMin)));
    		int second = (int)Math.floor(floatSec);

    		String timeStr = "";
    		if(hour<10)
        		timeStr+="0"+hour+":";
    		else
        		timeStr+=hour+":";
    		if(minute<10)
        		timeStr+="0"+minute+":";
    		else
        		timeStr+=minute+":";
    		if(second<10)
        		timeStr+="0"+second;
    		else
        		timeStr+=second;
    		return timeStr;
	}

 	/** Calculation for Solar Noon in GMT minutes
 	*	Find longitude/15 = local hours from 12:00 GMT
 	*	gamma for solar noon = gamma2()
 	*	Use the Equation of Time
 	*/
	private double calcSolNoonGMT(){
		// Noon GMT hour is estimated as 12 plus longitude/15 before the equation of time is
		// applied.
		double gammasolnoon = calcGamma2(julianDay,12+(longitude/15));
		double eqTime = calcEqofTime(gammasolnoon);
		calcSolarDec(gammasolnoon);
		double solNoonGMT = 720 + (longitude * 4) - eqTime;

		return solNoonGMT;
	}

	/**
	 * Rise and set must be computed before the LST values derived from them.
	 */
	private void calculate(){	
   		//Sun Rise, Solar Noon and Sun Set in GMT and LST
  		sunriseGMT = calcSunriseGMT();
   		solarNoonGMT = calcSolNoonGMT();
   		sunsetGMT = calcSunsetGMT();
  		// LST = GMT + 60*(zone + DST), e.g. zone -4 with DST gives GMT - 180 minutes.
  		sunriseLST = sunriseGMT - (60.0*(zone*-1.0 - DST));
   		solarNoonLST = solarNoonGMT - (60.0*(zone*-1.0 - DST));
   		sunsetLST = sunsetGMT - (60.0*(zone*-1.0 - DST));
   		needsUpdate = false;
	}

	public boolean changed(){
   		return needsUpdate;
	}

	/**
	 * Prints the cached values without recalculating, so call calculate or a getter first. Output
	 * only appears when Zman.DEBUG is true.
	 */
	public void print(){
    		StringBuffer st = new StringBuffer();
    		st.append("LOCATION");
    		st.append("\t latitude: "+latitude);
    		st.append("\t longitude: "+longitude);
    		st.append("\nSUNRISE");
    		st.append("\t Local: "+timeString(sunriseLST));
    		st.append("\t GMT  : "+timeString(sunriseGMT));
    		st.append("\n");
    		st.append("SOLAR NOON");
    		st.append("\t Local: "+timeString(solarNoonLST));
    		st.append("\t GMT  : "+timeString(solarNoonGMT));
    		st.append("\n");
    		st.append("SUNSET");
    		st.append("\t Local: "+timeString(sunsetLST));
    		st.append("\t GMT  : "+timeString(sunsetGMT));
    		st.append("\n");
    		Zman.debug(st.toString());
	}
}
