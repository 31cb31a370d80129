/*
 * Holds final references to the fourteen views that one layout resource must contain, plus the
 * root they were found under. inflate inflates that layout into a caller-supplied parent and then
 * binds against that same parent, so the parent becomes the binding's root. bind looks up each
 * required view by ID in a fixed order and builds an instance only when all are found; otherwise
 * it throws, naming the first ID that was missing.
 */
package com.obmelin.yoco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmelin.yoco.R;
import com.obmelin.yoco.customUi.CustomTextView;
import com.google.android.material.textfield.TextInputLayout;

public final class CredentialsFormLayoutBinding implements ViewBinding {
  /**
   * Typed as a plain View because it is whatever view was passed to bind (after inflate, the
   * caller's parent), not a view this class inflated itself.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextInputLayout emailInputLayout;

  @NonNull
  public final View emailView;

  @NonNull
  public final ConstraintLayout googleLoginButton;

  @NonNull
  public final AppCompatTextView googleTv;

  @NonNull
  public final AppCompatEditText mEmailEt;

  @NonNull
  public final CustomTextView mForgotPasswordTv;

  @NonNull
  public final AppCompatButton mLoginBt;

  @NonNull
  public final RelativeLayout mOrText;

  @NonNull
  public final AppCompatEditText mPasswordEt;

  @NonNull
  public final View mediaDividerOne;

  @NonNull
  public final View mediaDividerTwo;

  @NonNull
  public final TextView orTv;

  @NonNull
  public final TextInputLayout passwordInputLayout;

  @NonNull
  public final View passwordView;

  /**
   * Private so instances come only from bind, which has already checked every argument, so none of
   * the public fields is ever null.
   */
  private CredentialsFormLayoutBinding(@NonNull View rootView,
      @NonNull TextInputLayout emailInputLayout, @NonNull View emailView,
      @NonNull ConstraintLayout googleLoginButton, @NonNull AppCompatTextView googleTv,
      @NonNull AppCompatEditText mEmailEt, @NonNull CustomTextView mForgotPasswordTv,
      @NonNull AppCompatButton mLoginBt, @NonNull RelativeLayout mOrText,
      @NonNull AppCompatEditText mPasswordEt, @NonNull View mediaDividerOne,
      @NonNull View mediaDividerTwo, @NonNull TextView orTv,
      @NonNull TextInputLayout passwordInputLayout, @NonNull View passwordView) {
    this.rootView = rootView;
    this.emailInputLayout = emailInputLayout;
    this.emailView = emailView;
    this.googleLoginButton = googleLoginButton;
    this.googleTv = googleTv;
    this.mEmailEt = mEmailEt;
    this.mForgotPasswordTv = mForgotPasswordTv;
    this.mLoginBt = mLoginBt;
    this.mOrText = mOrText;
    this.mPasswordEt = mPasswordEt;
    this.mediaDividerOne = mediaDividerOne;
    this.mediaDividerTwo = mediaDividerTwo;
    this.orTv = orTv;
    this.passwordInputLayout = passwordInputLayout;
    this.passwordView = passwordView;
  }

  /**
   * Returns the view bind searched; after inflate this is the caller's parent, which now contains
   * the form.
   */
  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static CredentialsFormLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so this explicit check makes a null parent fail here
    // with the message "parent" rather than somewhere inside the inflater.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, the two-argument inflate attaches the inflated views to it; the
    // returned view is ignored and bind searches parent instead.
    inflater.inflate(R.layout.credentials_form_layout, parent);
    return bind(parent);
  }

  @NonNull
  public static CredentialsFormLayoutBinding bind(@NonNull View rootView) {
    // Holds the ID currently being looked up, so when the block below is left early it still names
    // the view that was not found.
    int id;
    // Each lookup breaks out of this block on its first null result, skipping the constructor; the
    // order decides which ID is reported when several are absent.
    missingId: {
      id = R.id.emailInputLayout;
      // findChildViewById returns null when no view beneath rootView has the ID; the result is
      // cast to the declared type, so a view of another class with this ID throws
      // ClassCastException instead of being reported as missing.
      TextInputLayout emailInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (emailInputLayout == null) {
        break missingId;
      }

      id = R.id.emailView;
      View emailView = ViewBindings.findChildViewById(rootView, id);
      if (emailView == null) {
        break missingId;
      }

      id = R.id.google_login_button;
      ConstraintLayout googleLoginButton = ViewBindings.findChildViewById(rootView, id);
      if (googleLoginButton == null) {
        break missingId;
      }

      id = R.id.googleTv;
      AppCompatTextView googleTv = ViewBindings.findChildViewById(rootView, id);
      if (googleTv == null) {
        break missingId;
      }

      id = R.id.mEmailEt;
      AppCompatEditText mEmailEt = ViewBindings.findChildViewById(rootView, id);
      if (mEmailEt == null) {
        break missingId;
      }

      id = R.id.mForgotPasswordTv;
      CustomTextView mForgotPasswordTv = ViewBindings.findChildViewById(rootView, id);
      if (mForgotPasswordTv == null) {
        break missingId;
      }

      id = R.id.mLoginBt;
      AppCompatButton mLoginBt = ViewBindings.findChildViewById(rootView, id);
      if (mLoginBt == null) {
        break missingId;
      }

      id = R.id.mOrText;
      RelativeLayout mOrText = ViewBindings.findChildViewById(rootView, id);
      if (mOrText == null) {
        break missingId;
      }

      id = R.id.mPasswordEt;
      AppCompatEditText mPasswordEt = ViewBindings.findChildViewById(rootView, id);
      if (mPasswordEt == null) {
        break missingId;
      }

      id = R.id.media_divider_one;
      View mediaDividerOne = ViewBindings.findChildViewById(rootView, id);
      if (mediaDividerOne == null) {
        break missingId;
      }

      id = R.id.media_divider_two;
      View mediaDividerTwo = ViewBindings.findChildViewById(rootView, id);
      if (mediaDividerTwo == null) {
        break missingId;
      }

      id = R.id.orTv;
      TextView orTv = ViewBindings.findChildViewById(rootView, id);
      if (orTv == null) {
        break missingId;
      }

      id = R.id.passwordInputLayout;
      TextInputLayout passwordInputLayout = ViewBindings.findChildViewById(rootView, id);
      if (passwordInputLayout == null) {
        break missingId;
      }

      id = R.id.passwordView;
      View passwordView = ViewBindings.findChildViewById(rootView, id);
      if (passwordView == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups succeeded.
      return new CredentialsFormLayoutBinding(rootView, emailInputLayout, emailView,
          googleLoginButton, googleTv, mEmailEt, mForgotPasswordTv, mLoginBt, mOrText, mPasswordEt,
          mediaDividerOne, mediaDividerTwo, orTv, passwordInputLayout, passwordView);
    }
    // Reached only through a break. getResourceName turns the numeric ID into a name of the form
    // package:id/entry; for example, if googleTv is absent, the message ends with ":id/googleTv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
