/*
 * Maps the six views with ids in single_day_report (two plain Views and four CustomTextViews) into
 * the parent binding's fields and schedules a first pass. A pass applies nothing; it only clears
 * mDirtyFlags, which invalidateAll sets to 0x1 and hasPendingBindings checks, all under the
 * instance lock.
 */
package com.obmelin.yoco.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obmelin.yoco.R;
import com.obmelin.yoco.customUi.CustomTextView;

/**
 * Binds R.layout.single_day_report. There are no variables or expressions, so a pass only resets the dirty
 * flags; the views are reached through the public fields.
 */
public class SingleDayReportBindingImpl extends SingleDayReportBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The numbers are indexes into the bindings array; the constructor passes indexes 1 to 6
        // to the parent in this same order, and index 0 is the root.
        sViewsWithIds.put(R.id.mListDivider, 1);
        sViewsWithIds.put(R.id.mProjectTitleTv, 2);
        sViewsWithIds.put(R.id.mSessionAddTaskTv, 3);
        sViewsWithIds.put(R.id.mSessionDivider, 4);
        sViewsWithIds.put(R.id.mSessionHoursTv, 5);
        sViewsWithIds.put(R.id.mSessionTimeFrameTv, 6);
    }

    @NonNull
    private final View mboundView0;

    public SingleDayReportBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array length: the root plus the six ids above, so adding an id means raising
        // it.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private SingleDayReportBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (View) bindings[1]
                , (CustomTextView) bindings[2]
                , (CustomTextView) bindings[3]
                , (View) bindings[4]
                , (CustomTextView) bindings[5]
                , (CustomTextView) bindings[6]
        );
        this.mboundView0 = (View) bindings[0];
        // Clears the root's tag once mapping is done; setRootTag then tags the root with this
        // binding so the binding can be found from the view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Assigned after the super constructor returns, then overwritten at once with 0x1 by
     * invalidateAll in the constructor body.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;
}
