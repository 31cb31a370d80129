/*
 * Shows a user's profile by binding the layout to a UserProfileViewModel, and opens the time zone
 * and change password screens from their cards. The view model comes from a UserProfileFactory
 * given the application and the main dispatcher. The activity is then set as the binding's
 * lifecycle owner, so LiveData-bound views refresh themselves. Details are fetched on every
 * onStart and again whenever the shared profile-updated flag turns true.
 */
package com.obmelin.yoco.activity.morePage

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.obmelin.yoco.Object.FirebaseMessageServiceObject
import com.obmelin.yoco.databinding.ActivityUserProfileBinding
import com.obmelin.yoco.factory.UserProfileFactory
import com.obmelin.yoco.viewModel.UserProfileViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainCoroutineDispatcher

class UserProfileActivity : AppCompatActivity() {

    private var _binder: ActivityUserProfileBinding? = null

    /**
     * Non-null accessor that throws if used before onCreate inflates the binding or after
     * onDestroy clears it.
     */
    private val binder: ActivityUserProfileBinding get() = _binder!!

    private val TAG: String = "UserProfileActivity"

    /**
     * Handed to the view model factory as the coroutine context for its work.
     */
    private val mCoroutineContext: MainCoroutineDispatcher = Dispatchers.Main

    private lateinit var mUserProfileViewModel: UserProfileViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        _binder = ActivityUserProfileBinding.inflate(layoutInflater)

        setContentView(binder.root)

        //Objects
        mUserProfileViewModel = ViewModelProvider(this, UserProfileFactory(this.application, mCoroutineContext))[UserProfileViewModel::class.java]

        //Binding
        binder.mProfileViewModel = mUserProfileViewModel

        // Without a lifecycle owner, LiveData expressions in the layout would not be observed and
        // the bound views would never update.
        binder.lifecycleOwner = this

        binder.mTimeZoneCV.setOnClickListener {
            startActivity(Intent(this, TimeZoneActivity::class.java))
        }

        binder.mChangePasswordCV.setOnClickListener {
            startActivity(Intent(this, ChangePasswordActivity::class.java))
        }

        binder.mProfileToolBar.setNavigationOnClickListener {
            onBackPressed()
        }

    }

    override fun onStart() {
        super.onStart()

        // Runs on each return to the foreground, so details refetch after coming back from the
        // time zone or password screens.
        mUserProfileViewModel.getUserDetails()

    }

    override fun onResume() {
        super.onResume()

        // The observer is tied to this activity's lifecycle, and a false value does nothing.
        FirebaseMessageServiceObject.mIsProfileUpdated.observe(this) {
            if(it) mUserProfileViewModel.getUserDetails()
        }

    }

    override fun onDestroy() {
        super.onDestroy()

        _binder = null

    }

}
