/*
 * Binds the time-zone screen's layout to a TimeZoneViewModel. Views are found once through the
 * static id-to-slot table, and each change to the view model or to its two Boolean LiveData fields
 * sets a bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears those
 * bits under the lock and updates only the views whose inputs changed: search bar and search icon
 * visibility from one Boolean, and the save button text color from the other. A click on the save
 * button reaches _internalCallbackOnClick, which calls saveTimeZone on whatever view model is
 * current at that moment. Without a view model, the first bind hides the search layout and gives
 * the button the disabled color.
 */
package com.obmelin.yoco.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obmelin.yoco.BR;
import com.obmelin.yoco.R;
import com.obmelin.yoco.viewModel.TimeZoneViewModel;

public class ActivityTimeZoneBindingImpl extends ActivityTimeZoneBinding implements com.obmelin.yoco.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts are used, so mapBindings receives null for this table.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots 4–9 of the bindings array. Slots 0–3 (root, search icon, save
        // button, search layout) are not in this table and are located by the tags they carry in
        // the layout.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.mTimeZoneToolbar, 4);
        sViewsWithIds.put(R.id.customTextView, 5);
        sViewsWithIds.put(R.id.mSearchEt, 6);
        sViewsWithIds.put(R.id.mSearchCloseIv, 7);
        sViewsWithIds.put(R.id.mTimeZoneRecycler, 8);
        sViewsWithIds.put(R.id.mTimeZoneLoader, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public ActivityTimeZoneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slot count of 10 must be one more than the highest slot index used, which is 9 for
        // the loader.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityTimeZoneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable local fields (the view model and its two LiveData),
        // matching cases 0–2 in onFieldChange. The casted slots must follow the superclass
        // constructor's parameter order.
        super(bindingComponent, root, 3
            , (com.obmelin.yoco.customUi.CustomTextView) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (android.widget.ProgressBar) bindings[9]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (com.obmelin.yoco.customUi.CustomTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[4]
            );
        // The tags on these views are how mapBindings located slots 1–3. They are cleared once the
        // views are captured.
        this.mSearchLayout.setTag(null);
        this.mTimeZoneSaveBt.setTag(null);
        this.mTimeZoneSearchIv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // After the root is tagged with this binding, the click callback with source id 1 is
        // created, and invalidateAll schedules the first full bind.
        setRootTag(root);
        // listeners
        mCallback1 = new com.obmelin.yoco.generated.callback.OnClickListener(this, 1);
        // Invalidate through prepare binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Assigns rather than ORs 0x8. Every mask in executeBindings (0xb, 0xd, 0x8) contains 0x8,
        // so one full pass updates all views and attaches the click listener. For example, 0x8 &
        // 0xb = 0x8, which is nonzero.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Any nonzero bit, including the all-ones initial value, means a bind is still owed.
     */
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
        // Unknown variable ids return false, which tells the caller this layout has no such
        // variable.
        if (BR.TimeZoneViewModel == variableId) {
            setTimeZoneViewModel((TimeZoneViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTimeZoneViewModel(@Nullable TimeZoneViewModel TimeZoneViewModel) {
        // Registers the view model as local field 0, so its notifications come back through
        // onFieldChange case 0. Passing null drops the previous registration.
        updateRegistration(0, TimeZoneViewModel);
        this.mTimeZoneViewModel = TimeZoneViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Marks bit 0x1 so that both LiveData blocks re-read from the new object and re-register
        // on its LiveData.
        notifyPropertyChanged(BR.TimeZoneViewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot given to updateRegistration or updateLiveDataRegistration. A true
     * result reports that the change affects this binding.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTimeZoneViewModel((com.obmelin.yoco.viewModel.TimeZoneViewModel) object, fieldId);
            case 1 :
                return onChangeTimeZoneViewModelMSearchBarVisibilityObserver((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeTimeZoneViewModelMSaveButtonEnablerObserver((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTimeZoneViewModel(com.obmelin.yoco.viewModel.TimeZoneViewModel TimeZoneViewModel, int fieldId) {
        // Only the whole-object notification sets the bit. A notification about one named property
        // returns false and leaves the flags unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTimeZoneViewModelMSearchBarVisibilityObserver(androidx.lifecycle.MutableLiveData<java.lang.Boolean> TimeZoneViewModelMSearchBarVisibilityObserver, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTimeZoneViewModelMSaveButtonEnablerObserver(androidx.lifecycle.MutableLiveData<java.lang.Boolean> TimeZoneViewModelMSaveButtonEnablerObserver, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and zeroing under the lock means a change that arrives during this pass sets
        // fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> timeZoneViewModelMSearchBarVisibilityObserver = null;
        int timeZoneViewModelMSearchBarVisibilityObserverBooleanViewINVISIBLEViewVISIBLE = 0;
        boolean androidxDatabindingViewDataBindingSafeUnboxTimeZoneViewModelMSaveButtonEnablerObserverGetValue = false;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> timeZoneViewModelMSaveButtonEnablerObserver = null;
        com.obmelin.yoco.viewModel.TimeZoneViewModel timeZoneViewModel = mTimeZoneViewModel;
        boolean timeZoneViewModelMSearchBarVisibilityObserverGetValue = false;
        java.lang.Boolean timeZoneViewModelMSaveButtonEnablerObserverGetValue = null;
        int timeZoneViewModelMSearchBarVisibilityObserverBooleanViewVISIBLEViewINVISIBLE = 0;
        int timeZoneViewModelMSaveButtonEnablerObserverInt0TextViewInt1 = 0;

        // 0xf covers all four flags, so nothing is read when no bit is set.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xb = 0x1 | 0x2 | 0x8: the view model was replaced, the search-visibility LiveData
            // changed, or a full invalidation happened.
            if ((dirtyFlags & 0xbL) != 0) {

                    if (timeZoneViewModel != null) {
                        // read timeZoneViewModel.mSearchBarVisibilityObserver
                        timeZoneViewModelMSearchBarVisibilityObserver = timeZoneViewModel.getMSearchBarVisibilityObserver();
                    }
                    // Moves local field 1 to the current LiveData, or to null when there is no
                    // view model, so only the current object triggers rebinds.
                    updateLiveDataRegistration(1, timeZoneViewModelMSearchBarVisibilityObserver);


                    // safeUnbox turns a null Boolean into false, so a missing view model or an
                    // unset value reads as "search bar hidden".
                    if (timeZoneViewModelMSearchBarVisibilityObserver != null) {
                        // read androidx.databinding.ViewDataBinding.safeUnbox(timeZoneViewModel.mSearchBarVisibilityObserver.getValue())
                        timeZoneViewModelMSearchBarVisibilityObserverGetValue = androidx.databinding.ViewDataBinding.safeUnbox(timeZoneViewModelMSearchBarVisibilityObserver.getValue());
                    }
                if((dirtyFlags & 0xbL) != 0) {
                    if(timeZoneViewModelMSearchBarVisibilityObserverGetValue) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read timeZoneViewModel.mSearchBarVisibilityObserver.getValue() ? View.VISIBLE : View.INVISIBLE
                    timeZoneViewModelMSearchBarVisibilityObserverBooleanViewVISIBLEViewINVISIBLE = ((timeZoneViewModelMSearchBarVisibilityObserverGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                    // read timeZoneViewModel.mSearchBarVisibilityObserver.getValue() ? View.INVISIBLE : View.VISIBLE
                    timeZoneViewModelMSearchBarVisibilityObserverBooleanViewINVISIBLEViewVISIBLE = ((timeZoneViewModelMSearchBarVisibilityObserverGetValue) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            }
            // 0xd = 0x1 | 0x4 | 0x8: view model replaced, save-enabler LiveData changed, or full
            // invalidation.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (timeZoneViewModel != null) {
                        // read timeZoneViewModel.mSaveButtonEnablerObserver
                        timeZoneViewModelMSaveButtonEnablerObserver = timeZoneViewModel.getMSaveButtonEnablerObserver();
                    }
                    updateLiveDataRegistration(2, timeZoneViewModelMSaveButtonEnablerObserver);


                    // A null LiveData or a null value leaves the Boolean null. safeUnbox then
                    // yields false, which selects textDisableColor.
                    if (timeZoneViewModelMSaveButtonEnablerObserver != null) {
                        // read timeZoneViewModel.mSaveButtonEnablerObserver.getValue()
                        timeZoneViewModelMSaveButtonEnablerObserverGetValue = timeZoneViewModelMSaveButtonEnablerObserver.getValue();
                    }

                    // read androidx.databinding.ViewDataBinding.safeUnbox(timeZoneViewModel.mSaveButtonEnablerObserver.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxTimeZoneViewModelMSaveButtonEnablerObserverGetValue = androidx.databinding.ViewDataBinding.safeUnbox(timeZoneViewModelMSaveButtonEnablerObserverGetValue);
                if((dirtyFlags & 0xdL) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxTimeZoneViewModelMSaveButtonEnablerObserverGetValue) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read safeUnbox(timeZoneViewModel.mSaveButtonEnablerObserver.getValue()) ? white : textDisableColor
                    timeZoneViewModelMSaveButtonEnablerObserverInt0TextViewInt1 = ((androidxDatabindingViewDataBindingSafeUnboxTimeZoneViewModelMSaveButtonEnablerObserverGetValue) ? (getColorFromResource(mTimeZoneSaveBt, R.color.white)) : (getColorFromResource(mTimeZoneSaveBt, R.color.textDisableColor)));
            }
        }
        // The two visibilities are always opposite. true shows the search layout and sets the
        // search icon to INVISIBLE, and false does the reverse. INVISIBLE keeps each view's space
        // in the layout.
        if ((dirtyFlags & 0xbL) != 0) {

                this.mSearchLayout.setVisibility(timeZoneViewModelMSearchBarVisibilityObserverBooleanViewVISIBLEViewINVISIBLE);
                this.mTimeZoneSearchIv.setVisibility(timeZoneViewModelMSearchBarVisibilityObserverBooleanViewINVISIBLEViewVISIBLE);
        }
        // The color int was resolved from resources against the save button's own context in the
        // block above.
        if ((dirtyFlags & 0xdL) != 0) {

                this.mTimeZoneSaveBt.setTextColor(timeZoneViewModelMSaveButtonEnablerObserverInt0TextViewInt1);
        }
        // The listener depends on no observable, so it is attached only on a full invalidation.
        // The view model is read at click time instead.
        if ((dirtyFlags & 0x8L) != 0) {

            this.mTimeZoneSaveBt.setOnClickListener(mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // timeZoneViewModel
        com.obmelin.yoco.viewModel.TimeZoneViewModel timeZoneViewModel = mTimeZoneViewModel;
        // timeZoneViewModel != null
        boolean timeZoneViewModelJavaLangObjectNull = false;



        // The view model is read once into a local. If it is null, the click does nothing.
        timeZoneViewModelJavaLangObjectNull = (timeZoneViewModel) != (null);
        if (timeZoneViewModelJavaLangObjectNull) {


            timeZoneViewModel.saveTimeZone();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): timeZoneViewModel
        flag 1 (0x2L): timeZoneViewModel.mSearchBarVisibilityObserver
        flag 2 (0x4L): timeZoneViewModel.mSaveButtonEnablerObserver
        flag 3 (0x8L): null
    flag mapping end*/
}
