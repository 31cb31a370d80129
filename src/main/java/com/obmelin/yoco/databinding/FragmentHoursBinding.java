/*
 * Declares an abstract data binding for a layout, holding final references to its views, a nested
 * binding for an included empty-session layout, and a bindable HoursPageViewModel variable.
 * Instances come from the static inflate and bind factories. These delegate to
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_hours, and overloads without a
 * component pass DataBindingUtil.getDefaultComponent(). The view model field starts null;
 * setHoursViewModel is abstract, so the concrete subclass defines what assigning a model does,
 * while getHoursViewModel reads the field.
 */
package com.obmelin.yoco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.obmelin.yoco.R;
import com.obmelin.yoco.customUi.CustomTextView;
import com.obmelin.yoco.viewModel.HoursPageViewModel;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class FragmentHoursBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView TodayTv;

  @NonNull
  public final CustomTextView appCompatTextView5;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final ConstraintLayout hourConstraintLayout;

  @NonNull
  public final CustomTextView hourDivision;

  @NonNull
  public final ConstraintLayout hourLayout;

  @NonNull
  public final CustomTextView hourTextView;

  @NonNull
  public final RecyclerView lSessionRecyclerView;

  @NonNull
  public final CustomTextView mCurrentProjectTv;

  /**
   * A binding object rather than a View: the included layout's views are reached through that
   * binding's fields or its getRoot().
   */
  @NonNull
  public final EmptySessionMessageLayoutBinding mHoursEmptyTv;

  @NonNull
  public final AppCompatImageView mProjectDropDownIV;

  @NonNull
  public final RecyclerView mProjectList;

  @NonNull
  public final ConstraintLayout mProjectTitleConstrains;

  @NonNull
  public final ConstraintLayout minuteConstraintLayout;

  @NonNull
  public final CustomTextView minuteDivisionTv;

  @NonNull
  public final CustomTextView minuteTextView;

  @NonNull
  public final FloatingActionButton pTimeFab;

  @NonNull
  public final ConstraintLayout sessionList;

  @NonNull
  public final CustomTextView totalHoursTv;

  @Bindable
  protected HoursPageViewModel mHoursViewModel;

  /**
   * Protected, and the class is abstract, so only subclasses call this, passing views already
   * found in the inflated layout.
   */
  protected FragmentHoursBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView TodayTv, CustomTextView appCompatTextView5,
      ConstraintLayout constraintLayout3, ConstraintLayout hourConstraintLayout,
      CustomTextView hourDivision, ConstraintLayout hourLayout, CustomTextView hourTextView,
      RecyclerView lSessionRecyclerView, CustomTextView mCurrentProjectTv,
      EmptySessionMessageLayoutBinding mHoursEmptyTv, AppCompatImageView mProjectDropDownIV,
      RecyclerView mProjectList, ConstraintLayout mProjectTitleConstrains,
      ConstraintLayout minuteConstraintLayout, CustomTextView minuteDivisionTv,
      CustomTextView minuteTextView, FloatingActionButton pTimeFab, ConstraintLayout sessionList,
      CustomTextView totalHoursTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.TodayTv = TodayTv;
    this.appCompatTextView5 = appCompatTextView5;
    this.constraintLayout3 = constraintLayout3;
    this.hourConstraintLayout = hourConstraintLayout;
    this.hourDivision = hourDivision;
    this.hourLayout = hourLayout;
    this.hourTextView = hourTextView;
    this.lSessionRecyclerView = lSessionRecyclerView;
    this.mCurrentProjectTv = mCurrentProjectTv;
    this.mHoursEmptyTv = mHoursEmptyTv;
    this.mProjectDropDownIV = mProjectDropDownIV;
    this.mProjectList = mProjectList;
    this.mProjectTitleConstrains = mProjectTitleConstrains;
    this.minuteConstraintLayout = minuteConstraintLayout;
    this.minuteDivisionTv = minuteDivisionTv;
    this.minuteTextView = minuteTextView;
    this.pTimeFab = pTimeFab;
    this.sessionList = sessionList;
    this.totalHoursTv = totalHoursTv;
  }

  public abstract void setHoursViewModel(@Nullable HoursPageViewModel hoursViewModel);

  /**
   * Returns the field directly, so it yields null until mHoursViewModel has been assigned.
   */
  @Nullable
  public HoursPageViewModel getHoursViewModel() {
    return mHoursViewModel;
  }

  @NonNull
  public static FragmentHoursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHoursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHoursBinding>inflateInternal(inflater, R.layout.fragment_hours, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent and unattached, so the caller adds getRoot() to its own hierarchy.
   */
  @NonNull
  public static FragmentHoursBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHoursBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHoursBinding>inflateInternal(inflater, R.layout.fragment_hours, null, false, component);
  }

  @NonNull
  public static FragmentHoursBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The layout ID selects which binding class the library creates for view; the library's
   * ViewDataBinding result is cast to this type.
   */
  @Deprecated
  @NonNull
  public static FragmentHoursBinding bind(@NonNull View view, @Nullable Object component) {
    return (FragmentHoursBinding)bind(component, view, R.layout.fragment_hours);
  }
}
