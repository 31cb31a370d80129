/*
 * View binding for the login layout, whose LinearLayout root holds an included logo layout.
 * inflate creates the layout and hands it to bind, which looks up the logo by its ID and either
 * returns a new binding or throws with the missing ID's resource name.
 */
package com.obmelin.yoco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmelin.yoco.R;

public final class ActivityLoginBinding implements ViewBinding {

    @NonNull
    private final LinearLayout rootView;
    // views
    @NonNull
    public final YocoLogoLayoutBinding yocoLogo;

    private ActivityLoginBinding(@NonNull LinearLayout rootView, @NonNull YocoLogoLayoutBinding yocoLogo) {
        this.rootView = rootView;
        this.yocoLogo = yocoLogo;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates without attaching and adds the view afterwards; with attachToParent
        // true, parent must not be null or addView throws.
        View root = inflater.inflate(R.layout.activity_login, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityLoginBinding bind(@NonNull View rootView) {
        int id;
        // A break from this block jumps to the error path, while a successful lookup returns from
        // inside it.
        missingId:
        {
            id = R.id.yoco_logo;
            View yocoLogo = ViewBindings.findChildViewById(rootView, id);
            if (yocoLogo == null) {
                break missingId;
            }
            // The logo's own binding is built from the found child view, so its views are checked
            // as well.
            YocoLogoLayoutBinding binding_yocoLogo = YocoLogoLayoutBinding.bind(yocoLogo);

            // The cast assumes the root is a LinearLayout; any other root type throws
            // ClassCastException.
            return new ActivityLoginBinding((LinearLayout) rootView, binding_yocoLogo);
        }
        // getResourceName turns the numeric ID into its full resource name for the error message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
