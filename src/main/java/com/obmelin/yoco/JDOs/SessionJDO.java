/*
 * Receives one session record from JSON through Jackson, binding "id", "status", "inTime",
 * "outTime", "projectID", "projectName" and "taskDescription" to fields. It carries the same
 * session data as ProjectSessionJDO, except for the hours text and the layout flags, but nothing
 * here converts one into the other.
 */
package com.obmelin.yoco.JDOs;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SessionJDO {
    /**
     * The JSON key "id" is read into SessionId.
     */
    @JsonProperty("id")
    String SessionId;

    @JsonProperty("status")
    String Status;

    /**
     * If the key is absent, InTime stays 0; the class does not check or convert the time unit.
     */
    @JsonProperty("inTime")
    long InTime;

    /**
     * OutTime likewise defaults to 0 when "outTime" is missing.
     */
    @JsonProperty("outTime")
    long OutTime;

    @JsonProperty("projectID")
    String ProjectID;

    @JsonProperty("projectName")
    String ProjectName;

    @JsonProperty("taskDescription")
    String TaskDescription;

    public String getSessionId() {
        return SessionId;
    }

    public void setSessionId(String sessionId) {
        SessionId = sessionId;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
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

    public String getProjectID() {
        return ProjectID;
    }

    public void setProjectID(String projectID) {
        ProjectID = projectID;
    }

    public String getProjectName() {
        return ProjectName;
    }

    public void setProjectName(String projectName) {
        ProjectName = projectName;
    }

    public String getTaskDescription() {
        return TaskDescription;
    }

    public void setTaskDescription(String taskDescription) {
        TaskDescription = taskDescription;
    }

}
