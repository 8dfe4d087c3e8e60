/**
 * Holds a Hebrew-calendar date whose months count from 0 at Nisan, as the public month constants
 * show, and validates each part on construction, throwing JDateException at the first failure. The
 * year is stored before the month checks because isLeap reads that field: a year is leap when year
 * mod 19 is 0, 3, 6, 8, 11, 14 or 17, which allows month 12; otherwise the limit is 11. Days must
 * lie in 1..30 for every month. getMonthName shifts months 11 and 12 by one slot in a leap year,
 * so month 12 in year 5784 (remainder 8) reads Adar II.
 */
class JDate {

  private int month;
  private int day;
  private int year;
  private String [] MNames = {"Nisan","Iyyar","Sivan","Tamuz","Av",
                              "Elul","Tishrei","Cheshvan","Kislev",
                              "Tevet","Sh'vat","Adar","Adar I","Adar II"};
 
  public static int Nissan=0;
  public static int Iyar=1;
  public static int Sivan=2;
  public static int Tamuz=3;
  public static int Av=4;
  public static int Elul=5;
  public static int Tishrey=6;
  public static int Cheshvan=7;
  public static int Kislev=8;
  public static int Toves=9;
  public static int Shvat=10;
  public static int Adar=11; // Or Adar I in a regular year
  public static int Adar1=11;
  public static int Adar2=12; // Only in a leap year
 
 
  public boolean isLeap(){
   int cycleYear=year%19;
   switch (cycleYear){
    case 0: case 3: case 6: case 8: case 11: case 14: case 17: return true;
    default: return false;
   }
  }

  public JDate(int year, int month, int day) throws JDateException {
   if(year<1) throw new JDateException("Year can't be less than 1");
   this.year = year;
   if(month<0) throw new JDateException("Month can't be less than 0");
   if(month>12&&isLeap()) throw new JDateException("In a leap year month can't be greater than 12");
   if(month>11&&!isLeap()) throw new JDateException("In a regular year month can't be greater than 11");
   this.month = month;
   if(day<1) throw new JDateException("Day can't be less than 1");
   if(day>30) throw new JDateException("Day can't be greater than 30");
   this.day = day;
  }

  public int getMonth() {
    return month;
  }

  public int getDay() {
    return day;
  }

  public int getYear() {
    return year;
  }

  public String getMonthName() {
   if(this.month<11) return MNames[this.month];
   else if (isLeap()) return MNames[this.month+1];
   return MNames[this.month];
  }

  public String toString() {
    return ""+day+" "+this.getMonthName()+", "+year;
  }

}
