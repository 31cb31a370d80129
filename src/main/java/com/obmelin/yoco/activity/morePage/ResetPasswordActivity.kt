/*
 * Lets the user request a password-reset email through an email field, a send button wired to
 * resetEmail, and observers on the view model's LiveData. Each text change sets mIsEmailAdded and
 * recolours the reset label. resetEmail checks the latest connectivity flag from NetworkManager
 * and that email flag, then hands the trimmed address to sendPasswordResetRequest.
 * mEmailResetObserver drives one shared progress dialog: false shows it, and true closes it and
 * opens the confirmation dialog. mShowMessage closes the progress dialog and shows the text as a
 * toast.
 */
package com.obmelin.yoco.activity.morePage

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.obmelin.yoco.R
import com.obmelin.yoco.constant.Constants
import com.obmelin.yoco.databinding.ActivityResetPasswordBinding
import com.obmelin.yoco.factory.ResetPasswordFactory
import com.obmelin.yoco.helper.NetworkManager
import com.obmelin.yoco.helper.ViewHelper
import com.obmelin.yoco.helper.enum_.Duration
import com.obmelin.yoco.viewModel.ResetPasswordViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

class ResetPasswordActivity : AppCompatActivity() {

    private val TAG = "ResetPasswordActivity"

    private var _binder: ActivityResetPasswordBinding? = null
    /**
     * Non-null access to the binding, valid only from inflate in onCreate until onDestroy clears
     * _binder; reading it outside that window throws.
     */
    private val binder get() = _binder!!
    lateinit var mResetPasswordViewModel: ResetPasswordViewModel
    private val mCoroutineContext: MainCoroutineDispatcher = Dispatchers.Main
    private val mViewHelper = ViewHelper()
    /**
     * Starts false, so until NetworkManager first emits, resetEmail treats the device as offline
     * and shows the snackbar.
     */
    private var mIsNetworkAvailable = false
    private var mNetworkManager: NetworkManager? = null
    /**
     * True while the email field holds non-blank text; only the TextWatcher in textChangeObserver
     * sets it, and resetEmail reads it.
     */
    private var mIsEmailAdded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binder = ActivityResetPasswordBinding.inflate(layoutInflater)
        setContentView(binder.root)
        mResetPasswordViewModel =
            ViewModelProvider(this, ResetPasswordFactory(application, mCoroutineContext)).get(
                ResetPasswordViewModel::class.java
            )

        val networkManager = NetworkManager(application)
        // With this activity as owner, updates follow its lifecycle, and each emission overwrites
        // mIsNetworkAvailable.
        networkManager.observe(
            this
        ) { isNetworkAvailable: Boolean -> mIsNetworkAvailable = isNetworkAvailable }

        binder.mResetPassWordToolBar.setNavigationOnClickListener(View.OnClickListener { onBackPressed() })

        // A single progress dialog is created here and captured by both observers below, so each
        // shows or cancels the same instance.
        val dialog = ViewHelper().showProgressDialog(this, "Sending Request")
        mResetPasswordViewModel.mEmailResetObserver.observe(this) { isEmailSuccess: Boolean ->
            if (isEmailSuccess) {
                dialog.cancel()
                showDialogBox()
            } else {
                dialog.show()
            }
        }

        // Any message from the view model ends the waiting state by cancelling the progress dialog
        // before the toast appears.
        mResetPasswordViewModel.mShowMessage.observe(this) { message: String ->
            dialog.cancel()
            ViewHelper().showToastMessage(
                this,
                message,
                Duration.SHORT
            )
        }
        textChangeObserver()
    }

    private fun textChangeObserver() {
        binder.mResetEmailEt.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Reads the field itself rather than s. Example: typing only spaces trims to
                // empty, so the label takes the disabled colour and the flag becomes false; typing
                // a@b turns the label white and the flag true.
                mIsEmailAdded =
                    if (binder.mResetEmailEt.text.toString().trim().isBlank())
                    {
                        binder.mPasswordResetTv.setTextColor(
                            ContextCompat.getColor(this@ResetPasswordActivity,
                                R.color.textDisableColor
                            )
                        )
                        false
                    }
                    else {
                        binder.mPasswordResetTv.setTextColor(
                            ContextCompat.getColor(this@ResetPasswordActivity,
                                R.color.white
                            )
                        )
                        true
                    }
            }

            override fun afterTextChanged(s: Editable?) {}

        })
    }

    // button click action
    fun resetEmail(pView: View) {
        // Offline taps show the snackbar, while online taps with a blank field do nothing and show
        // no message.
        if (mIsNetworkAvailable) {
            if (mIsEmailAdded) {
                val mResetEmail = binder.mResetEmailEt.text.toString().trim()
                mResetPasswordViewModel.sendPasswordResetRequest(mResetEmail)
            }
        } else {
            mViewHelper.showSnackBar(pView, Constants.NETWORK_NOT_AVAILABLE)
        }
    }

    // show dialog box
    internal fun showDialogBox() {
        val dialog = Dialog(this)
        dialog.setContentView(R.layout.text_dialog_layout)
        dialog.findViewById<TextView>(R.id.dialogTitle).text =
            getString(R.string.dialog_forgot_password)
        dialog.findViewById<TextView>(R.id.mMessageTv).text =
            getString(R.string.dialog_password_reset_message)
        dialog.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.findViewById<AppCompatButton>(R.id.mDialogCloseBtn).setOnClickListener {
            startActivity(Intent(this, ChangePasswordActivity::class.java))
            // finishAffinity closes this activity and those below it in the same task, so going
            // back from ChangePasswordActivity does not return here.
            finishAffinity()
        }
        dialog.show()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the binding so the destroyed view hierarchy is no longer referenced; binder must
        // not be read after this.
        _binder = null
    }
}
