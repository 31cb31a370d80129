/*
 * Binds the logo layout, whose root is itself an AppCompatImageView, so the binding holds just
 * that view and does no child lookups. inflate builds the view, optionally attaches it, then calls
 * bind.
 */
package com.obmelin.yoco.databinding;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;

import com.obmelin.yoco.R;

// CHECKSTYLE:OFF
@SuppressWarnings("ALL")
@SuppressLint("all")
public final class YocoLogoLayoutBinding implements ViewBinding {
  @NonNull
  private final AppCompatImageView rootView;

  private YocoLogoLayoutBinding(@NonNull AppCompatImageView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatImageView getRoot() {
    return rootView;
  }

  @NonNull
  public static YocoLogoLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static YocoLogoLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView below rather than by the inflater; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.yoco_logo_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static YocoLogoLayoutBinding bind(@NonNull View rootView) {
    // Rejects null up front, since casting null below would succeed and store null as the root.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the given view to be an AppCompatImageView, like the layout root.
    return new YocoLogoLayoutBinding((AppCompatImageView) rootView);
  }
}
