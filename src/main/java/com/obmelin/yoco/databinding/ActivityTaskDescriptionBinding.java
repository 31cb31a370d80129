/*
 * Holds typed references to the ten views of the activity_task_description layout: text views, an
 * editable description field, a toolbar, an app bar and two plain views. Static factories either
 * inflate that layout or bind a view already made from it, and each one casts the result to this
 * type. The overloads without a component pass DataBindingUtil.getDefaultComponent() on to the
 * deprecated overloads, which do the actual inflating or binding. No binding variables are
 * declared, so a subclass only has to supply the views.
 */
package com.obmelin.yoco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obmelin.yoco.R;

public abstract class ActivityTaskDescriptionBinding extends ViewDataBinding {

  // views
  @NonNull
  public final com.obmelin.yoco.customUi.CustomTextView mSessionHoursTv;
  @NonNull
  public final com.obmelin.yoco.customUi.CustomTextView mSessionTimeFrameTv;
  @NonNull
  public final com.obmelin.yoco.customUi.CustomTextView mTaskDateTv;
  @NonNull
  public final androidx.appcompat.widget.AppCompatEditText mTaskDescription;
  @NonNull
  public final com.obmelin.yoco.customUi.CustomTextView mTaskDoneTv;
  @NonNull
  public final com.obmelin.yoco.customUi.CustomTextView mTaskProjectTitle;
  @NonNull
  public final com.google.android.material.appbar.MaterialToolbar mTaskToolBar;
  @NonNull
  public final com.google.android.material.appbar.AppBarLayout taskAppBar;
  @NonNull
  public final android.view.View taskBottomView;
  @NonNull
  public final android.view.View taskTopView;

  /**
   * localFieldCount is passed straight to ViewDataBinding, and the ten views are stored as given.
   * The argument order must match the order in which the subclass casts them out of its bindings
   * array.
   */
  protected ActivityTaskDescriptionBinding(@Nullable Object bindingComponent, @NonNull View root,
      int localFieldCount, com.obmelin.yoco.customUi.CustomTextView mSessionHoursTv,
      com.obmelin.yoco.customUi.CustomTextView mSessionTimeFrameTv,
      com.obmelin.yoco.customUi.CustomTextView mTaskDateTv,
      androidx.appcompat.widget.AppCompatEditText mTaskDescription,
      com.obmelin.yoco.customUi.CustomTextView mTaskDoneTv,
      com.obmelin.yoco.customUi.CustomTextView mTaskProjectTitle,
      com.google.android.material.appbar.MaterialToolbar mTaskToolBar,
      com.google.android.material.appbar.AppBarLayout taskAppBar, android.view.View taskBottomView,
      android.view.View taskTopView) {
    super(bindingComponent, root, localFieldCount);
    this.mSessionHoursTv = mSessionHoursTv;
    this.mSessionTimeFrameTv = mSessionTimeFrameTv;
    this.mTaskDateTv = mTaskDateTv;
    this.mTaskDescription = mTaskDescription;
    this.mTaskDoneTv = mTaskDoneTv;
    this.mTaskProjectTitle = mTaskProjectTitle;
    this.mTaskToolBar = mTaskToolBar;
    this.taskAppBar = taskAppBar;
    this.taskBottomView = taskBottomView;
    this.taskTopView = taskTopView;
  }

  @NonNull
  public static ActivityTaskDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot are passed through unchanged, so a caller with a parent decides
    // whether the layout is attached to it immediately.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ActivityTaskDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ActivityTaskDescriptionBinding)inflateInternal(inflater, R.layout.activity_task_description, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityTaskDescriptionBinding inflate(@NonNull LayoutInflater inflater) {
    // The deprecated overload inflates with a null root and attachToRoot set to false, so the
    // returned root view is not yet in any hierarchy.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ActivityTaskDescriptionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    return (ActivityTaskDescriptionBinding)inflateInternal(inflater, R.layout.activity_task_description, null, false, bindingComponent);
  }
  @NonNull
  public static ActivityTaskDescriptionBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_task_description instead of creating new views.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ActivityTaskDescriptionBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // Passing the layout id lets the base bind match the view against activity_task_description
    // before the result is cast.
    return (ActivityTaskDescriptionBinding)bind(bindingComponent, view, R.layout.activity_task_description);
  }
}
