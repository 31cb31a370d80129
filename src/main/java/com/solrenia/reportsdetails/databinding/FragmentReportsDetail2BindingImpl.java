/*
 * Binds fragment_reports_detail2 to a ReportsDetailViewModel, whose four MutableStateFlow
 * properties drive the start-date and end-date texts, the total-hours text and the progress bar's
 * visibility. Setting the model, or a change reported for a registered field, sets a bit in
 * mDirtyFlags and queues a rebind. executeBindings then takes a snapshot of the bits and clears
 * them, reads the model's flows again, re-registers the flows in local slots 0, 2, 3 and 4, and
 * writes only the views whose mask matched. The model itself sits in slot 1, and bit 0x20 marks a
 * full invalidation that selects every branch.
 */
package com.solrenia.reportsdetails.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.solrenia.reportsdetails.BR;
import com.solrenia.reportsdetails.R;
import com.solrenia.reportsdetails.viewModels.ReportsDetailViewModel;

import kotlinx.coroutines.flow.MutableStateFlow;

public class FragmentReportsDetail2BindingImpl extends FragmentReportsDetail2Binding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 5 to 14 are views found by id. Slots 0 to 4 are not in this map: they hold the
        // root and the four bound views, whose tags the constructor clears after lookup.
        sViewsWithIds.put(R.id.date_view, 5);
        sViewsWithIds.put(R.id.from_date_layout, 6);
        sViewsWithIds.put(R.id.startCalenderIV, 7);
        sViewsWithIds.put(R.id.startDateTV, 8);
        sViewsWithIds.put(R.id.end_date_layout, 9);
        sViewsWithIds.put(R.id.endCalenderIV, 10);
        sViewsWithIds.put(R.id.endDateTV, 11);
        sViewsWithIds.put(R.id.totalHoursView, 12);
        sViewsWithIds.put(R.id.totalHoursTV, 13);
        sViewsWithIds.put(R.id.mReportRV, 14);
    }

    public FragmentReportsDetail2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 is the array size, covering slots 0 through 14.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentReportsDetail2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of observable local fields, matching cases 0 to 4 in onFieldChange. The
        // arguments follow the base constructor's order, so mChooseStartDate comes from
        // bindings[1] and the swipe-to-refresh root from bindings[0].
        super(bindingComponent, root, 5
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (com.solrenia.reportsdetails.ui.customUi.CustomTextView) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (com.solrenia.reportsdetails.ui.customUi.CustomTextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            );
        // Clears the tags on the bound views once they have been located.
        this.mChooseEndDate.setTag(null);
        this.mChooseStartDate.setTag(null);
        this.mReportTotalHours.setTag(null);
        this.mReportsProgress.setTag(null);
        this.mReportsSwipeToRefresh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is included in every view mask (0x23, 0x26, 0x2a, 0x32), so the first pass
                // writes all four views even when no model is set. In that case the flows are
                // null, the texts become null, and safeUnbox(null) gives false, so the progress
                // bar is set INVISIBLE.
                mDirtyFlags = 0x20L;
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
        // Accepts only BR.ReportsDetailViewModel. Other ids return false so the caller knows the
        // variable was not used, and a value of the wrong type fails at the cast.
        if (BR.ReportsDetailViewModel == variableId) {
            setReportsDetailViewModel((ReportsDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setReportsDetailViewModel(@Nullable ReportsDetailViewModel ReportsDetailViewModel) {
        // Registers the model in local slot 1, so a change reported for it reaches
        // onChangeReportsDetailViewModel. Bit 0x2 is part of every view mask, so swapping the
        // model re-reads all four of its flows.
        updateRegistration(1, ReportsDetailViewModel);
        this.mReportsDetailViewModel = ReportsDetailViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies listeners on this binding that the variable changed, then queues the pass that
        // applies it.
        notifyPropertyChanged(BR.ReportsDetailViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot used at registration; each case casts the object to the type
        // registered in that slot.
        switch (localFieldId) {
            case 0 :
                return onChangeReportsDetailViewModelMTotalHoursFlowThisWeek((MutableStateFlow<java.lang.Long>) object, fieldId);
            case 1 :
                return onChangeReportsDetailViewModel((com.solrenia.reportsdetails.viewModels.ReportsDetailViewModel) object, fieldId);
            case 2 :
                return onChangeReportsDetailViewModelMProgressBarVisibilityFlow((MutableStateFlow<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeReportsDetailViewModelMStartDateFlow((MutableStateFlow<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeReportsDetailViewModelMEndDateFlow((MutableStateFlow<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeReportsDetailViewModelMTotalHoursFlowThisWeek(MutableStateFlow<java.lang.Long> MTotalHoursFlowThisWeek, int fieldId) {
        // Only BR._all marks the field dirty. A true result makes the base class schedule a
        // rebind, and any other fieldId is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x1 is part of mask 0x23, so only the total-hours branch and its text
                    // are redone.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReportsDetailViewModel(com.solrenia.reportsdetails.viewModels.ReportsDetailViewModel ReportsDetailViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 matches every view mask, so a change to the model refreshes all four
                    // views.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReportsDetailViewModelMProgressBarVisibilityFlow(MutableStateFlow<java.lang.Boolean> MProgressBarVisibilityFlow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x4 falls only in mask 0x26, which is the progress bar's visibility.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReportsDetailViewModelMStartDateFlow(MutableStateFlow<java.lang.String> MStartDateFlow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x8 falls only in mask 0x2a, which is the start-date text.
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReportsDetailViewModelMEndDateFlow(MutableStateFlow<java.lang.String> MEndDateFlow, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x10 falls only in mask 0x32, which is the end-date text.
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared under the lock, so a change arriving during this pass
        // sets fresh bits and leads to another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String reportsDetailViewModelMTotalHoursFlowThisWeekToString = null;
        java.lang.Boolean reportsDetailViewModelMProgressBarVisibilityFlowValue = null;
        // The model is read once, so every branch in this pass works on the same instance.
        com.solrenia.reportsdetails.viewModels.ReportsDetailViewModel reportsDetailViewModel = mReportsDetailViewModel;
        MutableStateFlow<java.lang.Long> reportsDetailViewModelMTotalHoursFlowThisWeek = null;
        int reportsDetailViewModelMProgressBarVisibilityFlowViewVISIBLEViewINVISIBLE = 0;
        java.lang.String reportsDetailViewModelMStartDateFlowValue = null;
        MutableStateFlow<java.lang.Boolean> reportsDetailViewModelMProgressBarVisibilityFlow = null;
        MutableStateFlow<java.lang.String> reportsDetailViewModelMStartDateFlow = null;
        java.lang.Long reportsDetailViewModelMTotalHoursFlowThisWeekGetValue = null;
        MutableStateFlow<java.lang.String> reportsDetailViewModelMEndDateFlow = null;
        java.lang.String reportsDetailViewModelMEndDateFlowValue = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxReportsDetailViewModelMProgressBarVisibilityFlowValue = false;

        // 0x3f covers bits 0 to 5; when none of them is set, no model values are read and no view
        // is written.
        if ((dirtyFlags & 0x3fL) != 0) {

            // Runs for a full invalidation, a new model, or a total-hours emission.
            if ((dirtyFlags & 0x23L) != 0) {
                if (reportsDetailViewModel != null) {
                    // read reportsDetailViewModel.mTotalHoursFlowThisWeek
                    reportsDetailViewModelMTotalHoursFlowThisWeek = reportsDetailViewModel.getMTotalHoursFlowThisWeek();
                }
                // Re-registers slot 0 with the flow just read, which is null when no model is set,
                // so later changes from it arrive as case 0.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, reportsDetailViewModelMTotalHoursFlowThisWeek);

                if (reportsDetailViewModelMTotalHoursFlowThisWeek != null) {
                    // read reportsDetailViewModel.mTotalHoursFlowThisWeek.getValue()
                    reportsDetailViewModelMTotalHoursFlowThisWeekGetValue = reportsDetailViewModelMTotalHoursFlowThisWeek.getValue();
                }

                // A null value leaves the text null; for example, a value of 12L becomes "12".
                if (reportsDetailViewModelMTotalHoursFlowThisWeekGetValue != null) {
                    // read reportsDetailViewModel.mTotalHoursFlowThisWeek.getValue().toString()
                    reportsDetailViewModelMTotalHoursFlowThisWeekToString = reportsDetailViewModelMTotalHoursFlowThisWeekGetValue.toString();
                }
            }

            // Runs for a full invalidation, a new model, or a visibility emission.
            if ((dirtyFlags & 0x26L) != 0) {
                if (reportsDetailViewModel != null) {
                    // read reportsDetailViewModel.mProgressBarVisibilityFlow
                    reportsDetailViewModelMProgressBarVisibilityFlow = reportsDetailViewModel.getMProgressBarVisibilityFlow();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 2, reportsDetailViewModelMProgressBarVisibilityFlow);

                if (reportsDetailViewModelMProgressBarVisibilityFlow != null) {
                    // read reportsDetailViewModel.mProgressBarVisibilityFlow.getValue()
                    reportsDetailViewModelMProgressBarVisibilityFlowValue = reportsDetailViewModelMProgressBarVisibilityFlow.getValue();
                }

                // read safeUnbox(reportsDetailViewModel.mProgressBarVisibilityFlow.getValue())
                androidxDatabindingViewDataBindingSafeUnboxReportsDetailViewModelMProgressBarVisibilityFlowValue = androidx.databinding.ViewDataBinding.safeUnbox(reportsDetailViewModelMProgressBarVisibilityFlowValue);
                // safeUnbox turns a null Boolean into false. The local copy records which branch
                // was taken: 0x80 when true and 0x40 when false. True maps to VISIBLE; false or
                // null maps to INVISIBLE, which hides the bar but keeps its space in the layout.
                if((dirtyFlags & 0x26L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxReportsDetailViewModelMProgressBarVisibilityFlowValue) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                // read safeUnbox(reportsDetailViewModel.mProgressBarVisibilityFlow.getValue()) ? View.VISIBLE : View.INVISIBLE
                reportsDetailViewModelMProgressBarVisibilityFlowViewVISIBLEViewINVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxReportsDetailViewModelMProgressBarVisibilityFlowValue) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }

            // Start-date branch, selected by 0x20, 0x2 or 0x8; the flow is re-registered in slot
            // 3.
            if ((dirtyFlags & 0x2aL) != 0) {
                if (reportsDetailViewModel != null) {
                    // read reportsDetailViewModel.mStartDateFlow
                    reportsDetailViewModelMStartDateFlow = reportsDetailViewModel.getMStartDateFlow();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 3, reportsDetailViewModelMStartDateFlow);

                if (reportsDetailViewModelMStartDateFlow != null) {
                    // read reportsDetailViewModel.mStartDateFlow.getValue()
                    reportsDetailViewModelMStartDateFlowValue = reportsDetailViewModelMStartDateFlow.getValue();
                }
            }

            // End-date branch, selected by 0x20, 0x2 or 0x10; the flow is re-registered in slot 4.
            if ((dirtyFlags & 0x32L) != 0) {
                if (reportsDetailViewModel != null) {
                    // read reportsDetailViewModel.mEndDateFlow
                    reportsDetailViewModelMEndDateFlow = reportsDetailViewModel.getMEndDateFlow();
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 4, reportsDetailViewModelMEndDateFlow);

                if (reportsDetailViewModelMEndDateFlow != null) {
                    // read reportsDetailViewModel.mEndDateFlow.getValue()
                    reportsDetailViewModelMEndDateFlowValue = reportsDetailViewModelMEndDateFlow.getValue();
                }
            }
        }
        // Views are written only when their own mask matched, using the values computed above.
        // TextViewBindingAdapter.setText leaves the view as it is when the text has not changed.
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.mChooseEndDate, reportsDetailViewModelMEndDateFlowValue);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            TextViewBindingAdapter.setText(this.mChooseStartDate, reportsDetailViewModelMStartDateFlowValue);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            // Shows the total as the Long's decimal string, or null when there is no model, flow
            // or value.
            TextViewBindingAdapter.setText(this.mReportTotalHours, reportsDetailViewModelMTotalHoursFlowThisWeekToString);
        }
        if ((dirtyFlags & 0x26L) != 0) {
            // A value of true from the flow gives VISIBLE; anything else, including a missing
            // model, gives INVISIBLE.
            this.mReportsProgress.setVisibility(reportsDetailViewModelMProgressBarVisibilityFlowViewVISIBLEViewINVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): reportsDetailViewModel.mTotalHoursFlowThisWeek
        flag 1 (0x2L): reportsDetailViewModel
        flag 2 (0x4L): reportsDetailViewModel.mProgressBarVisibilityFlow
        flag 3 (0x8L): reportsDetailViewModel.mStartDateFlow
        flag 4 (0x10L): reportsDetailViewModel.mEndDateFlow
        flag 5 (0x20L): null
        flag 6 (0x40L): safeUnbox(reportsDetailViewModel.mProgressBarVisibilityFlow.getValue()) is false
        flag 7 (0x80L): safeUnbox(reportsDetailViewModel.mProgressBarVisibilityFlow.getValue()) is true
    flag mapping end*/
}
