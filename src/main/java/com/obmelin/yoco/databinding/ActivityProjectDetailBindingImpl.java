/*
 * Concrete binding for the project detail layout, with no variables and nothing observed. The
 * constructor maps seven views into an array, hands six of them to the base class and keeps the
 * root ConstraintLayout from slot 0. Rebinds are still scheduled and run, but executeBindings only
 * clears the dirty flags. The only effect of a pass is therefore to end the pending state that
 * hasPendingBindings reports.
 */
package com.obmelin.yoco.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obmelin.yoco.R;

public class ActivityProjectDetailBindingImpl extends ActivityProjectDetailBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These ids map to slots 1 to 6; slot 0 holds the root, which is not listed here.
        sViewsWithIds.put(R.id.mProjectDetailToolBar, 1);
        sViewsWithIds.put(R.id.mProjectDateTv, 2);
        sViewsWithIds.put(R.id.totalHoursLayout, 3);
        sViewsWithIds.put(R.id.totalHoursTV, 4);
        sViewsWithIds.put(R.id.mProjectTotalHoursTV, 5);
        sViewsWithIds.put(R.id.mProjectDetailRV, 6);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityProjectDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the size of the array for slots 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityProjectDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are zero observer slots, because nothing in this layout is observed.
        super(bindingComponent, root, 0
            , (com.obmelin.yoco.customUi.CustomTextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[1]
            , (com.obmelin.yoco.customUi.CustomTextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.obmelin.yoco.customUi.CustomTextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A nonzero value makes hasPendingBindings return true until executeBindings sets
                // it back to zero.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There is nothing to write to any view, so clearing the flags is the whole pass.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no registered slots, no change callback can mark anything. Returning false tells
        // the caller that no rebind is needed.
        return false;
    }

}
