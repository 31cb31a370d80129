/*
 * Keeps the peers screen's toolbar and search bar in step with a Boolean LiveData on
 * PeersViewModel. setPeersViewModel stores the model, observes it in slot 1 and marks bit 0x2.
 * executeBindings then reads the LiveData, observes it in slot 0 and turns its value into view
 * visibilities and a toolbar navigation icon. Bits in mDirtyFlags record what changed: 0x1 for the
 * LiveData, 0x2 for the model and 0x4 for a full refresh. The bits are set, read and cleared under
 * the instance lock, so a change from another thread is not lost, and onFieldChange turns
 * callbacks from either observed slot back into dirty bits.
 */
package com.obmelin.yoco.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obmelin.yoco.BR;
import com.obmelin.yoco.R;

public class ActivityPeersBindingImpl extends ActivityPeersBinding {

    /**
     * No other layouts are included, so mapBindings gets no included-layout table.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to their fixed slots 5 to 10 in the array that mapBindings fills; the bound
     * views in slots 0 to 4 are not listed here.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.customTextView, 5);
        sViewsWithIds.put(R.id.mPeersSearchEt, 6);
        sViewsWithIds.put(R.id.mSearchCloseIv, 7);
        sViewsWithIds.put(R.id.mPeersNotFoundTv, 8);
        sViewsWithIds.put(R.id.mPeersRv, 9);
        sViewsWithIds.put(R.id.mPeersProgressBar, 10);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final androidx.appcompat.widget.AppCompatTextView mboundView4;

    /**
     * The array size of 11 covers slots 0 to 10, one slot for each view handed out below.
     */
    public ActivityPeersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    /**
     * The 2 tells the base class to keep two observer slots: 0 for the LiveData and 1 for the view
     * model. The casts must follow the superclass constructor's parameter order, so moving a view
     * to another slot means changing both the slot table and the cast.
     */
    private ActivityPeersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (com.obmelin.yoco.customUi.CustomTextView) bindings[5]
            , (com.obmelin.yoco.customUi.CustomTextView) bindings[8]
            , (android.widget.ProgressBar) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (androidx.appcompat.widget.AppCompatEditText) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (com.google.android.material.appbar.MaterialToolbar) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            );
        this.mPeersSearchIv.setTag(null);
        this.mPeersSwipeToRefresh.setTag(null);
        this.mPeersToolbar.setTag(null);
        this.mSearchLayout.setTag(null);
        this.mboundView4 = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // mDirtyFlags starts with every bit set, and this call narrows it to 0x4. It also forces a
        // first pass, so with no view model the search bar starts hidden while the search icon and
        // back arrow are shown.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, dropping any other pending bits. That is harmless
                // because 0x4 alone falls inside the 0x7 mask in executeBindings, so every bound
                // view is still refreshed.
                mDirtyFlags = 0x4L;
        }
        // This schedules executeBindings rather than running it at once.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including 0x4 from invalidateAll, means executeBindings has not run
            // since the last change.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An id other than PeersViewModel returns false so the caller knows the variable was
        // not taken.
        if (BR.PeersViewModel == variableId) {
            setPeersViewModel((com.obmelin.yoco.viewModel.PeersViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPeersViewModel(@Nullable com.obmelin.yoco.viewModel.PeersViewModel PeersViewModel) {
        // Registering in slot 1 first moves the listener from the old model to the new one, so
        // callbacks from the replaced model stop reaching onFieldChange.
        updateRegistration(1, PeersViewModel);
        this.mPeersViewModel = PeersViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.PeersViewModel);
        // This only schedules the pass; the LiveData in slot 0 is fetched again from the new model
        // inside executeBindings.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration or
        // updateLiveDataRegistration. An unknown slot returns false and marks nothing.
        switch (localFieldId) {
            case 0 :
                return onChangePeersViewModelMSearchEnablerObserver((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangePeersViewModel((com.obmelin.yoco.viewModel.PeersViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangePeersViewModelMSearchEnablerObserver(androidx.lifecycle.MutableLiveData<java.lang.Boolean> PeersViewModelMSearchEnablerObserver, int fieldId) {
        // Only a whole-object notification marks the LiveData dirty; any other field id returns
        // false and leaves the flags unchanged.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangePeersViewModel(com.obmelin.yoco.viewModel.PeersViewModel PeersViewModel, int fieldId) {
        // Only BR._all sets 0x2 here; a notification for a single property of the model is
        // ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and then zeroed under the lock. A change that arrives during
            // the pass therefore sets fresh bits and asks for another pass instead of being wiped
            // out.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.obmelin.yoco.viewModel.PeersViewModel peersViewModel = mPeersViewModel;
        int searchLayoutVisibility = 0;
        int searchIconVisibility = 0;
        android.graphics.drawable.Drawable toolbarNavigationIcon = null;

        // Any of the three bits means the search state must be computed again.
        if ((dirtyFlags & 0x7L) != 0) {

                androidx.lifecycle.MutableLiveData<java.lang.Boolean> peersViewModelMSearchEnablerObserver = null;
            // With no view model the LiveData stays null, and so does its value below.
            if (peersViewModel != null) {
                 peersViewModelMSearchEnablerObserver = peersViewModel.getMSearchEnablerObserver();
            }
            // This points slot 0's observer at the current LiveData, or drops it when that is
            // null, so the LiveData of a new model reports its changes.
            updateLiveDataRegistration(0, peersViewModelMSearchEnablerObserver);


            java.lang.Boolean peersViewModelMSearchEnablerObserverGetValue = null;
            if (peersViewModelMSearchEnablerObserver != null) {
                    peersViewModelMSearchEnablerObserverGetValue = peersViewModelMSearchEnablerObserver.getValue();
            }

            boolean androidxDatabindingViewDataBindingSafeUnboxPeersViewModelMSearchEnablerObserverGetValue = false;
            // safeUnbox turns a null value into false. Example: with a null model the value is
            // null and unboxes to false, so the search layout and mboundView4 become GONE, the
            // search icon becomes VISIBLE and the toolbar gets the back arrow.
            androidxDatabindingViewDataBindingSafeUnboxPeersViewModelMSearchEnablerObserverGetValue = androidx.databinding.ViewDataBinding.safeUnbox(peersViewModelMSearchEnablerObserverGetValue);
        if((dirtyFlags & 0x7L) != 0) {
            if(androidxDatabindingViewDataBindingSafeUnboxPeersViewModelMSearchEnablerObserverGetValue) {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
            }
        }

            // search mode shows the search bar and hides the search icon and the back arrow
            searchLayoutVisibility = (androidxDatabindingViewDataBindingSafeUnboxPeersViewModelMSearchEnablerObserverGetValue) ? View.VISIBLE : View.GONE;
            searchIconVisibility = (androidxDatabindingViewDataBindingSafeUnboxPeersViewModelMSearchEnablerObserverGetValue) ? View.GONE : View.VISIBLE;
            // The back-arrow drawable is loaded with the toolbar's context only when search mode
            // is off.
            toolbarNavigationIcon = (androidxDatabindingViewDataBindingSafeUnboxPeersViewModelMSearchEnablerObserverGetValue) ? null : androidx.appcompat.content.res.AppCompatResources.getDrawable(mPeersToolbar.getContext(), R.drawable.back_arrow);
        }
        // This uses the same mask as above, so the views are written only on passes where the
        // values were computed. mboundView4 follows the search layout's visibility.
        if ((dirtyFlags & 0x7L) != 0) {
            this.mPeersSearchIv.setVisibility(searchIconVisibility);
            this.mPeersToolbar.setNavigationIcon(toolbarNavigationIcon);

            this.mSearchLayout.setVisibility(searchLayoutVisibility);
            this.mboundView4.setVisibility(searchLayoutVisibility);
        }
    }

}
