/*
 * Binds the text dialog layout, exposing its title, message and close button as typed fields.
 * Callers either inflate the layout or pass an already inflated root to bind. bind resolves the
 * children in the order title, close button, message, and constructs the binding only when all
 * three are found. A missing child raises NullPointerException naming the first ID whose lookup
 * failed.
 */
package com.obmelin.yoco.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmelin.yoco.R;
import com.obmelin.yoco.customUi.CustomTextView;

// CHECKSTYLE:OFF
@SuppressWarnings("ALL")
@SuppressLint("all")
public final class TextDialogLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView dialogTitle;

  @NonNull
  public final AppCompatButton mDialogCloseBtn;

  @NonNull
  public final CustomTextView mMessageTv;

  private TextDialogLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView dialogTitle, @NonNull AppCompatButton mDialogCloseBtn,
      @NonNull CustomTextView mMessageTv) {
    this.rootView = rootView;
    this.dialogTitle = dialogTitle;
    this.mDialogCloseBtn = mDialogCloseBtn;
    this.mMessageTv = mMessageTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextDialogLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextDialogLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout parameters during inflation; attaching is deferred to the
    // explicit addView below.
    View root = inflater.inflate(R.layout.text_dialog_layout, parent, false);
    if (attachToParent) {
      // This is reached only when attachToParent is true, so parent must be non-null in that case.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextDialogLayoutBinding bind(@NonNull View rootView) {
    // id holds the first view ID that could not be found, for the error message.
    int id;
    // Every break leaves id holding the ID whose lookup returned null; the block is left normally
    // only through the return below.
    missingId: {
      id = R.id.dialogTitle;
      CustomTextView dialogTitle = ViewBindings.findChildViewById(rootView, id);
      if (dialogTitle == null) {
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

      // Casting rootView assumes the top element of the layout is a ConstraintLayout; a view from
      // a different layout fails either here or in one of the lookups above.
      return new TextDialogLayoutBinding((ConstraintLayout) rootView, dialogTitle,
          mDialogCloseBtn, mMessageTv);
    }
    // The numeric ID is turned into its full resource name, so the message states which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
