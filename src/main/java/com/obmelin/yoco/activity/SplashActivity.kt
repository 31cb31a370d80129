/*
 * Shows the splash screen for SPLASH_TIME_OUT milliseconds and then opens HomeActivity or
 * LoginActivity. The choice depends on a stored boolean, which is read before the delay starts.
 * Before that, the activity creates SplashViewModel, watches for a new Firebase token so it can
 * register the device, and asks for a remote config update. A main-looper Handler runs the
 * navigation after the delay.
 */
package com.obmelin.yoco.activity

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.obmelin.yoco.R
import com.obmelin.yoco.Object.FirebaseMessageServiceObject
import com.obmelin.yoco.activity.home.HomeActivity
import com.obmelin.yoco.factory.SplashFactory
import com.obmelin.yoco.firebase.FireBaseAnalyticsHelper
import com.obmelin.yoco.helper.ViewHelper
import com.obmelin.yoco.viewModel.SplashViewModel

class SplashActivity : AppCompatActivity() {

    private val TAG = "SplashActivity"
    private lateinit var mSplashViewModel: SplashViewModel

    companion object {
        // enter your splash time out here
        const val SPLASH_TIME_OUT: Long = 1000
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        ViewHelper().fullScreenView(this)
        val splashFactory = SplashFactory(application)
        mSplashViewModel =
            ViewModelProvider(this, splashFactory).get(SplashViewModel::class.java)

        // Registers the device each time the flag emits true; false values are ignored.
        FirebaseMessageServiceObject.mIsFireBaseNewToken.observe(this){
            if(it)
                mSplashViewModel.mFireBaseViewModel.registerDevice()
        }
        mSplashViewModel.updateRemoteConfig()

        // Read once, here, so the value at onCreate decides the destination even if it changes
        // during the delay.
        val isUserLoggedIn = mSplashViewModel.getBooleanData("is_new_activity_opened")

        /* Opens the home or login screen
         * and closes this splash screen after SPLASH_TIME_OUT.*/
        Handler(Looper.getMainLooper()).postDelayed({
            if (isUserLoggedIn) {
                // If user is already logged in
                // save the analytics user information
                FireBaseAnalyticsHelper.logUserInfo(application)
                startActivity(Intent(this@SplashActivity, HomeActivity::class.java))
            } else {
                startActivity(Intent(this, LoginActivity::class.java))
            }
            // Finishing removes the splash from the back stack, and the transition is then applied
            // to the switch.
            finish()
            overridePendingTransition(R.anim.push_right_in, R.anim.push_left_out)
        }, SPLASH_TIME_OUT)
    }
}
