/*
 * Gathers the program's shared constants and static state with a few static helpers used
 * throughout. SunTimes.get picks its output by the SUNRISELST..SUNSETGMT codes, and SunTimes warns
 * through alert and prints its summary through debug, which stays silent while DEBUG is false.
 * createCities builds a fresh Cities object into the shared cities field, and center places a
 * window over a parent or on the screen.
 */
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;

/**
 *  Program to calculate the official Sunrise and Sunset times.
 */

public class Zman {

    /**
     * Compile-time switch read by debug; while it is false, output such as SunTimes.print never
     * appears.
     */
    static final boolean DEBUG = false;
    static final String APP_VERSION = "0.73b";
    static Cities cities;
    static boolean isModified=false;
    /**
     * Built once at class initialization and shared by all code that uses Zman.
     */
    static final ZmanDialog DIALOG =  new ZmanDialog();

    static final String DEFAULT_CITY = "Manhattan, NY, USA";
    static final String DEFAULT_ZMAN = "00:00:00";

    static final String FILENAME = "zman.properties";
    static final String SEPARATOR="\t";
    static final String CITY_START_QUOTE="[";
    static final String CITY_STOP_QUOTE="]";
    static final String COMMENT="; ";

    static final double ALOS_HASHACHAR_VALUE=72;
    static final double MISHIYAKIR_VALUE=45;
    static final double SOFT_ZMAN_SHMA_VALUE=3;
    static final double SOFT_ZMAN_TEFILA_VALUE=4;
    static final double MINCHA_KTANA_VALUE=9.5;
    static final double MINCHA_GEDOLA_VALUE=6.5;
    static final double PLAG_HAMINCHA_VALUE=10.75;
    static final double HATZOS_VALUE=6;
    static final double TZAIT_HAKOCHAVIM_VALUE=72;
    static final double MOGEN_AV_VALUE=72;

    static boolean isStandalone = false;
    static String HOME_CITY = DEFAULT_CITY;
 
    static final String CITY_FILE_PATH = "zman.dat";
    static final String APP_NAME = "Pocket Zman";
    static final String APP_AUTHOR = "Sample Author";
    static final String WEB_SERVER = "www.pocketzman.example";
    static final String ZMAN_HOMEPAGE = "/projects/zman/";
    static final String WEB_TARGET = "_zman";
    static final String HOME_CITY_NAME="HOME CITY=";
    static final String TODAY_BEFORE = "()";
    static final String TODAY_AFTER="[]";
    static final String TODAY_ON="  ";
    static final boolean ARMY_TIME=false;

    static final int CANCEL=0;
    static final int OK = 1;

    // Constants for get()
    static final int SUNRISELST = 0;
    static final int SUNRISEGMT = 1;
    static final int SOLARNOONLST = 2;
    static final int SOLARNOONGMT = 3;
    static final int SUNSETLST = 4;
    static final int SUNSETGMT = 5;

    static final int NO_ACTION=-1;
    static final int ABORT=0;
    static final int DELETE=1;
    static final int CREATE=2;
    static final int MODIFY=3;

    static final int CITY_NAME=0;
    static final int LATITUDE=1;
    static final int LOGITUDE=2;
    static final int UT_OFFSET=3;
    static final int ELEVATION=4;
    static final int SHABBAT_END=5;
    static final int CANDLE_TIME=6;

    static final int SHAAZMANIYOS =0;
    static final int SHAAZMANIYOS_AV=1;
    static final int NEITZ_HACHAMA =2;
    static final int SHKIAS_HACHAMA =3;
    static final int ALOSHASHACHAR =4;
    static final int MISHIYAKIR =5;
    static final int HATZOS=6;
    static final int SOFTZMANSHMA =7;
    static final int SOFTZMANSHMA_AV=8;
    static final int SOFTZMANTFILA =9;
    static final int SOFTZMANTFILA_AV=10;
    static final int MINCHAGEDOLA =11;
    static final int MINCHAGEDOLA_AV=12;
    static final int MINCHAKTANA =13;
    static final int MINCHAKTANA_AV=14;
    static final int PLAGMINCHA =15;
    static final int PLAGMINCHA_AV=16;
    static final int TZAITHAKACHAVIM =17;
    static final int TZAITHAKACHAVIM_AV=18;


    /**
     * A null name falls back to DEFAULT_CITY, so this method never sets HOME_CITY to null.
     */
    static void setHome(String home){
 	if (home!=null) HOME_CITY=home; else HOME_CITY=DEFAULT_CITY;
    };
    /**
     * Unlike debug, prints unconditionally to standard output; SunTimes uses it to report an
     * out-of-range zone.
     */
    static void alert(String str){
	System.out.println(str);
    }
    static void debug(String str){
	if (DEBUG) System.out.println(str);
    }
    /**
     * Joins user.home, the platform separator and zman.dat, e.g. /home/u gives /home/u/zman.dat;
     * without user.home the path starts at the separator.
     */
    public static String getCityFilePath(){
	return System.getProperty("user.home","") +
 	System.getProperty("file.separator") + CITY_FILE_PATH;
    }
  
    /**
     * Each call replaces the previous shared cities object with a new one, passing reset through
     * to createList.
     */
    static void createCities(boolean reset){
	cities = new Cities();
	cities.createList(reset);
    }
    /**
     * Reads the container's current size, so sizing must happen first or the position comes from a
     * stale size.
     */
    public static void center(Container container,Container myParent){
            Dimension mySize=container.getSize();
            // A parent with no child components is treated as absent, and the container is
            // centered on the screen instead.
            if(myParent.getComponentCount()==0){
                 Dimension dim=container.getToolkit().getScreenSize();
                 container.setLocation((dim.width-mySize.width)/2,(dim.height-mySize.height)/2);
                 return;
            }
            Point topLeft=myParent.getLocation();
            Dimension parentSize=myParent.getSize();
            int x,y;
            // Centers only when the parent is wider: parent at x 100, width 400, container width
            // 200 gives x = 100 + 100 = 200.
            if(parentSize.width>mySize.width){
                 x=(parentSize.width-mySize.width)/2+topLeft.x;
            }
            else{
                 // A container as wide as the parent or wider aligns to the parent's left edge.
                 x=topLeft.x;
            }
            if(parentSize.height>mySize.height){
                 y=(parentSize.height-mySize.height)/2+topLeft.y;
            }
            else{
                 y=topLeft.y;
            }
            container.setLocation(x,y);
    }

}
