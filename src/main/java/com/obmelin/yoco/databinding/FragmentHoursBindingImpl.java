/*
 * Binds the hours screen layout to a HoursPageViewModel. The constructor pulls the views out of
 * the inflated root, hands them to the base class, and marks the whole binding dirty. Each
 * observed object owns one bit in mDirtyFlags: the view model uses 0x80 and each of its nine
 * LiveData fields uses one other low bit. onFieldChange sets that bit. executeBindings then takes
 * and clears the flags under the lock, re-reads and re-registers only the sources whose masks
 * match, and writes text and visibility into the views. Two click listeners route through
 * _internalCallbackOnClick back into the view model.
 */
package com.obmelin.yoco.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.obmelin.yoco.BR;
import com.obmelin.yoco.R;

/**
 * Implementing the Listener interface lets both OnClickListener instances built in the constructor
 * call back into _internalCallbackOnClick, each with its own source id.
 */
public class FragmentHoursBindingImpl extends FragmentHoursBinding implements com.obmelin.yoco.generated.callback.OnClickListener.Listener {

    /**
     * Stays null because no included layout goes through this table; slot 13 is instead wrapped by
     * hand with EmptySessionMessageLayoutBinding.bind in the constructor.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots 13 to 19 of the bindings array, so mapBindings can find views that
     * carry no binding expression of their own.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slot 13 is the view the constructor passes to EmptySessionMessageLayoutBinding.bind, so
        // this id must stay the root of that smaller layout.
        sViewsWithIds.put(R.id.mHoursEmptyTv, 13);
        sViewsWithIds.put(R.id.hour_layout, 14);
        sViewsWithIds.put(R.id.hourConstraintLayout, 15);
        sViewsWithIds.put(R.id.hourDivision, 16);
        sViewsWithIds.put(R.id.minuteConstraintLayout, 17);
        sViewsWithIds.put(R.id.minuteDivisionTv, 18);
        sViewsWithIds.put(R.id.lSessionRecyclerView, 19);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Attached to pTimeFab with source id 1, so a click ends up in clockStatus on the current view
     * model.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Attached to mProjectTitleConstrains with source id 2, so a click ends up in
     * projectsListVisibility on the current view model.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    // dirty flag
    private  long mDirtyFlags = -1L;

    /**
     * mapBindings returns a 20-slot array, one slot more than the highest index used. Its indices
     * must agree with sViewsWithIds and with the casts in the private constructor.
     */
    public FragmentHoursBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private FragmentHoursBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 10 is the number of local observable slots; it must cover ids 0 to 9 used by
        // updateRegistration, updateLiveDataRegistration and onFieldChange. The view arguments are
        // positional, so their order must follow the base constructor's parameters. Slot 13 yields
        // null when that view is absent.
        super(bindingComponent, root, 10
            , (com.obmelin.yoco.customUi.CustomTextView) bindings[11]
            , (com.obmelin.yoco.customUi.CustomTextView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[15]
            , (com.obmelin.yoco.customUi.CustomTextView) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
            , (com.obmelin.yoco.customUi.CustomTextView) bindings[7]
            , (androidx.recyclerview.widget.RecyclerView) bindings[19]
            , (com.obmelin.yoco.customUi.CustomTextView) bindings[3]
            , (bindings[13] != null) ? com.obmelin.yoco.databinding.EmptySessionMessageLayoutBinding.bind((android.view.View) bindings[13]) : null
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
            , (com.obmelin.yoco.customUi.CustomTextView) bindings[18]
            , (com.obmelin.yoco.customUi.CustomTextView) bindings[8]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[10]
            , (com.obmelin.yoco.customUi.CustomTextView) bindings[12]
            );
        this.TodayTv.setTag(null);
        this.appCompatTextView5.setTag(null);
        this.constraintLayout3.setTag(null);
        this.hourTextView.setTag(null);
        this.mCurrentProjectTv.setTag(null);
        this.mProjectDropDownIV.setTag(null);
        this.mProjectList.setTag(null);
        this.mProjectTitleConstrains.setTag(null);
        // Slot 0 is the root ConstraintLayout, kept in this class rather than passed to super.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.minuteTextView.setTag(null);
        this.pTimeFab.setTag(null);
        this.sessionList.setTag(null);
        this.totalHoursTv.setTag(null);
        // Marks the root with this binding so code holding only the view can look the binding up
        // again.
        setRootTag(root);
        // listeners
        mCallback2 = new com.obmelin.yoco.generated.callback.OnClickListener(this, 1);
        // Source ids 1 and 2 are the case labels _internalCallbackOnClick switches on; changing
        // one means changing the other.
        mCallback3 = new com.obmelin.yoco.generated.callback.OnClickListener(this, 2);
        // Sets the full-rebind bit, which every mask in executeBindings contains, so the first
        // pass reads every source and attaches both listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns instead of OR-ing, so pending per-field bits are dropped. Nothing
                // is lost, because 0x400 is part of every mask executeBindings tests.
                mDirtyFlags = 1024L;
        }
        // Defers the view writes to a later executeBindings pass instead of doing them on this
        // call.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts, including the full-rebind bit that invalidateAll leaves after
            // construction, so this stays true until the first pass runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only BR.HoursViewModel is accepted; any other id returns false and leaves the binding
     * untouched.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // A value of another type throws ClassCastException here.
        if (BR.HoursViewModel == variableId) {
            setHoursViewModel((com.obmelin.yoco.viewModel.HoursPageViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHoursViewModel(@Nullable com.obmelin.yoco.viewModel.HoursPageViewModel HoursViewModel) {
        // Ties the view model to slot 7 so its own change notifications come back as onFieldChange
        // case 7. Passing null leaves slot 7 with nothing to observe.
        updateRegistration(7, HoursViewModel);
        this.mHoursViewModel = HoursViewModel;
        synchronized(this) {
            // Every LiveData mask in executeBindings includes 0x80, so a new view model makes the
            // next pass fetch each LiveData from it again and move the observers over.
            mDirtyFlags |= 0x80L;
        }
        // Lets listeners on this binding see that the variable changed.
        notifyPropertyChanged(BR.HoursViewModel);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number used at registration, and it decides which cast is applied.
     * A true result means a dirty bit was set and a rebind is wanted.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Case numbers must match the slot passed to updateLiveDataRegistration for the
                // same LiveData. Here slot 0 is the drop-down flag; a mismatch would cast the
                // wrong object or set the wrong bit.
                return onChangeHoursViewModelMProjectDropDownObserver((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeHoursViewModelMMinuteObserver((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeHoursViewModelMHoursObserver((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeHoursViewModelMTotalHoursObserver((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeHoursViewModelMDayObserver((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeHoursViewModelMCurrentProjectName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeHoursViewModelMSecondsObserver((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeHoursViewModel((com.obmelin.yoco.viewModel.HoursPageViewModel) object, fieldId);
            case 8 :
                return onChangeHoursViewModelMFabButtonVisibilityObserver((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 9 :
                return onChangeHoursViewModelMProjectVisibilityObserver((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        // An unknown slot marks nothing and asks for no rebind.
        return false;
    }
    /**
     * This and the eight LiveData handlers after it share one shape: only fieldId BR._all sets the
     * source's bit and returns true, and any other field id is ignored.
     */
    private boolean onChangeHoursViewModelMProjectDropDownObserver(androidx.lifecycle.MutableLiveData<java.lang.Boolean> HoursViewModelMProjectDropDownObserver, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHoursViewModelMMinuteObserver(androidx.lifecycle.MutableLiveData<java.lang.String> HoursViewModelMMinuteObserver, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHoursViewModelMHoursObserver(androidx.lifecycle.MutableLiveData<java.lang.String> HoursViewModelMHoursObserver, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHoursViewModelMTotalHoursObserver(androidx.lifecycle.MutableLiveData<java.lang.String> HoursViewModelMTotalHoursObserver, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHoursViewModelMDayObserver(androidx.lifecycle.MutableLiveData<java.lang.String> HoursViewModelMDayObserver, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHoursViewModelMCurrentProjectName(androidx.lifecycle.MutableLiveData<java.lang.String> HoursViewModelMCurrentProjectName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHoursViewModelMSecondsObserver(androidx.lifecycle.MutableLiveData<java.lang.String> HoursViewModelMSecondsObserver, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Only a whole-object notification (BR._all) marks 0x80; a change reported for one specific
     * property id of the view model is ignored and triggers no rebind.
     */
    private boolean onChangeHoursViewModel(com.obmelin.yoco.viewModel.HoursPageViewModel HoursViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHoursViewModelMFabButtonVisibilityObserver(androidx.lifecycle.MutableLiveData<java.lang.Boolean> HoursViewModelMFabButtonVisibilityObserver, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeHoursViewModelMProjectVisibilityObserver(androidx.lifecycle.MutableLiveData<java.lang.Boolean> HoursViewModelMProjectVisibilityObserver, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    /**
     * The flags are copied and zeroed inside the lock, so a change that arrives during this pass
     * sets a fresh bit and schedules another pass instead of being wiped out.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once so every branch and registration below works on the same view
        // model, even if setHoursViewModel runs meanwhile.
        com.obmelin.yoco.viewModel.HoursPageViewModel hoursViewModel = mHoursViewModel;
        java.lang.String hoursViewModelMDayObserverGetValue = null;
        java.lang.String hoursViewModelMMinuteObserverGetValue = null;
        java.lang.String hoursViewModelMSecondsObserverGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> hoursViewModelMProjectDropDownObserver = null;
        java.lang.String hoursViewModelMHoursObserverGetValue = null;
        java.lang.String hoursViewModelMCurrentProjectNameGetValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxHoursViewModelMFabButtonVisibilityObserverGetValue = false;
        int hoursViewModelMFabButtonVisibilityObserverConstraintLayoutAndroidxDatabindingViewDataBindingSafeUnboxHoursViewModelMFabButtonVisibilityObserverGetValueVISIBLEVINVISIBLE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> hoursViewModelMFabButtonVisibilityObserver = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> hoursViewModelMProjectVisibilityObserver = null;
        int hoursViewModelMProjectDropDownObserverConstraintLayoutAndroidxDatabindingViewDataBindingSafeUnboxHoursViewModelMProjectDropDownObserverGetValueVISIBLEVGONE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> hoursViewModelMCurrentProjectName = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> hoursViewModelMDayObserver = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> hoursViewModelMSecondsObserver = null;
        int hoursViewModelMProjectVisibilityObserverConstraintLayoutVINVISIBLEConstraintLayoutVISIBLE = 0;
        java.lang.String hoursViewModelMTotalHoursObserverGetValue1 = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxHoursViewModelMProjectVisibilityObserverGetValue = false;
        int hoursViewModelMProjectVisibilityObserverRecyclerViewVISIBLERecyclerViewVINVISIBLE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> hoursViewModelMTotalHoursObserver = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> hoursViewModelMHoursObserver = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxHoursViewModelMProjectDropDownObserverGetValue = false;
        java.lang.Boolean hoursViewModelMFabButtonVisibilityObserverGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> hoursViewModelMMinuteObserver = null;
        java.lang.Boolean hoursViewModelMProjectVisibilityObserverGetValue = null;
        java.lang.Boolean hoursViewModelMProjectDropDownObserverGetValue = null;

        // 0x7ff covers bits 0 to 10, that is every source bit plus full rebind. Nothing inside
        // runs unless at least one of them is set.
        if ((dirtyFlags & 0x7ffL) != 0) {


            // 0x481 is 0x400 (full rebind) + 0x80 (view model) + 0x1 (drop-down flag). Any of the
            // three makes the drop-down visibility be recomputed.
            if ((dirtyFlags & 0x481L) != 0) {
                    if (hoursViewModel != null) {
                        // read hoursViewModel.mProjectDropDownObserver
                        hoursViewModelMProjectDropDownObserver = hoursViewModel.getMProjectDropDownObserver();
                    }
                    // Re-registering slot 0 with the LiveData just fetched moves the observer off
                    // whatever the old view model held. A null view model leaves the slot
                    // registered to null.
                    updateLiveDataRegistration(0, hoursViewModelMProjectDropDownObserver);


                    // With no view model, no LiveData or a null value, the Boolean stays null.
                    // safeUnbox turns that into false, so the icon becomes GONE.
                    if (hoursViewModelMProjectDropDownObserver != null) {
                        // read hoursViewModel.mProjectDropDownObserver.getValue()
                        hoursViewModelMProjectDropDownObserverGetValue = hoursViewModelMProjectDropDownObserver.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(hoursViewModel.mProjectDropDownObserver.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxHoursViewModelMProjectDropDownObserverGetValue = androidx.databinding.ViewDataBinding.safeUnbox(hoursViewModelMProjectDropDownObserverGetValue);
                if((dirtyFlags & 0x481L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxHoursViewModelMProjectDropDownObserverGetValue) {
                            dirtyFlags |= 0x10000L;
                    }
                    else {
                            dirtyFlags |= 0x8000L;
                    }
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(hoursViewModel.mProjectDropDownObserver.getValue()) ? View.VISIBLE : View.GONE
                hoursViewModelMProjectDropDownObserverConstraintLayoutAndroidxDatabindingViewDataBindingSafeUnboxHoursViewModelMProjectDropDownObserverGetValueVISIBLEVGONE = ((androidxDatabindingViewDataBindingSafeUnboxHoursViewModelMProjectDropDownObserverGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            // Minute text: mask 0x482 adds bit 0x2 to the view model and full-rebind bits, and it
            // feeds minuteTextView.
            if ((dirtyFlags & 0x482L) != 0) {
                    if (hoursViewModel != null) {
                        // read hoursViewModel.mMinuteObserver
                        hoursViewModelMMinuteObserver = hoursViewModel.getMMinuteObserver();
                    }
                    updateLiveDataRegistration(1, hoursViewModelMMinuteObserver);


                    if (hoursViewModelMMinuteObserver != null) {
                        // read hoursViewModel.mMinuteObserver.getValue()
                        hoursViewModelMMinuteObserverGetValue = hoursViewModelMMinuteObserver.getValue();
                    }
            }

            // Hour text: mask 0x484 (bit 0x4) feeds hourTextView.
            if ((dirtyFlags & 0x484L) != 0) {
                    if (hoursViewModel != null) {
                        // read hoursViewModel.mHoursObserver
                        hoursViewModelMHoursObserver = hoursViewModel.getMHoursObserver();
                    }
                    updateLiveDataRegistration(2, hoursViewModelMHoursObserver);


                    if (hoursViewModelMHoursObserver != null) {
                        // read hoursViewModel.mHoursObserver.getValue()
                        hoursViewModelMHoursObserverGetValue = hoursViewModelMHoursObserver.getValue();
                    }
            }

            // Total text: mask 0x488 (bit 0x8) feeds totalHoursTv.
            if ((dirtyFlags & 0x488L) != 0) {
                    if (hoursViewModel != null) {
                        // read hoursViewModel.mTotalHoursObserver
                        hoursViewModelMTotalHoursObserver = hoursViewModel.getMTotalHoursObserver();
                    }
                    updateLiveDataRegistration(3, hoursViewModelMTotalHoursObserver);


                    if (hoursViewModelMTotalHoursObserver != null) {
                        // read hoursViewModel.mTotalHoursObserver.getValue()
                        hoursViewModelMTotalHoursObserverGetValue1 = hoursViewModelMTotalHoursObserver.getValue();
                    }
            }

            // Day text: mask 0x490 (bit 0x10) feeds TodayTv.
            if ((dirtyFlags & 0x490L) != 0) {
                    if (hoursViewModel != null) {
                        // read hoursViewModel.mDayObserver
                        hoursViewModelMDayObserver = hoursViewModel.getMDayObserver();
                    }
                    updateLiveDataRegistration(4, hoursViewModelMDayObserver);


                    if (hoursViewModelMDayObserver != null) {
                        // read hoursViewModel.mDayObserver.getValue()
                        hoursViewModelMDayObserverGetValue = hoursViewModelMDayObserver.getValue();
                    }
            }

            // Project name: mask 0x4a0 (bit 0x20) feeds mCurrentProjectTv.
            if ((dirtyFlags & 0x4a0L) != 0) {
                    if (hoursViewModel != null) {
                        // read hoursViewModel.mCurrentProjectName
                        hoursViewModelMCurrentProjectName = hoursViewModel.getMCurrentProjectName();
                    }
                    updateLiveDataRegistration(5, hoursViewModelMCurrentProjectName);


                    if (hoursViewModelMCurrentProjectName != null) {
                        // read hoursViewModel.mCurrentProjectName.getValue()
                        hoursViewModelMCurrentProjectNameGetValue = hoursViewModelMCurrentProjectName.getValue();
                    }
            }

            // Seconds text: mask 0x4c0 (bit 0x40) feeds appCompatTextView5.
            if ((dirtyFlags & 0x4c0L) != 0) {
                    if (hoursViewModel != null) {
                        // read hoursViewModel.mSecondsObserver
                        hoursViewModelMSecondsObserver = hoursViewModel.getMSecondsObserver();
                    }
                    updateLiveDataRegistration(6, hoursViewModelMSecondsObserver);


                    if (hoursViewModelMSecondsObserver != null) {
                        // read hoursViewModel.mSecondsObserver.getValue()
                        hoursViewModelMSecondsObserverGetValue = hoursViewModelMSecondsObserver.getValue();
                    }
            }

            // 0x580 = 0x400 + 0x100 + 0x80. A null or false value maps to INVISIBLE rather than
            // GONE, so the button keeps its place in the layout while hidden.
            if ((dirtyFlags & 0x580L) != 0) {

                    if (hoursViewModel != null) {
                        // read hoursViewModel.mFabButtonVisibilityObserver
                        hoursViewModelMFabButtonVisibilityObserver = hoursViewModel.getMFabButtonVisibilityObserver();
                    }
                    updateLiveDataRegistration(8, hoursViewModelMFabButtonVisibilityObserver);


                    if (hoursViewModelMFabButtonVisibilityObserver != null) {
                        // read hoursViewModel.mFabButtonVisibilityObserver.getValue()
                        hoursViewModelMFabButtonVisibilityObserverGetValue = hoursViewModelMFabButtonVisibilityObserver.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(hoursViewModel.mFabButtonVisibilityObserver.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxHoursViewModelMFabButtonVisibilityObserverGetValue = androidx.databinding.ViewDataBinding.safeUnbox(hoursViewModelMFabButtonVisibilityObserverGetValue);
                if((dirtyFlags & 0x580L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxHoursViewModelMFabButtonVisibilityObserverGetValue) {
                            dirtyFlags |= 0x40000L;
                    }
                    else {
                            dirtyFlags |= 0x20000L;
                    }
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(hoursViewModel.mFabButtonVisibilityObserver.getValue()) ? View.VISIBLE : View.INVISIBLE
                hoursViewModelMFabButtonVisibilityObserverConstraintLayoutAndroidxDatabindingViewDataBindingSafeUnboxHoursViewModelMFabButtonVisibilityObserverGetValueVISIBLEVINVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxHoursViewModelMFabButtonVisibilityObserverGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // 0x680 = 0x400 + 0x200 + 0x80. One Boolean drives two views in opposite directions:
            // true gives mProjectList VISIBLE and constraintLayout3 INVISIBLE, while false or null
            // gives the reverse.
            if ((dirtyFlags & 0x680L) != 0) {


                    if (hoursViewModel != null) {
                        // read hoursViewModel.mProjectVisibilityObserver
                        hoursViewModelMProjectVisibilityObserver = hoursViewModel.getMProjectVisibilityObserver();
                    }
                    updateLiveDataRegistration(9, hoursViewModelMProjectVisibilityObserver);


                    if (hoursViewModelMProjectVisibilityObserver != null) {
                        // read hoursViewModel.mProjectVisibilityObserver.getValue()
                        hoursViewModelMProjectVisibilityObserverGetValue = hoursViewModelMProjectVisibilityObserver.getValue();
                    }
                    // read androidx.databinding.ViewDataBinding.safeUnbox(hoursViewModel.mProjectVisibilityObserver.getValue())
                    androidxDatabindingViewDataBindingSafeUnboxHoursViewModelMProjectVisibilityObserverGetValue = androidx.databinding.ViewDataBinding.safeUnbox(hoursViewModelMProjectVisibilityObserverGetValue);
                if((dirtyFlags & 0x680L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxHoursViewModelMProjectVisibilityObserverGetValue) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                }


                // read androidx.databinding.ViewDataBinding.safeUnbox(hoursViewModel.mProjectVisibilityObserver.getValue()) ? View.INVISIBLE : View.VISIBLE
                hoursViewModelMProjectVisibilityObserverConstraintLayoutVINVISIBLEConstraintLayoutVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxHoursViewModelMProjectVisibilityObserverGetValue) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
                // read androidx.databinding.ViewDataBinding.safeUnbox(hoursViewModel.mProjectVisibilityObserver.getValue()) ? View.VISIBLE : View.INVISIBLE
                hoursViewModelMProjectVisibilityObserverRecyclerViewVISIBLERecyclerViewVINVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxHoursViewModelMProjectVisibilityObserverGetValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
        }
        // batch finished

        if ((dirtyFlags & 0x490L) != 0) {

            // All reads finish before any view is written. Each write is gated by the same mask as
            // its read, so a view changes only when its source, the view model or the full-rebind
            // bit is dirty.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.TodayTv, hoursViewModelMDayObserverGetValue);
        }
        if ((dirtyFlags & 0x4c0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appCompatTextView5, hoursViewModelMSecondsObserverGetValue);
        }
        if ((dirtyFlags & 0x680L) != 0) {

            // Both values come from one Boolean, so after this step exactly one of the two views
            // is visible.
            this.constraintLayout3.setVisibility(hoursViewModelMProjectVisibilityObserverConstraintLayoutVINVISIBLEConstraintLayoutVISIBLE);
            this.mProjectList.setVisibility(hoursViewModelMProjectVisibilityObserverRecyclerViewVISIBLERecyclerViewVINVISIBLE);
        }
        if ((dirtyFlags & 0x484L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hourTextView, hoursViewModelMHoursObserverGetValue);
        }
        if ((dirtyFlags & 0x4a0L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mCurrentProjectTv, hoursViewModelMCurrentProjectNameGetValue);
        }
        if ((dirtyFlags & 0x481L) != 0) {

            this.mProjectDropDownIV.setVisibility(hoursViewModelMProjectDropDownObserverConstraintLayoutAndroidxDatabindingViewDataBindingSafeUnboxHoursViewModelMProjectDropDownObserverGetValueVISIBLEVGONE);
        }
        // Listeners are set only on a full rebind. They look up mHoursViewModel at click time, so
        // swapping the view model needs no re-attach.
        if ((dirtyFlags & 0x400L) != 0) {

            this.mProjectTitleConstrains.setOnClickListener(mCallback3);
            this.pTimeFab.setOnClickListener(mCallback2);
        }
        if ((dirtyFlags & 0x482L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.minuteTextView, hoursViewModelMMinuteObserverGetValue);
        }
        if ((dirtyFlags & 0x580L) != 0) {

            // The same FAB gets its click listener above; while INVISIBLE it receives no touches,
            // so clockStatus cannot fire.
            this.pTimeFab.setVisibility(hoursViewModelMFabButtonVisibilityObserverConstraintLayoutAndroidxDatabindingViewDataBindingSafeUnboxHoursViewModelMFabButtonVisibilityObserverGetValueVISIBLEVINVISIBLE);
        }
        if ((dirtyFlags & 0x488L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalHoursTv, hoursViewModelMTotalHoursObserverGetValue1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // sourceId is the id given to each OnClickListener in the constructor; an id with no case
        // does nothing.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // hoursViewModel != null
                boolean hoursViewModelJavaLangObjectNull = false;
                // hoursViewModel
                com.obmelin.yoco.viewModel.HoursPageViewModel hoursViewModel = mHoursViewModel;



                // Uses the local copy for both the check and the call, so a concurrent
                // setHoursViewModel(null) cannot slip in between. With no view model the click is
                // ignored.
                hoursViewModelJavaLangObjectNull = (hoursViewModel) != (null);
                if (hoursViewModelJavaLangObjectNull) {


                    // Only the call is made; any visible effect has to come back through the view
                    // model's LiveData and the dirty-bit path.
                    hoursViewModel.clockStatus();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // hoursViewModel
                com.obmelin.yoco.viewModel.HoursPageViewModel hoursViewModel = mHoursViewModel;
                // hoursViewModel != null
                boolean hoursViewModelJavaLangObjectNull = false;



                hoursViewModelJavaLangObjectNull = (hoursViewModel) != (null);
                if (hoursViewModelJavaLangObjectNull) {


                    // Same null guard as case 1; the drop-down and list visibility only change if
                    // the view model then updates its LiveData.
                    hoursViewModel.projectsListVisibility();
                }
                break;
            }
        }
    }
    /* flag mapping
        flag 0 (0x1L): hoursViewModel.mProjectDropDownObserver
        flag 1 (0x2L): hoursViewModel.mMinuteObserver
        flag 2 (0x4L): hoursViewModel.mHoursObserver
        flag 3 (0x8L): hoursViewModel.mTotalHoursObserver
        flag 4 (0x10L): hoursViewModel.mDayObserver
        flag 5 (0x20L): hoursViewModel.mCurrentProjectName
        flag 6 (0x40L): hoursViewModel.mSecondsObserver
        flag 7 (0x80L): hoursViewModel
        flag 8 (0x100L): hoursViewModel.mFabButtonVisibilityObserver
        flag 9 (0x200L): hoursViewModel.mProjectVisibilityObserver
        flag 10 (0x400L): full rebind, also sets the click listeners
    flag mapping end*/
}
