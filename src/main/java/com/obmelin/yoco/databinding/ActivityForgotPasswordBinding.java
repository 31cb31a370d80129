/*
 * Exposes the forgot-password layout's email field, its TextInputLayout wrapper, a plain View, the
 * login button and the binding of an included logo layout, and creates the binding from the
 * activity_forgot_password layout. Each inflate or bind overload without a component delegates to
 * the one taking DataBindingUtil's default component. Those overloads call ViewDataBinding, which
 * builds the concrete binding for the layout id.
 */
package com.obmelin.yoco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obmelin.yoco.R;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ActivityForgotPasswordBinding extends ViewDataBinding {

    @NonNull
    public final TextInputLayout forgotEmailInputLayout;
    @NonNull
    public final View forgotEmailView;
    /**
     * Holds the included logo layout's own binding rather than a view, so the logo's views are
     * reached through it.
     */
    @NonNull
    public final com.obmelin.yoco.databinding.YocoLogoLayoutBinding forgotPasswordLogo;
    @NonNull
    public final AppCompatEditText mEmailEt;
    @NonNull
    public final AppCompatButton mLoginBt;

    protected ActivityForgotPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount
            , TextInputLayout forgotEmailInputLayout, View forgotEmailView
            , com.obmelin.yoco.databinding.YocoLogoLayoutBinding forgotPasswordLogo
            , AppCompatEditText mEmailEt, AppCompatButton mLoginBt
    ) {
        // The count passed on tells the base class how many observable fields the subclass
        // registers.
        super(_bindingComponent, _root, _localFieldCount);
        this.forgotEmailInputLayout = forgotEmailInputLayout;
        this.forgotEmailView = forgotEmailView;
        // The included binding is built by the caller before this constructor runs and is only
        // stored here.
        this.forgotPasswordLogo = forgotPasswordLogo;
        this.mEmailEt = mEmailEt;
        this.mLoginBt = mLoginBt;
    }

    @NonNull
    public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root only supplies layout parameters; when it is true, the
        // inflated layout is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_forgot_password, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the returned layout is not attached anywhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityForgotPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_forgot_password, null, false, component);
    }

    public static ActivityForgotPasswordBinding bind(@NonNull View view) {
        // Uses DataBindingUtil's default component, as the inflate overloads do.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityForgotPasswordBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to be the root of an activity_forgot_password layout; the base
        // result is cast to this type.
        return (ActivityForgotPasswordBinding) bind(component, view, R.layout.activity_forgot_password);
    }
}
