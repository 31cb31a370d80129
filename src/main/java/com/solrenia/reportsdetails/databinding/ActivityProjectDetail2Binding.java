/*
 * Holds typed references to the views of the activity_project_detail2 layout and supplies static
 * factories that inflate that layout or attach to a view already inflated from it. Each overload
 * without a component argument forwards DataBindingUtil.getDefaultComponent() to its deprecated
 * sibling, so every path ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.activity_project_detail2. The concrete subclass fills the six final view fields once,
 * through the protected constructor.
 */
package com.solrenia.reportsdetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solrenia.reportsdetails.R;
import com.solrenia.reportsdetails.ui.customUi.CustomTextView;
import com.google.android.material.appbar.MaterialToolbar;

@SuppressWarnings("deprecation")
public abstract class ActivityProjectDetail2Binding extends ViewDataBinding {
  @NonNull
  public final CustomTextView mProjectDateTv;

  @NonNull
  public final RecyclerView mProjectDetailRV;

  @NonNull
  public final MaterialToolbar mProjectDetailToolBar;

  @NonNull
  public final CustomTextView mProjectTotalHoursTV;

  @NonNull
  public final ConstraintLayout totalHoursLayout;

  @NonNull
  public final CustomTextView totalHoursTV;

  /**
   * Stores each view exactly as passed; the subclass takes them from its lookup array, and
   * _localFieldCount tells ViewDataBinding how many observable slots to reserve.
   */
  protected ActivityProjectDetail2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView mProjectDateTv, RecyclerView mProjectDetailRV,
      MaterialToolbar mProjectDetailToolBar, CustomTextView mProjectTotalHoursTV,
      ConstraintLayout totalHoursLayout, CustomTextView totalHoursTV) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mProjectDateTv = mProjectDateTv;
    this.mProjectDetailRV = mProjectDetailRV;
    this.mProjectDetailToolBar = mProjectDetailToolBar;
    this.mProjectTotalHoursTV = mProjectTotalHoursTV;
    this.totalHoursLayout = totalHoursLayout;
    this.totalHoursTV = totalHoursTV;
  }

  /**
   * A non-null parent lets the root take its layout parameters from that container; attachToParent
   * true also adds the root to it.
   */
  @NonNull
  public static ActivityProjectDetail2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProjectDetail2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, Object component) {
    return ViewDataBinding.<ActivityProjectDetail2Binding>inflateInternal(inflater, R.layout.activity_project_detail2, parent, attachToParent, component);
  }

  @NonNull
  public static ActivityProjectDetail2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityProjectDetail2Binding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // With a null parent and attachToParent false, the root comes back detached, and its layout
    // parameters are not resolved against any container.
    return ViewDataBinding.<ActivityProjectDetail2Binding>inflateInternal(inflater, R.layout.activity_project_detail2, null, false, component);
  }

  public static ActivityProjectDetail2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityProjectDetail2Binding bind(@NonNull View view, Object component) {
    // The cast holds only when view is the root of an inflated activity_project_detail2, because
    // the binding returned is chosen by that layout id.
    return (ActivityProjectDetail2Binding)bind(component, view, R.layout.activity_project_detail2);
  }
}
