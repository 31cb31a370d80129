/*
 * Holds one day's report: a total-hours string that starts as "0h 00m", a day timestamp, and
 * project sessions grouped under string keys. LinkedHashMap keeps the keys in insertion order, so
 * the order in which sessions are added is the order they are iterated. For the Parcel, the map is
 * written whole with writeSerializable. That is why ProjectSessionJDO must be Serializable, and
 * also why its layout flags, unlike its own Parcel path, survive.
 */
package com.obmelin.yoco.JDOs;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class SingleDayReportJDO implements Parcelable {

    String TotalHoursOfTheDay = "0h 00m";
    long TimeStamp;
    /**
     * Starts as an empty map, but setProjectSessionsMap can replace it with any map, including
     * null.
     */
    LinkedHashMap<String, ArrayList<ProjectSessionJDO>> ProjectSessionsMap = new LinkedHashMap<>();

    public String getTotalHoursOfTheDay() {
        return TotalHoursOfTheDay;
    }

    public void setTotalHoursOfTheDay(String totalHoursOfTheDay) {
        TotalHoursOfTheDay = totalHoursOfTheDay;
    }

    public long getTimeStamp() {
        return TimeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        TimeStamp = timeStamp;
    }

    public LinkedHashMap<String, ArrayList<ProjectSessionJDO>> getProjectSessionsMap() {
        return ProjectSessionsMap;
    }

    public void setProjectSessionsMap(LinkedHashMap<String, ArrayList<ProjectSessionJDO>> projectSessionsMap) {
        ProjectSessionsMap = projectSessionsMap;
    }

    public SingleDayReportJDO() {
    }

    public SingleDayReportJDO(long timeStamp) {
        TimeStamp = timeStamp;
    }

    /**
     * Copies the total and the timestamp, but shares the same map object with the source. Adding a
     * session through either report's map changes both.
     */
    public SingleDayReportJDO(SingleDayReportJDO singleDayReportJDO) {
        TotalHoursOfTheDay = singleDayReportJDO.getTotalHoursOfTheDay();
        TimeStamp = singleDayReportJDO.getTimeStamp();
        ProjectSessionsMap = singleDayReportJDO.getProjectSessionsMap();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(TotalHoursOfTheDay);
        dest.writeLong(TimeStamp);
        // Serializes the whole map, including every ProjectSessionJDO and all of its fields. A
        // null map is written and later read back as null.
        dest.writeSerializable(ProjectSessionsMap);
    }

    protected SingleDayReportJDO(Parcel in) {
        TotalHoursOfTheDay = in.readString();
        TimeStamp = in.readLong();
        // The cast is unchecked: the type is not verified here, only when elements are later used.
        ProjectSessionsMap = (LinkedHashMap<String, ArrayList<ProjectSessionJDO>>) in.readSerializable();
    }

    public static final Creator<SingleDayReportJDO> CREATOR = new Creator<SingleDayReportJDO>() {
        @Override
        public SingleDayReportJDO createFromParcel(Parcel in) {
            return new SingleDayReportJDO(in);
        }

        @Override
        public SingleDayReportJDO[] newArray(int size) {
            return new SingleDayReportJDO[size];
        }
    };

}
