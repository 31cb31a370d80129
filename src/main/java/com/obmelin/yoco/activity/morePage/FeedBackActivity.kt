/*
 * Lets the user type feedback and passes it to FeedBackViewModel, which is built by a factory from
 * the application and the main dispatcher. onCreate wires the binding, copies NetworkManager's
 * state into a flag, and gives the view model the device's ANDROID_ID and the app version before
 * anything can be sent. A text watcher keeps mIsFeedbackAdded in step with whether the trimmed
 * text is blank. sendFeedBack forwards the text only when that flag and the network flag are both
 * true. The view model's LiveData then drive the progress dialog, toast messages and closing the
 * screen on success.
 */
package com.obmelin.yoco.activity.morePage

import android.app.AlertDialog
import android.app.Dialog
import android.graphics.Color
import android.os.Bundle
import android.provider.Settings
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.obmelin.yoco.R
import com.obmelin.yoco.constant.Constants
import com.obmelin.yoco.databinding.ActivityFeedBackBinding
import com.obmelin.yoco.factory.FeedBackFactory
import com.obmelin.yoco.helper.NetworkManager
import com.obmelin.yoco.helper.ViewHelper
import com.obmelin.yoco.helper.enum_.Duration
import com.obmelin.yoco.viewModel.FeedBackViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

class FeedBackActivity : AppCompatActivity() {
    private val TAG = "FeedBackActivity"

    /**
     * Set in onCreate and cleared in onDestroy, so reading binder before or after those points
     * throws.
     */
    private var _binder: ActivityFeedBackBinding? = null

    private val binder get() = _binder!!

    lateinit var mFeedBackViewModel: FeedBackViewModel

    private val mCoroutineContext: MainCoroutineDispatcher = Dispatchers.Main

    private val mViewHelper: ViewHelper = ViewHelper()

    //Network Manager Instance to check the network state.
    lateinit var mNetworkManager: NetworkManager

    //Variable to hold network state.
    private var mIsNetworkAvailable = false

    //Variable to enable and disable the feedback save button.
    private var mIsFeedbackAdded = false

    //Progress dialog, dismissed with the screen.
    private lateinit var mProgressDialog: Dialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binder = ActivityFeedBackBinding.inflate(layoutInflater)
        setContentView(binder.root)

        val factory = FeedBackFactory(application, mCoroutineContext)
        // The factory lets the view model receive the application and dispatcher, and
        // ViewModelProvider returns the same instance for this activity across configuration
        // changes.
        mFeedBackViewModel =
            ViewModelProvider(this, factory).get(FeedBackViewModel::class.java)

        mNetworkManager = NetworkManager(application)

        // The flag stays false until NetworkManager first emits, so a tap before then shows the
        // no-network snackbar.
        mNetworkManager.observe(this, Observer {
            mIsNetworkAvailable = it
        })

        binder.mFeedBackToolBar.setNavigationOnClickListener {
            // This check is not trimmed, so text made only of spaces still opens the confirmation
            // dialog rather than closing the screen.
            if (binder.mFeedbackEt.text!!.isEmpty()) {
                onBackPressed()
            } else {
                quitFeedBack()
            }
        }

        //Text watcher for the feedback edit text.
        feedBackTextWatcher()

        //Get the device id and the app version.
        val mAndroidId =
            Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        val mPackageInfo = packageManager.getPackageInfo(packageName, 0)
        val mVersionName = mPackageInfo.versionName

        // Called once here, before any feedback body is set.
        mFeedBackViewModel.phoneHistoryBuilder(mAndroidId, mVersionName)

        //ProgressBar LiveData Obj.
        mProgressDialog = mViewHelper.showProgressDialog(this, "Sending Feedback")
        // The dialog is created once and reused, so cancel only hides it and a later true shows
        // the same instance again.
        mFeedBackViewModel.mShowProgressBar.observe(this, Observer {
            if (it) {
                mProgressDialog.show()
            } else {
                mProgressDialog.cancel()
            }
        })

        //Feedback success observer.
        mFeedBackViewModel.mSuccess.observe(this, Observer {
            // Only true closes the screen; a false emission is ignored.
            if (it) {
                onBackPressed()
            }
        })

        //Feedback Message Observer.
        mFeedBackViewModel.mMessage.observe(this, Observer {
            mViewHelper.showToastMessage(this, it, Duration.SHORT)
        })
    }

    private fun feedBackTextWatcher() {
        binder.mFeedbackEt.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // This reads the field rather than s and trims it, so input such as "   " counts
                // as blank.
                val mFeedback = binder.mFeedbackEt.text.toString().trim()
                // Only the button's colour changes and it stays clickable; sendFeedBack checks
                // this flag instead.
                mIsFeedbackAdded = if (mFeedback.isBlank()) {
                    binder.mFeedbackSaveBt.setTextColor(
                        ContextCompat.getColor(
                            this@FeedBackActivity,
                            R.color.textDisableColor
                        )
                    )
                    false
                } else {
                    binder.mFeedbackSaveBt.setTextColor(
                        ContextCompat.getColor(
                            this@FeedBackActivity,
                            R.color.white
                        )
                    )
                    true
                }
            }

            override fun afterTextChanged(s: Editable?) {
            }
        })
    }

    //Invoked from the trigger view for sending the feedback.
    fun sendFeedBack(pView: View) {
        if (mIsNetworkAvailable) {
            // When the device is online but the text is blank, the tap does nothing and shows no
            // message.
            if (mIsFeedbackAdded) {
                val mFeedback = binder.mFeedbackEt.text.toString().trim()
                mFeedBackViewModel.setFeedbackBody(mFeedback)
            }
        } else {
            mViewHelper.showSnackBar(pView, Constants.NETWORK_NOT_AVAILABLE)
        }
    }

    //A custom dialog interface to confirm before popping a screen.
    private fun quitFeedBack() {
        try {
            val builder: AlertDialog.Builder = AlertDialog.Builder(this)
            builder.setTitle(this.getString(R.string.feedback_dialog_title))
            builder.setMessage(R.string.feedback_dialog_message)
            // Confirming closes the screen without sending, while the empty negative lambda only
            // dismisses the dialog.
            builder.setPositiveButton(
                R.string.logout_positive_button
            ) { dialog, which ->
                onBackPressed()
            }
            builder.setNegativeButton(
                R.string.logout_negative_button
            ) { dialog, which -> }
            val alertDialog: AlertDialog = builder.create()
            alertDialog.setCanceledOnTouchOutside(false)
            alertDialog.setCancelable(true)
            alertDialog.show()
            // getButton is called after show(), because the dialog's buttons are created when it
            // is shown.
            alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                .setTextColor(Color.parseColor("#2bca91"))
            alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                .setTextColor(Color.parseColor("#2bca91"))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps a dialog that is still showing from outliving its activity's
        // window.
        mProgressDialog.dismiss()
        _binder = null
    }
}
