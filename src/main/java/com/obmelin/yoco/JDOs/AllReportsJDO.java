/*
 * Holds aggregate report data: a total time string that starts as "0h 00m", a timestamp, separate
 * hour, minute and second counts, a clock-in flag and a list of per-day reports. Every member only
 * stores or returns a value, so nothing keeps TotalTime in step with the three numeric totals.
 * Callers have to set each field themselves.
 */
package com.obmelin.yoco.JDOs;

import java.util.ArrayList;

public class AllReportsJDO {
    String TotalTime = "0h 00m";
    /**
     * Stays null until setAllReportsList is called, so callers must check for null before
     * iterating.
     */
    ArrayList<SingleDayReportJDO> AllReportsList;

    public String getTotalTime() {
        return TotalTime;
    }

    public void setTotalTime(String totalTime) {
        TotalTime = totalTime;
    }

    long Timestamp;

    public long getTimestamp() {
        return Timestamp;
    }

    public void setTimestamp(long timestamp) {
        Timestamp = timestamp;
    }

    /**
     * These counts are independent of TotalTime: setting 1 hour and 30 minutes here still leaves
     * TotalTime at "0h 00m" unless it is also set.
     */
    int TotalHours, TotalMinutes, TotalSeconds;

    public int getTotalHours() {
        return TotalHours;
    }

    public void setTotalHours(int totalHours) {
        TotalHours = totalHours;
    }

    public int getTotalMinutes() {
        return TotalMinutes;
    }

    public void setTotalMinutes(int totalMinutes) {
        TotalMinutes = totalMinutes;
    }

    public int getTotalSeconds() {
        return TotalSeconds;
    }

    public void setTotalSeconds(int totalSeconds) {
        TotalSeconds = totalSeconds;
    }

    boolean IsClockIn = false;

    public boolean isClockIn() {
        return IsClockIn;
    }

    public void setClockIn(boolean clockIn) {
        IsClockIn = clockIn;
    }

    public ArrayList<SingleDayReportJDO> getAllReportsList() {
        return AllReportsList;
    }

    public void setAllReportsList(ArrayList<SingleDayReportJDO> allReportsList) {
        AllReportsList = allReportsList;
    }
}
