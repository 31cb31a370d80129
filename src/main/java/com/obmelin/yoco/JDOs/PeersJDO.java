/*
 * Plain fields with getters and setters and no logic; strings start as null and the clock-in time
 * as 0.
 */
package com.obmelin.yoco.JDOs;

/**
 * A clocked-in colleague: name, contact id, photo URL and the clock-in time in epoch milliseconds.
 */
public class PeersJDO {
    private String firstName;
    private String lastName;
    /**
     * Has a setter but no getter in this class, so the id can be stored but not read back through
     * it.
     */
    private String id;
    private String photoID;
    /**
     * Zero until set, which reads as the epoch start rather than as a missing time.
     */
    private long clockInLongTime;

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPhotoID() {
        return photoID;
    }

    public void setPhotoID(String photoID) {
        this.photoID = photoID;
    }

    public long getClockInLongTime() {
        return clockInLongTime;
    }

    public void setClockInLongTime(long clockInLongTime) {
        this.clockInLongTime = clockInLongTime;
    }
}
