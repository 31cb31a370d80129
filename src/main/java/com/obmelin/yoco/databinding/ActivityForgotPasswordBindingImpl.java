/*
 * Concrete binding for the forgot-password layout with no variables and no observed fields. The
 * constructor maps six slots, the root at 0 and the five IDs at 1 to 5, wraps the included logo's
 * root in its own binding, and then marks itself dirty. executeBindings only clears that flag,
 * because nothing is computed from data.
 */
package com.obmelin.yoco.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obmelin.yoco.R;
import com.google.android.material.textfield.TextInputLayout;

public class ActivityForgotPasswordBindingImpl extends ActivityForgotPasswordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // The included logo is looked up by its ID like any other view, because sIncludes is null;
        // slot 1 holds the root of that included layout.
        sViewsWithIds.put(R.id.forgotPasswordLogo, 1);
        sViewsWithIds.put(R.id.forgotEmailInputLayout, 2);
        sViewsWithIds.put(R.id.mEmailEt, 3);
        sViewsWithIds.put(R.id.forgotEmailView, 4);
        sViewsWithIds.put(R.id.mLoginBt, 5);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityForgotPasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 slots: the root plus the five IDs above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ActivityForgotPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (TextInputLayout) bindings[2]
                , (View) bindings[4]
                , bindings[1] != null ? YocoLogoLayoutBinding.bind((View) bindings[1]) : null
                , (AppCompatEditText) bindings[3]
                , (AppCompatButton) bindings[5]
        );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        // Clears the root's tag after mapping, before setRootTag links this binding to the root.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only flag used; it means one binding pass is due.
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
        // Returns true for every id without storing anything, since there is no variable to set.
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Zeroing the flag is the whole pass; after it hasPendingBindings reports false.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
