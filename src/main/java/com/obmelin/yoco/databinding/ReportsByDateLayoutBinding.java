/*
 * Holds typed references to the views of one reports_by_date_layout row: a session indicator
 * image, date and hours text views, a divider and the root ConstraintLayout. Instances are created
 * through the static inflate and bind factories. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent() on, and every overload goes through ViewDataBinding with
 * R.layout.reports_by_date_layout. ReportsByDateLayoutBindingImpl supplies the concrete views,
 * passing the mapped root as mReportsByDateLayout.
 */
package com.obmelin.yoco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.obmelin.yoco.R;
import com.obmelin.yoco.customUi.CustomTextView;

public abstract class ReportsByDateLayoutBinding extends ViewDataBinding {
    @NonNull
    public final AppCompatImageView mIsSessionsPresent;
    @NonNull
    public final CustomTextView mReportDateTV;
    @NonNull
    public final CustomTextView mReportHoursTV;
    /**
     * Typed as a plain View, so only View methods are available on the divider.
     */
    @NonNull
    public final View mReportsByDateDivider;
    /**
     * The row's root view, which ReportsByDateLayoutBindingImpl fills from slot 0 of its bindings
     * array.
     */
    @NonNull
    public final ConstraintLayout mReportsByDateLayout;
    /**
     * The views arrive already located. The subclass passes 0 as the local field count because
     * this layout observes nothing.
     */
    protected ReportsByDateLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView mIsSessionsPresent
        , CustomTextView mReportDateTV
        , CustomTextView mReportHoursTV
        , View mReportsByDateDivider
        , ConstraintLayout mReportsByDateLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mIsSessionsPresent = mIsSessionsPresent;
        this.mReportDateTV = mReportDateTV;
        this.mReportHoursTV = mReportHoursTV;
        this.mReportsByDateDivider = mReportsByDateDivider;
        this.mReportsByDateLayout = mReportsByDateLayout;
    }
    @NonNull
    public static ReportsByDateLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the row to root, and root's type decides the layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ReportsByDateLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ReportsByDateLayoutBinding>inflateInternal(inflater, R.layout.reports_by_date_layout, root, attachToRoot, component);
    }
    @NonNull
    public static ReportsByDateLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ReportsByDateLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Creates the row with no parent; an adapter or another caller attaches it afterwards.
        return ViewDataBinding.<ReportsByDateLayoutBinding>inflateInternal(inflater, R.layout.reports_by_date_layout, null, false, component);
    }
    public static ReportsByDateLayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ReportsByDateLayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes that the view was inflated from reports_by_date_layout.
        return (ReportsByDateLayoutBinding)bind(component, view, R.layout.reports_by_date_layout);
    }
}
