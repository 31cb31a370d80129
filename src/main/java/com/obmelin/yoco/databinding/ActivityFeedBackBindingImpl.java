/*
 * Concrete binding for the feedback layout with no variables and no observed fields, so it only
 * wires the four views and tracks a single dirty flag. The constructor maps five slots, the root
 * at 0 and the four IDs at 1 to 4, and then calls invalidateAll. executeBindings only zeroes the
 * flag, because there are no expressions to evaluate.
 */
package com.obmelin.yoco.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obmelin.yoco.R;
import com.obmelin.yoco.customUi.CustomTextView;
import com.google.android.material.appbar.MaterialToolbar;

public class ActivityFeedBackBindingImpl extends ActivityFeedBackBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The number stored with each ID is that view's slot in the bindings array handed to the
        // private constructor.
        sViewsWithIds.put(R.id.mFeedBackToolBar, 1);
        sViewsWithIds.put(R.id.customTextView, 2);
        sViewsWithIds.put(R.id.mFeedbackSaveBt, 3);
        sViewsWithIds.put(R.id.mFeedbackEt, 4);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityFeedBackBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the root plus the four IDs above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private ActivityFeedBackBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observed fields, as this binding has no variable to watch.
        super(bindingComponent, root, 0
                , (CustomTextView) bindings[2]
                , (MaterialToolbar) bindings[1]
                , (AppCompatEditText) bindings[4]
                , (CustomTextView) bindings[3]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's tag after mapping; setRootTag then links this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag this binding uses, and it marks the layout as needing one
            // binding pass.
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
        // Returns true for every variableId without storing anything, since there is no variable
        // to set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, no field change ever asks for a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the whole pass; afterwards hasPendingBindings reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
