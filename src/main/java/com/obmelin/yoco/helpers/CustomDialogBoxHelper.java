/*
 * Fills a caller-supplied Dialog with the password-result layout and shows one of three states:
 * reset mail sent, password changed, or failure with a message. Its only way out is the close
 * view, whose handler cancels the dialog and, in the two success states, finishes the stored
 * activity with a chosen transition.
 */
package com.obmelin.yoco.helpers;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obmelin.yoco.R;

public class CustomDialogBoxHelper {
    Dialog mDialog;
    /**
     * Used by the close handler to finish the screen after a successful outcome.
     */
    Activity mActivity;

    public CustomDialogBoxHelper(Activity activity) {
        mDialog = new Dialog(activity);
        mActivity = activity;
    }

    /**
     * isResetMailSent takes precedence over isSuccess. statusMessage is shown only when both are
     * false.
     */
    public void showDialog(final Dialog dialog, final boolean isResetMailSent, final boolean isSuccess, String statusMessage) {
        // The layout must be set before any findViewById call below, or those lookups would find
        // no views.
        dialog.setContentView(R.layout.password_dialog_box);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Back presses and outside taps do not dismiss it, so close_tv is the only exit and its
        // handler always runs.
        dialog.setCancelable(false);

        if (isResetMailSent) {
            dialog.findViewById(R.id.password_description1_tv).setVisibility(View.VISIBLE);
            dialog.findViewById(R.id.password_description2_tv).setVisibility(View.VISIBLE);
        } else if (isSuccess) {
            dialog.findViewById(R.id.success_iv).setVisibility(View.VISIBLE);
            ((TextView) dialog.findViewById(R.id.password_tv)).setText("Password Changed");

        } else {
            // Failure reuses the success image view and swaps its picture rather than using a
            // separate view.
            ImageView failed_iv = (ImageView) dialog.findViewById(R.id.success_iv);
            failed_iv.setImageResource(R.drawable.failed_image);
            failed_iv.setVisibility(View.VISIBLE);
            ((TextView) dialog.findViewById(R.id.password_tv)).setText("Password Not Changed");
            // The first description line shows the failure message here, while in the reset-mail
            // state it shows its layout text.
            TextView status_message_tv = (TextView) dialog.findViewById(R.id.password_description1_tv);
            status_message_tv.setVisibility(View.VISIBLE);
            status_message_tv.setText(statusMessage);
        }

        dialog.findViewById(R.id.close_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                dialog.cancel();
                // On failure the dialog just closes and the activity stays open. With
                // isResetMailSent or isSuccess it finishes with a different transition.
                if (isResetMailSent) {
                    mActivity.overridePendingTransition(R.anim.zoom_in, R.anim.down_out);
                    mActivity.finish();
                } else if (isSuccess) {
                    mActivity.overridePendingTransition(R.anim.push_left_in, R.anim.push_right_out);
                    mActivity.finish();
                }
            }
        });
        dialog.show();
        }
}
