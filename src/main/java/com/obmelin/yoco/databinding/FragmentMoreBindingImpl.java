/*
 * Concrete binding for fragment_more that finds each view by id once, at construction, and passes
 * them to the parent constructor. A static table maps every view id to a slot in the array that
 * mapBindings fills; slot 0 holds the root LinearLayout and slots 1 to 27 hold the views with ids.
 * Because the layout binds no variables and observes no fields, the dirty flag only marks one
 * pending pass: construction calls invalidateAll, requestRebind schedules executeBindings, and
 * that pass just clears the flag.
 */
package com.obmelin.yoco.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obmelin.yoco.R;

public class FragmentMoreBindingImpl extends FragmentMoreBinding  {

    /**
     * No included layouts, so null is passed to mapBindings in place of an include table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // mapBindings walks the view tree and stores each view at the slot recorded for its id; a
        // view with R.id.peersCV lands in bindings[2] and one with R.id.logoutTv in bindings[27].
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.appCompatTextView, 1);
        sViewsWithIds.put(R.id.peersCV, 2);
        sViewsWithIds.put(R.id.peersIV, 3);
        sViewsWithIds.put(R.id.peersTv, 4);
        sViewsWithIds.put(R.id.peersMoreIv, 5);
        sViewsWithIds.put(R.id.accountTv, 6);
        sViewsWithIds.put(R.id.profileCV, 7);
        sViewsWithIds.put(R.id.profileIcon, 8);
        sViewsWithIds.put(R.id.profileTv, 9);
        sViewsWithIds.put(R.id.accountMoreIc, 10);
        sViewsWithIds.put(R.id.aboutTv, 11);
        sViewsWithIds.put(R.id.aboutCV, 12);
        sViewsWithIds.put(R.id.aboutIcon, 13);
        sViewsWithIds.put(R.id.aboutTitleTv, 14);
        sViewsWithIds.put(R.id.yocoVersionTv, 15);
        sViewsWithIds.put(R.id.mFeedBackCV, 16);
        sViewsWithIds.put(R.id.feedBackIcon, 17);
        sViewsWithIds.put(R.id.feedBackTitleTv, 18);
        sViewsWithIds.put(R.id.mShareAppCV, 19);
        sViewsWithIds.put(R.id.shareAppIcon, 20);
        sViewsWithIds.put(R.id.shareAppTitleTv, 21);
        sViewsWithIds.put(R.id.mRateUsCV, 22);
        sViewsWithIds.put(R.id.rateUsIcon, 23);
        sViewsWithIds.put(R.id.rateUsTitleTv, 24);
        sViewsWithIds.put(R.id.byeTV, 25);
        sViewsWithIds.put(R.id.mLogOutCV, 26);
        sViewsWithIds.put(R.id.logoutTv, 27);
    }
    /**
     * Starts with every bit set, and the constructor's invalidateAll then narrows it to 0x1; all
     * reads and writes happen under synchronized(this).
     */
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public FragmentMoreBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 28 sizes the bindings array: the root in slot 0 plus 27 mapped ids, so it must stay one
        // above the largest index in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 28, sIncludes, sViewsWithIds));
    }
    /**
     * Each slot is cast to its view type and passed in the parent's alphabetical parameter order,
     * which is why the indices jump: aboutCV comes from slot 12, aboutIcon from 13, aboutTitleTv
     * from 14 and aboutTv from 11; the 0 means no observable local fields.
     */
    private FragmentMoreBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[12]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[13]
            , (com.obmelin.yoco.customUi.CustomTextView) bindings[14]
            , (com.obmelin.yoco.customUi.CustomTextView) bindings[11]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (com.obmelin.yoco.customUi.CustomTextView) bindings[6]
            , (com.obmelin.yoco.customUi.CustomTextView) bindings[1]
            , (com.obmelin.yoco.customUi.CustomTextView) bindings[25]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[17]
            , (com.obmelin.yoco.customUi.CustomTextView) bindings[18]
            , (com.obmelin.yoco.customUi.CustomTextView) bindings[27]
            , (com.google.android.material.card.MaterialCardView) bindings[16]
            , (com.google.android.material.card.MaterialCardView) bindings[26]
            , (com.google.android.material.card.MaterialCardView) bindings[22]
            , (com.google.android.material.card.MaterialCardView) bindings[19]
            , (com.google.android.material.card.MaterialCardView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[5]
            , (com.obmelin.yoco.customUi.CustomTextView) bindings[4]
            , (com.google.android.material.card.MaterialCardView) bindings[7]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (com.obmelin.yoco.customUi.CustomTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[23]
            , (com.obmelin.yoco.customUi.CustomTextView) bindings[24]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[20]
            , (com.obmelin.yoco.customUi.CustomTextView) bindings[21]
            , (com.obmelin.yoco.customUi.CustomTextView) bindings[15]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tag the layout placed on the root view, and setRootTag then associates this
        // binding with the root so a later bind call on that view can find it.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first pass runs without any caller request.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The flag may be touched from more than one thread, so writes go through this lock, while
        // requestRebind is called after the lock is released.
        synchronized(this) {
                // 0x1 is the only flag in use, since there are no variables to give bits of their
                // own.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means executeBindings has not run since the last invalidation.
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
        // No fields are observed, so a change notification never triggers a rebind.
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized(this) {
            // There are no expressions to apply to views, so the pass only clears the flag, after
            // which hasPendingBindings returns false.
            mDirtyFlags = 0;
        }
    }
}
