/*
 * Lets the user request a password-reset email. onCreate builds the view, tracks network
 * availability into mIsNetworkAvailable and obtains ResetPasswordViewModel; resetPassword checks
 * the typed email and network state before asking the view model to send the request. The view
 * model's mEmailResetObserver and mShowMessage drive a shared progress dialog, and a true reset
 * result opens a dialog whose close button starts LoginActivity and finishes this activity and
 * those below it with the same affinity.
 */
package com.obmelin.yoco.activity

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.ViewModelProvider
import com.obmelin.yoco.R
import com.obmelin.yoco.constant.Constants
import com.obmelin.yoco.databinding.ActivityForgotPasswordBinding
import com.obmelin.yoco.factory.ResetPasswordFactory
import com.obmelin.yoco.helper.NetworkManager
import com.obmelin.yoco.helper.ViewHelper
import com.obmelin.yoco.helper.enum_.Duration
import com.obmelin.yoco.viewModel.ResetPasswordViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

class ForgotPasswordActivity : AppCompatActivity() {
    private val TAG = "ForgotPasswordActivity"

    internal val mViewHelper: ViewHelper by lazy { ViewHelper() }
    lateinit var mResetPasswordViewModel: ResetPasswordViewModel
    /**
     * Updated by the NetworkManager observer in onCreate; it stays false until that first reports,
     * so resetPassword refuses requests until then.
     */
    private var mIsNetworkAvailable: Boolean = false
    private val mNetworkManager: NetworkManager by lazy { NetworkManager(this@ForgotPasswordActivity.application) }

    /**
     * Passed to ResetPasswordFactory, so the view model is built with the main dispatcher.
     */
    private val mCoroutineContext: MainCoroutineDispatcher = Dispatchers.Main


    private lateinit var binder: ActivityForgotPasswordBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binder = ActivityForgotPasswordBinding.inflate(layoutInflater)
        setContentView(binder.root)

        mViewHelper.fullScreenView(this)

        mNetworkManager.observe(this) { isAvailable -> mIsNetworkAvailable = isAvailable }

        mResetPasswordViewModel = ViewModelProvider(
            this,
            ResetPasswordFactory(this@ForgotPasswordActivity.application, mCoroutineContext)
        )[ResetPasswordViewModel::class.java]

        // One dialog shared by both observers: shown whenever mEmailResetObserver emits false,
        // cancelled on a true result or on any message.
        val dialog = ViewHelper().showProgressDialog(this, "Sending Request")

        //Initializing Observer
        mResetPasswordViewModel.mEmailResetObserver.observe(this) { isResetEmailSent ->
            if (isResetEmailSent) {
                dialog.cancel()
                showDialogBox()
            } else dialog.show()
        }

        mResetPasswordViewModel.mShowMessage.observe(this) { pMessage ->
            dialog.cancel()
            mViewHelper.showToastMessage(this, pMessage, Duration.SHORT)
        }
    }

    /**
     * Empty or whitespace-only input shows EMPTY_EMAIL; with no network it shows
     * NETWORK_NOT_AVAILABLE instead of sending.
     */
    fun resetPassword(pView: View) {
        val email: String = binder.mEmailEt.text.toString().trim()

        if (email.isNotEmpty()) {
            if (mIsNetworkAvailable) {
                mResetPasswordViewModel.sendPasswordResetRequest(email)
            } else {
                mViewHelper.showSnackBar(pView, Constants.NETWORK_NOT_AVAILABLE)
            }
        } else {
            mViewHelper.showSnackBar(pView, Constants.EMPTY_EMAIL)
        }


    }

    private fun showDialogBox() {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.text_dialog_layout)
        dialog.findViewById<TextView>(R.id.dialogTitle).text =
            getString(R.string.dialog_forgot_password)
        dialog.findViewById<TextView>(R.id.mMessageTv).text =
            getString(R.string.dialog_password_reset_message)
        // Widens the dialog to the screen width; its height follows the content.
        dialog.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        dialog.findViewById<AppCompatButton>(R.id.mDialogCloseBtn).setOnClickListener {
            startActivity(
                Intent(
                    this@ForgotPasswordActivity,
                    LoginActivity::class.java
                )
            )
            // Finishes this activity and those below it in the task with the same affinity, so
            // back does not return here once login opens.
            this@ForgotPasswordActivity.finishAffinity()

        }
        dialog.show()
    }

}
