/*
 * Holds typed references to six views of the single_day_report2 layout, two plain dividers and
 * four CustomTextView labels, and offers static ways to create them. Every inflate overload ends
 * in ViewDataBinding.inflateInternal and every bind overload ends in ViewDataBinding.bind, each
 * with R.layout.single_day_report2. A concrete subclass supplies the views through the protected
 * constructor. The root layout is not exposed as a public field here.
 */
package com.solrenia.reportsdetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solrenia.reportsdetails.R;
import com.solrenia.reportsdetails.ui.customUi.CustomTextView;

public abstract class SingleDayReport2Binding extends ViewDataBinding {
  @NonNull
  public final View mListDivider;

  @NonNull
  public final CustomTextView mProjectTitleTv;

  @NonNull
  public final CustomTextView mSessionAddTaskTv;

  @NonNull
  public final View mSessionDivider;

  @NonNull
  public final CustomTextView mSessionHoursTv;

  @NonNull
  public final CustomTextView mSessionTimeFrameTv;

  /**
   * Only subclasses call this. The views must arrive in this parameter order, and _localFieldCount
   * is passed unchanged to ViewDataBinding.
   */
  protected SingleDayReport2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      View mListDivider, CustomTextView mProjectTitleTv, CustomTextView mSessionAddTaskTv,
      View mSessionDivider, CustomTextView mSessionHoursTv, CustomTextView mSessionTimeFrameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mListDivider = mListDivider;
    this.mProjectTitleTv = mProjectTitleTv;
    this.mSessionAddTaskTv = mSessionAddTaskTv;
    this.mSessionDivider = mSessionDivider;
    this.mSessionHoursTv = mSessionHoursTv;
    this.mSessionTimeFrameTv = mSessionTimeFrameTv;
  }

  /**
   * Uses the app-wide default binding component. With a non-null root and attachToRoot true,
   * LayoutInflater adds the new tree to root.
   */
  @NonNull
  public static SingleDayReport2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SingleDayReport2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SingleDayReport2Binding>inflateInternal(inflater, R.layout.single_day_report2, root, attachToRoot, component);
  }

  @NonNull
  public static SingleDayReport2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static SingleDayReport2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false return a detached tree whose root layout parameters are
    // not resolved against any parent.
    return ViewDataBinding.<SingleDayReport2Binding>inflateInternal(inflater, R.layout.single_day_report2, null, false, component);
  }

  /**
   * Attaches to a view that already holds this layout rather than inflating a new one.
   */
  public static SingleDayReport2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SingleDayReport2Binding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds because the lookup uses this class's own layout id.
    return (SingleDayReport2Binding)bind(component, view, R.layout.single_day_report2);
  }
}
