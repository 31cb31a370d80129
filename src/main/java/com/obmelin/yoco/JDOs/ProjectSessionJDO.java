/*
 * Holds one project session row with text hours, ids, task text, status, in and out times, and
 * three layout flags. It is Parcelable for direct passing between Android components and
 * Serializable so that SingleDayReportJDO can write lists of it with writeSerializable. Only the
 * eight constructor values go through the Parcel, so the three flags come back false after a
 * Parcel round trip. Java serialization writes every field, so the flags survive when the object
 * travels inside a serialized map.
 */
package com.obmelin.yoco.JDOs;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ProjectSessionJDO implements Parcelable, Serializable {

    private String ProjectName;
    private String ProjectID;
    private String SessionHours;
    private String SessionId, TaskDescription, Status;
    /**
     * These flags take no constructor argument and default to false; only their setters change
     * them.
     */
    private boolean IsProjectTitle, IsLasSessionOfProject, IsEndOfReport;
    private long InTime, OutTime;

    /**
     * The argument order starts with projectID and then projectName, which differs from the Parcel
     * order, so a positional mix-up here would swap the project id and name.
     */
    public ProjectSessionJDO(String projectID, String projectName, String sessionHours, String sessionId, String taskDescription, String status, long inTime, long outTime) {
        ProjectID = projectID;
        ProjectName = projectName;
        SessionHours = sessionHours;
        SessionId = sessionId;
        TaskDescription = taskDescription;
        Status = status;
        InTime = inTime;
        OutTime = outTime;
    }

    public String getProjectName() {
        return ProjectName;
    }

    public void setProjectName(String projectName) {
        ProjectName = projectName;
    }

    public String getProjectID() {
        return ProjectID;
    }

    public void setProjectID(String projectID) {
        ProjectID = projectID;
    }

    public String getSessionHours() {
        return SessionHours;
    }

    public void setSessionHours(String sessionHours) {
        SessionHours = sessionHours;
    }

    public String getSessionId() {
        return SessionId;
    }

    public void setSessionId(String sessionId) {
        SessionId = sessionId;
    }

    public String getTaskDescription() {
        return TaskDescription;
    }

    public void setTaskDescription(String taskDescription) {
        TaskDescription = taskDescription;
    }

    public String getStatus() {
        return Status;
    }

    public void setStatus(String status) {
        Status = status;
    }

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

    @Override
    public int describeContents() {
        // 0 means the parcelled data holds no file descriptors.
        return 0;
    }

    public boolean isEndOfReport() {
        return IsEndOfReport;
    }

    public void setEndOfReport(boolean endOfReport) {
        IsEndOfReport = endOfReport;
    }

    /**
     * Writes SessionId, SessionHours, TaskDescription, ProjectID, ProjectName, Status, InTime and
     * OutTime, in that order; the three boolean flags are left out.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(SessionId);
        dest.writeString(SessionHours);
        dest.writeString(TaskDescription);
        dest.writeString(ProjectID);
        dest.writeString(ProjectName);
        dest.writeString(Status);
        dest.writeLong(InTime);
        dest.writeLong(OutTime);
    }

    /**
     * Reads must mirror writeToParcel one-for-one because Parcel values are read by position.
     * Adding a field means adding it at the same position in both methods.
     */
    protected ProjectSessionJDO(Parcel in) {
        SessionId = in.readString();
        SessionHours = in.readString();
        TaskDescription = in.readString();
        ProjectID = in.readString();
        ProjectName = in.readString();
        Status = in.readString();
        InTime = in.readLong();
        OutTime = in.readLong();
    }

    /**
     * Android looks up this static CREATOR by name to rebuild instances from a Parcel.
     */
    public static final Creator<ProjectSessionJDO> CREATOR = new Creator<ProjectSessionJDO>() {
        @Override
        public ProjectSessionJDO createFromParcel(Parcel in) {
            return new ProjectSessionJDO(in);
        }

        @Override
        public ProjectSessionJDO[] newArray(int size) {
            return new ProjectSessionJDO[size];
        }
    };

}
