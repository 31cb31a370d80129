/*
 * Holds typed references to the views of the success dialog layout, so callers reach the image,
 * the close button and the message text without looking them up by ID. Both inflate overloads
 * build the view tree and pass its root to bind. bind finds each child by ID and constructs the
 * binding only when all of them are present; otherwise it throws instead of returning a partial
 * object. getRoot returns the ConstraintLayout root as the dialog content.
 */
package com.obmelin.yoco.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmelin.yoco.R;
import com.obmelin.yoco.customUi.CustomTextView;

// CHECKSTYLE:OFF
@SuppressWarnings("ALL")
@SuppressLint("all")
public final class SuccessDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView2;

  @NonNull
  public final AppCompatButton mDialogCloseBtn;

  @NonNull
  public final CustomTextView mMessageTv;

  private SuccessDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appCompatImageView2, @NonNull AppCompatButton mDialogCloseBtn,
      @NonNull CustomTextView mMessageTv) {
    this.rootView = rootView;
    this.appCompatImageView2 = appCompatImageView2;
    this.mDialogCloseBtn = mDialogCloseBtn;
    this.mMessageTv = mMessageTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SuccessDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SuccessDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the view itself, but a non-null parent still supplies layout
    // parameters; attaching is done explicitly below so both paths end in bind with the same root.
    View root = inflater.inflate(R.layout.success_dialog_layout, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SuccessDialogLayoutBinding bind(@NonNull View rootView) {
    // id holds the first view ID that could not be found, for the error message.
    int id;
    // Each failed lookup breaks out of the labeled block with id still set to the missing view;
    // for example, if mDialogCloseBtn is absent, id equals R.id.mDialogCloseBtn when the block
    // exits.
    missingId: {
      id = R.id.appCompatImageView2;
      AppCompatImageView appCompatImageView2 = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView2 == null) {
        break missingId;
      }

      id = R.id.mDialogCloseBtn;
      AppCompatButton mDialogCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (mDialogCloseBtn == null) {
        break missingId;
      }

      id = R.id.mMessageTv;
      CustomTextView mMessageTv = ViewBindings.findChildViewById(rootView, id);
      if (mMessageTv == null) {
        break missingId;
      }

      // This is reached only after all three lookups succeed, and it is the only normal exit from
      // the block. The cast requires the bound view to be a ConstraintLayout, or it throws
      // ClassCastException.
      return new SuccessDialogLayoutBinding((ConstraintLayout) rootView, appCompatImageView2,
          mDialogCloseBtn, mMessageTv);
    }
    // getResourceName turns the numeric ID into its full resource name, so the exception message
    // names the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
