/*
 * Concrete binding for activity_project_detail2 that declares no variables and observes nothing,
 * so its real work happens at construction, when it locates the views. sViewsWithIds maps each
 * view id to a slot in the array that mapBindings fills. Slot 0 is the root ConstraintLayout, and
 * the constructor casts slots 1 to 6 into the base-class fields. The dirty-flag methods keep
 * ViewDataBinding's rebind cycle running, but executeBindings only clears the flag.
 */
package com.solrenia.reportsdetails.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.solrenia.reportsdetails.R;

public class ActivityProjectDetail2BindingImpl extends ActivityProjectDetail2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Slot numbers here must match the indexes read in the private constructor; for example,
        // the toolbar is stored at 1 and passed as bindings[1].
        sViewsWithIds.put(R.id.mProjectDetailToolBar, 1);
        sViewsWithIds.put(R.id.mProjectDateTv, 2);
        sViewsWithIds.put(R.id.totalHoursLayout, 3);
        sViewsWithIds.put(R.id.totalHoursTV, 4);
        sViewsWithIds.put(R.id.mProjectTotalHoursTV, 5);
        sViewsWithIds.put(R.id.mProjectDetailRV, 6);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityProjectDetail2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the array size: the root at slot 0 plus the six id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityProjectDetail2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because nothing observable is registered. The arguments follow
        // the base constructor's parameter order, not slot order, so mProjectDateTv comes from
        // bindings[2].
        super(bindingComponent, root, 0
            , (com.solrenia.reportsdetails.ui.customUi.CustomTextView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[6]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[1]
            , (com.solrenia.reportsdetails.ui.customUi.CustomTextView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (com.solrenia.reportsdetails.ui.customUi.CustomTextView) bindings[4]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the root's tag after lookup; setRootTag then records this binding on the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1L is the single flag this binding uses; requestRebind schedules
                // executeBindings to run later.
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
        // Reports every variable id as set without storing anything, because the layout has no
        // variables.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, so no change ever leads to a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate; clearing the flags makes hasPendingBindings
            // return false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
