/*
 * Turns an inflated layout's root view into the matching data-binding object for each of this
 * module's 21 layouts, and answers the reverse lookups the data-binding runtime asks for. A layout
 * resource id first passes through INTERNAL_LAYOUT_ID_LOOKUP to a small local number, which the
 * switch in getDataBinder uses to pick the binding class. The root view's tag is then checked
 * against an exact expected string before that class is built. The two nested holders keep the
 * tag-to-layout table and the variable-id-to-name table. collectDependencies lists two further
 * mappers for layouts and variables outside this module.
 */
package com.obmelin.yoco;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obmelin.yoco.databinding.ActivityChangePasswordBindingImpl;
import com.obmelin.yoco.databinding.ActivityFeedBackBindingImpl;
import com.obmelin.yoco.databinding.ActivityForgotPasswordBindingImpl;
import com.obmelin.yoco.databinding.ActivityHomeBindingImpl;
import com.obmelin.yoco.databinding.ActivityPeersBindingImpl;
import com.obmelin.yoco.databinding.ActivityProjectDetailBindingImpl;
import com.obmelin.yoco.databinding.ActivityResetPasswordBindingImpl;
import com.obmelin.yoco.databinding.ActivityTaskDescriptionBindingImpl;
import com.obmelin.yoco.databinding.ActivityTimeZoneBindingImpl;
import com.obmelin.yoco.databinding.ActivityUserProfileBindingImpl;
import com.obmelin.yoco.databinding.FragmentHBindingImpl;
import com.obmelin.yoco.databinding.FragmentHoursBindingImpl;
import com.obmelin.yoco.databinding.FragmentMBindingImpl;
import com.obmelin.yoco.databinding.FragmentMoreBindingImpl;
import com.obmelin.yoco.databinding.FragmentReportsBindingImpl;
import com.obmelin.yoco.databinding.FragmentReportsDetailBindingImpl;
import com.obmelin.yoco.databinding.PeersLayoutBindingImpl;
import com.obmelin.yoco.databinding.ProjectListLayoutBindingImpl;
import com.obmelin.yoco.databinding.ReportsByDateLayoutBindingImpl;
import com.obmelin.yoco.databinding.SingleDayReportBindingImpl;
import com.obmelin.yoco.databinding.TimezoneLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * All state is static and fixed once the class is initialised, so one instance can be shared or
 * many created without affecting each other.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 21 with no gaps. None of them is 0, because
   * SparseIntArray.get returns 0 for a missing key and getDataBinder treats 0 as "layout not
   * handled here".
   */
  private static final int LAYOUT_ACTIVITYCHANGEPASSWORD = 1;

  private static final int LAYOUT_ACTIVITYFEEDBACK = 2;

  private static final int LAYOUT_ACTIVITYFORGOTPASSWORD = 3;

  private static final int LAYOUT_ACTIVITYHOME = 4;

  private static final int LAYOUT_ACTIVITYPEERS = 5;

  private static final int LAYOUT_ACTIVITYPROJECTDETAIL = 6;

  private static final int LAYOUT_ACTIVITYRESETPASSWORD = 7;

  private static final int LAYOUT_ACTIVITYTASKDESCRIPTION = 8;

  private static final int LAYOUT_ACTIVITYTIMEZONE = 9;

  private static final int LAYOUT_ACTIVITYUSERPROFILE = 10;

  private static final int LAYOUT_FRAGMENTH = 11;

  private static final int LAYOUT_FRAGMENTHOURS = 12;

  private static final int LAYOUT_FRAGMENTM = 13;

  private static final int LAYOUT_FRAGMENTMORE = 14;

  private static final int LAYOUT_FRAGMENTREPORTS = 15;

  private static final int LAYOUT_FRAGMENTREPORTSDETAIL = 16;

  private static final int LAYOUT_PEERSLAYOUT = 17;

  private static final int LAYOUT_PROJECTLISTLAYOUT = 18;

  private static final int LAYOUT_REPORTSBYDATELAYOUT = 19;

  private static final int LAYOUT_SINGLEDAYREPORT = 20;

  private static final int LAYOUT_TIMEZONELAYOUT = 21;

  /**
   * Translates an R.layout resource id, which can be any large int, into one of the 1..21
   * constants so the switch can use compile-time case labels. The initial capacity of 21 matches
   * the number of entries put below.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(21);

  static {
    // Each R.layout id must map to a distinct constant. Mapping two ids to the same constant would
    // make both build the same binding class, which would then reject the second layout's tag.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_password, LAYOUT_ACTIVITYCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_feed_back, LAYOUT_ACTIVITYFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forgot_password, LAYOUT_ACTIVITYFORGOTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_home, LAYOUT_ACTIVITYHOME);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_peers, LAYOUT_ACTIVITYPEERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_project_detail, LAYOUT_ACTIVITYPROJECTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reset_password, LAYOUT_ACTIVITYRESETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_task_description, LAYOUT_ACTIVITYTASKDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_time_zone, LAYOUT_ACTIVITYTIMEZONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_user_profile, LAYOUT_ACTIVITYUSERPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_h, LAYOUT_FRAGMENTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_hours, LAYOUT_FRAGMENTHOURS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_m, LAYOUT_FRAGMENTM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_more, LAYOUT_FRAGMENTMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reports, LAYOUT_FRAGMENTREPORTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reports_detail, LAYOUT_FRAGMENTREPORTSDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.peers_layout, LAYOUT_PEERSLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.project_list_layout, LAYOUT_PROJECTLISTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reports_by_date_layout, LAYOUT_REPORTSBYDATELAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.single_day_report, LAYOUT_SINGLEDAYREPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.timezone_layout, LAYOUT_TIMEZONELAYOUT);
  }

  /**
   * Builds the binding for a single root view. The result is null when layoutId is not one of this
   * module's layouts. It throws RuntimeException when the view has no tag, and
   * IllegalArgumentException when the tag does not match the layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.fragment_hours gives 12 here and any foreign layout id gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // With the 0 result for unknown layouts, the tag is never read for them. Such a view may
    // therefore lack a tag without an exception, and the method simply reaches the final return
    // null.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be ours, so a view from another module
      // is never required to carry a tag.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every case either returns a new binding or throws, so no case falls through to the next
      // one or to the null return below.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYCHANGEPASSWORD: {
          // The comparison is written as literal.equals(tag), so it also works when the tag is not
          // a String. A tag such as an Integer simply fails the match and goes to the throw below,
          // instead of causing a ClassCastException.
          if("layout/activity_change_password_0".equals(tag)) {
            return new ActivityChangePasswordBindingImpl(component, view);
          }
          // The message includes the received tag, which makes a layout/tag mismatch visible at
          // the point of inflation.
          throw new IllegalArgumentException("The tag for activity_change_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFEEDBACK: {
          if("layout/activity_feed_back_0".equals(tag)) {
            return new ActivityFeedBackBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_feed_back is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORGOTPASSWORD: {
          if("layout/activity_forgot_password_0".equals(tag)) {
            return new ActivityForgotPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_forgot_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHOME: {
          if("layout/activity_home_0".equals(tag)) {
            return new ActivityHomeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPEERS: {
          if("layout/activity_peers_0".equals(tag)) {
            return new ActivityPeersBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_peers is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROJECTDETAIL: {
          if("layout/activity_project_detail_0".equals(tag)) {
            return new ActivityProjectDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_project_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRESETPASSWORD: {
          if("layout/activity_reset_password_0".equals(tag)) {
            return new ActivityResetPasswordBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reset_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTASKDESCRIPTION: {
          if("layout/activity_task_description_0".equals(tag)) {
            return new ActivityTaskDescriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_task_description is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTIMEZONE: {
          if("layout/activity_time_zone_0".equals(tag)) {
            return new ActivityTimeZoneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_time_zone is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYUSERPROFILE: {
          if("layout/activity_user_profile_0".equals(tag)) {
            return new ActivityUserProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_user_profile is invalid. Received: " + tag);
        }
        // Same pattern as every other case: the layout constant 11 requires the tag
        // "layout/fragment_h_0" exactly, and any other value is rejected.
        case  LAYOUT_FRAGMENTH: {
          if("layout/fragment_h_0".equals(tag)) {
            return new FragmentHBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_h is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHOURS: {
          if("layout/fragment_hours_0".equals(tag)) {
            return new FragmentHoursBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_hours is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTM: {
          if("layout/fragment_m_0".equals(tag)) {
            return new FragmentMBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_m is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMORE: {
          if("layout/fragment_more_0".equals(tag)) {
            return new FragmentMoreBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_more is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREPORTS: {
          if("layout/fragment_reports_0".equals(tag)) {
            return new FragmentReportsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reports is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREPORTSDETAIL: {
          if("layout/fragment_reports_detail_0".equals(tag)) {
            return new FragmentReportsDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reports_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_PEERSLAYOUT: {
          if("layout/peers_layout_0".equals(tag)) {
            return new PeersLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for peers_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_PROJECTLISTLAYOUT: {
          if("layout/project_list_layout_0".equals(tag)) {
            return new ProjectListLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for project_list_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_REPORTSBYDATELAYOUT: {
          if("layout/reports_by_date_layout_0".equals(tag)) {
            return new ReportsByDateLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reports_by_date_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_SINGLEDAYREPORT: {
          if("layout/single_day_report_0".equals(tag)) {
            return new SingleDayReportBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for single_day_report is invalid. Received: " + tag);
        }
        case  LAYOUT_TIMEZONELAYOUT: {
          if("layout/timezone_layout_0".equals(tag)) {
            return new TimezoneLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for timezone_layout is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the lookup gave 0, meaning layoutId is not among the 21 layouts listed in
    // the static block.
    return null;
  }

  /**
   * The multi-root variant takes an array of views. The tag is read from views[0] alone.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below cannot go out of
    // bounds.
    if(views == null || views.length == 0) {
      return null;
    }
    // Uses the same translation as the single-view overload, so a layout unknown here gives 0 and
    // skips the tag check.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // A known layout whose first view has no tag throws here, the same rule as in the
      // single-view overload.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // There is no switch in this overload, so once the tag check passes it returns null for every
    // layout, known or not.
    return null;
  }

  /**
   * Reverse lookup from a root view's tag string to its R.layout id. For example,
   * "layout/peers_layout_0" gives R.layout.peers_layout, while an unknown string or null gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returning 0 early keeps null out of the HashMap lookup and gives the same "not found" answer
    // as a missing key.
    if (tag == null) {
      return 0;
    }
    // Reading InnerLayoutIdLookup.sKeys is the first use of that nested class, so its static table
    // is filled on the first call here and not when this outer class loads.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes the Integer only when it is not null, which avoids a NullPointerException for an
    // unmatched tag.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Maps a binding-variable id to its name. For example, 2 gives "HoursViewModel" and 0 gives
   * "_all". An id outside 0..34 gives null, because SparseArray.get returns null for an absent
   * key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * A new list and new mapper instances are made on every call. The capacity of 2 matches the two
   * entries added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // The library's own mapper, covering the base adapters package.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // The mapper of a separate reportsdetails module, so layouts and variables declared there can
    // also be resolved.
    result.add(new com.solrenia.reportsdetails.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holding the table in a nested static class delays filling it until convertBrIdToString first
   * touches sKeys, because Java initialises a class on first use.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 35 matches the ids 0 through 34 that are put below. Ids are dense and ascending, so
     * each put appends at the end of the SparseArray.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(35);

    static {
      // Id 0 is the "_all" entry. Every other name follows in ascending id order, and each id
      // appears only once.
      sKeys.put(0, "_all");
      sKeys.put(1, "ChangePasswordViewModel");
      sKeys.put(2, "HoursViewModel");
      sKeys.put(3, "PeersViewModel");
      sKeys.put(4, "ReportDetailViewModel");
      sKeys.put(5, "ReportsDetailViewModel");
      sKeys.put(6, "TimeZoneViewModel");
      sKeys.put(7, "currentProjectName");
      sKeys.put(8, "dayObserver");
      sKeys.put(9, "endDateFlow");
      sKeys.put(10, "endDateObserver");
      sKeys.put(11, "errorMessageFlow");
      sKeys.put(12, "errorMessageObserver");
      sKeys.put(13, "fabButtonVisibilityObserver");
      sKeys.put(14, "hoursObserver");
      sKeys.put(15, "mProfileViewModel");
      sKeys.put(16, "minuteObserver");
      sKeys.put(17, "progressBarVisibilityFlow");
      sKeys.put(18, "progressBarVisibilityObserver");
      sKeys.put(19, "projectDropDownObserver");
      sKeys.put(20, "projectVisibilityObserver");
      sKeys.put(21, "saveButtonEnablerObserver");
      sKeys.put(22, "searchBarVisibilityObserver");
      sKeys.put(23, "secondsObserver");
      sKeys.put(24, "startDateFlow");
      sKeys.put(25, "startDateObserver");
      sKeys.put(26, "totalHoursFlowByDate");
      sKeys.put(27, "totalHoursFlowLastWeek");
      sKeys.put(28, "totalHoursFlowThisWeek");
      sKeys.put(29, "totalHoursLayoutVisibilityFlow");
      sKeys.put(30, "totalHoursLayoutVisibilityObserver");
      sKeys.put(31, "totalHoursObserver");
      sKeys.put(32, "totalMinutesFlowLastWeek");
      sKeys.put(33, "totalMinutesFlowTByDate");
      sKeys.put(34, "totalMinutesFlowThisWeek");
    }
  }

  /**
   * Lazily initialised in the same way as InnerBrLookup, on the first call to getLayoutId.
   */
  private static class InnerLayoutIdLookup {
    /**
     * The 21 keys here are the same tag strings that getDataBinder accepts. If a string is changed
     * in one place it has to change in the other, or a tag that one method accepts will fail in
     * the other.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(21);

    static {
      // The value is the real R.layout id, not the local 1..21 constant, so getLayoutId returns
      // ids that callers can pass straight back into getDataBinder.
      sKeys.put("layout/activity_change_password_0", R.layout.activity_change_password);
      sKeys.put("layout/activity_feed_back_0", R.layout.activity_feed_back);
      sKeys.put("layout/activity_forgot_password_0", R.layout.activity_forgot_password);
      sKeys.put("layout/activity_home_0", R.layout.activity_home);
      sKeys.put("layout/activity_peers_0", R.layout.activity_peers);
      sKeys.put("layout/activity_project_detail_0", R.layout.activity_project_detail);
      sKeys.put("layout/activity_reset_password_0", R.layout.activity_reset_password);
      sKeys.put("layout/activity_task_description_0", R.layout.activity_task_description);
      sKeys.put("layout/activity_time_zone_0", R.layout.activity_time_zone);
      sKeys.put("layout/activity_user_profile_0", R.layout.activity_user_profile);
      sKeys.put("layout/fragment_h_0", R.layout.fragment_h);
      sKeys.put("layout/fragment_hours_0", R.layout.fragment_hours);
      sKeys.put("layout/fragment_m_0", R.layout.fragment_m);
      sKeys.put("layout/fragment_more_0", R.layout.fragment_more);
      sKeys.put("layout/fragment_reports_0", R.layout.fragment_reports);
      sKeys.put("layout/fragment_reports_detail_0", R.layout.fragment_reports_detail);
      sKeys.put("layout/peers_layout_0", R.layout.peers_layout);
      sKeys.put("layout/project_list_layout_0", R.layout.project_list_layout);
      sKeys.put("layout/reports_by_date_layout_0", R.layout.reports_by_date_layout);
      sKeys.put("layout/single_day_report_0", R.layout.single_day_report);
      sKeys.put("layout/timezone_layout_0", R.layout.timezone_layout);
    }
  }
}
