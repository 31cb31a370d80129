/*
 * Holds the display text for one report row: the project name, clock-in and clock-out strings, a
 * total, and a flag marking the row as a project title. Every member only stores or returns a
 * value, with no JSON binding or parcelling.
 */
package com.obmelin.yoco.JDOs;

public class SingleSessionReportJDO {
    String projectName, clockin, clockout;
    String total;
    boolean isProjectTitle;

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getClockout() {
        return clockout;
    }

    public void setClockout(String clockout) {
        this.clockout = clockout;
    }

    public String getClockin() {
        return clockin;
    }

    public void setClockin(String clockin) {
        this.clockin = clockin;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public boolean isProjectTitle() {
        return isProjectTitle;
    }

    /**
     * The setter is named setIsProjectTitle while the getter is isProjectTitle, so the pair does
     * not follow a single bean property name.
     */
    public void setIsProjectTitle(boolean projectTitle) {
        isProjectTitle = projectTitle;
    }
}
