/*
 * Holds the loaded cities in a Vector kept in name order and builds it from a text source.
 * createList picks either the saved city file or a resource on the class path, reads the home city
 * from comment lines, turns every other line into a City through createCity and places it with
 * addCity. Callers then read, count and remove entries by index. An index is only good until the
 * next insert or removal, because both shift the entries after it.
 */
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.StringTokenizer;
import java.util.Vector;

/*
This class keeps the base of all the saved cities and their information.
*/
public class Cities {
   /**
    * Holds City objects only; getCity and getCityName cast each element to City.
    */
   private Vector _cities;

   String error;
   public Cities(){
      error = "";
      _cities = new Vector();
   }

   public int size(){
      return _cities.size();
   }

   /**
    * Returns null rather than throwing when the index is outside 0 to size()-1.
    */
   public City getCity(int index){
      if(index < _cities.size() && index >= 0)
         return (City)_cities.elementAt(index);
      else
         return null;
   }

   public String getCityName(int index){
      // An index at or past the end gives null.
      if(index >= _cities.size())
         return null;
      return ((City)_cities.elementAt(index)).getName();
   }

   /**
    * Parses one line of city data. StringTokenizer drops empty fields, so two separators in a row
    * count as one, and a name holding the separator changes the token count. Integer and Float
    * parsing throw NumberFormatException on bad text, and that exception is not caught here.
    */
   City createCity(String str){
      String name = "";
      int Latitude_deg = 0, Latitude_min = 0, Logitude_deg=0,Logitude_min=0;
      float UTOffset = 0.0f;
      int elevation = 0;
      int DST_state = 0;
      int DST_start_occurrence = 0;
      int DST_start_day = 0;
      int DST_start_month = 0;
      int DST_stop_occurrence = 0;
      int DST_stop_day = 0;
      int DST_stop_month = 0;
      StringTokenizer st = new StringTokenizer(str,Zman.SEPARATOR);
      String temp;
      //the number of tab separated fields tells which format the line has
      switch(st.countTokens()){
         // 5 fields: quoted name, latitude degrees and minutes, longitude degrees and minutes. The
         // remaining values default to zero.
         case 5:
            temp = st.nextToken();
            // The name is the text between the first start quote and the first stop quote in the
            // first field.
            name = temp.substring(temp.indexOf(Zman.CITY_START_QUOTE)+1,temp.indexOf(Zman.CITY_STOP_QUOTE));
            Latitude_deg = new Integer(st.nextToken()).intValue();
            Latitude_min = new Integer(st.nextToken()).intValue();
            Logitude_deg = new Integer(st.nextToken()).intValue();
            Logitude_min = new Integer(st.nextToken()).intValue();
            return new City(name, Latitude_deg, Latitude_min, Logitude_deg, Logitude_min);
         // 6 fields add the UT offset in hours, which may be fractional, for example 5.5.
         case 6:
            temp = st.nextToken();
            name = temp.substring(temp.indexOf(Zman.CITY_START_QUOTE)+1,temp.indexOf(Zman.CITY_STOP_QUOTE));
            Latitude_deg = new Integer(st.nextToken()).intValue();
            Latitude_min = new Integer(st.nextToken()).intValue();
            Logitude_deg = new Integer(st.nextToken()).intValue();
            Logitude_min = new Integer(st.nextToken()).intValue();
            UTOffset = new Float(st.nextToken()).floatValue();
            return new City(name, Latitude_deg, Latitude_min, Logitude_deg, Logitude_min, UTOffset);
         // 7 fields add the elevation as a whole number.
         case 7:
            temp = st.nextToken();
            name = temp.substring(temp.indexOf(Zman.CITY_START_QUOTE)+1, temp.indexOf(Zman.CITY_STOP_QUOTE));
            Latitude_deg = new Integer(st.nextToken()).intValue();
            Latitude_min = new Integer(st.nextToken()).intValue();
            Logitude_deg = new Integer(st.nextToken()).intValue();
            Logitude_min = new Integer(st.nextToken()).intValue();
            UTOffset = new Float(st.nextToken()).floatValue();
            elevation = new Integer(st.nextToken()).intValue();
            return new City(name, Latitude_deg, Latitude_min, Logitude_deg, Logitude_min, UTOffset, elevation);
         // 14 fields is the form City.save writes. It adds the DST flag and the start and stop
         // rule values.
         case 14:
            temp = st.nextToken();
            name = temp.substring(temp.indexOf(Zman.CITY_START_QUOTE)+1, temp.indexOf(Zman.CITY_STOP_QUOTE));
            Latitude_deg = new Integer(st.nextToken()).intValue();
            Latitude_min = new Integer(st.nextToken()).intValue();
            Logitude_deg = new Integer(st.nextToken()).intValue();
            Logitude_min = new Integer(st.nextToken()).intValue();
            UTOffset = new Float(st.nextToken()).floatValue();
            elevation = new Integer(st.nextToken()).intValue();
            DST_state = new Integer(st.nextToken()).intValue();
            DST_start_occurrence = new Integer(st.nextToken()).intValue();
            DST_start_day = new Integer(st.nextToken()).intValue();
            DST_start_month = new Integer(st.nextToken()).intValue();
            DST_stop_occurrence = new Integer(st.nextToken()).intValue();
            DST_stop_day = new Integer(st.nextToken()).intValue();
            DST_stop_month = new Integer(st.nextToken()).intValue();
            return new City(name, Latitude_deg, Latitude_min, Logitude_deg, 
               Logitude_min, UTOffset, elevation,DST_state, DST_start_occurrence, 
               DST_start_day, DST_start_month, DST_stop_occurrence,DST_stop_day, DST_stop_month);
         // Any other field count is reported to the user and yields null, which createList skips.
         default:
            Zman.alert("ERROR CAN'T PARSE CITY INFO: "+str);
      }
      return null;
   }

