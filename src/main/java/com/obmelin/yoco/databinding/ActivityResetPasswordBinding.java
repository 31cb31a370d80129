/*
 * Abstract binding for the reset-password screen with three typed view references: a toolbar, an
 * edit text and a custom text view. It has no variables. The static methods create or attach the
 * concrete subclass for R.layout.activity_reset_password via ViewDataBinding.
 */
package com.obmelin.yoco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.widget.AppCompatEditText;
import com.google.android.material.appbar.MaterialToolbar;

import com.obmelin.yoco.R;
import com.obmelin.yoco.customUi.CustomTextView;

/**
 * Binding for R.layout.activity_reset_password (written in the shape of the generated bindings beside it).
 */
public abstract class ActivityResetPasswordBinding extends ViewDataBinding {
    /**
     * The three fields are assigned once in the constructor in declaration order; the subclass
     * fills them from slots 1, 2 and 3 of its bindings array.
     */
    @NonNull
    public final MaterialToolbar mResetPassWordToolBar;
    @NonNull
    public final AppCompatEditText mResetEmailEt;
    @NonNull
    public final CustomTextView mPasswordResetTv;
    protected ActivityResetPasswordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , MaterialToolbar mResetPassWordToolBar
        , AppCompatEditText mResetEmailEt
        , CustomTextView mPasswordResetTv
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mResetPassWordToolBar = mResetPassWordToolBar;
        this.mResetEmailEt = mResetEmailEt;
        this.mPasswordResetTv = mPasswordResetTv;
    }
    /**
     * Uses the default binding component; attachToRoot decides whether the layout is added to
     * root.
     */
    @NonNull
    public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * inflateInternal inflates the layout id and returns the binding created for it, cast here to
     * this type.
     */
    @NonNull
    @Deprecated
    public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ActivityResetPasswordBinding>inflateInternal(inflater, R.layout.activity_reset_password, root, attachToRoot, component);
    }
    /**
     * Inflates detached from any parent, so the caller adds the returned root view.
     */
    @NonNull
    public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ActivityResetPasswordBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ActivityResetPasswordBinding>inflateInternal(inflater, R.layout.activity_reset_password, null, false, component);
    }
    public static ActivityResetPasswordBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Calls ViewDataBinding's bind(Object, View, int), not this overload, because the argument
     * types differ.
     */
    @Deprecated
    public static ActivityResetPasswordBinding bind(@NonNull View view, @Nullable Object component) {
        return (ActivityResetPasswordBinding)bind(component, view, R.layout.activity_reset_password);
    }
}
