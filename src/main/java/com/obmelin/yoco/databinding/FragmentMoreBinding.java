/*
 * Holds typed references to the views of the fragment_more layout and offers static factories that
 * either inflate that layout or attach to a view already inflated from it. Each factory without a
 * component argument fetches DataBindingUtil's default component and forwards to the overload that
 * takes one. Those overloads pass the fragment_more layout id to ViewDataBinding, which produces a
 * concrete subclass that hands the looked-up views to the protected constructor. No bindable
 * variables are declared, so callers use an instance only to reach the views through its public
 * final fields, each assigned once in the constructor.
 */
package com.obmelin.yoco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obmelin.yoco.R;
import com.obmelin.yoco.customUi.CustomTextView;
import com.google.android.material.card.MaterialCardView;

/**
 * Callers hold this abstract type; the object the factories return is a concrete subclass that
 * locates the views and passes them up through the constructor.
 */
public abstract class FragmentMoreBinding extends ViewDataBinding {
  @NonNull
  public final MaterialCardView aboutCV;

  @NonNull
  public final AppCompatImageView aboutIcon;

  @NonNull
  public final CustomTextView aboutTitleTv;

  @NonNull
  public final CustomTextView aboutTv;

  @NonNull
  public final AppCompatImageView accountMoreIc;

  @NonNull
  public final CustomTextView accountTv;

  @NonNull
  public final CustomTextView appCompatTextView;

  @NonNull
  public final CustomTextView byeTV;

  @NonNull
  public final AppCompatImageView feedBackIcon;

  @NonNull
  public final CustomTextView feedBackTitleTv;

  @NonNull
  public final CustomTextView logoutTv;

  @NonNull
  public final MaterialCardView mFeedBackCV;

  @NonNull
  public final MaterialCardView mLogOutCV;

  @NonNull
  public final MaterialCardView mRateUsCV;

  @NonNull
  public final MaterialCardView mShareAppCV;

  @NonNull
  public final MaterialCardView peersCV;

  @NonNull
  public final AppCompatImageView peersIV;

  @NonNull
  public final AppCompatImageView peersMoreIv;

  @NonNull
  public final CustomTextView peersTv;

  @NonNull
  public final MaterialCardView profileCV;

  @NonNull
  public final AppCompatImageView profileIcon;

  @NonNull
  public final CustomTextView profileTv;

  @NonNull
  public final AppCompatImageView rateUsIcon;

  @NonNull
  public final CustomTextView rateUsTitleTv;

  @NonNull
  public final AppCompatImageView shareAppIcon;

  @NonNull
  public final CustomTextView shareAppTitleTv;

  @NonNull
  public final CustomTextView yocoVersionTv;

  /**
   * The views arrive in alphabetical field order, not layout order, and several share a type, so a
   * subclass that swapped two arguments of the same type would still compile but expose the wrong
   * view under each name.
   */
  protected FragmentMoreBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialCardView aboutCV, AppCompatImageView aboutIcon, CustomTextView aboutTitleTv,
      CustomTextView aboutTv, AppCompatImageView accountMoreIc, CustomTextView accountTv,
      CustomTextView appCompatTextView, CustomTextView byeTV, AppCompatImageView feedBackIcon,
      CustomTextView feedBackTitleTv, CustomTextView logoutTv, MaterialCardView mFeedBackCV,
      MaterialCardView mLogOutCV, MaterialCardView mRateUsCV, MaterialCardView mShareAppCV,
      MaterialCardView peersCV, AppCompatImageView peersIV, AppCompatImageView peersMoreIv,
      CustomTextView peersTv, MaterialCardView profileCV, AppCompatImageView profileIcon,
      CustomTextView profileTv, AppCompatImageView rateUsIcon, CustomTextView rateUsTitleTv,
      AppCompatImageView shareAppIcon, CustomTextView shareAppTitleTv,
      CustomTextView yocoVersionTv) {
    // The component, root and count of observed local fields must reach ViewDataBinding before any
    // view is stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.aboutCV = aboutCV;
    this.aboutIcon = aboutIcon;
    this.aboutTitleTv = aboutTitleTv;
    this.aboutTv = aboutTv;
    this.accountMoreIc = accountMoreIc;
    this.accountTv = accountTv;
    this.appCompatTextView = appCompatTextView;
    this.byeTV = byeTV;
    this.feedBackIcon = feedBackIcon;
    this.feedBackTitleTv = feedBackTitleTv;
    this.logoutTv = logoutTv;
    this.mFeedBackCV = mFeedBackCV;
    this.mLogOutCV = mLogOutCV;
    this.mRateUsCV = mRateUsCV;
    this.mShareAppCV = mShareAppCV;
    this.peersCV = peersCV;
    this.peersIV = peersIV;
    this.peersMoreIv = peersMoreIv;
    this.peersTv = peersTv;
    this.profileCV = profileCV;
    this.profileIcon = profileIcon;
    this.profileTv = profileTv;
    this.rateUsIcon = rateUsIcon;
    this.rateUsTitleTv = rateUsTitleTv;
    this.shareAppIcon = shareAppIcon;
    this.shareAppTitleTv = shareAppTitleTv;
    this.yocoVersionTv = yocoVersionTv;
  }

  /**
   * root supplies layout params for the inflated view, and with attachToRoot true it also becomes
   * its parent, as with LayoutInflater.inflate.
   */
  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater, ViewGroup, boolean)} or
   * provide an explicit {@link DataBindingComponent} instance to specify your custom bindings.
   */
  @Deprecated
  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component may be null; inflateInternal selects the binding class from the fragment_more
    // layout id.
    return ViewDataBinding.<FragmentMoreBinding>inflateInternal(inflater, R.layout.fragment_more, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view gets no layout params from a container until it is
   * added to one.
   */
  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    // The default component is looked up on every call rather than cached here.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #inflate(LayoutInflater)} or
   * provide an explicit {@link DataBindingComponent} instance to specify your custom bindings.
   */
  @Deprecated
  @NonNull
  public static FragmentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentMoreBinding>inflateInternal(inflater, R.layout.fragment_more, null, false, component);
  }

  /**
   * The view passed in must be the root of a layout inflated from fragment_more, for example a
   * fragment's existing view.
   */
  @NonNull
  public static FragmentMoreBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This version is deprecated. Use {@link #bind(View)} or
   * provide an explicit {@link DataBindingComponent} instance to specify your custom bindings.
   */
  @Deprecated
  @NonNull
  public static FragmentMoreBinding bind(@NonNull View view, @Nullable Object component) {
    // The lookup is keyed by layout id and returns a ViewDataBinding, so the cast narrows it to
    // this type.
    return (FragmentMoreBinding)bind(component, view, R.layout.fragment_more);
  }
}
