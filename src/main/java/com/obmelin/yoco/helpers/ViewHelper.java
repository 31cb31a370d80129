/*
 * Builds two pieces of custom UI for screens. One is a progress dialog with a message that cannot
 * be cancelled. The other is a centred short toast with its own layout, whose text is parsed as
 * HTML. Both do nothing when given a null context or activity, and the dialog method then returns
 * null.
 */
package com.obmelin.yoco.helpers;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.obmelin.yoco.R;

public class ViewHelper {

    /**
     * To display progress dialog
     */
    public Dialog createProgressDialog(Context context, String message)
    {
        Dialog dialog = null;

        if(context != null) {

            dialog = new Dialog(context, R.style.DialogCustomTheme);

            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

            dialog.setContentView(R.layout.progress_dialog);
            // The dialog cannot be dismissed by the back key or an outside tap, so the caller has
            // to dismiss the returned dialog itself.
            dialog.setCancelable(false);

            TextView progressMsg = (TextView) dialog.findViewById(R.id.progressMsg);


            // set the progress message
            progressMsg.setText(message);
            dialog.show();
        }
        return dialog;
    }

    public void displayToast(Activity activity, String mToastMessage){
        if(activity != null)
        {
            LayoutInflater inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View layout = inflater.inflate(R.layout.toast_view, null);
            Display display = activity.getWindowManager().getDefaultDisplay();
            // The toast is limited to three quarters of the display width; for example, 1080 px
            // gives 810.
            int setToastMaxWidth = (int) (display.getWidth() * 0.75);

            Toast toast = new Toast(activity);
            toast.setView(layout);

            LinearLayout mToastLayout = (LinearLayout) layout.findViewById(R.id.toastLayout);
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(setToastMaxWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
            mToastLayout.setLayoutParams(param);
            TextView mToast = (TextView) layout.findViewById(R.id.toast_text);
            // The message is parsed as HTML, so tags in it are rendered instead of shown as text.
            mToast.setText(Html.fromHtml(mToastMessage));

            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.setDuration(Toast.LENGTH_SHORT);
            toast.show();
        }
    }
}
