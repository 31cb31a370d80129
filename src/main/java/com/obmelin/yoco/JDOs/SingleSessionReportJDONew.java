/*
 * Receives a session report row from JSON through Jackson, binding "projectName", "totalhrs",
 * "clock_in_clock_out", "taskID", "taskDescription" and "inTime" to fields. Three layout flags
 * with no JSON annotation sit alongside and default to false. The class is Serializable, so Java
 * serialization keeps all of these fields together.
 */
package com.obmelin.yoco.JDOs;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SingleSessionReportJDONew implements Serializable {
    @JsonProperty("projectName")
    String ProjectName;

    /**
     * The "totalhrs" value is kept as text; it is never parsed into numbers here.
     */
    @JsonProperty("totalhrs")
    String TotalHours;

    public String getTotalHours() {
        return TotalHours;
    }

    public void setTotalHours(String totalHours) {
        TotalHours = totalHours;
    }

    public String getProjectName() {
        return ProjectName;
    }

    public void setProjectName(String projectName) {
        ProjectName = projectName;
    }

    public String getClockInOut() {
        return ClockInOut;
    }

    public void setClockInOut(String clockInOut) {
        ClockInOut = clockInOut;
    }

    /**
     * Clock-in and clock-out arrive as one combined string under "clock_in_clock_out" and are not
     * split.
     */
    @JsonProperty("clock_in_clock_out")
    String ClockInOut;

    public String getTaskId() {
        return TaskId;
    }

    public void setTaskId(String taskId) {
        TaskId = taskId;
    }

    public String getTaskDescription() {
        return TaskDescription;
    }

    public void setTaskDescription(String taskDescription) {
        TaskDescription = taskDescription;
    }

    @JsonProperty("taskID")
    String TaskId;

    @JsonProperty("taskDescription")
    String TaskDescription;



    boolean IsProjectTitle, IsLasSessionOfProject, IsEndOfReport;

    public boolean isProjectTitle() {
        return IsProjectTitle;
    }

    public void setProjectTitle(boolean projectTitle) {
        IsProjectTitle = projectTitle;
    }

    public boolean isLasSessionOfProject() {
        return IsLasSessionOfProject;
    }

    public void setLasSessionOfProject(boolean lasSessionOfProject) {
        IsLasSessionOfProject = lasSessionOfProject;
    }

    public boolean isEndOfReport() {
        return IsEndOfReport;
    }

    public void setEndOfReport(boolean endOfReport) {
        IsEndOfReport = endOfReport;
    }

    public long getInTime() {
        return InTime;
    }

    public void setInTime(long inTime) {
        InTime = inTime;
    }

    /**
     * Only the start time is bound, and it stays 0 when "inTime" is absent; the class has no
     * out-time field.
     */
    @JsonProperty("inTime")
    long InTime;
}
