/*
 * Holds typed references to the nine views of the activity_time_zone layout, together with one
 * bindable variable of type TimeZoneViewModel. Static factories either inflate the layout or bind
 * a view already made from it, and each one casts the result to this type. The overloads without a
 * component pass DataBindingUtil.getDefaultComponent() on to the deprecated overloads.
 * setTimeZoneViewModel is abstract, so assigning the model and reacting to it is left to a
 * subclass. getTimeZoneViewModel only returns the protected field, which stays null until a
 * subclass sets it.
 */
package com.obmelin.yoco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obmelin.yoco.R;

public abstract class ActivityTimeZoneBinding extends ViewDataBinding {

  // variables
  @Bindable protected com.obmelin.yoco.viewModel.TimeZoneViewModel mTimeZoneViewModel;

  // views
  @NonNull
  public final com.obmelin.yoco.customUi.CustomTextView customTextView;
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView mSearchCloseIv;
  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText mSearchEt;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout mSearchLayout;
  @NonNull
  public final android.widget.ProgressBar mTimeZoneLoader;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView mTimeZoneRecycler;
  @NonNull
  public final com.obmelin.yoco.customUi.CustomTextView mTimeZoneSaveBt;
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView mTimeZoneSearchIv;
  @NonNull
  public final com.google.android.material.appbar.MaterialToolbar mTimeZoneToolbar;

  /**
   * localFieldCount is passed to ViewDataBinding unchanged, and each view is stored as given. A
   * subclass must pass the views in this parameter order.
   */
  protected ActivityTimeZoneBinding(@Nullable Object bindingComponent, @NonNull View root,
      int localFieldCount, com.obmelin.yoco.customUi.CustomTextView customTextView,
      androidx.appcompat.widget.AppCompatImageView mSearchCloseIv,
      androidx.appcompat.widget.AppCompatEditText mSearchEt,
      androidx.constraintlayout.widget.ConstraintLayout mSearchLayout,
      android.widget.ProgressBar mTimeZoneLoader,
      androidx.recyclerview.widget.RecyclerView mTimeZoneRecycler,
      com.obmelin.yoco.customUi.CustomTextView mTimeZoneSaveBt,
      androidx.appcompat.widget.AppCompatImageView mTimeZoneSearchIv,
      com.google.android.material.appbar.MaterialToolbar mTimeZoneToolbar) {
    super(bindingComponent, root, localFieldCount);
    this.customTextView = customTextView;
    this.mSearchCloseIv = mSearchCloseIv;
    this.mSearchEt = mSearchEt;
    this.mSearchLayout = mSearchLayout;
    this.mTimeZoneLoader = mTimeZoneLoader;
    this.mTimeZoneRecycler = mTimeZoneRecycler;
    this.mTimeZoneSaveBt = mTimeZoneSaveBt;
    this.mTimeZoneSearchIv = mTimeZoneSearchIv;
    this.mTimeZoneToolbar = mTimeZoneToolbar;
  }

  /**
   * Implementations decide how the model is stored and which views it updates; a null argument is
   * allowed by the annotation.
   */
  public abstract void setTimeZoneViewModel(@Nullable com.obmelin.yoco.viewModel.TimeZoneViewModel TimeZoneViewModel);
  @Nullable
  public com.obmelin.yoco.viewModel.TimeZoneViewModel getTimeZoneViewModel() {
    // Returns whatever was last stored, with no lookup; this is null if no model has been set.
    return mTimeZoneViewModel;
  }

  @NonNull
  public static ActivityTimeZoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot are passed through, so the caller controls whether the layout is
    // attached to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ActivityTimeZoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ActivityTimeZoneBinding)inflateInternal(inflater, R.layout.activity_time_zone, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityTimeZoneBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload inflates with a null root and attachToRoot set to false, so the caller must
    // place the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ActivityTimeZoneBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    return (ActivityTimeZoneBinding)inflateInternal(inflater, R.layout.activity_time_zone, null, false, bindingComponent);
  }
  @NonNull
  public static ActivityTimeZoneBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_time_zone, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ActivityTimeZoneBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id lets the base bind associate the view with activity_time_zone before the
    // result is cast.
    return (ActivityTimeZoneBinding)bind(bindingComponent, view, R.layout.activity_time_zone);
  }
}
