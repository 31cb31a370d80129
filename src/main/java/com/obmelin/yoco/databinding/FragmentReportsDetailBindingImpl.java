/*
 * Binds the reports-detail screen to a ReportsDetailViewModel and keeps four view properties in
 * step with the view model's LiveData: the start-date text, the end-date text, the total-hours
 * text and the progress bar's visibility. Setting the view model registers it as observed field 1
 * and marks bit 0x2 dirty. Each later LiveData change arrives through onFieldChange and ORs that
 * field's own bit into mDirtyFlags. requestRebind then leads to executeBindings, which takes and
 * clears the flags under the lock, re-reads only the LiveData whose bits are set, and writes those
 * values to the views. mDirtyFlags is the state that the change callbacks and the binding pass
 * share, and every access to it is synchronized on this.
 */
package com.obmelin.yoco.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.obmelin.yoco.BR;
import com.obmelin.yoco.R;
import com.obmelin.yoco.viewModel.ReportsDetailViewModel;

public class FragmentReportsDetailBindingImpl extends FragmentReportsDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The layout includes no other layouts, so mapBindings gets no include table.
        sIncludes = null;
        // Maps view ids to slots in the bindings array. Slots 5–14 are views found by id. Slot 0
        // is the root, and slots 1–4 are the tagged views whose tags are cleared in the
        // constructor.
        sViewsWithIds = new android.util.SparseIntArray();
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

    public FragmentReportsDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree under root and fills a 15-slot array, which matches the
        // highest slot in use (14) plus one.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentReportsDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots (0–4) that onFieldChange dispatches on. Each
        // bindings index is cast to the widget type of the matching superclass parameter, so the
        // order of these arguments must match the slot assignments.
        super(bindingComponent, root, 5
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[10]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[11]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[6]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[14]
            , (com.obmelin.yoco.customUi.CustomTextView) bindings[3]
            , (android.widget.ProgressBar) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[0]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[8]
            , (com.obmelin.yoco.customUi.CustomTextView) bindings[13]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            );
        // These views carried binding tags so that mapBindings could find them; the tags are
        // cleared once the views have been captured.
        this.mChooseEndDate.setTag(null);
        this.mChooseStartDate.setTag(null);
        this.mReportTotalHours.setTag(null);
        this.mReportsProgress.setTag(null);
        this.mReportsSwipeToRefresh.setTag(null);
        // Associates this binding with the root view so that the binding can later be looked up
        // from that view.
        setRootTag(root);
        // Marks everything dirty so that the first executeBindings fills all four views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 belongs to no property, but each of the masks 0x23, 0x26, 0x2a and 0x32
                // in executeBindings contains it. Assigning it rather than ORing it therefore
                // still forces every branch to run.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The field starts as all ones, so this reports true until the first executeBindings
            // clears it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the ReportDetailViewModel variable is known here. Any other id returns false so the
        // caller can tell that nothing was set, and a value of the wrong type fails the cast.
        if (BR.ReportDetailViewModel == variableId) {
            setReportDetailViewModel((ReportsDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setReportDetailViewModel(@Nullable ReportsDetailViewModel ReportDetailViewModel) {
        // Slot 1 ties the view model's change notifications to onChangeReportDetailViewModel.
        updateRegistration(1, ReportDetailViewModel);
        this.mReportDetailViewModel = ReportDetailViewModel;
        synchronized(this) {
            // Bit 0x2 is in all four masks, so a new view model makes the next pass re-fetch and
            // re-register every LiveData.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.ReportDetailViewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration or updateLiveDataRegistration: 0
        // progress, 1 view model, 2 start date, 3 end date, 4 total hours. Returning true tells
        // the base class that a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeReportDetailViewModelMProgressBarVisibilityObserver((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeReportDetailViewModel((com.obmelin.yoco.viewModel.ReportsDetailViewModel) object, fieldId);
            case 2 :
                return onChangeReportDetailViewModelMStartDateObserver((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeReportDetailViewModelMEndDateObserver((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeReportDetailViewModelMTotalHoursObserver((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeReportDetailViewModelMProgressBarVisibilityObserver(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ReportDetailViewModelMProgressBarVisibilityObserver, int fieldId) {
        // Only whole-object notifications (BR._all) set the flag; any other field id is ignored
        // and asks for no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * A change to one named property of the view model is not acted on here; only a BR._all change
     * re-dirties every binding through bit 0x2.
     */
    private boolean onChangeReportDetailViewModel(com.obmelin.yoco.viewModel.ReportsDetailViewModel ReportDetailViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReportDetailViewModelMStartDateObserver(androidx.lifecycle.MutableLiveData<java.lang.String> ReportDetailViewModelMStartDateObserver, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReportDetailViewModelMEndDateObserver(androidx.lifecycle.MutableLiveData<java.lang.String> ReportDetailViewModelMEndDateObserver, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeReportDetailViewModelMTotalHoursObserver(androidx.lifecycle.MutableLiveData<java.lang.String> ReportDetailViewModelMTotalHoursObserver, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and zeroed in a single locked step. A change that lands during this
        // pass sets fresh bits for the next pass instead of being wiped out afterwards.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean ReportDetailViewModelMProgressBarVisibilityObserverGetValue = null;
        java.lang.String ReportDetailViewModelMStartDateObserverGetValue = null;
        java.lang.String ReportDetailViewModelMEndDateObserverGetValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Boolean> ReportDetailViewModelMProgressBarVisibilityObserver = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> ReportDetailViewModelMStartDateObserver = null;
        int ReportsProgressVISIBLEViewVISIBLEViewINVISIBLE = 0;
        androidx.lifecycle.MutableLiveData<java.lang.String> ReportDetailViewModelMEndDateObserver = null;
        androidx.lifecycle.MutableLiveData<java.lang.String> ReportDetailViewModelMTotalHoursObserver = null;
        java.lang.String ReportDetailViewModelMTotalHoursObserverGetValue = null;
        // The view model is read once, so the whole pass works against one instance even if
        // setReportDetailViewModel runs at the same time.
        com.obmelin.yoco.viewModel.ReportsDetailViewModel reportDetailViewModel = mReportDetailViewModel;

        // 0x3f covers bits 0–5, which are the five observed fields plus the invalidate bit.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x23 is progress LiveData (0x1), view model (0x2) and invalidate (0x20).
            if ((dirtyFlags & 0x23L) != 0) {

                    if (reportDetailViewModel != null) {
                        // read reportDetailViewModel.mProgressBarVisibilityObserver
                        ReportDetailViewModelMProgressBarVisibilityObserver = reportDetailViewModel.getMProgressBarVisibilityObserver();
                    }
                    // The LiveData is re-registered on each pass that reads it. If the view model
                    // now returns a different LiveData, or null, slot 0 follows the new one.
                    updateLiveDataRegistration(0, ReportDetailViewModelMProgressBarVisibilityObserver);


                    if (ReportDetailViewModelMProgressBarVisibilityObserver != null) {
                        // read reportDetailViewModel.mProgressBarVisibilityObserver.getValue()
                        ReportDetailViewModelMProgressBarVisibilityObserverGetValue = ReportDetailViewModelMProgressBarVisibilityObserver.getValue();
                    }


                    // read androidx.databinding.ViewDataBinding.safeUnbox(reportDetailViewModel.mProgressBarVisibilityObserver.getValue())
                    boolean reportsDetailViewModelMProgressBarVisibilityObserverGetValueAndroidx = androidx.databinding.ViewDataBinding.safeUnbox(ReportDetailViewModelMProgressBarVisibilityObserverGetValue);
                if ((dirtyFlags & 0x23L) != 0) {
                    // safeUnbox turns a null Boolean into false. With no view model, no LiveData
                    // or no value yet, the bar therefore becomes INVISIBLE: it is hidden but keeps
                    // its layout space. The 0x80 and 0x40 bits only record in the local copy which
                    // side was chosen.
                    if (reportsDetailViewModelMProgressBarVisibilityObserverGetValueAndroidx) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // read reportsDetailViewModelMProgressBarVisibilityObserverGetValueAndroidx ? View.VISIBLE : View.INVISIBLE
                    ReportsProgressVISIBLEViewVISIBLEViewINVISIBLE = ((reportsDetailViewModelMProgressBarVisibilityObserverGetValueAndroidx) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // 0x26 is start-date LiveData (0x4), view model (0x2) and invalidate (0x20).
            if ((dirtyFlags & 0x26L) != 0) {

                    if (reportDetailViewModel != null) {
                        // read reportDetailViewModel.mStartDateObserver
                        ReportDetailViewModelMStartDateObserver = reportDetailViewModel.getMStartDateObserver();
                    }
                    updateLiveDataRegistration(2, ReportDetailViewModelMStartDateObserver);


                    if (ReportDetailViewModelMStartDateObserver != null) {
                        // read reportDetailViewModel.mStartDateObserver.getValue()
                        ReportDetailViewModelMStartDateObserverGetValue = ReportDetailViewModelMStartDateObserver.getValue();
                    }
            }
            // 0x2a is end-date LiveData (0x8), view model (0x2) and invalidate (0x20).
            if ((dirtyFlags & 0x2aL) != 0) {

                    if (reportDetailViewModel != null) {
                        // read reportDetailViewModel.mEndDateObserver
                        ReportDetailViewModelMEndDateObserver = reportDetailViewModel.getMEndDateObserver();
                    }
                    updateLiveDataRegistration(3, ReportDetailViewModelMEndDateObserver);


                    if (ReportDetailViewModelMEndDateObserver != null) {
                        // read reportDetailViewModel.mEndDateObserver.getValue()
                        ReportDetailViewModelMEndDateObserverGetValue = ReportDetailViewModelMEndDateObserver.getValue();
                    }
            }
            // 0x32 is total-hours LiveData (0x10), view model (0x2) and invalidate (0x20).
            if ((dirtyFlags & 0x32L) != 0) {

                    if (reportDetailViewModel != null) {
                        // read reportDetailViewModel.mTotalHoursObserver
                        ReportDetailViewModelMTotalHoursObserver = reportDetailViewModel.getMTotalHoursObserver();
                    }
                    updateLiveDataRegistration(4, ReportDetailViewModelMTotalHoursObserver);


                    if (ReportDetailViewModelMTotalHoursObserver != null) {
                        // read reportDetailViewModel.mTotalHoursObserver.getValue()
                        ReportDetailViewModelMTotalHoursObserverGetValue = ReportDetailViewModelMTotalHoursObserver.getValue();
                    }
            }
        }
        // Each view is written only under the same mask that re-read its value. For example, an
        // end-date change sets only 0x8: 0x8 & 0x2a is nonzero, while 0x8 & 0x26, 0x8 & 0x32 and
        // 0x8 & 0x23 are all zero, so only mChooseEndDate is updated. A missing view model or
        // value writes null text.
        if ((dirtyFlags & 0x2aL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mChooseEndDate, ReportDetailViewModelMEndDateObserverGetValue);
        }
        if ((dirtyFlags & 0x26L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mChooseStartDate, ReportDetailViewModelMStartDateObserverGetValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mReportTotalHours, ReportDetailViewModelMTotalHoursObserverGetValue);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            // The value is View.VISIBLE or View.INVISIBLE, computed above in the branch under the
            // same 0x23 mask.
            this.mReportsProgress.setVisibility(ReportsProgressVISIBLEViewVISIBLEViewINVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): reportDetailViewModel.mProgressBarVisibilityObserver
        flag 1 (0x2L): reportDetailViewModel
        flag 2 (0x4L): reportDetailViewModel.mStartDateObserver
        flag 3 (0x8L): reportDetailViewModel.mEndDateObserver
        flag 4 (0x10L): reportDetailViewModel.mTotalHoursObserver
        flag 5 (0x20L): null
        flag 6 (0x40L): progress bar visibility ? View.VISIBLE : View.INVISIBLE == false
        flag 7 (0x80L): progress bar visibility ? View.VISIBLE : View.INVISIBLE == true
    flag mapping end*/
}
