/*
 * Concrete binding for the task description layout, with no variables and nothing observed. The
 * constructor maps eleven views into an array, passes ten of them up to the base class and keeps
 * the root ConstraintLayout from slot 0. A pass of executeBindings writes nothing to any view; it
 * only zeroes mDirtyFlags, which ends the pending state that invalidateAll and the starting flag
 * value set up.
 */
package com.obmelin.yoco.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obmelin.yoco.R;

public class ActivityTaskDescriptionBindingImpl extends ActivityTaskDescriptionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // These ids map to slots 1 to 10; the root view takes slot 0 and is not listed here.
        sViewsWithIds.put(R.id.taskAppBar, 1);
        sViewsWithIds.put(R.id.mTaskToolBar, 2);
        sViewsWithIds.put(R.id.mTaskDateTv, 3);
        sViewsWithIds.put(R.id.mTaskDoneTv, 4);
        sViewsWithIds.put(R.id.mTaskProjectTitle, 5);
        sViewsWithIds.put(R.id.mSessionTimeFrameTv, 6);
        sViewsWithIds.put(R.id.mSessionHoursTv, 7);
        sViewsWithIds.put(R.id.taskTopView, 8);
        sViewsWithIds.put(R.id.mTaskDescription, 9);
        sViewsWithIds.put(R.id.taskBottomView, 10);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ActivityTaskDescriptionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 11 is the size of the array for slots 0 to 10.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ActivityTaskDescriptionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observer slots are requested because this layout has no bound data. The casts must
        // follow the parameter order of the superclass constructor.
        super(bindingComponent, root, 0
            , (com.obmelin.yoco.customUi.CustomTextView) bindings[7]
            , (com.obmelin.yoco.customUi.CustomTextView) bindings[6]
            , (com.obmelin.yoco.customUi.CustomTextView) bindings[3]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[9]
            , (com.obmelin.yoco.customUi.CustomTextView) bindings[4]
            , (com.obmelin.yoco.customUi.CustomTextView) bindings[5]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[2]
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.view.View) bindings[10]
            , (android.view.View) bindings[8]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting any bit is enough, because executeBindings ignores which bits are set
                // and only clears them.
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
            // No expression is bound, so zeroing the flags under the lock is the whole pass and
            // makes hasPendingBindings return false.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No slot is ever registered, so there is nothing to mark dirty, and returning false asks
        // for no rebind.
        return false;
    }

}
