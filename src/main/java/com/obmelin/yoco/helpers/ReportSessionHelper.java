/*
 * Turns a newest-first list of clock-in sessions into per-day report rows with durations and
 * totals, filling days without sessions with empty rows. getReports groups sessions by day and
 * then by project id. It pads the days before the first session, between session days and after
 * the last session according to the report mode given to the constructor. It gets each gap from
 * getDatesBetween, which returns the days strictly between two instants. generateEmptyEntries
 * builds only empty rows for a mode's range. Zone, week start day, a clock offset and the current
 * project live in the "yoco_prefences" shared preferences, and each report method sets the shared
 * date format's zone before parsing or formatting.
 */
package com.obmelin.yoco.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import com.obmelin.yoco.JDOs.AllReportsJDO;
import com.obmelin.yoco.JDOs.ProjectSessionJDO;
import com.obmelin.yoco.JDOs.SessionJDO;
import com.obmelin.yoco.JDOs.SingleDayReportJDO;
import com.obmelin.yoco.Util.YocoLog;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.TimeZone;

public class ReportSessionHelper {
    Context mContext;
    SharedPreferences mSP;
    /**
     * getReports writes the running session's project id and name through this editor, in
     * today_report mode only.
     */
    SharedPreferences.Editor mSPEditor;
    private static final String TAG = "ReportSessionHelper";
    /**
     * mTimeZone is the stored zone id, read here and by setTimeZone; every Calendar in this class
     * is built in it. mWeekReport is the mode, compared with "current_week", "last_week",
     * "report_by_date" and "today_report".
     */
    String mTimeZone, mWeekReport;
    /**
     * A SimpleDateFormat shared by all calls on this instance. Its zone is applied at the start of
     * getReports and generateEmptyEntries.
     */
    DateFormat mSimpleDateFormat;

    public ReportSessionHelper(Context context, String weekReport) {
        mContext = context;
        mSP = mContext.getSharedPreferences("yoco_prefences", Context.MODE_PRIVATE);
        mSPEditor = mSP.edit();
        mWeekReport = weekReport;
        mTimeZone = mSP.getString("timezone_id", "");
        // The startDate and endDate strings are parsed and compared in this pattern: two-digit
        // month, two-digit day, four-digit year.
        mSimpleDateFormat = new SimpleDateFormat("MM/dd/yyyy");
    }

    /**
     * Re-reads the zone id after it changes in preferences. Only calls made afterwards use the new
     * zone.
     */
    public void setTimeZone() {
        mTimeZone = mSP.getString("timezone_id", "");
    }

