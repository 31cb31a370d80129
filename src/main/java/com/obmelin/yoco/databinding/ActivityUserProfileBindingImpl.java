/*
 * Binds the user-profile layout to a UserProfileViewModel by showing three of its String LiveData
 * values in three text views: time zone, user name, and email. Each observable has a local field
 * id n whose changes set dirty bit 1 << n. setMProfileViewModel and the LiveData listeners only
 * set bits and request a rebind. executeBindings takes and clears the bits under the lock, then
 * re-reads and re-registers only the LiveData whose mask matches, and sets the matching texts.
 * Without a view model, all three texts are set from null.
 */
package com.obmelin.yoco.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obmelin.yoco.BR;
import com.obmelin.yoco.R;
import com.obmelin.yoco.viewModel.UserProfileViewModel;

public class ActivityUserProfileBindingImpl extends ActivityUserProfileBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 4–18. Slots 0–3 (root LinearLayout, profileTv, aboutTitleTv,
        // timeZoneTv) are found by their layout tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mProfileToolBar, 4);
        sViewsWithIds.put(R.id.mTaskDateTv, 5);
        sViewsWithIds.put(R.id.accountTv, 6);
        sViewsWithIds.put(R.id.profileCV, 7);
        sViewsWithIds.put(R.id.personIcon, 8);
        sViewsWithIds.put(R.id.mailTv, 9);
        sViewsWithIds.put(R.id.emailCV, 10);
        sViewsWithIds.put(R.id.emailIcon, 11);
        sViewsWithIds.put(R.id.timeZoneTitleTv, 12);
        sViewsWithIds.put(R.id.mTimeZoneCV, 13);
        sViewsWithIds.put(R.id.timeZoneIcon, 14);
        sViewsWithIds.put(R.id.timeZoneMoreIc, 15);
        sViewsWithIds.put(R.id.changePasswordTV, 16);
        sViewsWithIds.put(R.id.mChangePasswordCV, 17);
        sViewsWithIds.put(R.id.logoutTv, 18);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public ActivityUserProfileBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots, one more than the highest index, 18 for logoutTv.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ActivityUserProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 local fields: time zone LiveData (0), view model (1), user name LiveData (2) and email
        // LiveData (3).
        super(bindingComponent, root, 4
            , (com.obmelin.yoco.customUi.CustomTextView) bindings[2]
            , (com.obmelin.yoco.customUi.CustomTextView) bindings[6]
            , (com.obmelin.yoco.customUi.CustomTextView) bindings[16]
            , (com.google.android.material.card.MaterialCardView) bindings[10]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[11]
            , (com.obmelin.yoco.customUi.CustomTextView) bindings[18]
            , (com.google.android.material.card.MaterialCardView) bindings[17]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[4]
            , (com.obmelin.yoco.customUi.CustomTextView) bindings[5]
            , (com.google.android.material.card.MaterialCardView) bindings[13]
            , (com.obmelin.yoco.customUi.CustomTextView) bindings[9]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[8]
            , (com.google.android.material.card.MaterialCardView) bindings[7]
            , (com.obmelin.yoco.customUi.CustomTextView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[14]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[15]
            , (com.obmelin.yoco.customUi.CustomTextView) bindings[12]
            , (com.obmelin.yoco.customUi.CustomTextView) bindings[3]
            );
        // Clears the tags that let mapBindings find slots 0–3 once the views are captured.
        this.aboutTitleTv.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.profileTv.setTag(null);
        this.timeZoneTv.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x10, the bit shared by all three masks (0x13, 0x16, 0x1a), so the first
                // pass sets all three texts.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any nonzero bit, including the all-ones initial value, means a bind is still owed.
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
        // Returns false for any other variable id, so callers can tell this layout does not use
        // it.
        if (BR.mProfileViewModel == variableId) {
            setMProfileViewModel((UserProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setMProfileViewModel(@Nullable UserProfileViewModel MProfileViewModel) {
        // The view model is local field 1, so its own changes set bit 0x2, not 0x1 as its position
        // in the switch might suggest.
        updateRegistration(1, MProfileViewModel);
        this.mMProfileViewModel = MProfileViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.mProfileViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each case casts the object to the type registered under that id. Bit = 1 <<
        // localFieldId, so for example email, field 3, sets 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeMProfileViewModelMTimeZoneObserver((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeMProfileViewModel((com.obmelin.yoco.viewModel.UserProfileViewModel) object, fieldId);
            case 2 :
                return onChangeMProfileViewModelMUserNameObserver((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeMProfileViewModelMEmailObserver((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeMProfileViewModelMTimeZoneObserver(androidx.lifecycle.MutableLiveData<java.lang.String> MProfileViewModelMTimeZoneObserver, int fieldId) {
        // Only the whole-object notification marks the field dirty. Any other field id returns
        // false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMProfileViewModel(com.obmelin.yoco.viewModel.UserProfileViewModel MProfileViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMProfileViewModelMUserNameObserver(androidx.lifecycle.MutableLiveData<java.lang.String> MProfileViewModelMUserNameObserver, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeMProfileViewModelMEmailObserver(androidx.lifecycle.MutableLiveData<java.lang.String> MProfileViewModelMEmailObserver, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and reset under the lock, so changes that land while views are being set are
        // kept for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.String> mProfileViewModelMTimeZoneObserver = null;
        java.lang.String mProfileViewModelMTimeZoneObserverGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> mProfileViewModelMEmailObserver = null;
        java.lang.String stringValueOfMProfileViewModelMEmailObserverValue = null;
        java.lang.String mProfileViewModelMUserNameObserverGetValue = null;
        // The field is read once into a local, so one pass uses a single view model even if the
        // setter runs meanwhile.
        com.obmelin.yoco.viewModel.UserProfileViewModel mProfileViewModel = mMProfileViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.String> mProfileViewModelMUserNameObserver = null;

        // 0x1f covers all five bits. With none set, the reads are skipped.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x13 = 0x1 | 0x2 | 0x10: time-zone LiveData changed, view model replaced, or full
            // invalidation.
            if ((dirtyFlags & 0x13L) != 0) {

                    if (mProfileViewModel != null) {
                        // read mProfileViewModel.mTimeZoneObserver
                        mProfileViewModelMTimeZoneObserver = mProfileViewModel.getMTimeZoneObserver();
                    }
                    // Re-registers field 0 on the current LiveData, or on null when there is no
                    // view model, so updates from a previous view model's LiveData no longer
                    // trigger rebinds.
                    updateLiveDataRegistration(0, mProfileViewModelMTimeZoneObserver);


                    if (mProfileViewModelMTimeZoneObserver != null) {
                        // read mProfileViewModel.mTimeZoneObserver.getValue()
                        mProfileViewModelMTimeZoneObserverGetValue = mProfileViewModelMTimeZoneObserver.getValue();
                    }
            }
            // 0x16 = 0x2 | 0x4 | 0x10: user-name LiveData changed, view model replaced, or full
            // invalidation.
            if ((dirtyFlags & 0x16L) != 0) {

                    if (mProfileViewModel != null) {
                        // read mProfileViewModel.mUserNameObserver
                        mProfileViewModelMUserNameObserver = mProfileViewModel.getMUserNameObserver();
                    }
                    // Field 2 follows the user-name LiveData of the current view model.
                    updateLiveDataRegistration(2, mProfileViewModelMUserNameObserver);


                    if (mProfileViewModelMUserNameObserver != null) {
                        // read mProfileViewModel.mUserNameObserver.getValue()
                        mProfileViewModelMUserNameObserverGetValue = mProfileViewModelMUserNameObserver.getValue();
                    }
            }
            // 0x1a = 0x2 | 0x8 | 0x10: email LiveData changed, view model replaced, or full
            // invalidation.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (mProfileViewModel != null) {
                        // read mProfileViewModel.mEmailObserver
                        mProfileViewModelMEmailObserver = mProfileViewModel.getMEmailObserver();
                    }
                    // Field 3 follows the email LiveData of the current view model.
                    updateLiveDataRegistration(3, mProfileViewModelMEmailObserver);


                    if (mProfileViewModelMEmailObserver != null) {
                        // read mProfileViewModel.mEmailObserver.getValue()
                        stringValueOfMProfileViewModelMEmailObserverValue = mProfileViewModelMEmailObserver.getValue();
                    }
            }
        }
        // The value read from the email LiveData is written into aboutTitleTv.
        if ((dirtyFlags & 0x1aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.aboutTitleTv, stringValueOfMProfileViewModelMEmailObserverValue);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.profileTv, mProfileViewModelMUserNameObserverGetValue);
        }
        // A change to one LiveData sets only its text. For example, bit 0x1 alone matches 0x13 but
        // neither 0x16 nor 0x1a, so only timeZoneTv is updated.
        if ((dirtyFlags & 0x13L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeZoneTv, mProfileViewModelMTimeZoneObserverGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mProfileViewModel.mTimeZoneObserver
        flag 1 (0x2L): mProfileViewModel
        flag 2 (0x4L): mProfileViewModel.mUserNameObserver
        flag 3 (0x8L): mProfileViewModel.mEmailObserver
        flag 4 (0x10L): null
    flag mapping end*/
}
