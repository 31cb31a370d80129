/*
 * Loads the stored user name, email and time zone id from UserProfileRepository into three
 * LiveData fields that a view can observe. The repository is built lazily from the application on
 * first use. The fields stay empty until getUserDetails runs. The data-binding Observable callback
 * methods do nothing, so changes reach views only through the LiveData fields.
 */
package com.obmelin.yoco.viewModel

import android.app.Application
import androidx.databinding.Observable
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.obmelin.yoco.repository.UserProfileRepository
import kotlin.coroutines.CoroutineContext

class UserProfileViewModel(val pApplication: Application, val pCoroutineContext: CoroutineContext) : AndroidViewModel(pApplication),
    Observable {

    private val TAG = "ProfileActivityViewModel"

    private val mProfileActivityRepository by lazy { UserProfileRepository(pApplication) }

    val mUserNameObserver by lazy { MutableLiveData<String>() }

    val mEmailObserver by lazy { MutableLiveData<String>() }

    val mTimeZoneObserver by lazy { MutableLiveData<String>() }

    /**
     * Reads each key from the repository and assigns it with value, so it must run on the main
     * thread; each call overwrites the previous values.
     */
    fun getUserDetails() {
        mUserNameObserver.value = mProfileActivityRepository.getPreferenceData("user_name")
        mEmailObserver.value = mProfileActivityRepository.getPreferenceData("user_email")
        mTimeZoneObserver.value = mProfileActivityRepository.getPreferenceData("timezone_id")
    }

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback?) {
    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback?) {
    }

}
