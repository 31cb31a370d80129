/*
 * Hosts a password-change screen built on data binding. Its ChangePasswordViewModel comes from
 * ChangePasswordFactory, which receives the application and the main dispatcher. Text watchers on
 * the password fields push the save-button state into the view model, and changePassword reads
 * that state back before passing the trimmed field values to verifyPassword. The view model's
 * LiveData drives what appears afterwards: messages become short toasts, a progress flag shows or
 * cancels one reused dialog, and a true success flag opens a confirmation dialog.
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
import androidx.lifecycle.ViewModelProvider

import com.obmelin.yoco.R
import com.obmelin.yoco.databinding.ActivityChangePasswordBinding
import com.obmelin.yoco.factory.ChangePasswordFactory
import com.obmelin.yoco.helper.ViewHelper
import com.obmelin.yoco.helper.enum_.Duration
import com.obmelin.yoco.viewModel.ChangePasswordViewModel

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

class ChangePasswordActivity : AppCompatActivity() {
    /**
     * Object - Nullable
     * */
    private var _binder: ActivityChangePasswordBinding? = null
    private val TAG: String = "ChangePasswordActivity"

    /**
     * Object - NonNull
     * */
    private lateinit var mChangePasswordViewModel: ChangePasswordViewModel
    private val mCoroutineScope: MainCoroutineDispatcher = Dispatchers.Main
    /**
     * Non-null accessor over _binder; it throws if read before onCreate inflates the binding or
     * after onDestroy sets _binder to null.
     */
    private val binder: ActivityChangePasswordBinding get() = _binder!!
    private val mViewHelper: ViewHelper by lazy { ViewHelper() }
    /**
     * Assigned in showProgressBar, which onCreate calls, and dismissed in onDestroy, so onDestroy
     * relies on onCreate having reached that call.
     */
    private lateinit var mProgressDialog: Dialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binder = ActivityChangePasswordBinding.inflate(layoutInflater)
        setContentView(binder.root)
        val mViewModelFactory =
            ChangePasswordFactory(application = application, mCoroutineScope = mCoroutineScope)
        mChangePasswordViewModel = ViewModelProvider(
            this,
            mViewModelFactory
        ).get(ChangePasswordViewModel::class.java)
        // Giving the binding the view model and a lifecycle owner lets layout expressions read its
        // LiveData and refresh when values change.
        binder.changePasswordViewModel = mChangePasswordViewModel
        binder.lifecycleOwner = this
        //Listener
        binder.mChangePassWordToolBar.setNavigationOnClickListener{
            onBackPressed()
        }
        binder.mResetPasswordTv.setOnClickListener{
            startActivity(Intent(this,ResetPasswordActivity::class.java))
        }
        //Observer
        mChangePasswordViewModel.mMessage.observe(this) { message ->
            mViewHelper.showToastMessage(this, message, Duration.SHORT)
        }
        binder.mOldPasswordTv.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            // Typing in the old password field enables saving only when the confirm field already
            // holds text, and disables it while that field is empty.
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (binder.mConfirmPasswordTv.text!!.isEmpty()) {
                    mChangePasswordViewModel.enableSaveButton(false)
                } else {
                    mChangePasswordViewModel.enableSaveButton(true)
                }
            }

            override fun afterTextChanged(editable: Editable?) {


            }
        })
        binder.mNewPasswordTv.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Any edit to the new password field enables saving, whatever the other fields
            // contain.
            override fun afterTextChanged(editable: Editable?) {
                mChangePasswordViewModel.enableSaveButton(true)
            }
        })

        // Bound to the activity lifecycle like the other observers, so a destroyed screen shows no
        // dialog.
        mChangePasswordViewModel.mSuccessObserver.observe(this) {
            if (it)
                showDialogBox()

        }
        showProgressBar()
    }

    /**
     * Takes a View, the signature used by layout click handlers. It does nothing unless
     * mSaveButtonEnabler is true; a null value counts as disabled.
     */
    fun changePassword(pView: View) {
        if (mChangePasswordViewModel.mSaveButtonEnabler.value == true) {
            // Surrounding whitespace is trimmed, so "  abc " reaches verifyPassword as "abc".
            val oldPassword = binder.mOldPasswordTv.text.toString().trim()
            val newPassword = binder.mNewPasswordTv.text.toString().trim()
            val confirmPassword = binder.mConfirmPasswordTv.text.toString().trim()
            mChangePasswordViewModel.verifyPassword(
                pOldPassword = oldPassword,
                pNewPassword = newPassword, pConfirmPassword = confirmPassword
            )
        }
    }

    private fun showProgressBar() {
        // One dialog is built here and reused; the observer only shows or cancels it, and
        // onDestroy dismisses it.
        mProgressDialog = mViewHelper.showProgressDialog(this, "Updating Password")
        // Observed once with the activity as owner: true shows the shared dialog, and false
        // cancels it.
        mChangePasswordViewModel.mShowProgressBarObserver.observe(this, { shouldShowDialog ->
            if (shouldShowDialog) {
                mProgressDialog.show()
            } else {
                mProgressDialog.cancel()
            }
        })
    }

    private fun showDialogBox() {
        // A new dialog is built for each true value emitted by mSuccessObserver.
        val dialog = Dialog(this)
        dialog.apply {
            setContentView(R.layout.success_dialog_layout)
            val message = findViewById<TextView>(R.id.mMessageTv)
            message.text = getString(R.string.dialog_password_changed)
            // These are layout flags, not pixel sizes: the dialog spans the window width and wraps
            // its content's height.
            val screenWidth = ViewGroup.LayoutParams.MATCH_PARENT
            val screenHeight = ViewGroup.LayoutParams.WRAP_CONTENT
            window?.setLayout(screenWidth, screenHeight)
            val button = findViewById<AppCompatButton>(R.id.mDialogCloseBtn)
            button.setOnClickListener {
                // Closing opens UserProfileActivity and finishes this screen, so pressing back
                // from the profile does not return to the form.
                startActivity(Intent(this@ChangePasswordActivity, UserProfileActivity::class.java))
                finish()
            }
            show()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps the progress dialog from outliving the activity's window.
        mProgressDialog.dismiss()
        _binder = null
    }


}
