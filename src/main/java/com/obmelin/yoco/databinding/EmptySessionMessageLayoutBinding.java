/*
 * Binds a layout whose root is a ConstraintLayout containing one required image view, and exposes
 * that root both through getRoot and as mEmptySessionMessage. The inflate overloads inflate
 * without attaching, optionally add the root to the parent afterwards, and then hand the root to
 * bind, which throws if the image view is absent.
 */
package com.obmelin.yoco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmelin.yoco.R;

public final class EmptySessionMessageLayoutBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView appCompatImageView;

  /**
   * Same object as rootView, because bind assigns the root view to both fields.
   */
  @NonNull
  public final ConstraintLayout mEmptySessionMessage;

  private EmptySessionMessageLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView appCompatImageView,
      @NonNull ConstraintLayout mEmptySessionMessage) {
    this.rootView = rootView;
    this.appCompatImageView = appCompatImageView;
    this.mEmptySessionMessage = mEmptySessionMessage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmptySessionMessageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmptySessionMessageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false still lets a non-null parent supply layout parameters, and it
    // returns the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.empty_session_message_layout, parent, false);
    // A null parent is only valid with attachToParent false; with true, addView is called on null
    // and throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmptySessionMessageLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.appCompatImageView;
      AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
      if (appCompatImageView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout, before any
      // binding is built.
      ConstraintLayout mEmptySessionMessage = (ConstraintLayout) rootView;

      return new EmptySessionMessageLayoutBinding((ConstraintLayout) rootView, appCompatImageView,
          mEmptySessionMessage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
