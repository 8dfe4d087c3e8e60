import java.util.Date;
import java.util.StringTokenizer;

/*
This class contains class methods that convert between
gregorian dates and jewish dates.
*/
public class DConv {
   /**  Enter a JDate object find the number of days after Rosh Hashana
   regardless of year that date is passed rosh hashana
   */
   private static int DaysSinceRosh( JDate jd){
      // Months run from Nissan at 0 to the last Adar, and Tishrey begins the year.
      int mo1, day, year, DaysSinceRosh = 0;
      year = jd.getYear();
      mo1 = jd.getMonth();
      day = jd.getDay();
      //now get the number of days since rosh hashona
      if(mo1 < JDate.Tishrey){//if before rosh hashona (at the end of year)
         boolean Leap = IsLeap(year);
         //get the total days in year from tishrey to the last adar
         int NumMonths;
         if(Leap) NumMonths = 13;
         else NumMonths = 12;
         for(int cnt = JDate.Tishrey ; cnt < NumMonths ; ++cnt)
            DaysSinceRosh += NumDaysInMonth(cnt,year);
         //now get the total days in year from Nisan to given month (not inc the given month since the day is added after)
         for(int cnt = JDate.Nissan;cnt < mo1; ++cnt )
            DaysSinceRosh += NumDaysInMonth(cnt,year);
      }else{//rosh haashona has beeen passed (in the begining)
         for(int cnt = JDate.Tishrey ; cnt < mo1 ; ++cnt )//Same as above just do not have to worry about leap year stuff
            DaysSinceRosh += NumDaysInMonth(cnt,year);//add up all days in past months
      }
      //now add days of current month not inc current day
      DaysSinceRosh +=day-1;
      return DaysSinceRosh;
   }       

   /** Enter a JDate and receive a gregorian date
   */
   public static Date getGDate(JDate d){
      //Recall the number of days from RoshHashana in date given
      int DaysSinceRosh = DaysSinceRosh(d);
      //now get the correct Rosh date
      long DateInMillis;
      // The Gregorian year is the Jewish year minus 3761, and month 8 is September. A day past 30
      // rolls into October.
      java.util.Date d1 = new java.util.Date(d.getYear()-3761-1900,8, getDay(d.getYear()-3761));//september
      DateInMillis = d1.getTime();
      //now add the number of days in millisecs plus 2 hours to the rosh date to get the date desired
      DateInMillis  = DateInMillis + (long)DaysSinceRosh *1000*3600*24 + 7200000;
      return (new java.util.Date(DateInMillis));
   }

   private static int NumDaysInMonth(int month,int year){
      boolean IsEven;
      int NumDays;
      IsEven = ( month % 2 == 0)?true:false;
      if(month < 7)
         if(IsEven)//if even then its 30 days long
            return 30;
         else return 29;//odd month
      NumDays = getNumDays(year);
      // Month 7 has 30 days only in 355 or 385 day years. Month 8 has 29 days only in 353 or 383
      // day years.
      if(month == 7)
         if(NumDays %5 != 0 )
            return 29;
         else return 30;
      if(month == 8)
         if(NumDays%10 == 3)
            return 29;
         else return 30;
      if(month < 11)
         if(IsEven)//if even then its 30 days long
            return 30;
         else return 29;//odd month
      // Month 11 has 30 days in a leap year and 29 otherwise. Month 12 exists only in leap years,
      // so outside them the method returns 0.
      if(NumDays < 380){//if not a leap year
         if(month == 11) return 29;
      }
      else{
         if(month == 11) return  30;
         if(month == 12) return 29;
      }
      return 0;
   }

   private static boolean IsLeap(int JYear){
      // Leap years are the 383 to 385 day years.
      if(getNumDays(JYear) > 380)
         return true;
      else return false;
   }

   private static JDate gJDate(int DaysSinceRosh,int JYear) throws JDateException{
      int cnt,max;
      // The day count passed in starts at 0, while month days start at 1.
      DaysSinceRosh +=1;//inc day counter here
      if(IsLeap(JYear)) max  = 13;
      else max = 12;
      //first get the start of the new year, from Tishrey
      for(cnt=6;cnt<max;cnt++){
         if(DaysSinceRosh <= NumDaysInMonth(cnt,JYear)) //if the number of days in that month then
            return new JDate(JYear,cnt,DaysSinceRosh);
         else
            DaysSinceRosh -= NumDaysInMonth(cnt,JYear);
      }
      //From Nissan to Av
      for(cnt=0;cnt<5;cnt++){
         if(DaysSinceRosh <= NumDaysInMonth(cnt,JYear)) //if the number of days in that month then
            return new JDate(JYear,cnt,DaysSinceRosh);
         else
            DaysSinceRosh -= NumDaysInMonth(cnt,JYear);
      }
      //At this point cnt contains the current month
         return new JDate(JYear,cnt,DaysSinceRosh);
   }

