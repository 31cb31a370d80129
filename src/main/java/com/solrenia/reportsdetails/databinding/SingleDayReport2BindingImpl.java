/*
 * Binds the single_day_report2 views without data variables. The constructor resolves every view
 * once from the mapBindings array and keeps the root privately. The rebind cycle only tracks one
 * dirty flag: invalidateAll sets it and schedules a rebind, hasPendingBindings reports it, and
 * executeBindings clears it without changing any view.
 */
package com.solrenia.reportsdetails.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solrenia.reportsdetails.R;
import com.solrenia.reportsdetails.ui.customUi.CustomTextView;

public class SingleDayReport2BindingImpl extends SingleDayReport2Binding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = null;
    // Slot 0 belongs to the root, so these six ids take slots 1 to 6.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.mProjectTitleTv, 1);
    sViewsWithIds.put(R.id.mSessionTimeFrameTv, 2);
    sViewsWithIds.put(R.id.mSessionHoursTv, 3);
    sViewsWithIds.put(R.id.mSessionAddTaskTv, 4);
    sViewsWithIds.put(R.id.mSessionDivider, 5);
    sViewsWithIds.put(R.id.mListDivider, 6);
  }
  @NonNull
  private final ConstraintLayout mboundView0;

  public SingleDayReport2BindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // The count 7 covers the root plus the six id-mapped views.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private SingleDayReport2BindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Casts must match the slots set above. For example, slot 6 (mListDivider) comes first in this
    // call and slot 1 (mProjectTitleTv) second. Changing sViewsWithIds without this list would
    // hand the wrong views to fields or throw ClassCastException.
    super(bindingComponent, root, 0
        , (View) bindings[6]
        , (CustomTextView) bindings[1]
        , (CustomTextView) bindings[4]
        , (View) bindings[5]
        , (CustomTextView) bindings[3]
        , (CustomTextView) bindings[2]
        );
    // The root is kept privately from slot 0; its tag is cleared before setRootTag records this
    // binding on it.
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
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
   * Starts with every bit set; the constructor's call to invalidateAll narrows it to 0x1.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
