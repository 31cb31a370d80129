/*
 * Holds typed references to the views of single_day_report: two dividers and four custom text
 * views for the project title, the session time frame, the hours and the added task. Static
 * factories inflate the layout or bind a view already inflated from it. Overloads without a
 * component use DataBindingUtil.getDefaultComponent(), and every path ends in ViewDataBinding with
 * R.layout.single_day_report.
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

public abstract class SingleDayReportBinding extends ViewDataBinding {
    /**
     * A plain View, like mSessionDivider; both are typed only as View, so only View methods are
     * available on them.
     */
    @NonNull
    public final View mListDivider;
    @NonNull
    public final CustomTextView mProjectTitleTv;
    @NonNull
    public final CustomTextView mSessionAddTaskTv;
    @NonNull
    public final View mSessionDivider;
    @NonNull
    public final CustomTextView mSessionHoursTv;
    @NonNull
    public final CustomTextView mSessionTimeFrameTv;
    /**
     * The concrete subclass passes the observable slot count and the views in this parameter
     * order, and each one is stored in the field of the same name.
     */
    protected SingleDayReportBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View mListDivider
        , CustomTextView mProjectTitleTv
        , CustomTextView mSessionAddTaskTv
        , View mSessionDivider
        , CustomTextView mSessionHoursTv
        , CustomTextView mSessionTimeFrameTv
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mListDivider = mListDivider;
        this.mProjectTitleTv = mProjectTitleTv;
        this.mSessionAddTaskTv = mSessionAddTaskTv;
        this.mSessionDivider = mSessionDivider;
        this.mSessionHoursTv = mSessionHoursTv;
        this.mSessionTimeFrameTv = mSessionTimeFrameTv;
    }
    @NonNull
    public static SingleDayReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SingleDayReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SingleDayReportBinding>inflateInternal(inflater, R.layout.single_day_report, root, attachToRoot, component);
    }
    @NonNull
    public static SingleDayReportBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SingleDayReportBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and without attaching, leaving the caller to place the returned
        // root.
        return ViewDataBinding.<SingleDayReportBinding>inflateInternal(inflater, R.layout.single_day_report, null, false, component);
    }
    public static SingleDayReportBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SingleDayReportBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the view was inflated from single_day_report.
        return (SingleDayReportBinding)bind(component, view, R.layout.single_day_report);
    }
}
