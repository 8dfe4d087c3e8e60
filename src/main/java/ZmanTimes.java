/**
 * Turns a SunTimes' sunrise and sunset minutes into derived times and formats them as clock
 * strings. Each derived time is either a fixed offset from sunrise or sunset, or sunrise plus a
 * multiple of one twelfth of the day. The _av set does the same on a day widened by
 * Zman.MOGEN_AV_VALUE at each end. Results are cached in fields; get recomputes them when the
 * SunTimes reports a change, and update always recomputes.
 */
public class ZmanTimes {
  /**
   * Starts as Zman.ARMY_TIME and is set to true only while get formats a duration.
   */
  boolean armyTime = Zman.ARMY_TIME;
  /**
   * Times are minutes after midnight and may be below 0 or at least 1440; timeString wraps them.
   */
  double _dayStart = 0;
  double _dayEnd = 0;
  double _dayStart_av = 0;
  double _dayEnd_av = 0;
  double _shaaZmaniyos = 0;
  double _shaaZmaniyos_av = 0;
  double _alosHashachar  = 0;
  double _mishiyakir  = 0;
  double _hatzos  = 0;
  double _softZmanShma  = 0;
  double _softZmanShma_av  = 0;
  double _softZmanTfila  = 0;
  double _softZmanTfila_av  = 0;
  double _minchaGedola  = 0;
  double _minchaGedola_av  = 0;
  double _minchaKtana  = 0;
  double _minchaKtana_av  = 0;
  double _plagMincha  = 0;
  double _plagMincha_av  = 0;
  double _tzaitHakachavim  = 0;
  double _tzaitHakachavim_av  = 0;

  SunTimes _sunTimes;

  public ZmanTimes(SunTimes sunTimes_) {
    _sunTimes=sunTimes_;

    // Until the first recompute the day runs 360 to 1080 (06:00 to 18:00) with 60-minute hours,
    // and the _av day 288 to 1152, 72 minutes wider each side; other derived times stay 0.
    _shaaZmaniyos = 60;
    _shaaZmaniyos_av = 60;
    _dayStart = 360;
    _dayEnd = 1080;
    _dayStart_av = 288;
    _dayEnd_av = 1152;

  }

  /**
   * Recomputes unconditionally, unlike get, which recomputes only when _sunTimes.changed() is
   * true.
   */
  public void update() {
    setPhenomena(_sunTimes.getSunriseMin(),_sunTimes.getSunsetMin());
  }

  private void setPhenomena(double sunrise_, double sunset_) {
    _dayStart=sunrise_;
    _dayEnd=sunset_;
    // reset must follow, because every other field derives from these four.
    _dayStart_av = sunrise_-Zman.MOGEN_AV_VALUE;
    _dayEnd_av = sunset_+Zman.MOGEN_AV_VALUE;
    reset();
  }

  private void reset() {
    // Sunrise 360 and sunset 1080 give 720/12 = 60-minute hours; a factor of 3 would then give 360
    // + 3*60 = 540, which is 09:00.
    _shaaZmaniyos = (_dayEnd-_dayStart)/12;
    _shaaZmaniyos_av = (_dayEnd_av-_dayStart_av)/12;
    _alosHashachar = _dayStart-Zman.ALOS_HASHACHAR_VALUE;
    _mishiyakir = _dayStart-Zman.MISHIYAKIR_VALUE;
    _hatzos = _dayStart+(_shaaZmaniyos*Zman.HATZOS_VALUE);
    _softZmanShma = _dayStart+(_shaaZmaniyos*Zman.SOFT_ZMAN_SHMA_VALUE);
    _softZmanShma_av = _dayStart_av+(_shaaZmaniyos_av*Zman.SOFT_ZMAN_SHMA_VALUE);
    _softZmanTfila = _dayStart+(_shaaZmaniyos*Zman.SOFT_ZMAN_TEFILA_VALUE);
    _softZmanTfila_av = _dayStart_av+(_shaaZmaniyos_av*Zman.SOFT_ZMAN_TEFILA_VALUE);
    _minchaGedola = _dayStart+(_shaaZmaniyos*Zman.MINCHA_GEDOLA_VALUE);
    _minchaGedola_av = _dayStart_av+(_shaaZmaniyos_av*Zman.MINCHA_GEDOLA_VALUE);
    _minchaKtana = _dayStart+(_shaaZmaniyos*Zman.MINCHA_KTANA_VALUE);
    _minchaKtana_av = _dayStart_av+(_shaaZmaniyos_av*Zman.MINCHA_KTANA_VALUE);
    _plagMincha = _dayStart+(_shaaZmaniyos*Zman.PLAG_HAMINCHA_VALUE);
    _plagMincha_av = _dayStart_av+(_shaaZmaniyos_av*Zman.PLAG_HAMINCHA_VALUE);
    // Nightfall is a fixed offset after the plain sunset, independent of hour length.
    _tzaitHakachavim = _dayEnd+Zman.TZAIT_HAKOCHAVIM_VALUE;
    _tzaitHakachavim_av = _dayEnd+Zman.TZAIT_HAKOCHAVIM_VALUE;
  }

