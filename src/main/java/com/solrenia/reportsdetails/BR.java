package com.solrenia.reportsdetails;

/**
 * Variable ids of the data bindings (normally generated); the same numbers as the mapper's BR table.
 */
public class BR {
  public static final int _all = 0;
  public static final int ReportsDetailViewModel = 1;
  public static final int endDateFlow = 2;
  public static final int errorMessageFlow = 3;
  public static final int progressBarVisibilityFlow = 4;
  public static final int startDateFlow = 5;
  public static final int totalHoursFlowByDate = 6;
  public static final int totalHoursFlowLastWeek = 7;
  public static final int totalHoursFlowThisWeek = 8;
  public static final int totalHoursLayoutVisibilityFlow = 9;
  public static final int totalMinutesFlowLastWeek = 10;
  public static final int totalMinutesFlowTByDate = 11;
  public static final int totalMinutesFlowThisWeek = 12;
}
