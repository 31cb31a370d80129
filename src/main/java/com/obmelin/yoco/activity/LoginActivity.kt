/*
 * Signs the user in, either with a typed email and password or with a Google account, and passes
 * the credentials to LoginViewModel. The activity reacts to the view model's LiveData. A success
 * flag opens HomeActivity, toast messages are shown, and a progress flag shows or hides one
 * dialog. NetworkManager updates keep a flag that both login actions check before they do
 * anything. For Google, googleLogin opens the account chooser, and onActivityResult hands the
 * returned task to the view model and then signs the client out.
 */
package com.obmelin.yoco.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.obmelin.yoco.R
import com.obmelin.yoco.activity.home.HomeActivity
import com.obmelin.yoco.constant.Constants
import com.obmelin.yoco.databinding.ActivityLoginBinding
import com.obmelin.yoco.databinding.CredentialsFormLayoutBinding
import com.obmelin.yoco.factory.LoginViewModelFactory
import com.obmelin.yoco.helper.NetworkManager
import com.obmelin.yoco.helper.ViewHelper
import com.obmelin.yoco.helper.enum_.Duration
import com.obmelin.yoco.viewModel.LoginViewModel
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.ApiException
import kotlinx.coroutines.Dispatchers

class LoginActivity : AppCompatActivity() {
    private val TAG = "LoginActivity"
    /**
     * Request code for the account chooser, checked in onActivityResult to tell its result apart
     * from others.
     */
    private val GOOGLE_ACCOUNT_CHOOSER = 1001

    lateinit var mLoginViewModel: LoginViewModel
    lateinit var mLoginBinder: ActivityLoginBinding
    lateinit var mFormBinder: CredentialsFormLayoutBinding
    lateinit var mGoogleSignInClient: GoogleSignInClient
    /**
     * Starts false, so the login actions show the network toast until NetworkManager first reports
     * that the network is available.
     */
    private var mIsNetworkAvailable = false
    private val mViewHelper = ViewHelper()

    lateinit var mNetworkManager: NetworkManager
    lateinit var mGoogleSignInOptions: GoogleSignInOptions
    private val mCoroutineContext = Dispatchers.Main

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mLoginBinder = ActivityLoginBinding.inflate(layoutInflater)
        setContentView(mLoginBinder.root)

        // Binds the credentials form views from the same root, so the email field, password field
        // and button are reached through mFormBinder.
        mFormBinder = CredentialsFormLayoutBinding.bind(mLoginBinder.root)

        mViewHelper.fullScreenView(this)

        mGoogleSignInOptions =
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail()
                .build()
        mGoogleSignInClient = GoogleSignIn.getClient(this, mGoogleSignInOptions)
        mFormBinder.mLoginBt.text = getString(R.string.login_button)
        // The factory supplies the application and the Main dispatcher to the view model.
        mLoginViewModel = ViewModelProvider(
            this,
            LoginViewModelFactory(this.application, mCoroutineContext)
        ).get(LoginViewModel::class.java)

        mNetworkManager = NetworkManager(this.application)

        // Every update overwrites the flag, and a toast appears only when the network becomes
        // unavailable.
        mNetworkManager.observe(this) { isAvailable ->
            if (!isAvailable) {
                mViewHelper.showToastMessage(
                    application,
                    Constants.NETWORK_NOT_AVAILABLE,
                    Duration.SHORT
                )
            }
            mIsNetworkAvailable = isAvailable
        }

        mLoginViewModel.mIsSuccessFull.observe(this) { isSuccessful ->
            if (isSuccessful) navigateToHomePage()
        }

        mLoginViewModel.mToastMessage.observe(this) {
            mViewHelper.showToastMessage(application, it, Duration.SHORT)
        }

        // The dialog is built once here and reused; the observer below only shows or dismisses it.
        val progressDialog = mViewHelper.showProgressDialog(this, "Authenticating..")

        mLoginViewModel.mShowProgressBar.observe(this) { shouldShowProgressBar ->
            if (!shouldShowProgressBar)
                progressDialog.dismiss()
            else
                progressDialog.show()
        }
    }

    private fun navigateToHomePage() {
        startActivity(Intent(this, HomeActivity::class.java))
        overridePendingTransition(R.anim.up_in, R.anim.zoom_out)
        // Finishing the affinity also closes activities below this one in the task, so Back from
        // Home does not return here.
        finishAffinity()
    }

    /**
     * Both fields are trimmed, and empty values are passed on unchecked; the View parameter fits
     * an XML onClick handler.
     */
    fun normalLogin(pView: View) {
        val eMail = mFormBinder.mEmailEt.text.toString().trim()
        val password = mFormBinder.mPasswordEt.text.toString().trim()

        if (mIsNetworkAvailable)
            mLoginViewModel.normalLoginAuthentication(eMail, password)
        else {
            mViewHelper.showToastMessage(
                application,
                Constants.NETWORK_NOT_AVAILABLE,
                Duration.SHORT
            )
        }
    }

    fun googleLogin(pView: View) {
        if (mIsNetworkAvailable) {
            val signInIntent = mGoogleSignInClient.signInIntent
            // The chooser result comes back to onActivityResult under GOOGLE_ACCOUNT_CHOOSER.
            startActivityForResult(signInIntent, GOOGLE_ACCOUNT_CHOOSER)
        } else {
            mViewHelper.showToastMessage(
                application,
                Constants.NETWORK_NOT_AVAILABLE,
                Duration.SHORT
            )
        }
    }

    fun forgotPassword(pView: View) {
        this.startActivity(Intent(this, ForgotPasswordActivity::class.java))
    }

    /**
     * signOut runs after every result, whatever the request code, so the next googleLogin shows
     * the account chooser again. Exceptions are only printed.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        try {
            if (requestCode == GOOGLE_ACCOUNT_CHOOSER) {
                val accountTask = GoogleSignIn.getSignedInAccountFromIntent(data)
                mLoginViewModel.googleLoginAuthentication(accountTask)
            }
            mGoogleSignInClient.signOut()
        } catch (e: ApiException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }
}
