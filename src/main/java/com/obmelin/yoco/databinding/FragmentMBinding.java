/*
 * Binding for the fragment_m layout, whose one exposed view is a ComposeView. The overloads
 * without a component fill in DataBindingUtil's default component and pass it on to the deprecated
 * overloads. Those inflate or bind R.layout.fragment_m through ViewDataBinding.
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

public abstract class FragmentMBinding extends ViewDataBinding {

  @NonNull
  public final ComposeView composeView;

  /**
   * _localFieldCount goes to ViewDataBinding as the number of observable slots the concrete
   * subclass will register.
   */
  protected FragmentMBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView composeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
  }

  @NonNull
  public static FragmentMBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentMBinding>inflateInternal(inflater, R.layout.fragment_m, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentMBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<FragmentMBinding>inflateInternal(inflater, R.layout.fragment_m, null, false, component);
  }

  public static FragmentMBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentMBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to build for the view. The result is cast
    // to this type.
    return (FragmentMBinding)bind(component, view, R.layout.fragment_m);
  }
}
