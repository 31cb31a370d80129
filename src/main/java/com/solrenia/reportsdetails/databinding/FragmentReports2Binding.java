/*
 * Exposes the single ComposeView of the fragment_reports2 layout, together with static factories
 * that inflate that layout or bind a view already inflated from it. The overloads without a
 * component argument pass DataBindingUtil.getDefaultComponent() along, so every path reaches
 * ViewDataBinding with R.layout.fragment_reports2.
 */
package com.solrenia.reportsdetails.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solrenia.reportsdetails.R;

@SuppressWarnings("deprecation")
public abstract class FragmentReports2Binding extends ViewDataBinding {
  @NonNull
  public final ComposeView composeView;

  /**
   * Keeps the ComposeView the subclass pulled from its lookup array; _localFieldCount reserves the
   * observable slots.
   */
  protected FragmentReports2Binding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView composeView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
  }

  @NonNull
  public static FragmentReports2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReports2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, Object component) {
    // attachToParent true adds the inflated root to parent; a null parent leaves the root's layout
    // parameters unresolved.
    return ViewDataBinding.<FragmentReports2Binding>inflateInternal(inflater, R.layout.fragment_reports2, parent, attachToParent, component);
  }

  @NonNull
  public static FragmentReports2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentReports2Binding inflate(@NonNull LayoutInflater inflater, Object component) {
    // Returns a detached root, because no parent is given and attachToParent is false.
    return ViewDataBinding.<FragmentReports2Binding>inflateInternal(inflater, R.layout.fragment_reports2, null, false, component);
  }

  public static FragmentReports2Binding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentReports2Binding bind(@NonNull View view, Object component) {
    // The cast depends on view being the root of an inflated fragment_reports2, since the layout
    // id decides which binding is returned.
    return (FragmentReports2Binding)bind(component, view, R.layout.fragment_reports2);
  }
}
