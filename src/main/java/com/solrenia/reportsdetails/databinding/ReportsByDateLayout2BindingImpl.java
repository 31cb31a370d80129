/*
 * Binds the reports_by_date_layout2 views without any data variables. The constructor locates the
 * views once, and the rebind cycle only tracks a single dirty flag. invalidateAll sets the flag
 * and schedules a rebind, hasPendingBindings reports it, and executeBindings clears it without
 * touching any view.
 */
package com.solrenia.reportsdetails.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solrenia.reportsdetails.R;
import com.solrenia.reportsdetails.ui.customUi.CustomTextView;

public class ReportsByDateLayout2BindingImpl extends ReportsByDateLayout2Binding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Maps each view id to its slot in the array built by mapBindings; slot 0 is the root, so
    // these ids take slots 1 to 4.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.mReportDateTV, 1);
    sViewsWithIds.put(R.id.mReportHoursTV, 2);
    sViewsWithIds.put(R.id.mIsSessionsPresent, 3);
    sViewsWithIds.put(R.id.mReportsByDateDivider, 4);
  }

  public ReportsByDateLayout2BindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count 5 sizes the bindings array as the root plus the four id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }
  private ReportsByDateLayout2BindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (AppCompatImageView) bindings[3]
        , (CustomTextView) bindings[1]
        , (CustomTextView) bindings[2]
        , (View) bindings[4]
        , (ConstraintLayout) bindings[0]
        );
    // The root ConstraintLayout comes from slot 0. Its tag is cleared, and then setRootTag records
    // this binding on the root view.
    this.mReportsByDateLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x1L;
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

  /**
   * Returns true for any id and value and stores nothing.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      return variableSet;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    synchronized(this) {
      mDirtyFlags = 0;
    }
  }

  /**
   * Starts with every bit set; the constructor's call to invalidateAll narrows it to 0x1 straight
   * away.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
