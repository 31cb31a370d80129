/*
 * Sends a task description for a session to the server through TaskRepository and reports progress
 * and errors to the UI through two LiveData fields. putTaskDescription reads the company pin and
 * access token from stored preferences, then launches the request in viewModelScope. On success it
 * logs an analytics event and hides the progress bar; any failure goes through showMessage.
 */
package com.obmelin.yoco.viewModel

import android.app.Application
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.obmelin.yoco.constant.Constants
import com.obmelin.yoco.firebase.FireBaseAnalyticsHelper
import com.obmelin.yoco.network.pojo.task.TaskModel
import com.obmelin.yoco.repository.TaskRepository
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * pDispatcher is the launch context for every request; because putTaskDescription sets LiveData
 * with value, which must run on the main thread, this context has to run there.
 */
class TaskViewModel(
    private val pApplication: Application,
    private val pDispatcher: CoroutineContext
) : ViewModel() {

    private val TAG = "TaskViewModel"

    private val mTaskRepository: TaskRepository = TaskRepository(pApplication)

    /**
     * Created only when the first successful update is logged.
     */
    private val mFireBaseAnalyticsHelper: FireBaseAnalyticsHelper by lazy {
        FireBaseAnalyticsHelper(pApplication)
    }

    //---------------------------------------------------------------------------------------------

    val mShowProgressBar: MutableLiveData<Boolean> by lazy {
        // Set true when a request starts, and false on success or by showMessage.
        MutableLiveData<Boolean>()
    }

    //---------------------------------------------------------------------------------------------

    val mToastMessage: MutableLiveData<String> by lazy {
        MutableLiveData<String>()
    }

    //---------------------------------------------------------------------------------------------

    /**
     * This method is used to save the task description to the server.
     *
     * @param pDescription The task description.
     * @param pSessionId The session id.
     */
    fun putTaskDescription(pDescription: String, pSessionId: String) {
        viewModelScope.launch(pDispatcher) {

            mShowProgressBar.value = true

            // Both values are read before the request is built and are sent with it unchanged.
            val lCompanyPin =
                mTaskRepository.getStringPreferenceData("company_uniquepin")

            val lAccessToken =
                mTaskRepository.getStringPreferenceData("access_token")

            val lTaskModel = TaskModel(pSessionId, pDescription)

            val lResponse =
                mTaskRepository.putTaskDescription(
                    lCompanyPin,
                    pSessionId,
                    lAccessToken,
                    lTaskModel
                )

            // A null response, a non-2xx status or an empty body all fall to the generic message.
            if (lResponse?.isSuccessful == true && lResponse.body() != null) {
                val lClockResponse = lResponse.body()!!

                // An HTTP success can still carry success = false; the server's errorMessage is
                // then shown instead.
                if (lClockResponse.success) {
                    mFireBaseAnalyticsHelper.logEvent("TaskUpdate", "")
                    mShowProgressBar.value = false
                } else {
                    showMessage(lClockResponse.errorMessage)
                }
            } else {
                showMessage(Constants.WENT_WRONG)
            }
        }
    }

    //---------------------------------------------------------------------------------------------

    /**
     * This method is used to get the string data from the preference.
     *
     * @param pKey The key of the data.
     * @return The string data.
     */
    fun getStringData(pKey: String) =
        mTaskRepository.getStringPreferenceData(pKey)

    //---------------------------------------------------------------------------------------------

    fun showMessage(pErrorMessage: String) {
        // postValue can be called from any thread; both updates are applied later on the main
        // thread.
        mShowProgressBar.postValue(false)
        mToastMessage.postValue(pErrorMessage)
    }

    //---------------------------------------------------------------------------------------------
}