   //insert city into db in alphabetical order
   void addCity(City city_)
   {
      // Inserts before the first city whose name compares equal or greater, so a duplicate name
      // goes ahead of the existing one. For example, adding "Boston" to [Austin, Chicago] stops at
      // Chicago and gives [Austin, Boston, Chicago]. String.compareTo is case-sensitive, so
      // uppercase letters sort before lowercase.
      boolean inserted=false;
      String b = city_.getName();
      for(int i=0;i<_cities.size();i++)
      {
         String a = ((City)_cities.elementAt(i)).getName();
         if(a.compareTo(b)>-1)
         {
            _cities.insertElementAt(city_, i);
            inserted=true;
            break;
         }
      }
      // Reached when the list is empty or every name sorts before the new one.
      if(!inserted)
         _cities.addElement(city_);
   }

   /**
    * reset true skips the saved file and reads only the class path resource. Cities are added to
    * whatever the list already holds, because nothing here clears it.
    */
   void createList(boolean reset){
      BufferedReader bufferedReader = null;
      try {
         if (!reset && Zman.isStandalone) {
            //use the saved city file if there is one
            File file = new File(Zman.getCityFilePath());
            if (file.exists())bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
            else Zman.isModified = true;
         }
      } catch (Exception exception) {
         // Any failure while opening the saved file falls back to the resource below.
         Zman.debug("City Data File Exception "+exception);
         bufferedReader = null;
      }
      try {
         String buff;
         if (bufferedReader == null){
            bufferedReader = new BufferedReader(new InputStreamReader(getClass().getResourceAsStream(Zman.FILENAME)));
         }
         while ((buff = bufferedReader.readLine()) != null){
            // Blank lines are skipped.
            if(buff!=null && buff.length()>0){
               //comment line, may hold the home city
               if(buff.charAt(0) == Zman.COMMENT.charAt(0)){
                  // The home city is the rest of the comment line after the HOME_CITY_NAME marker.
                  int index = buff.indexOf(Zman.HOME_CITY_NAME);
                  if(index > -1){
                     Zman.setHome(buff.substring(index+Zman.HOME_CITY_NAME.length()));
                  }
                  continue;
               }
               City city_ = createCity(buff);
               if(city_!=null){
                  addCity(city_);
               }
            }
         }
         bufferedReader.close();
      }catch (Exception exception) {
         // A read or parse error stops the load, and cities read before it stay in the list.
         try { if(bufferedReader != null) bufferedReader.close(); } catch (Exception closing) {}
         // The two built-in cities are added only when nothing was loaded. They go in through
         // addElement and are already in name order.
         if(size()==0){
            _cities.addElement(new City("Jerusalem",31,46,-34,35,2));
            _cities.addElement(new City("New York City",40,43,74,1,-5));
         }
         Zman.alert("EXCEPTION WHILE READING CITY DATA FILE: "+exception.toString());
      }
   }
   public boolean remove(int i){
      if(i>=0 && i<size()){
         _cities.removeElementAt(i);
         return true;
      }
      return false;
   }
}
