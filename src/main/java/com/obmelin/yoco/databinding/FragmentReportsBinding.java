package com.obmelin.yoco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.obmelin.yoco.R;
import com.obmelin.yoco.customUi.CustomTextView;
import com.google.android.material.tabs.TabLayout;

/**
 * Typed holder for the views of R.layout.fragment_reports: the title, the tab frame, the tabs and
 * the pager. The layout declares no variables.
 */
public abstract class FragmentReportsBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 mReportPager;

  @NonNull
  public final CustomTextView reportsTitle;

  @NonNull
  public final RelativeLayout tabFrame;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * Parameters follow alphabetical field order. mReportPager comes first although it sits in slot
   * 4, so the subclass must cast each slot to the matching type.
   */
  protected FragmentReportsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ViewPager2 mReportPager, CustomTextView reportsTitle, RelativeLayout tabFrame,
      TabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mReportPager = mReportPager;
    this.reportsTitle = reportsTitle;
    this.tabFrame = tabFrame;
    this.tabLayout = tabLayout;
  }

  @NonNull
  public static FragmentReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} or
   * provide an explicit {@link DataBindingComponent} instance to specify your custom bindings.
   */
  @Deprecated
  @NonNull
  public static FragmentReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root. With false, root only supplies
    // layout parameters.
    return ViewDataBinding.<FragmentReportsBinding>inflateInternal(inflater, R.layout.fragment_reports, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentReportsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater)} or
   * provide an explicit {@link DataBindingComponent} instance to specify your custom bindings.
   */
  @Deprecated
  @NonNull
  public static FragmentReportsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentReportsBinding>inflateInternal(inflater, R.layout.fragment_reports, null, false, component);
  }

  @NonNull
  public static FragmentReportsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #bind(View)} or
   * provide an explicit {@link DataBindingComponent} instance to specify your custom bindings.
   */
  @Deprecated
  @NonNull
  public static FragmentReportsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated fragment_reports layout.
    return (FragmentReportsBinding)bind(component, view, R.layout.fragment_reports);
  }
}
