/*
 * Holds the single custom text view mProjects from project_list_layout and offers static factories
 * to inflate that layout or bind a view already inflated from it. Overloads without a component
 * use DataBindingUtil.getDefaultComponent(), and all of them go through ViewDataBinding with
 * R.layout.project_list_layout.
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
import com.obmelin.yoco.customUi.CustomTextView;

public abstract class ProjectListLayoutBinding extends ViewDataBinding {
    @NonNull
    public final CustomTextView mProjects;
    /**
     * The concrete subclass supplies the observable slot count and the text view it found in the
     * layout.
     */
    protected ProjectListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CustomTextView mProjects
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mProjects = mProjects;
    }
    @NonNull
    public static ProjectListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the new layout to root, and root supplies its layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ProjectListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ProjectListLayoutBinding>inflateInternal(inflater, R.layout.project_list_layout, root, attachToRoot, component);
    }
    @NonNull
    public static ProjectListLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ProjectListLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller adds the root view wherever
        // it is needed.
        return ViewDataBinding.<ProjectListLayoutBinding>inflateInternal(inflater, R.layout.project_list_layout, null, false, component);
    }
    public static ProjectListLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ProjectListLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast expects the binding found for the view to be the one for project_list_layout.
        return (ProjectListLayoutBinding)bind(component, view, R.layout.project_list_layout);
    }
}
