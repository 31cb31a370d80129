/*
 * Concrete binding for a peer row with an image and two custom text views. mapBindings fills a
 * four-slot array with the root first, and the constructor casts slots 1 to 3 into the parent's
 * fields in that order. There are no variables, so a rebind pass just clears mDirtyFlags, and any
 * row content goes through those fields.
 */
package com.obmelin.yoco.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.widget.AppCompatImageView;

import com.obmelin.yoco.R;
import com.obmelin.yoco.customUi.CustomTextView;

/**
 * Binds R.layout.peers_layout. There are no variables or expressions, so a pass only resets the dirty
 * flags; the views are reached through the public fields.
 */
public class PeersLayoutBindingImpl extends PeersLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot order fixes the casts: mPeerIv is 1 (image), mPeersNameTv is 2 and mPeersTimeTv is 3
     * (text views). Swapping the image with a text slot makes the cast throw ClassCastException.
     * Swapping 2 and 3 throws nothing but swaps the parent's two text fields.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.mPeerIv, 1);
        sViewsWithIds.put(R.id.mPeersNameTv, 2);
        sViewsWithIds.put(R.id.mPeersTimeTv, 3);
    }

    @NonNull
    private final View mboundView0;

    public PeersLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PeersLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (AppCompatImageView) bindings[1]
                , (CustomTextView) bindings[2]
                , (CustomTextView) bindings[3]
        );
        this.mboundView0 = (View) bindings[0];
        // Clears the layout tag on the root and lets setRootTag attach this binding to it.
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
    private long mDirtyFlags = 0xffffffffffffffffL;
}
