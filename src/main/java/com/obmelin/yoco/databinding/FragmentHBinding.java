/*
 * Declares an abstract data binding for a layout that contains a single ComposeView, with static
 * factories that inflate or bind that layout. Each overload without a component argument passes
 * DataBindingUtil.getDefaultComponent() to its deprecated counterpart. That counterpart calls
 * ViewDataBinding's inflateInternal or bind with R.layout.fragment_h, so the instance returned is
 * a concrete subclass created by those library calls.
 */
package com.obmelin.yoco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obmelin.yoco.R;

public abstract class FragmentHBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView composeViewHFragment;

  protected FragmentHBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView composeViewHFragment) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeViewHFragment = composeViewHFragment;
  }

  @NonNull
  public static FragmentHBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentHBinding>inflateInternal(inflater, R.layout.fragment_h, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a view
    // hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentHBinding>inflateInternal(inflater, R.layout.fragment_h, null, false, component);
  }

  @NonNull
  public static FragmentHBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentHBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID tells the library which binding class to create for view; the result is cast
    // to this type.
    return (FragmentHBinding)bind(component, view, R.layout.fragment_h);
  }
}
