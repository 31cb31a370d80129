/*
 * Builds the "more" page: a list of cards that open profile, peers and feedback screens, share the
 * app, open a rating page, or log out. onCreate sets up the view model (through MorePageFactory
 * with the main dispatcher) and a Google sign-in client. onCreateView uses both, so it must run
 * after onCreate. Logout runs as a chain: the confirmation dialog calls unRegisterDevice and
 * signOut, and the view model's dialog, message and success observers then drive the progress
 * dialog, toasts and the move to LoginActivity.
 */
package com.obmelin.yoco.fragment

import android.app.AlertDialog
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.obmelin.yoco.R
import com.obmelin.yoco.activity.LoginActivity
import com.obmelin.yoco.activity.morePage.FeedBackActivity
import com.obmelin.yoco.activity.morePage.PeersActivity
import com.obmelin.yoco.activity.morePage.UserProfileActivity
import com.obmelin.yoco.databinding.FragmentMoreBinding
import com.obmelin.yoco.factory.MorePageFactory
import com.obmelin.yoco.helper.ViewHelper
import com.obmelin.yoco.helper.enum_.Duration
import com.obmelin.yoco.viewModel.MorePageViewModel
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import kotlinx.coroutines.Dispatchers

class MoreFragment : Fragment() {
    private lateinit var binder: FragmentMoreBinding
    private lateinit var mMorePageViewModel: MorePageViewModel
    private val TAG = "MoreFragment"
    /**
     * This holds the main dispatcher, not a scope, and it is only handed to MorePageFactory.
     */
    private val mCoroutineScope = Dispatchers.Main
    /**
     * Created on first use, which is the progress dialog in onCreateView.
     */
    private val mViewHelper: ViewHelper by lazy {
        ViewHelper()
    }
    lateinit var mGoogleSignInOptions: GoogleSignInOptions
    lateinit var mGoogleSignInClient: GoogleSignInClient

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mMorePageFactory =
            MorePageFactory(
                requireActivity().application,
                mCoroutineScope
            )
        // The provider is keyed to this fragment, so a recreated fragment view reuses the same
        // view model and its observed state.
        mMorePageViewModel =
            ViewModelProvider(this, mMorePageFactory).get(MorePageViewModel::class.java)

        // The client is built from the default options plus email, and this fragment only uses it
        // for signOut in the logout dialog.
        mGoogleSignInOptions = GoogleSignInOptions.Builder(
            GoogleSignInOptions.DEFAULT_SIGN_IN
        )
            .requestEmail()
            .build()

        mGoogleSignInClient = GoogleSignIn.getClient(requireActivity(), mGoogleSignInOptions)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binder = FragmentMoreBinding.inflate(inflater, container, false)

        binder.profileCV.setOnClickListener {
            startActivity(Intent(context, UserProfileActivity::class.java))
        }

        binder.peersCV.setOnClickListener {
                startActivity(Intent(context, PeersActivity::class.java))
        }

        binder.yocoVersionTv.text = "3.1.0_20240520"

        binder.mFeedBackCV.setOnClickListener {
            startActivity(
                Intent(
                    context, FeedBackActivity::class.java
                )
            )
        }

        // One progress dialog is made per view and only toggled by the observer below. The
        // activity!! call throws if the fragment is not attached.
        val mDialog = mViewHelper.showProgressDialog(activity!!, "Logging Out...")
        mMorePageViewModel.mShowDialogBox.observe(viewLifecycleOwner) {
            if (it) {
                mDialog.show()
            } else {
                mDialog.cancel()
            }
        }

        mMorePageViewModel.mShowMessage.observe(viewLifecycleOwner) {
            mViewHelper.showToastMessage(activity!!, it, Duration.SHORT)
        }

        // On success, finishAffinity closes this activity and those beneath it in the task, so
        // Back cannot return to signed-in screens after logout.
        mMorePageViewModel.mSuccess.observe(viewLifecycleOwner) {
            if (it) {
                startActivity(
                    Intent(
                        activity!!,
                        LoginActivity::class.java
                    )
                )
                // Sets the animation for the LoginActivity start issued just above.
                activity!!.overridePendingTransition(
                    R.anim.push_left_in,
                    R.anim.push_right_out
                )
                activity!!.finishAffinity()
            }
        }

        // These only attach click listeners, and they need binder to be assigned first.
        shareApp()
        rateApp()
        logout()

        return binder.root
    }

    private fun shareApp() {
        binder.mShareAppCV.setOnClickListener {
            val shareIntent = Intent(Intent.ACTION_SEND)
            shareIntent.type = "text/plain"
            shareIntent.putExtra(
                Intent.EXTRA_TEXT,
                getString(R.string.share_app)
            )
            startActivity(Intent.createChooser(shareIntent, "Choose the App"))
        }
    }

    private fun rateApp() {
        binder.mRateUsCV.setOnClickListener {
            val viewIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(getString(R.string.rate_app))
            )
            startActivity(viewIntent)

            // The flag is written after the rating page is launched, using the key string exactly
            // as given.
            mMorePageViewModel.putBooleanData("is_new_activity_opened", true)
        }
    }

    private fun logout() {
        binder.mLogOutCV.setOnClickListener {
            // Ask for confirmation, then unregister the device and sign out
            try {
                val alertDialog = AlertDialog.Builder(activity)
                alertDialog.setTitle(getString(R.string.logout_title))
                alertDialog.setMessage(R.string.logout_message)
                // Only device unregistration and sign-out happen here. The navigation to login
                // waits for mSuccess from the view model.
                alertDialog.setPositiveButton(R.string.logout_positive_button) { _, _ ->
                    mMorePageViewModel.unRegisterDevice()
                    mGoogleSignInClient.signOut()
                }
                // The empty handler lets the dialog simply dismiss.
                alertDialog.setNegativeButton(R.string.logout_negative_button) { _, _ ->

                }

                val mDialog = alertDialog.create()
                // A touch outside does not dismiss the dialog, but the back key still does.
                mDialog.setCanceledOnTouchOutside(false)
                mDialog.setCancelable(true)
                mDialog.show()
                // getButton returns the buttons only once the dialog is shown, so the colouring
                // must come after show().
                mDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                    .setTextColor(Color.parseColor("#2bca91"))
                mDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
                    .setTextColor(Color.parseColor("#2bca91"))
            } catch (pE: Exception) {
                // Any failure while building or showing the dialog is printed and swallowed, so
                // the tap does nothing further.
                pE.printStackTrace()
            }
        }
    }
}