   public static JDate getJDate(Date d) throws JDateException{
      java.util.Date d2;
      int NumDays,yr;
      //check out if the date entered is after current rosh
      d2 =new java.util.Date(d.getYear(),8,getDay(d.getYear()+1900));
      // A date before this September's Rosh Hashana belongs to the year that began the previous
      // September.
      if(!d.after(d2) && !d.equals(d2)){//if before then
         //if the date is before then use last yrs rosh
         d2 =new java.util.Date(d.getYear()-1,8,getDay(d.getYear()+1900-1));
         NumDays = (int)((d.getTime()-d2.getTime())/1000/3600/24);
         yr = d.getYear()+1900+3761-1;
         return gJDate(NumDays,yr);
      }
      NumDays = (int)((d.getTime()-d2.getTime())/1000/3600/24);
      return gJDate(NumDays,(d.getYear()+1900+3761));
   }
      
   /** Pass a gregorian year such as 1999 and
   the day in september of rosh hashana will be given
   */
   public static int getDay(int y) {
      int g = y % 19 + 1;
      int aa = y / 100;
      int bb = y / 400;
      int cc = 12 * g % 19;
      double dd = y % 4 / 4.0;
      double n = aa - bb - 2;
      n += 1.5542417966211826 * cc;
      n += dd;
      n -= (313 * y + 89081.0) / 98496.0;
      // Built only to read the weekday. A day past 30 rolls over into October.
      Date d = new Date(y - 1900, 8, (int) n);
      //rosh hashana is moved off sunday, wednesday and friday
      if(d.getDay() != 0 && d.getDay() != 3 && d.getDay() != 5){
         //on monday or tuesday the fraction of the day can still postpone it
         if(d.getDay() == 1 && n - (int) n >= 0.8977237654320988 && cc > 11)
            n += 1.0;
         else if(d.getDay() == 2 && n - (int) n >= 0.6328703703703704 && cc > 6)
            n += 2;
      }else{
         // Sunday, Wednesday and Friday are each moved one day later.
         n += 1.0;
      }
      return (int) n;
   }

   public static int getNumDays(int Jyear){
      int rosh1,rosh2;
      int Gyear =Jyear-3761;
      rosh1 = getDay(Gyear);
      rosh2 = getDay(Gyear+1);
      java.util.Date d1,d2;
      d1 = new java.util.Date(Gyear-1900,8,rosh1);
      d2 = new java.util.Date(Gyear-1900+1,8,rosh2);
      // The length of the Jewish year is the day count between two consecutive Rosh Hashana dates.
      long NumDays = ((long)d2.getTime()-(long)d1.getTime())/1000/3600/24;
      return (int)NumDays;
   }

   //command line converter
   public static void main(String[] args) throws Exception{
      StringTokenizer st = null;
      // -j converts a Gregorian date to a Jewish one, and -g converts a Jewish date to a Gregorian
      // one. The month is entered from 1. Without a date made of exactly three parts, today is
      // used.
      if (args.length<1 || !(args[0].equals("-j") || args[0].equals("-g"))){
         System.out.println("java DConv -jg [m/d/y]");
         System.exit(1);
      }
      if (args.length>1)
         st = new StringTokenizer(args[1], "/");
      Date d;
      int month=0,day=0,year=0;
      boolean DateEntered=false;
      if(args.length>1 && st.countTokens()==3) DateEntered=true;
      if(DateEntered){
         month = new Integer(st.nextToken()).intValue();
         day = new Integer(st.nextToken()).intValue();
         year = new Integer(st.nextToken()).intValue();
      }
      if(args[0].equals("-j"))
      {
         if(DateEntered) d= new Date(year-1900, month-1, day);
         else d = new Date();
         JDate jd =DConv.getJDate(d);
         System.out.println(jd);
      }else{
         if(DateEntered){
            JDate jd = new JDate(year, month-1, day);        
            d = DConv.getGDate(jd);
         }else{
            d = new Date();
         }      
         System.out.println(""+(d.getMonth()+1)+"/"+d.getDate()+"/"+(1900+d.getYear()));
      }
   }
}
