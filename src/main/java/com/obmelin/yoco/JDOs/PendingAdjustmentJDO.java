/*
 * Receives one time-adjustment record from JSON through Jackson. It binds "entryID",
 * "adjustedInTime", "adjustedOutTime" and "status" to fields whose Java names differ from those
 * keys, and ignores any other keys.
 */
package com.obmelin.yoco.JDOs;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class PendingAdjustmentJDO {

    public String getSessionID() {
        return SessionID;
    }

    public void setSessionID(String sessionID) {
        SessionID = sessionID;
    }

    public long getInTime() {
        return InTime;
    }

    public void setInTime(long inTime) {
        InTime = inTime;
    }

    public long getOutTime() {
        return OutTime;
    }

    public void setOutTime(long outTime) {
        OutTime = outTime;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

    /**
     * The JSON key "entryID" lands in SessionID, so getSessionID returns the entry id.
     */
    @JsonProperty("entryID")
    String SessionID;
    /**
     * If either time key is missing from the JSON, the long keeps its default of 0.
     */
    @JsonProperty("adjustedInTime")
    long InTime;
    @JsonProperty("adjustedOutTime")
    long OutTime;
    @JsonProperty("status")
    String Status;

}
