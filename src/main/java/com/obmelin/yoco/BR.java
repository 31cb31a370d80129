/*
 * Integer ids for each bindable variable or observable property, passed to setVariable and to
 * property-change notifications. After _all, the ids follow the ASCII order of the names, so
 * upper-case names come first. ChangePasswordViewModel is 1, TimeZoneViewModel ends that run at 6,
 * and currentProjectName starts the lower-case run at 7. Inserting a name shifts every later id,
 * so this table and the mapper's copy must change together.
 */
package com.obmelin.yoco;

/**
 * Variable ids of the data bindings (normally generated); the same numbers as the mapper's BR table.
 */
public class BR {
  /**
   * Id 0 is the data-binding library's wildcard: a change notified with it tells listeners that
   * every property may have changed.
   */
  public static final int _all = 0;
  public static final int ChangePasswordViewModel = 1;
  public static final int HoursViewModel = 2;
  public static final int PeersViewModel = 3;
  public static final int ReportDetailViewModel = 4;
  public static final int ReportsDetailViewModel = 5;
  public static final int TimeZoneViewModel = 6;
  public static final int currentProjectName = 7;
  public static final int dayObserver = 8;
  public static final int endDateFlow = 9;
  public static final int endDateObserver = 10;
  public static final int errorMessageFlow = 11;
  public static final int errorMessageObserver = 12;
  public static final int fabButtonVisibilityObserver = 13;
  public static final int hoursObserver = 14;
  public static final int mProfileViewModel = 15;
  public static final int minuteObserver = 16;
  public static final int progressBarVisibilityFlow = 17;
  public static final int progressBarVisibilityObserver = 18;
  public static final int projectDropDownObserver = 19;
  public static final int projectVisibilityObserver = 20;
  public static final int saveButtonEnablerObserver = 21;
  public static final int searchBarVisibilityObserver = 22;
  public static final int secondsObserver = 23;
  public static final int startDateFlow = 24;
  public static final int startDateObserver = 25;
  public static final int totalHoursFlowByDate = 26;
  public static final int totalHoursFlowLastWeek = 27;
  public static final int totalHoursFlowThisWeek = 28;
  public static final int totalHoursLayoutVisibilityFlow = 29;
  public static final int totalHoursLayoutVisibilityObserver = 30;
  public static final int totalHoursObserver = 31;
  public static final int totalMinutesFlowLastWeek = 32;
  public static final int totalMinutesFlowTByDate = 33;
  public static final int totalMinutesFlowThisWeek = 34;
}
