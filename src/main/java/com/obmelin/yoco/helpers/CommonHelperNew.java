/*
 * Formats a millisecond instant as text relative to the current day in a given time zone, using
 * fixed English patterns.
 */
package com.obmelin.yoco.helpers;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

public class CommonHelperNew {
    // today: time only; yesterday: "Yesterday at" + time; older: full date and time
    public String getTimeStampFromLong(long timeInmillis, String accountTimeZone) {

        String timeStamp;

        // Midnight is taken in accountTimeZone, the zone the output is printed in.
        Calendar calendar = Calendar.getInstance(TimeZone.getTimeZone(accountTimeZone));

        // Clearing the time fields turns the current moment into today's midnight in that zone.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);

        long startTime = calendar.getTimeInMillis();
        // Yesterday starts exactly one 24-hour day before midnight.
        long yesterdayTime = startTime - 86400000L;


        DateFormat simpleDateFormat = new SimpleDateFormat(
                "h:mm:ss a", Locale.ENGLISH);
        // TimeZone.getTimeZone falls back to GMT for an unknown ID, so a bad zone ID formats in
        // GMT instead of failing.
        simpleDateFormat.setTimeZone(TimeZone.getTimeZone(accountTimeZone));

        // In UTC with midnight M, M+3600000 gives "1:00:00 AM" and M-3600000 gives "Yesterday at
        // 11:00:00 PM"; times after today also take this branch.
        if (startTime <= timeInmillis){

            timeStamp = simpleDateFormat.format(timeInmillis);

        }else if(yesterdayTime <= timeInmillis){

            String time = simpleDateFormat.format(timeInmillis);
            timeStamp = "Yesterday at "+time;

        }else {

            DateFormat sdfAllDate = new SimpleDateFormat(
                    "MMM dd',' yyyy 'at' h:mm:ss a", Locale.ENGLISH);
            sdfAllDate.setTimeZone(TimeZone.getTimeZone(accountTimeZone));
            timeStamp = sdfAllDate.format(timeInmillis);

        }

        return timeStamp;
    }
}
