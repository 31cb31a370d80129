/*
 * Holds references to the views of fragment_reports_detail, namely start and end date rows with
 * their labels and icons, a total-hours row, a swipe-refresh container, a progress bar and a
 * RecyclerView, plus one bindable ReportsDetailViewModel. The factories follow the same pattern as
 * the other bindings: overloads without a component fetch the default one and forward with the
 * fragment_reports_detail layout id. Storing the view model is left to the abstract setter in a
 * concrete subclass, while the getter here returns the protected field, which is null until a
 * value is set.
 */
package com.obmelin.yoco.databinding;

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

import com.obmelin.yoco.R;
import com.obmelin.yoco.customUi.CustomTextView;
import com.obmelin.yoco.viewModel.ReportsDetailViewModel;

public abstract class FragmentReportsDetailBinding extends ViewDataBinding {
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

  @Bindable
  protected ReportsDetailViewModel mReportDetailViewModel;

  /**
   * As with the other bindings, the views come in alphabetical parameter order, and a subclass
   * must match it exactly because many arguments share a type.
   */
  protected FragmentReportsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout dateView, AppCompatImageView endCalenderIV,
      ConstraintLayout endDateLayout, AppCompatTextView endDateTV,
      ConstraintLayout fromDateLayout, AppCompatTextView mChooseEndDate,
      AppCompatTextView mChooseStartDate, RecyclerView mReportRV,
      CustomTextView mReportTotalHours, ProgressBar mReportsProgress,
      SwipeRefreshLayout mReportsSwipeToRefresh, AppCompatImageView startCalenderIV,
      AppCompatTextView startDateTV, CustomTextView totalHoursTV,
      ConstraintLayout totalHoursView) {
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
   * Accepts null; the concrete subclass supplies the body.
   */
  public abstract void setReportDetailViewModel(@Nullable ReportsDetailViewModel reportDetailViewModel);

  @Nullable
  public ReportsDetailViewModel getReportDetailViewModel() {
    // Returns whatever was last stored, or null if no view model has been set.
    return mReportDetailViewModel;
  }

  @NonNull
  public static FragmentReportsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is fetched here and then forwarded to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} or
   * provide an explicit {@link DataBindingComponent} instance to specify your custom bindings.
   */
  @Deprecated
  @NonNull
  public static FragmentReportsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root only supplies layout params unless attachToRoot is true, in which case the new layout
    // is also added to it.
    return ViewDataBinding.<FragmentReportsDetailBinding>inflateInternal(inflater, R.layout.fragment_reports_detail, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReportsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the result must be added to a container by the caller.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater)} or
   * provide an explicit {@link DataBindingComponent} instance to specify your custom bindings.
   */
  @Deprecated
  @NonNull
  public static FragmentReportsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with a null parent and attachToRoot false, so no layout params are taken from a
    // container.
    return ViewDataBinding.<FragmentReportsDetailBinding>inflateInternal(inflater, R.layout.fragment_reports_detail, null, false, component);
  }

  @NonNull
  public static FragmentReportsDetailBinding bind(@NonNull View view) {
    // The view passed in must already be the root of an inflated fragment_reports_detail layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #bind(View)} or
   * provide an explicit {@link DataBindingComponent} instance to specify your custom bindings.
   */
  @Deprecated
  @NonNull
  public static FragmentReportsDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The lookup by layout id yields a ViewDataBinding, which the cast narrows to this type.
    return (FragmentReportsDetailBinding)bind(component, view, R.layout.fragment_reports_detail);
  }
}
