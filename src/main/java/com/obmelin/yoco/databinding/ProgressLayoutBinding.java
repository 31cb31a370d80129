/*
 * Wraps the root LinearLayout, the progress bar and the message text of progress_layout as a plain
 * view binding with no observable state. inflate always inflates without attaching, adds the view
 * to the parent itself when asked, and then passes the root to bind. bind looks up each required
 * child by id and throws as soon as one is missing, so a binding is only created with both
 * children present.
 */
package com.obmelin.yoco.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obmelin.yoco.R;

public final class ProgressLayoutBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final TextView progressMessage;
    private ProgressLayoutBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progressBar,
            @NonNull TextView progressMessage) {
        this.rootView = rootView;
        this.progressBar = progressBar;
        this.progressMessage = progressMessage;
    }
    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
    @NonNull
    public static ProgressLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }
    @NonNull
    public static ProgressLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching makes the returned view the layout root rather than the
        // parent, which the LinearLayout cast in bind depends on. When attachToParent is true,
        // parent must be non-null.
        View root = inflater.inflate(R.layout.progress_layout, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
    @NonNull
    public static ProgressLayoutBinding bind(@NonNull View rootView) {
        int id;
        // On each failed lookup, control breaks out of the labeled block with id holding the
        // missing view's id. progressBar is checked first, so only the first missing view is
        // reported.
        missingId: {
            id = R.id.progressBar;
            ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.progressMessage;
            TextView progressMessage = ViewBindings.findChildViewById(rootView, id);
            if (progressMessage == null) {
                break missingId;
            }
            // The cast requires the root of progress_layout to be a LinearLayout.
            return new ProgressLayoutBinding((LinearLayout) rootView, progressBar, progressMessage);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // The message ends with the full resource name from getResourceName, in the form
        // package:id/progressMessage.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
