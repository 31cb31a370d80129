package com.obmelin.yoco.JDOs;

/**
 * One zone of the time-zone list: its GMT offset group, zone id ("Asia/Kolkata") and display name.
 */
public class TimeZoneJDO {
    private String offset;
    private String timeZoneId;
    private String displayName;

    public String getOffset() {
        return offset;
    }

    public void setOffset(String offset) {
        this.offset = offset;
    }

    public String getTimeZoneId() {
        return timeZoneId;
    }

    public void setTimeZoneId(String timeZoneId) {
        this.timeZoneId = timeZoneId;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }
}
