/*
 * Concrete binding for the time zone row. It collects the inflated views into an array by ID,
 * hands them to the parent constructor, and tracks pending work in a dirty-flag word. No variable
 * or observed field feeds it, so a rebind only clears the flags.
 */
package com.obmelin.yoco.databinding;

import android.annotation.SuppressLint;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.obmelin.yoco.R;

// CHECKSTYLE:OFF
@SuppressWarnings("ALL")
@SuppressLint("all")
public class TimezoneLayoutBindingImpl extends TimezoneLayoutBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    sViewsWithIds.put(R.id.mTimeZone, 1);
    sViewsWithIds.put(R.id.mCurrentTimeZoneMark, 2);
  }

  public TimezoneLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // 3 is the size of the bindings array, made of the root plus the two views with IDs.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private TimezoneLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
      , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
      , (com.obmelin.yoco.customUi.CustomTextView) bindings[1]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
      );
    // Clears the tag on the root layout, then setRootTag associates this binding with the root
    // view.
    this.mTimeZoneLayout.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Setting bit 0x1 makes hasPendingBindings report true until executeBindings resets the
        // flags to 0.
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
    // Returns true for any variableId and stores nothing.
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
   * All bits start set; access always synchronizes on this, both in invalidateAll and in
   * executeBindings.
   */
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
