/*
 * Declares the data binding type for the time zone row layout, with final fields for its mark
 * image, time zone text and enclosing ConstraintLayout. Its static inflate and bind methods all
 * pass R.layout.timezone_layout to the ViewDataBinding helpers. The overloads without a component
 * parameter fill in DataBindingUtil's default component. The constructor only stores the three
 * views it is handed, which are already resolved.
 */
package com.obmelin.yoco.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obmelin.yoco.R;
import com.obmelin.yoco.customUi.CustomTextView;

// CHECKSTYLE:OFF
@SuppressWarnings("ALL")
@SuppressLint("all")
public abstract class TimezoneLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView mCurrentTimeZoneMark;

  @NonNull
  public final CustomTextView mTimeZone;

  @NonNull
  public final ConstraintLayout mTimeZoneLayout;

  protected TimezoneLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView mCurrentTimeZoneMark, CustomTextView mTimeZone,
      ConstraintLayout mTimeZoneLayout) {
    // _localFieldCount tells the base class how many observed fields this binding tracks;
    // TimezoneLayoutBindingImpl passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.mCurrentTimeZoneMark = mCurrentTimeZoneMark;
    this.mTimeZone = mTimeZone;
    this.mTimeZoneLayout = mTimeZoneLayout;
  }

  @NonNull
  public static TimezoneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TimezoneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding; the cast relies on that binding
    // belonging to timezone_layout.
    return (TimezoneLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.timezone_layout, root, attachToRoot, component);
  }

  @NonNull
  public static TimezoneLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TimezoneLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This works like the four-argument form with no parent and no attachment.
    return (TimezoneLayoutBinding)ViewDataBinding.inflateInternal(inflater, R.layout.timezone_layout, null, false, component);
  }

  @NonNull
  public static TimezoneLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TimezoneLayoutBinding bind(@NonNull View view, @Nullable Object component) {
    // Calls the inherited static ViewDataBinding.bind for a view that already exists; the cast
    // holds only if the view was inflated from timezone_layout.
    return (TimezoneLayoutBinding)bind(component, view, R.layout.timezone_layout);
  }
}
