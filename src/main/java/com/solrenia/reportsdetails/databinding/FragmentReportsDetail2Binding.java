/*
 * Holds typed references to the fifteen views of the fragment_reports_detail2 layout, plus a
 * bindable ReportsDetailViewModel slot, and supplies static factories that inflate the layout or
 * bind a view already inflated from it. The view model is stored only through the abstract setter,
 * which the subclass implements to register observers and schedule a rebind. The getter returns
 * whatever that setter last stored. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() along, so every path reaches ViewDataBinding with
 * R.layout.fragment_reports_detail2.
 */
package com.solrenia.reportsdetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.solrenia.reportsdetails.R;
import com.solrenia.reportsdetails.ui.customUi.CustomTextView;
import com.solrenia.reportsdetails.viewModels.ReportsDetailViewModel;

@SuppressWarnings("deprecation")
public abstract class FragmentReportsDetail2Binding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout dateView;

  @NonNull
  public final AppCompatImageView endCalenderIV;

  @NonNull
  public final ConstraintLayout endDateLayout;

  @NonNull
  public final AppCompatTextView endDateTV;

  @NonNull
  public final ConstraintLayout fromDateLayout;

  @NonNull
  public final AppCompatTextView mChooseEndDate;

  @NonNull
  public final AppCompatTextView mChooseStartDate;

  @NonNull
  public final RecyclerView mReportRV;

  @NonNull
  public final CustomTextView mReportTotalHours;

  @NonNull
  public final ProgressBar mReportsProgress;

  /**
   * The subclass fills this from slot 0 of its lookup array, which makes the swipe-to-refresh
   * layout the root view of the layout.
   */
  @NonNull
  public final SwipeRefreshLayout mReportsSwipeToRefresh;

  @NonNull
  public final AppCompatImageView startCalenderIV;

  @NonNull
  public final AppCompatTextView startDateTV;

  @NonNull
  public final CustomTextView totalHoursTV;

  @NonNull
  public final ConstraintLayout totalHoursView;

  /**
   * Stays null until the setter runs; the subclass's binding logic reads it to reach the model's
   * flows.
   */
  @Bindable
  protected ReportsDetailViewModel mReportsDetailViewModel;

  /**
   * The view parameters must keep this order, because the subclass passes its array entries
   * positionally; _localFieldCount reserves the observable slots.
   */
  protected FragmentReportsDetail2Binding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout dateView, AppCompatImageView endCalenderIV,
      ConstraintLayout endDateLayout, AppCompatTextView endDateTV, ConstraintLayout fromDateLayout,
      AppCompatTextView mChooseEndDate, AppCompatTextView mChooseStartDate, RecyclerView mReportRV,
      CustomTextView mReportTotalHours, ProgressBar mReportsProgress,
      SwipeRefreshLayout mReportsSwipeToRefresh, AppCompatImageView startCalenderIV,
      AppCompatTextView startDateTV, CustomTextView totalHoursTV, ConstraintLayout totalHoursView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateView = dateView;
    this.endCalenderIV = endCalenderIV;
    this.endDateLayout = endDateLayout;
    this.endDateTV = endDateTV;
    this.fromDateLayout = fromDateLayout;
    this.mChooseEndDate = mChooseEndDate;
    this.mChooseStartDate = mChooseStartDate;
    this.mReportRV = mReportRV;
    this.mReportTotalHours = mReportTotalHours;
    this.mReportsProgress = mReportsProgress;
    this.mReportsSwipeToRefresh = mReportsSwipeToRefresh;
    this.startCalenderIV = startCalenderIV;
    this.startDateTV = startDateTV;
    this.totalHoursTV = totalHoursTV;
    this.totalHoursView = totalHoursView;
  }

  /**
   * Implementations must store the model in mReportsDetailViewModel and request a rebind so that
   * the views pick up its values.
   */
  public abstract void setReportsDetailViewModel(
      @Nullable ReportsDetailViewModel reportsDetailViewModel);

  /**
   * Returns null until setReportsDetailViewModel has been called with a model.
   */
  @Nullable
  public ReportsDetailViewModel getReportsDetailViewModel() {
    return mReportsDetailViewModel;
  }

  @NonNull
  public static FragmentReportsDetail2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReportsDetail2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, Object component) {
    // A non-null parent supplies layout parameters for the root; attachToParent true also adds the
    // root to it.
    return ViewDataBinding.<FragmentReportsDetail2Binding>inflateInternal(inflater, R.layout.fragment_reports_detail2, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentReportsDetail2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReportsDetail2Binding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // Inflates with no parent and without attaching, so the caller gets a detached root.
    return ViewDataBinding.<FragmentReportsDetail2Binding>inflateInternal(inflater, R.layout.fragment_reports_detail2, null, false, component);
  }

  public static FragmentReportsDetail2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReportsDetail2Binding bind(@NonNull View view, Object component) {
    // The cast holds only when view is the root of an inflated fragment_reports_detail2, because
    // the layout id picks the binding that is returned.
    return (FragmentReportsDetail2Binding)bind(component, view, R.layout.fragment_reports_detail2);
  }
}
