/*
 * Concrete binding for fragment_reports that, at construction, finds the title, tab frame, tab
 * layout and pager by id and hands them to the parent constructor, with the root ConstraintLayout
 * in slot 0. The layout binds no variables, so the dirty flag marks only one pending pass, which
 * executeBindings clears.
 */
package com.obmelin.yoco.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obmelin.yoco.R;

public class FragmentReportsBindingImpl extends FragmentReportsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Ids map to slots 1 to 4; slot 0 is left for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.reportsTitle, 1);
        sViewsWithIds.put(R.id.tabFrame, 2);
        sViewsWithIds.put(R.id.tabLayout, 3);
        sViewsWithIds.put(R.id.mReportPager, 4);
    }
    /**
     * All bits set at first; the constructor's invalidateAll narrows this to 0x1.
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public FragmentReportsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the root plus the four mapped ids, one above the largest index in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentReportsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The parent takes its views in alphabetical order, so the pager from slot 4 comes first
        // and the title from slot 1 second.
        super(bindingComponent, root, 0
            , (androidx.viewpager2.widget.ViewPager2) bindings[4]
            , (com.obmelin.yoco.customUi.CustomTextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[2]
            , (com.google.android.material.tabs.TabLayout) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Associates this binding with the root view so that binding the same view later can find
        // it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // With nothing to write to the views, a pass only resets the flag.
            mDirtyFlags = 0;
        }
    }
}
