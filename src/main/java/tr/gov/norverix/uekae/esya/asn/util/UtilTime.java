/*
 * Turns a Calendar into an X.509 Time, choosing the encoding from the calendar's year.
 */
package tr.gov.norverix.uekae.esya.asn.util;

import com.objsys.asn1j.runtime.Asn1GeneralizedTime;
import com.objsys.asn1j.runtime.Asn1UTCTime;

import java.util.Calendar;

import tr.gov.norverix.uekae.esya.asn.x509.Time;

public class UtilTime
{
    /** The time as RFC 5280 wants it: UTCTime for the years 1950 to 2049, GeneralizedTime otherwise. */
    public static Time calendarToTimeFor3280(Calendar aCalendar)
    {
        Time time = new Time();
        int year = aCalendar.get(Calendar.YEAR);
        // The year comes from the calendar's own time zone: 2049 gives UTCTime, while 2050 or 1949
        // give GeneralizedTime.
        if (year >= 1950 && year < 2050) {
            Asn1UTCTime utcTime = new Asn1UTCTime();
            utcTime.setTime(aCalendar);
            time.set_utcTime(utcTime);
        } else {
            Asn1GeneralizedTime generalTime = new Asn1GeneralizedTime();
            generalTime.setTime(aCalendar);
            time.set_generalTime(generalTime);
        }
        return time;
    }
}
