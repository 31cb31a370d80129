/*
 * Declares the typed binding for the activity_user_profile layout: public final fields for the
 * views it exposes, and a bindable UserProfileViewModel whose setter a subclass must implement.
 * The static inflate and bind methods pass the layout id and a binding component to
 * ViewDataBinding's inflateInternal or bind, and cast the result to this type. The overloads
 * without a component use DataBindingUtil's default component.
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

import com.obmelin.yoco.customUi.CustomTextView;
import com.obmelin.yoco.viewModel.UserProfileViewModel;

public abstract class ActivityUserProfileBinding extends ViewDataBinding {
    @NonNull
    public final CustomTextView aboutTitleTv;
    @NonNull
    public final CustomTextView accountTv;
    @NonNull
    public final CustomTextView changePasswordTV;
    @NonNull
    public final com.google.android.material.card.MaterialCardView emailCV;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView emailIcon;
    @NonNull
    public final CustomTextView logoutTv;
    @NonNull
    public final com.google.android.material.card.MaterialCardView mChangePasswordCV;
    @NonNull
    public final com.google.android.material.appbar.MaterialToolbar mProfileToolBar;
    @NonNull
    public final CustomTextView mTaskDateTv;
    @NonNull
    public final com.google.android.material.card.MaterialCardView mTimeZoneCV;
    @NonNull
    public final CustomTextView mailTv;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView personIcon;
    @NonNull
    public final com.google.android.material.card.MaterialCardView profileCV;
    @NonNull
    public final CustomTextView profileTv;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView timeZoneIcon;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView timeZoneMoreIc;
    @NonNull
    public final CustomTextView timeZoneTitleTv;
    @NonNull
    public final CustomTextView timeZoneTv;
    /**
     * Holds the view model as last set through the subclass setter. It is null until that setter
     * runs.
     */
    @Bindable
    protected UserProfileViewModel mMProfileViewModel;

    /**
     * Subclasses must pass the views in exactly this parameter order. _localFieldCount is the
     * number of observable slots the subclass tracks.
     */
    protected ActivityUserProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomTextView aboutTitleTv, CustomTextView accountTv, CustomTextView changePasswordTV,
        com.google.android.material.card.MaterialCardView emailCV, androidx.appcompat.widget.AppCompatImageView emailIcon,
        CustomTextView logoutTv, com.google.android.material.card.MaterialCardView mChangePasswordCV,
        com.google.android.material.appbar.MaterialToolbar mProfileToolBar, CustomTextView mTaskDateTv,
        com.google.android.material.card.MaterialCardView mTimeZoneCV, CustomTextView mailTv,
        androidx.appcompat.widget.AppCompatImageView personIcon, com.google.android.material.card.MaterialCardView profileCV,
        CustomTextView profileTv, androidx.appcompat.widget.AppCompatImageView timeZoneIcon,
        androidx.appcompat.widget.AppCompatImageView timeZoneMoreIc, CustomTextView timeZoneTitleTv,
        CustomTextView timeZoneTv) {
        // Each view field is assigned once here and never reassigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.aboutTitleTv = aboutTitleTv;
        this.accountTv = accountTv;
        this.changePasswordTV = changePasswordTV;
        this.emailCV = emailCV;
        this.emailIcon = emailIcon;
        this.logoutTv = logoutTv;
        this.mChangePasswordCV = mChangePasswordCV;
        this.mProfileToolBar = mProfileToolBar;
        this.mTaskDateTv = mTaskDateTv;
        this.mTimeZoneCV = mTimeZoneCV;
        this.mailTv = mailTv;
        this.personIcon = personIcon;
        this.profileCV = profileCV;
        this.profileTv = profileTv;
        this.timeZoneIcon = timeZoneIcon;
        this.timeZoneMoreIc = timeZoneMoreIc;
        this.timeZoneTitleTv = timeZoneTitleTv;
        this.timeZoneTv = timeZoneTv;
    }

    /**
     * The implementation must store the value in mMProfileViewModel and schedule a rebind so the
     * views reflect it.
     */
    public abstract void setMProfileViewModel(@Nullable UserProfileViewModel mProfileViewModel);

    /**
     * Returns whatever was last set, or null. It does not create a view model.
     */
    @Nullable
    public UserProfileViewModel getMProfileViewModel() {
        return mMProfileViewModel;
    }

    /**
     * root may be null. When attachToRoot is true, the inflated layout is added to root.
     */
    @NonNull
    public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Deprecated overload taking an untyped component. Every other inflate overload ends here or
     * in the two-argument form below.
     */
    @NonNull
    @Deprecated
    public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                     boolean attachToRoot, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ActivityUserProfileBinding>inflateInternal(
                inflater, com.obmelin.yoco.R.layout.activity_user_profile, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and does not attach, so the caller adds the root view to a hierarchy
     * itself.
     */
    @NonNull
    public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityUserProfileBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return androidx.databinding.ViewDataBinding.<ActivityUserProfileBinding>inflateInternal(
                inflater, com.obmelin.yoco.R.layout.activity_user_profile, null, false, component);
    }
    /**
     * view must be the root of an activity_user_profile layout, because bind is asked to bind
     * against that layout id.
     */
    @NonNull
    public static ActivityUserProfileBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityUserProfileBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only if the binding created for this layout id is of this type.
        return (ActivityUserProfileBinding)bind(component, view, com.obmelin.yoco.R.layout.activity_user_profile);
    }
}