  /**
   * Unknown val values reach the default and format 0 minutes, which is midnight.
   */
  public String get(int val) {
    if (_sunTimes.changed()) {
      setPhenomena(_sunTimes.getSunriseMin(),_sunTimes.getSunsetMin());
    }
    switch (val) {
      // The two SHAAZMANIYOS cases are durations, printed as HH:MM:SS without AM/PM; 72 gives
      // "01:12:00". armyTime is put back to Zman.ARMY_TIME afterwards.
      case Zman.SHAAZMANIYOS:
        armyTime=true;
        String temp="   "+timeString(_shaaZmaniyos);
        armyTime=Zman.ARMY_TIME;
        return temp;
      case Zman.SHAAZMANIYOS_AV:
        armyTime=true;
        temp="   "+timeString(_shaaZmaniyos_av);
        armyTime=Zman.ARMY_TIME;
        return temp;
      case Zman.NEITZ_HACHAMA:
        return timeString(_dayStart);
      case Zman.SHKIAS_HACHAMA:
        return timeString(_dayEnd);
      case Zman.ALOSHASHACHAR:
        return timeString(_alosHashachar);
      case Zman.MISHIYAKIR:
        return timeString(_mishiyakir);
      case Zman.HATZOS:
        return timeString(_hatzos);
      case Zman.SOFTZMANSHMA:
        return timeString(_softZmanShma);
      case Zman.SOFTZMANSHMA_AV:
        return timeString(_softZmanShma_av);
      case Zman.SOFTZMANTFILA:
        return timeString(_softZmanTfila);
      case Zman.SOFTZMANTFILA_AV:
        return timeString(_softZmanTfila_av);
      case Zman.MINCHAGEDOLA:
        return timeString(_minchaGedola);
      case Zman.MINCHAGEDOLA_AV:
        return timeString(_minchaGedola_av);
      case Zman.MINCHAKTANA:
        return timeString(_minchaKtana);
      case Zman.MINCHAKTANA_AV:
        return timeString(_minchaKtana_av);
      case Zman.PLAGMINCHA:
        return timeString(_plagMincha);
      case Zman.PLAGMINCHA_AV:
        return timeString(_plagMincha_av);
      case Zman.TZAITHAKACHAVIM:
        return timeString(_tzaitHakachavim);
      case Zman.TZAITHAKACHAVIM_AV:
        return timeString(_tzaitHakachavim_av);
      default:
        return timeString(0);
    }
  }

  // Times on the next day are wrapped in [], times on the previous day in ()
  private String timeString(double minutes) {
    boolean yesterday = false;
    boolean tommorow = false;

    // The day flag is taken from the raw value before wrapping: -30 marks yesterday and shows as
    // 1410 (23:30), while 1500 marks tomorrow and shows as 60 (01:00).
    if (minutes<0) {
      yesterday = true;
    } else {
      if (minutes>=1440) {
        tommorow = true;
      }
    }

    while (minutes < 0) {
       minutes += 1440;
     }
     while (minutes >= 1440) {
       minutes -= 1440;
     }

    // Each unit is floored from the remainder of the one above: 810 minutes gives 13.5 hours, so
    // hour 13, minute 30, second 0.
    double floatHour = minutes / 60;
    int hour = (int)Math.floor(floatHour);

    double floatMinute = 60*(floatHour-Math.floor(floatHour));
    int minute = (int)Math.floor(floatMinute);

    double floatSec = 60*(floatMinute-Math.floor(floatMinute));
    int second = (int)Math.floor(floatSec);

    StringBuffer timeStr = new StringBuffer();
    String noon = "";
    // In 12-hour mode hours 12 to 23 are PM, 13 to 23 lose 12, 0 becomes 12, and single digits get
    // a leading space, so 810 becomes " 1:30:00 PM".
    if (!armyTime) {
      if (hour > 11) {
        noon = " PM";
      } else {
        noon = " AM";
      }

      if (hour > 12) {
        hour -= 12;
      } else if (hour == 0) {
        hour = 12;
      }
      if (hour<10) {
        timeStr.append(" ");
      }
    } else {
      if (hour<10) {
        timeStr.append("0");
      }
    }

    timeStr.append(hour).append(":");

    if (minute<10) {
      timeStr.append("0");
    }
    timeStr.append(minute).append(":");

    if (second<10) {
      timeStr.append("0");
    }

    timeStr.append(second);

    if (!armyTime) {
      timeStr.append(noon);
    }
    // The chosen Zman.TODAY_* string's first and second characters go before and after the time,
    // so each string needs at least two characters.
    if (tommorow) {
      return timeStr.insert(0,Zman.TODAY_AFTER.substring(0,1)).append(Zman.TODAY_AFTER.substring(1,2)).toString();
    } else if (yesterday) {
      return timeStr.insert(0,Zman.TODAY_BEFORE.substring(0,1)).append(Zman.TODAY_BEFORE.substring(1,2)).toString();
    } else {
      return timeStr.insert(0,Zman.TODAY_ON.substring(0,1)).append(Zman.TODAY_ON.substring(1,2)).toString();
    }
  }

}
