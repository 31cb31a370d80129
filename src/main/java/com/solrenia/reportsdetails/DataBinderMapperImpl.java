/*
 * Resolves data binding objects for five report layouts. getDataBinder first translates a layout
 * resource ID into a small local constant through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the
 * view's tag against the expected string before constructing the matching binding implementation;
 * an unknown layout gives null. getLayoutId runs the reverse mapping, from tag to layout ID, and
 * convertBrIdToString maps variable IDs to names. collectDependencies adds the base adapters
 * mapper.
 */
package com.solrenia.reportsdetails;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solrenia.reportsdetails.databinding.ActivityProjectDetail2BindingImpl;
import com.solrenia.reportsdetails.databinding.FragmentReports2BindingImpl;
import com.solrenia.reportsdetails.databinding.FragmentReportsDetail2BindingImpl;
import com.solrenia.reportsdetails.databinding.ReportsByDateLayout2BindingImpl;
import com.solrenia.reportsdetails.databinding.SingleDayReport2BindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

// CHECKSTYLE:OFF
@SuppressWarnings("unchecked")
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local constants start at 1 because SparseIntArray.get returns 0 for an absent key, so 0 means
   * the layout is not handled here.
   */
  private final static int LAYOUT_ACTIVITYPROJECTDETAIL2 = 1;

  private final static int LAYOUT_FRAGMENTREPORTS2 = 2;

  private final static int LAYOUT_FRAGMENTREPORTSDETAIL2 = 3;

  private final static int LAYOUT_REPORTSBYDATELAYOUT2 = 4;

  private final static int LAYOUT_SINGLEDAYREPORT2 = 5;

  /**
   * Keyed by layout resource ID and valued by the local constants above; its capacity of 5 matches
   * the five entries.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);
  static {
    DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_project_detail2, LAYOUT_ACTIVITYPROJECTDETAIL2);
    DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reports2, LAYOUT_FRAGMENTREPORTS2);
    DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reports_detail2, LAYOUT_FRAGMENTREPORTSDETAIL2);
    DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reports_by_date_layout2, LAYOUT_REPORTSBYDATELAYOUT2);
    DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.single_day_report2, LAYOUT_SINGLEDAYREPORT2);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // A layout that is not registered here gives 0, skips the switch and returns null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A null tag is treated as an error rather than as a miss.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYPROJECTDETAIL2: {
          // Example: a view from activity_project_detail2 tagged
          // "layout/activity_project_detail2_0" yields an ActivityProjectDetail2BindingImpl. Any
          // other tag for this layout throws IllegalArgumentException that shows the tag received.
          if ("layout/activity_project_detail2_0".equals(tag)) {
            return new ActivityProjectDetail2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_project_detail2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREPORTS2: {
          if ("layout/fragment_reports2_0".equals(tag)) {
            return new FragmentReports2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reports2 is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREPORTSDETAIL2: {
          if ("layout/fragment_reports_detail2_0".equals(tag)) {
            return new FragmentReportsDetail2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reports_detail2 is invalid. Received: " + tag);
        }
        case  LAYOUT_REPORTSBYDATELAYOUT2: {
          if ("layout/reports_by_date_layout2_0".equals(tag)) {
            return new ReportsByDateLayout2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for reports_by_date_layout2 is invalid. Received: " + tag);
        }
        case  LAYOUT_SINGLEDAYREPORT2: {
          if ("layout/single_day_report2_0".equals(tag)) {
            return new SingleDayReport2BindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for single_day_report2 is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty arrays return null before any lookup, since views[0] is read below.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // For a known layout this only checks that the first view has a tag; no case builds a binding
    // from several views, so the result is null either way.
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag maps to 0, the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // Example: "layout/single_day_report2_0" returns R.layout.single_day_report2, while a tag not
    // in the map gives null and therefore 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any ID not in 0 through 12.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Registers the mapper from the androidx data binding base adapters library as a dependency.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    /**
     * Indexes binding variable and property names by numeric ID; ID 0 is "_all".
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(13);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "ReportsDetailViewModel");
      sKeys.put(2, "endDateFlow");
      sKeys.put(3, "errorMessageFlow");
      sKeys.put(4, "progressBarVisibilityFlow");
      sKeys.put(5, "startDateFlow");
      sKeys.put(6, "totalHoursFlowByDate");
      sKeys.put(7, "totalHoursFlowLastWeek");
      sKeys.put(8, "totalHoursFlowThisWeek");
      sKeys.put(9, "totalHoursLayoutVisibilityFlow");
      sKeys.put(10, "totalMinutesFlowLastWeek");
      sKeys.put(11, "totalMinutesFlowTByDate");
      sKeys.put(12, "totalMinutesFlowThisWeek");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Maps each tag string that getDataBinder accepts to its layout resource ID, covering the same
     * five layouts.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/activity_project_detail2_0", R.layout.activity_project_detail2);
      sKeys.put("layout/fragment_reports2_0", R.layout.fragment_reports2);
      sKeys.put("layout/fragment_reports_detail2_0", R.layout.fragment_reports_detail2);
      sKeys.put("layout/reports_by_date_layout2_0", R.layout.reports_by_date_layout2);
      sKeys.put("layout/single_day_report2_0", R.layout.single_day_report2);
    }
  }
}
