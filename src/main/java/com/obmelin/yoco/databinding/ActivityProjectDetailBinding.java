/*
 * Holds typed references to the views of the activity_project_detail layout and offers static
 * factories that either inflate that layout or bind a view already made from it. Each factory
 * casts the result to this type. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() on to the deprecated overloads, which do the work. No
 * binding variables are declared, so a subclass only has to supply the views.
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

public abstract class ActivityProjectDetailBinding extends ViewDataBinding {

  // views
  @NonNull
  public final com.obmelin.yoco.customUi.CustomTextView mProjectDateTv;
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView mProjectDetailRV;
  @NonNull
  public final com.google.android.material.appbar.MaterialToolbar mProjectDetailToolBar;
  @NonNull
  public final com.obmelin.yoco.customUi.CustomTextView mProjectTotalHoursTV;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout totalHoursLayout;
  @NonNull
  public final com.obmelin.yoco.customUi.CustomTextView totalHoursTV;

  /**
   * localFieldCount goes to ViewDataBinding unchanged, because the subclass knows how many
   * observer slots it needs. Each view argument is stored as given.
   */
  protected ActivityProjectDetailBinding(@Nullable Object bindingComponent, @NonNull View root,
      int localFieldCount, com.obmelin.yoco.customUi.CustomTextView mProjectDateTv,
      androidx.recyclerview.widget.RecyclerView mProjectDetailRV,
      com.google.android.material.appbar.MaterialToolbar mProjectDetailToolBar,
      com.obmelin.yoco.customUi.CustomTextView mProjectTotalHoursTV,
      androidx.constraintlayout.widget.ConstraintLayout totalHoursLayout,
      com.obmelin.yoco.customUi.CustomTextView totalHoursTV) {
    super(bindingComponent, root, localFieldCount);
    this.mProjectDateTv = mProjectDateTv;
    this.mProjectDetailRV = mProjectDetailRV;
    this.mProjectDetailToolBar = mProjectDetailToolBar;
    this.mProjectTotalHoursTV = mProjectTotalHoursTV;
    this.totalHoursLayout = totalHoursLayout;
    this.totalHoursTV = totalHoursTV;
  }

  @NonNull
  public static ActivityProjectDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root and attachToRoot are passed through, so when attachToRoot is true the inflated layout
    // is added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ActivityProjectDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (ActivityProjectDetailBinding)inflateInternal(inflater, R.layout.activity_project_detail, root, attachToRoot, bindingComponent);
  }
  @NonNull
  public static ActivityProjectDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // The deprecated overload inflates with a null root and attachToRoot set to false. The caller
    // must then add the returned root view to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ActivityProjectDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    return (ActivityProjectDetailBinding)inflateInternal(inflater, R.layout.activity_project_detail, null, false, bindingComponent);
  }
  @NonNull
  public static ActivityProjectDetailBinding bind(@NonNull View view) {
    // Wraps a view already inflated from activity_project_detail instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static ActivityProjectDetailBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The layout id tells the base bind which layout the view is expected to come from.
    return (ActivityProjectDetailBinding)bind(bindingComponent, view, R.layout.activity_project_detail);
  }
}
