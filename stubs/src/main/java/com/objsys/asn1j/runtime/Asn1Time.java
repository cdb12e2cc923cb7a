// Stand-in for the Objective Systems ASN1C Java runtime (com.objsys.asn1j.runtime), which is not served
// anywhere: own code written from this project's calls, doing real BER/DER encoding and decoding.
package com.objsys.asn1j.runtime;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

/** Base of UTCTime and GeneralizedTime: the time text, read and written as a UTC calendar. */
public abstract class Asn1Time extends Asn1CharString {
    protected Asn1Time(String value, int tagId) {
        super(value, tagId);
    }

    protected abstract String pattern(int year);

    public Calendar getTime() {
        String text = value.replace("Z", "");
        int dot = text.indexOf('.');
        int millis = 0;
        if (dot >= 0) {
            millis = (int) Math.round(Double.parseDouble("0" + text.substring(dot)) * 1000);
            text = text.substring(0, dot);
        }
        SimpleDateFormat format = new SimpleDateFormat(pattern(-1).substring(0, text.length()));
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        format.set2DigitYearStart(new Calendar.Builder().setDate(1950, 0, 1).setTimeZone(format.getTimeZone()).build().getTime());
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        try {
            cal.setTime(format.parse(text));
        } catch (ParseException e) {
            throw new Asn1Exception("invalid time " + value);
        }
        cal.add(Calendar.MILLISECOND, millis);
        return cal;
    }

    public void setTime(Calendar time) {
        SimpleDateFormat format = new SimpleDateFormat(pattern(time.get(Calendar.YEAR)));
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        value = format.format(time.getTime()) + "Z";
    }
}