    /**
     * The gap-filling logic expects sessions ordered newest first, so rows come out latest day
     * first. With an empty list inTime stays 0, except in current_week mode, which returns the
     * week's empty rows. In report_by_date mode the get(0) below throws, and the catch returns an
     * object with only that timestamp set.
     */
    public AllReportsJDO getReports(ArrayList<SessionJDO> sessionList, String startDate, String endDate) {
        AllReportsJDO allReportsList = new AllReportsJDO();
        try {
            SingleDayReportJDO singleDayReportJDO = new SingleDayReportJDO();
            mSimpleDateFormat.setTimeZone(TimeZone.getTimeZone(mTimeZone));
            ArrayList<SingleDayReportJDO> dayReportArrayList = new ArrayList<SingleDayReportJDO>();
            SessionJDO sessionJDO;
            Calendar currentCalendar = Calendar.getInstance(TimeZone.getTimeZone(mTimeZone)),
                    tempCal = Calendar.getInstance(TimeZone.getTimeZone(mTimeZone)),
                    startOfTheWeek = Calendar.getInstance(TimeZone.getTimeZone(mTimeZone));
            // inTime starts as the newest session's in time and moves to each session's in turn,
            // so after the loop it holds the oldest session's in time.
            long inTime = 0;
            long previousInTime = 0, outTime = 0, sessionOutTime, differenceInTime;
            // The temp values sum the day being built, and the total values sum the finished days.
            // tempDate holds the current day of month; starting at 0, it makes the first session
            // always open a day.
            int seconds = 0, minutes = 0, hours = 0, tempDate = 0, tempSecond = 0, tempMinute = 0, tempHour = 0, totalSeconds = 0, totalMinutes = 0, totalHours = 0;
            String sessionProjectName, duration;
            String projectID = "", taskName;
            LinkedHashMap<String, ArrayList<ProjectSessionJDO>> sessionMap;


            // Pads minutes to two digits, so 5 minutes shows as "05".
            NumberFormat f = new DecimalFormat("00");
            Date startDateFormat;
            if (sessionList.size() > 0)
                inTime = sessionList.get(0).getInTime();
            else if (mWeekReport.equals("current_week"))
                // With no session to start from, the week is only its empty rows up to today.
                return generateEmptyEntries(startDate, endDate);
            // The report's timestamp is the newest session's in time, or 0 when there are no
            // sessions.
            allReportsList.setTimestamp(inTime);
            int startingDay, endingDay;
            // A Monday week ends on Sunday; otherwise the week runs Sunday to Saturday.
            if (mSP.getString("starting_day_of_week", "").equals("MON")) {
                startingDay = Calendar.MONDAY;
                endingDay = Calendar.SUNDAY;
            } else {
                startingDay = Calendar.SUNDAY;
                endingDay = Calendar.SATURDAY;
            }

            if (mWeekReport.equals("current_week")) {
                startOfTheWeek.setFirstDayOfWeek(startingDay);
                startOfTheWeek.setTimeInMillis(inTime);
                tempCal = Calendar.getInstance(TimeZone.getTimeZone(mTimeZone));
                // Now is taken as the device clock plus the stored "local_time_difference" offset.
                tempCal.setTimeInMillis(Calendar.getInstance(TimeZone.getTimeZone(mTimeZone)).getTimeInMillis() + mSP.getLong("local_time_difference", 0));

                // When the newest session is not today, empty rows are added for the days after it
                // through today. Tomorrow serves as the exclusive end. For example, a session on
                // Tuesday with today being Thursday adds Thursday and then Wednesday.
                if (startOfTheWeek.get(Calendar.DAY_OF_WEEK) != tempCal.get(Calendar.DAY_OF_WEEK)) {
                    tempCal.add(Calendar.DATE, 1);
                    startDateFormat = new Date(inTime);

                    List<Date> dates = getDatesBetween(startDateFormat, new Date(tempCal.getTimeInMillis()));

                    for (int i = 0; i < dates.size(); i++) {
                        singleDayReportJDO = new SingleDayReportJDO(dates.get(i).getTime());
                        dayReportArrayList.add(singleDayReportJDO);
                    }

                }
            } else {
                if (mWeekReport.equals("last_week")) {
                    startOfTheWeek.setFirstDayOfWeek(startingDay);
                    startOfTheWeek.setTimeInMillis(inTime);

                    // Empty rows fill from the day after the newest session to the week's last
                    // day. For example, in a Sunday-start week a session on Wednesday moves the
                    // bound to Saturday, then to Sunday, which yields Saturday, Friday and
                    // Thursday.
                    if (startOfTheWeek.get(Calendar.DAY_OF_WEEK) != endingDay) {
                        startOfTheWeek.set(Calendar.DAY_OF_WEEK, endingDay);
                        startOfTheWeek.add(Calendar.DAY_OF_MONTH, +1);
                        List<Date> dates = getDatesBetween(new Date(inTime), new Date(startOfTheWeek.getTimeInMillis()));

                        for (int i = 0; i < dates.size(); i++) {
                            singleDayReportJDO = new SingleDayReportJDO(dates.get(i).getTime());
                            dayReportArrayList.add(singleDayReportJDO);
                        }

                    }
                } else {
                    if (mWeekReport.equals("report_by_date")) {
                        // When endDate is later than the newest session's day, rows are added for
                        // the days after that session through endDate, using endDate plus one day
                        // as the exclusive end.
                        if (!endDate.equals(mSimpleDateFormat.format(Long.valueOf(sessionList.get(0).getInTime())))) {
                            startOfTheWeek.setTimeInMillis(mSimpleDateFormat.parse(endDate).getTime());
                            startOfTheWeek.add(Calendar.DAY_OF_MONTH, +1);
                            long endTime = startOfTheWeek.getTimeInMillis();
                            startOfTheWeek.setTimeInMillis(sessionList.get(0).getInTime());
                            List<Date> dates = getDatesBetween(new Date(startOfTheWeek.getTimeInMillis()), new Date(endTime));

                            for (int i = 0; i < dates.size(); i++) {
                                singleDayReportJDO = new SingleDayReportJDO(dates.get(i).getTime());
                                dayReportArrayList.add(singleDayReportJDO);
                            }

                        }
                    }
                }

            }


            for (int i = 0; i < sessionList.size(); i++) {
                sessionJDO = sessionList.get(i);
                sessionProjectName = sessionJDO.getProjectName();
                projectID = sessionJDO.getProjectID();
                inTime = sessionJDO.getInTime();
                // A running session is measured up to now, using the same offset as above.
                if (sessionJDO.getStatus().equals("CLOCKED_IN")) {
                    currentCalendar = Calendar.getInstance(TimeZone.getTimeZone(mTimeZone));
                    currentCalendar.setTimeInMillis(Calendar.getInstance(TimeZone.getTimeZone(mTimeZone)).getTimeInMillis() + mSP.getLong("local_time_difference", 0));
                    outTime = currentCalendar.getTimeInMillis();
                    if (mWeekReport.equals("today_report")) {
                        allReportsList.setClockIn(true);
                        mSPEditor.putString("project_id", projectID)
                                .putString("project_name", sessionProjectName)
                                .commit();
                    }
                    // a running session has no out time yet
                    sessionOutTime = 0;
                } else {
                    outTime = sessionJDO.getOutTime();
                    sessionOutTime = outTime;
                }
                tempCal.setTimeInMillis(inTime);
                // A new day starts when the day of month differs from the previous session's.
                if (tempDate != tempCal.get(Calendar.DAY_OF_MONTH)) {
                    tempDate = tempCal.get(Calendar.DAY_OF_MONTH);
                    // Before the first session there is no finished day to add. After it, the
                    // previous day's sums go into the totals and its row is added, with one
                    // seconds carry enough because each part stays below 60.
                    if (i != 0) {
                        totalHours = totalHours + tempHour;
                        totalMinutes = totalMinutes + tempMinute;
                        totalSeconds = totalSeconds + tempSecond;
                        if (totalSeconds >= 60) {
                            totalMinutes++;
                            totalSeconds = totalSeconds % 60;
                        }
                        if (totalMinutes >= 60) {
                            totalHours = totalHours + totalMinutes / 60;
                            totalMinutes = totalMinutes % 60;
                        }
                        dayReportArrayList.add(singleDayReportJDO);
                    }
                    if (previousInTime != 0)
                    {
                        // Adds empty rows for the days strictly between this session's day and the
                        // later day just closed, keeping the list newest first.
                        List<Date> dates = getDatesBetween(new Date(inTime), new Date(previousInTime));
                        for (int k = 0; k < dates.size(); k++) {
                            singleDayReportJDO = new SingleDayReportJDO(dates.get(k).getTime());
                            dayReportArrayList.add(singleDayReportJDO);
                        }
                    }
                    singleDayReportJDO = new SingleDayReportJDO();
                    tempSecond = 0;
                    tempMinute = 0;
                    tempHour = 0;
                }

                // Worked example: 5,430,000 ms is 5430 s, so seconds is 30, minutes is 90 % 60 =
                // 30 and hours is 1, giving "1h 30m".
                differenceInTime = outTime - inTime;
                seconds = (int) (differenceInTime / 1000 % 60);
                minutes = (int) (differenceInTime / (1000 * 60) % 60);
                hours = (int) (differenceInTime / (1000 * 60 * 60));

                tempSecond = tempSecond + seconds;
                tempHour = tempHour + hours;
                tempMinute = tempMinute + minutes;

                // Both seconds values stay below 60, so their sum is below 120 and a single carry
                // is enough.
                if (tempSecond >= 60) {
                    tempMinute++;
                    // The carried minute is also added to this session's minutes, so it shows in
                    // this session's duration as well as in the day total.
                    minutes = minutes + 1;
                    tempSecond = tempSecond % 60;

                }

                if (tempMinute >= 60) {
                    tempHour = tempHour + tempMinute / 60;
                    tempMinute = tempMinute % 60;
                }

                // Only the carry can bring minutes to 60. For example, 59 minutes plus a carry
                // becomes "1h 00m".
                if (minutes >= 60) {
                    hours = hours + minutes / 60;
                    minutes = minutes % 60;
                }

                duration = hours + "h " + f.format(minutes) + "m";
                taskName = sessionJDO.getTaskDescription();
                String sessionID = sessionJDO.getSessionId();

                // Within a day, sessions are listed under their project id, in the order they
                // arrive.
                sessionMap = singleDayReportJDO.getProjectSessionsMap();
                if (sessionMap.containsKey(projectID)) {
                    ArrayList<ProjectSessionJDO> arrayList = sessionMap.get(projectID);
                    arrayList.add(new ProjectSessionJDO(projectID, sessionProjectName, duration, sessionID, taskName, sessionJDO.getStatus(), inTime, sessionOutTime));
                    singleDayReportJDO.setProjectSessionsMap(sessionMap);
                    singleDayReportJDO.setTotalHoursOfTheDay(tempHour + "h " + f.format(tempMinute) + "m");
                } else {
                    ArrayList<ProjectSessionJDO> arrayList = new ArrayList<ProjectSessionJDO>();
                    ProjectSessionJDO newProjectSessionJDO = new ProjectSessionJDO(projectID, sessionProjectName, duration, sessionID, taskName, sessionJDO.getStatus(), inTime, sessionOutTime);
                    // The first session of a project in the day is flagged as that project's title
                    // entry.
                    newProjectSessionJDO.setProjectTitle(true);
                    arrayList.add(newProjectSessionJDO);

                    sessionMap.put(projectID, arrayList);
                    singleDayReportJDO.setProjectSessionsMap(sessionMap);
                    // This runs whenever a new project appears in the day, so the row keeps the in
                    // time of the last project first seen that day.
                    singleDayReportJDO.setTimeStamp(inTime);
                    singleDayReportJDO.setTotalHoursOfTheDay(tempHour + "h " + f.format(tempMinute) + "m");
                }
                // The last session closes its day here, because no later day change will add it.
                if (i == sessionList.size() - 1) {
                    totalHours = totalHours + tempHour;
                    totalMinutes = totalMinutes + tempMinute;
                    totalSeconds = totalSeconds + tempSecond;
                    dayReportArrayList.add(singleDayReportJDO);
                }

                previousInTime = inTime;
            }

            // After the loop, the oldest session's day is padded back to startDate. startDate
            // minus one day is the exclusive start, so startDate itself gets a row; an empty
            // startDate skips this.
            if (mWeekReport.equals("report_by_date")) {
                if (!startDate.equals("")) {
                    if (!startDate.equals(mSimpleDateFormat.format(Long.valueOf(inTime)))) {
                        startOfTheWeek.setTimeInMillis(mSimpleDateFormat.parse(startDate).getTime());
                        startOfTheWeek.add(Calendar.DAY_OF_MONTH, -1);
                        long startTime = startOfTheWeek.getTimeInMillis();
                        startOfTheWeek.setTimeInMillis(inTime);
                        long endTime = startOfTheWeek.getTimeInMillis();
                        List<Date> dates = getDatesBetween(new Date(startTime), new Date(endTime));

                        for (int i = 0; i < dates.size(); i++) {
                            singleDayReportJDO = new SingleDayReportJDO(dates.get(i).getTime());
                            dayReportArrayList.add(singleDayReportJDO);
                        }

                    }
                }
            } else if (mWeekReport.equals("last_week") || mWeekReport.equals("current_week")) {
                startOfTheWeek.setFirstDayOfWeek(startingDay);
                startOfTheWeek.setTimeInMillis(inTime);

                // Pads from the week's first day up to the day before the oldest session. For
                // example, in a Monday-start week with the oldest session on Thursday, the bound
                // becomes Sunday and Wednesday, Tuesday and Monday are added.
                if (startOfTheWeek.get(Calendar.DAY_OF_WEEK) != startingDay) {
                    startOfTheWeek.set(Calendar.DAY_OF_WEEK, startingDay);
                    startOfTheWeek.add(Calendar.DAY_OF_MONTH, -1);
                    List<Date> dates = getDatesBetween(new Date(startOfTheWeek.getTimeInMillis()), new Date(inTime));

                    for (int i = 0; i < dates.size(); i++) {
                        singleDayReportJDO = new SingleDayReportJDO(dates.get(i).getTime());
                        dayReportArrayList.add(singleDayReportJDO);
                    }

                }
            }


            // The totals here are the sum of unnormalised day sums, so both carries are applied
            // before the strings and numbers are set.
            if (totalSeconds >= 60) {
                totalMinutes++;
                totalSeconds = totalSeconds % 60;

            }

            if (totalMinutes >= 60) {
                totalHours = totalHours + totalMinutes / 60;
                totalMinutes = totalMinutes % 60;
            }

            allReportsList.setAllReportsList(dayReportArrayList);
            allReportsList.setTotalTime(totalHours + "h " + f.format(totalMinutes) + "m");
            allReportsList.setTotalHours(totalHours);
            allReportsList.setTotalMinutes(totalMinutes);
            allReportsList.setTotalSeconds(totalSeconds);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return allReportsList;
    }

    /**
     * Returns the days strictly between the two dates, latest day first.
     */
    public List<Date> getDatesBetween(Date fromDate, Date toDate) {
        // Both ends are cut to midnight in the stored zone, so only calendar days count and the
        // time of day is ignored.
        Calendar from = Calendar.getInstance(TimeZone.getTimeZone(mTimeZone));
        from.setTime(fromDate);
        from.set(Calendar.HOUR_OF_DAY, 00);
        from.set(Calendar.MINUTE, 00);
        from.set(Calendar.SECOND, 00);
        from.set(Calendar.MILLISECOND, 000);

        Calendar to = Calendar.getInstance(TimeZone.getTimeZone(mTimeZone));
        to.setTime(toDate);
        to.set(Calendar.HOUR_OF_DAY, 00);
        to.set(Calendar.MINUTE, 00);
        to.set(Calendar.SECOND, 00);
        to.set(Calendar.MILLISECOND, 000);

        List<Date> dates = new ArrayList<>();

        YocoLog.debug(TAG, "getDatesBetween: to  " + from.getTimeInMillis() + " " + to.getTimeInMillis());
        // Example: from Monday 10:00 to Thursday 08:00 becomes Monday 00:00 and Thursday 00:00,
        // and the loop keeps Tuesday and Wednesday. Equal days, or a from after to, give an empty
        // list.
        while (from.getTime().before(to.getTime())) {
            YocoLog.info(TAG, from.getTime() + " " + to.getTime());
            from.add(Calendar.DAY_OF_MONTH, +1);
            Date dateToAdd = from.getTime();
            if (!from.getTime().equals(to.getTime()) && from.getTime().before(to.getTime())) {
                YocoLog.error(TAG, from.getTime() + " Date: " + from.get(Calendar.DAY_OF_MONTH) + " Previous Date:" + fromDate.getDate() + " Next date: " + toDate.getDate());
                // Each day is inserted at the front, so the list ends up latest day first.
                dates.add(0, dateToAdd);
            }

        }

        YocoLog.debug(TAG, dates.toString());
        return dates;
    }

    /**
     * Builds only empty rows for the mode's range. A failure leaves the list unset on the returned
     * object.
     */
    public AllReportsJDO generateEmptyEntries(String fromDate, String toDate) {
        AllReportsJDO allReportsJDO = new AllReportsJDO();
        ArrayList<SingleDayReportJDO> singleDayReportJDOs;
        try {
            singleDayReportJDOs = new ArrayList<SingleDayReportJDO>();
            int startingDay;
            long fromTime, toTime;
            List<Date> dates;
            SingleDayReportJDO singleDayReportJDO;
            if (mSP.getString("starting_day_of_week", "").equals("MON")) {
                startingDay = Calendar.MONDAY;
            } else {
                startingDay = Calendar.SUNDAY;
            }

            // Week and day bounds are taken in the stored zone, the one getDatesBetween cuts days in.
            Calendar startOfTheWeek = Calendar.getInstance(TimeZone.getTimeZone(mTimeZone));
            mSimpleDateFormat.setTimeZone(TimeZone.getTimeZone(mTimeZone));
            startOfTheWeek.setFirstDayOfWeek(startingDay);
            startOfTheWeek.setTimeInMillis(Calendar.getInstance(TimeZone.getTimeZone(mTimeZone)).getTimeInMillis() + mSP.getLong("local_time_difference", 0));

            // Both given dates are widened by one day, so fromDate and toDate themselves get rows.
            if (mWeekReport.equals("report_by_date")) {
                startOfTheWeek.setTimeInMillis(mSimpleDateFormat.parse(fromDate).getTime());
                startOfTheWeek.add(Calendar.DAY_OF_MONTH, -1);
                fromTime = startOfTheWeek.getTimeInMillis();
                startOfTheWeek.setTimeInMillis(mSimpleDateFormat.parse(toDate).getTime());
                startOfTheWeek.add(Calendar.DAY_OF_MONTH, +1);
                toTime = startOfTheWeek.getTimeInMillis();
            } else if (mWeekReport.equals("current_week")) {
                // Tomorrow is the exclusive upper bound, so today is included. The day before the
                // week's first day is the exclusive lower bound; it is found from today, since
                // tomorrow may already be in next week.
                startOfTheWeek.add(Calendar.DATE, 1);
                toTime = startOfTheWeek.getTimeInMillis();
                startOfTheWeek.add(Calendar.DATE, -1);
                startOfTheWeek.set(Calendar.DAY_OF_WEEK, startingDay);
                startOfTheWeek.add(Calendar.DAY_OF_MONTH, -1);
                fromTime = startOfTheWeek.getTimeInMillis();
            } else {
                // Any mode other than report_by_date and current_week gets the seven days of the
                // previous week. This week's first day is the exclusive end, and eight days
                // earlier is the exclusive start. In a Monday-start week, that runs from the
                // previous Monday through Sunday.
                startOfTheWeek.set(Calendar.DAY_OF_WEEK, startingDay);
                toTime = startOfTheWeek.getTimeInMillis();
                startOfTheWeek.add(Calendar.DAY_OF_MONTH, -8);
                fromTime = startOfTheWeek.getTimeInMillis();
            }

            dates = getDatesBetween(new Date(fromTime), new Date(toTime));

            for (int i = 0; i < dates.size(); i++) {
                singleDayReportJDO = new SingleDayReportJDO(dates.get(i).getTime());
                singleDayReportJDOs.add(singleDayReportJDO);
            }
            allReportsJDO.setAllReportsList(singleDayReportJDOs);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return allReportsJDO;
    }
}
