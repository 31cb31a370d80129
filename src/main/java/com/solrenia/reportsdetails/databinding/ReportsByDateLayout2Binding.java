/*
 * Holds typed references to the five views of the reports_by_date_layout2 layout and offers static
 * ways to create them, either by inflating that layout or by attaching to a view that already
 * holds it. Every inflate overload ends in ViewDataBinding.inflateInternal and every bind overload
 * ends in ViewDataBinding.bind, each with R.layout.reports_by_date_layout2. A concrete subclass
 * finds the views and passes them in through the protected constructor.
 */
package com.solrenia.reportsdetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solrenia.reportsdetails.R;
import com.solrenia.reportsdetails.ui.customUi.CustomTextView;

public abstract class ReportsByDateLayout2Binding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView mIsSessionsPresent;

  @NonNull
  public final CustomTextView mReportDateTV;

  @NonNull
  public final CustomTextView mReportHoursTV;

  @NonNull
  public final View mReportsByDateDivider;

  @NonNull
  public final ConstraintLayout mReportsByDateLayout;

  /**
   * Only subclasses call this, passing views already found in the inflated tree; _localFieldCount
   * goes straight to the ViewDataBinding constructor.
   */
  protected ReportsByDateLayout2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView mIsSessionsPresent, CustomTextView mReportDateTV,
      CustomTextView mReportHoursTV, View mReportsByDateDivider,
      ConstraintLayout mReportsByDateLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mIsSessionsPresent = mIsSessionsPresent;
    this.mReportDateTV = mReportDateTV;
    this.mReportHoursTV = mReportHoursTV;
    this.mReportsByDateDivider = mReportsByDateDivider;
    this.mReportsByDateLayout = mReportsByDateLayout;
  }

  /**
   * Uses the app-wide default binding component. attachToRoot follows LayoutInflater rules, so a
   * non-null root with true adds the new tree to root.
   */
  @NonNull
  public static ReportsByDateLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReportsByDateLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ReportsByDateLayout2Binding>inflateInternal(inflater, R.layout.reports_by_date_layout2, root, attachToRoot, component);
  }

  @NonNull
  public static ReportsByDateLayout2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ReportsByDateLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false leave the tree detached, so the root element's layout
    // parameters are not resolved against any parent.
    return ViewDataBinding.<ReportsByDateLayout2Binding>inflateInternal(inflater, R.layout.reports_by_date_layout2, null, false, component);
  }

  /**
   * Wraps a view that already holds this layout instead of inflating a new one, again with the
   * default component.
   */
  public static ReportsByDateLayout2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ReportsByDateLayout2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the lookup is keyed by this class's own layout id.
    return (ReportsByDateLayout2Binding)bind(component, view, R.layout.reports_by_date_layout2);
  }
}
