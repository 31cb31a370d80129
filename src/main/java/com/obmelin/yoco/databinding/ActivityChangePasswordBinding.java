/*
 * Abstract binding for the change-password screen that holds one typed reference per view with an
 * id, plus one bindable ChangePasswordViewModel. Every static inflate and bind method ends in
 * ViewDataBinding, which creates the concrete subclass for R.layout.activity_change_password
 * through the registered mapper. That subclass passes the views it found to the protected
 * constructor. Storing the view model is left to the subclass's setChangePasswordViewModel.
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
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;

import com.obmelin.yoco.R;
import com.obmelin.yoco.customUi.CustomTextView;
import com.obmelin.yoco.viewModel.ChangePasswordViewModel;

/**
 * Binding for R.layout.activity_change_password (written in the shape of the generated bindings beside it).
 */
public abstract class ActivityChangePasswordBinding extends ViewDataBinding {
    @NonNull
    public final MaterialCardView confirmCV;
    @NonNull
    public final AppCompatImageView confirmIcon;
    @NonNull
    public final CustomTextView confirmPasswordTv;
    @NonNull
    public final MaterialToolbar mChangePassWordToolBar;
    @NonNull
    public final AppCompatEditText mConfirmPasswordTv;
    @NonNull
    public final AppCompatEditText mNewPasswordTv;
    @NonNull
    public final AppCompatEditText mOldPasswordTv;
    @NonNull
    public final CustomTextView mPasswordSaveTv;
    @NonNull
    public final CustomTextView mResetPasswordTv;
    @NonNull
    public final CustomTextView mTaskDateTv;
    @NonNull
    public final MaterialCardView newCV;
    @NonNull
    public final AppCompatImageView newIcon;
    @NonNull
    public final CustomTextView newPasswordTv;
    @NonNull
    public final MaterialCardView oldCV;
    @NonNull
    public final AppCompatImageView oldIcon;
    @NonNull
    public final CustomTextView oldPasswordTv;
    @NonNull
    public final AppBarLayout taskAppBar;
    @Bindable
    protected ChangePasswordViewModel mChangePasswordViewModel;
    /**
     * Left to the subclass; the getter below only returns what that implementation stores in the
     * field.
     */
    public abstract void setChangePasswordViewModel(@Nullable ChangePasswordViewModel ChangePasswordViewModel);
    @Nullable
    public ChangePasswordViewModel getChangePasswordViewModel() {
        return mChangePasswordViewModel;
    }
    /**
     * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks. The
     * view arguments arrive in the order the fields are declared and are assigned one to one.
     */
    protected ActivityChangePasswordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialCardView confirmCV
        , AppCompatImageView confirmIcon
        , CustomTextView confirmPasswordTv
        , MaterialToolbar mChangePassWordToolBar
        , AppCompatEditText mConfirmPasswordTv
        , AppCompatEditText mNewPasswordTv
        , AppCompatEditText mOldPasswordTv
        , CustomTextView mPasswordSaveTv
        , CustomTextView mResetPasswordTv
        , CustomTextView mTaskDateTv
        , MaterialCardView newCV
        , AppCompatImageView newIcon
        , CustomTextView newPasswordTv
        , MaterialCardView oldCV
        , AppCompatImageView oldIcon
        , CustomTextView oldPasswordTv
        , AppBarLayout taskAppBar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmCV = confirmCV;
        this.confirmIcon = confirmIcon;
        this.confirmPasswordTv = confirmPasswordTv;
        this.mChangePassWordToolBar = mChangePassWordToolBar;
        this.mConfirmPasswordTv = mConfirmPasswordTv;
        this.mNewPasswordTv = mNewPasswordTv;
        this.mOldPasswordTv = mOldPasswordTv;
        this.mPasswordSaveTv = mPasswordSaveTv;
        this.mResetPasswordTv = mResetPasswordTv;
        this.mTaskDateTv = mTaskDateTv;
        this.newCV = newCV;
        this.newIcon = newIcon;
        this.newPasswordTv = newPasswordTv;
        this.oldCV = oldCV;
        this.oldIcon = oldIcon;
        this.oldPasswordTv = oldPasswordTv;
        this.taskAppBar = taskAppBar;
    }
    /**
     * Uses the default binding component. attachToRoot is passed through to the inflater, so with
     * true the layout is added to root.
     */
    @NonNull
    public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Every inflate ends here or in the two-argument form: inflateInternal inflates the layout id
     * and returns the binding created for it, cast to this type.
     */
    @NonNull
    @Deprecated
    public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityChangePasswordBinding>inflateInternal(inflater, R.layout.activity_change_password, root, attachToRoot, component);
    }
    /**
     * Inflates with no parent and without attaching, so the caller adds the returned root view
     * itself, for example with setContentView.
     */
    @NonNull
    public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityChangePasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityChangePasswordBinding>inflateInternal(inflater, R.layout.activity_change_password, null, false, component);
    }
    public static ActivityChangePasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * The inner call resolves to ViewDataBinding's three-argument bind(Object, View, int), not
     * back to this method, because the argument types differ; its result is cast to this type.
     */
    @Deprecated
    public static ActivityChangePasswordBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityChangePasswordBinding)bind(component, view, R.layout.activity_change_password);
    }
}
