/*
 * Binds the change-password screen's views to a ChangePasswordViewModel and keeps the save text's
 * color in step with that view model's save-enabler LiveData. The constructor maps the inflated
 * views into an 18-slot array and marks everything dirty. setChangePasswordViewModel and
 * onFieldChange set bits in mDirtyFlags and request a rebind, and executeBindings later reads and
 * clears those bits and applies the color. Bit 0x1 means the view model changed, 0x2 means the
 * LiveData changed and 0x4 means a full invalidation; any of the three triggers the same
 * recomputation, and the flags are guarded by synchronizing on the binding itself.
 */
package com.obmelin.yoco.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.obmelin.yoco.BR;
import com.obmelin.yoco.R;
import com.obmelin.yoco.customUi.CustomTextView;
import com.obmelin.yoco.viewModel.ChangePasswordViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.card.MaterialCardView;

public class ActivityChangePasswordBindingImpl extends ActivityChangePasswordBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.taskAppBar, 2);
        sViewsWithIds.put(R.id.mChangePassWordToolBar, 3);
        sViewsWithIds.put(R.id.mTaskDateTv, 4);
        sViewsWithIds.put(R.id.oldPasswordTv, 5);
        sViewsWithIds.put(R.id.oldCV, 6);
        sViewsWithIds.put(R.id.oldIcon, 7);
        sViewsWithIds.put(R.id.mOldPasswordTv, 8);
        sViewsWithIds.put(R.id.mResetPasswordTv, 9);
        sViewsWithIds.put(R.id.newPasswordTv, 10);
        sViewsWithIds.put(R.id.newCV, 11);
        sViewsWithIds.put(R.id.newIcon, 12);
        sViewsWithIds.put(R.id.mNewPasswordTv, 13);
        sViewsWithIds.put(R.id.confirmPasswordTv, 14);
        sViewsWithIds.put(R.id.confirmCV, 15);
        sViewsWithIds.put(R.id.confirmIcon, 16);
        sViewsWithIds.put(R.id.mConfirmPasswordTv, 17);
    }

    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public ActivityChangePasswordBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the size of the bindings array: the root, the save text and the 16 IDs listed
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    private ActivityChangePasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observed local fields, matching the ids used in onFieldChange:
        // slot 0 for the view model and slot 1 for its save-enabler LiveData.
        super(bindingComponent, root, 2
                , (MaterialCardView) bindings[15]
                , (AppCompatImageView) bindings[16]
                , (CustomTextView) bindings[14]
                , (MaterialToolbar) bindings[3]
                , (AppCompatEditText) bindings[17]
                , (AppCompatEditText) bindings[13]
                , (AppCompatEditText) bindings[8]
                , (CustomTextView) bindings[1]
                , (CustomTextView) bindings[9]
                , (CustomTextView) bindings[4]
                , (MaterialCardView) bindings[11]
                , (AppCompatImageView) bindings[12]
                , (CustomTextView) bindings[10]
                , (MaterialCardView) bindings[6]
                , (AppCompatImageView) bindings[7]
                , (CustomTextView) bindings[5]
                , (AppBarLayout) bindings[2]
        );
        // The tags on the save text and the root are cleared after mapping, and setRootTag then
        // attaches this binding to the root view.
        this.mPasswordSaveTv.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks the whole layout dirty, so the first executeBindings pass sets the save color even
        // before a view model is set; with no view model the color resolves to textDisableColor.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment rather than OR is enough, because executeBindings treats any of the
            // low three bits the same way.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending until executeBindings zeroes the flags, including the
            // 0x4 left by the constructor.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the ChangePasswordViewModel variable id is accepted; any other id returns false and
        // leaves the binding untouched.
        if (BR.ChangePasswordViewModel == variableId) {
            setChangePasswordViewModel((ChangePasswordViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setChangePasswordViewModel(@Nullable ChangePasswordViewModel ChangePasswordViewModel) {
        // updateRegistration moves slot 0's observation to the new view model, or drops it on
        // null, so later changes to the previous model no longer mark this binding dirty.
        updateRegistration(0, ChangePasswordViewModel);
        this.mChangePasswordViewModel = ChangePasswordViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding that the variable changed, then schedules a rebind;
        // bit 0x1 makes executeBindings re-read the save-enabler from the new model.
        notifyPropertyChanged(BR.ChangePasswordViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given at registration, 0 for the view model and 1 for the
        // LiveData; a true result tells the base class that a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeChangePasswordViewModel((ChangePasswordViewModel) object, fieldId);
            case 1:
                return onChangeChangePasswordViewModelMSaveButtonEnabler((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeChangePasswordViewModel(ChangePasswordViewModel ChangePasswordViewModel, int fieldId) {
        switch (fieldId) {
            // Only a whole-object change (BR._all) dirties the view; a change reported for a
            // single named property returns false and triggers nothing.
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    private boolean onChangeChangePasswordViewModelMSaveButtonEnabler(MutableLiveData<Boolean> ChangePasswordViewModelMSaveButtonEnabler, int fieldId) {
        switch (fieldId) {
            // A new value in the save-enabler arrives here as BR._all, so each change sets bit 0x2
            // and leads to a recolor.
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and zeroed under the lock, so a change arriving while this pass
        // runs sets fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChangePasswordViewModel changePasswordViewModel = mChangePasswordViewModel;
        int changePasswordViewModelMSaveButtonEnablerGetColorFromResourceMPasswordSaveTvR15colorTextDisableColorMPasswordSaveTvR15colorWhite = 0;
        MutableLiveData<Boolean> changePasswordViewModelMSaveButtonEnabler = null;
        boolean changePasswordViewModelMSaveButtonEnablerGetValue = false;
        Boolean changePasswordViewModelMSaveButtonEnablerGetValue1 = null;

        // 0x7 covers all three triggers; if none is set, the color is neither recomputed nor
        // reapplied.
        if ((dirtyFlags & 0x7L) != 0) {
            if (changePasswordViewModel != null) {
                // read changePasswordViewModel.mSaveButtonEnabler
                changePasswordViewModelMSaveButtonEnabler = changePasswordViewModel.getMSaveButtonEnabler();
            }
            // Registers slot 1 on every pass so the binding follows whichever LiveData the current
            // view model returns; with a null view model, null is passed and nothing is observed
            // there.
            updateLiveDataRegistration(1, changePasswordViewModelMSaveButtonEnabler);

            // The value stays null when the LiveData is missing or empty, and safeUnbox then gives
            // false. Example: a view model whose LiveData holds null yields false, so
            // R.color.textDisableColor is chosen.
            if (changePasswordViewModelMSaveButtonEnabler != null) {
                // read changePasswordViewModel.mSaveButtonEnabler.getValue()
                changePasswordViewModelMSaveButtonEnablerGetValue1 = changePasswordViewModelMSaveButtonEnabler.getValue();
            }

            // read changePasswordViewModel.mSaveButtonEnabler.getValue().booleanValue()
            changePasswordViewModelMSaveButtonEnablerGetValue = ViewDataBinding.safeUnbox(changePasswordViewModelMSaveButtonEnablerGetValue1);
            // Bits 0x10 (true) and 0x8 (false) are set only in the local copy and record which
            // branch of the color choice applied.
            if ((dirtyFlags & 0x7L) != 0) {
                if (changePasswordViewModelMSaveButtonEnablerGetValue) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }

            // read changePasswordViewModel.mSaveButtonEnabler.getValue() ? @color/white : @color/textDisableColor
            changePasswordViewModelMSaveButtonEnablerGetColorFromResourceMPasswordSaveTvR15colorTextDisableColorMPasswordSaveTvR15colorWhite = getColorFromResource(mPasswordSaveTv,
                    changePasswordViewModelMSaveButtonEnablerGetValue ? R.color.white : R.color.textDisableColor);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The same 0x7 test guards the write, so the text color is touched only on a pass
            // where a trigger bit was set; a true value gives R.color.white.
            this.mPasswordSaveTv.setTextColor(changePasswordViewModelMSaveButtonEnablerGetColorFromResourceMPasswordSaveTvR15colorTextDisableColorMPasswordSaveTvR15colorWhite);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
