/*
 * Holds the feedback screen's toolbar, text field, save control and one more text view, and
 * creates the binding either by inflating the activity_feed_back layout or by attaching to a view
 * that is already inflated. The overloads without a component pass DataBindingUtil's default
 * component to the deprecated overloads, which do the work through ViewDataBinding.
 */
package com.obmelin.yoco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obmelin.yoco.R;
import com.obmelin.yoco.customUi.CustomTextView;
import com.google.android.material.appbar.MaterialToolbar;

public abstract class ActivityFeedBackBinding extends ViewDataBinding {

    @NonNull
    public final CustomTextView customTextView;
    @NonNull
    public final MaterialToolbar mFeedBackToolBar;
    @NonNull
    public final AppCompatEditText mFeedbackEt;
    @NonNull
    public final CustomTextView mFeedbackSaveBt;

    /**
     * _localFieldCount tells the base class how many observable fields a subclass will register;
     * each view reference is stored once here and is final.
     */
    protected ActivityFeedBackBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CustomTextView customTextView, MaterialToolbar mFeedBackToolBar
            , AppCompatEditText mFeedbackEt, CustomTextView mFeedbackSaveBt
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.customTextView = customTextView;
        this.mFeedBackToolBar = mFeedBackToolBar;
        this.mFeedbackEt = mFeedbackEt;
        this.mFeedbackSaveBt = mFeedbackSaveBt;
    }

    @NonNull
    public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the inflated layout is added to root; when it is false,
        // root only supplies layout parameters, following LayoutInflater's rules.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id fixes which layout is inflated, so the result always has this binding's
        // view set.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_feed_back, root, attachToRoot, component);
    }

    @NonNull
    public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivityFeedBackBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the returned layout is detached and gets no layout
        // parameters from a parent.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_feed_back, null, false, component);
    }

    public static ActivityFeedBackBinding bind(@NonNull View view) {
        // Uses the default component, like the inflate overloads without a component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivityFeedBackBinding bind(@NonNull View view, @Nullable Object component) {
        // The view is expected to be the root of an activity_feed_back layout, and the result is
        // cast to this type.
        return (ActivityFeedBackBinding) bind(component, view, R.layout.activity_feed_back);
    }
}
