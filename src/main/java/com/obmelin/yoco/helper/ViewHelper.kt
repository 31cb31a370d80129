/*
 * Small Android UI helpers: a progress dialog, toasts, a snackbar and a full-screen window flag.
 * The methods share no state and act only on the context, view or activity passed in.
 */
package com.obmelin.yoco.helper

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import com.obmelin.yoco.R
import com.obmelin.yoco.helper.enum_.Duration
import com.google.android.material.snackbar.Snackbar

class ViewHelper {
    /**
     * Builds the dialog but does not show it. The caller must call show(), and must later call
     * dismiss(), because the dialog cannot be cancelled.
     */
    fun showProgressDialog(pContext: Context, pMessage: String): Dialog {
        val dialog = Dialog(pContext, R.style.DialogCustomTheme)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setContentView(R.layout.progress_layout)
        dialog.setCancelable(false)
        // This lookup must run after setContentView, because the view is found in the progress
        // layout.
        val messageText: TextView = dialog.findViewById(R.id.progressMessage)
        messageText.text = pMessage
        return dialog
    }

    fun showToastMessage(pContext: Context, pMessage: String, pDuration: Duration) {
        // Any value other than SHORT, so LONG, gives a long toast.
        if (pDuration == Duration.SHORT) {
            Toast.makeText(pContext, pMessage, Toast.LENGTH_SHORT).show()
        } else {
            Toast.makeText(pContext, pMessage, Toast.LENGTH_LONG).show()
        }
    }

    fun showSnackBar(pView: View, pMessage: String) {
        Snackbar.make(pView, pMessage, Snackbar.LENGTH_SHORT).show()
    }

    fun fullScreenView(pActivity: Activity) {
        pActivity.window.setFlags(
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS,
            WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
        )
    }
}
