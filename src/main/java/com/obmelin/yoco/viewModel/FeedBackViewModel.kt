/*
 * Collects user feedback and posts it to the server. phoneHistoryBuilder turns Build fields and
 * stored preferences into an HTML summary held in mFeedBackContent. setFeedbackBody pairs the
 * user's comment with that summary and hands the resulting FeedBackModel to sendFeedBack, which
 * posts it in a coroutine. Outcomes reach the UI through three LiveData fields: progress, message
 * text and success. Order matters, because setFeedbackBody reads whatever mFeedBackContent holds
 * at that moment, which is empty until phoneHistoryBuilder has passed both of its checks.
 */
package com.obmelin.yoco.viewModel

import android.app.Application
import android.os.Build
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obmelin.yoco.constant.Constants
import com.obmelin.yoco.dataClass.AccountId
import com.obmelin.yoco.dataClass.FeedBackModel
import com.obmelin.yoco.dataClass.History
import com.obmelin.yoco.firebase.FireBaseAnalyticsHelper
import com.obmelin.yoco.repository.FeedBackRepository
import kotlinx.coroutines.launch
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.CoroutineContext

/**
 * The context passed in is merged into viewModelScope on launch and replaces its dispatcher.
 * LiveData.value is set inside that coroutine, and setValue requires the main thread, so the
 * context given here must keep the work on it.
 */
class FeedBackViewModel(pApplication:Application,val mCoroutineContext:CoroutineContext):AndroidViewModel(pApplication) {

    private val TAG = this::class.java.simpleName
    private val mFeedBackRepository = FeedBackRepository(pApplication)

    val mMessage: MutableLiveData<String> by lazy { MutableLiveData<String>() }
    val mSuccess: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    val mShowProgressBar: MutableLiveData<Boolean> by lazy { MutableLiveData<Boolean>() }
    /**
     * Starts empty and is replaced, not extended, each time phoneHistoryBuilder gets past both
     * empty checks.
     */
    private var mFeedBackContent: StringBuilder = StringBuilder()
    private val mFireBaseAnalyticsHelper by lazy {
        FireBaseAnalyticsHelper(pApplication)
    }

    /**
     * Builds the device and application info that is attached as a note to the feedback
     */
    fun phoneHistoryBuilder(pDeviceId:String , pAppVersion:String){

        // If either input is empty, the summary from any earlier call stays as it was, and only a
        // message is shown.
        if (pDeviceId.isNotEmpty()){

            if (pAppVersion.isNotEmpty()){

                val userName = mFeedBackRepository.getStringPreferenceData("user_name")
                val userEmail = mFeedBackRepository.getStringPreferenceData("user_email")
                val projectName = mFeedBackRepository.getStringPreferenceData("project_name")
                val domainName = mFeedBackRepository.getStringPreferenceData("company_name")
                val clockedInStatus = mFeedBackRepository.getBooleanPreferenceData("is_clockedin")
                // The English locale keeps day and month names fixed regardless of the device
                // language, and zzz prints a short time zone name.
                val temporaryDateFormat = "EEE MMM dd HH:mm:ss zzz yyyy"


                // A fresh builder keeps a second call from appending a duplicate block to the
                // first.
                mFeedBackContent = StringBuilder()
                mFeedBackContent.append("============ Device Info ============ ")
                    .append("<br>")
                    .append("Device ID " + " - " + "<b>" + "</b>" + pDeviceId)
                    .append("<br>")
                    .append("Device" + " - " + "<b>" + " " + Build.DEVICE + " " + "</b>")
                    .append("<br>")
                    .append("Model" + " - " + "<b>" + Build.MODEL + " " + "</b>")
                    .append("<br>")
                    .append("Android Sdk Release" + " - " + "<b>" + "" + Build.VERSION.RELEASE + "</b>")
                    .append("<br>")
                    .append("Android Sdk Version" + " - " + "<b>" + "" + Build.VERSION.SDK_INT + "</b>")
                    .append("<br>")
                    .append("<br>")
                    .append("============ Application Info ============ ")
                    .append("<br>")
                    .append("Application version" + " " + " - " + "<b>" + "" + pAppVersion + "</b>")
                    .append("<br>")
                    .append("User Name" + " - " + "<b>" + "" + userName + "</b>")
                    .append("<br>")
                    .append("Email Id" + " - " + "<b>" + "" + userEmail + "</b>")
                    .append("<br>")
                    .append("Domain Name" + " " + " - " + "<b>" + "" + domainName + "</b>")
                    .append("<br>")
                    .append("Project Name" + " - " + "<b>" + "" + projectName + "</b>")
                    .append("<br>")
                    .append("ClockedIn Status" + " - " + "<b>" + "" + clockedInStatus + "</b>")
                    .append("<br>")
                    .append("Date and Timezone" + " - " + "<b>" + "" + SimpleDateFormat(temporaryDateFormat, Locale.ENGLISH ).format(
                        Date()) + "</b>")

            }else{
                // This also hides the progress bar, through showMessage.
                showMessage("App Version is Empty")
            }

        }else{
            showMessage("Device Id is Empty")
        }
    }



    /**
     * This method is used to build the feedBack model body and is send to yoco server
     */
    fun setFeedbackBody(pComment:String) {

        val lCompanyUniquePin= mFeedBackRepository.getStringPreferenceData("company_uniquepin")
        val lUserName = mFeedBackRepository.getStringPreferenceData("user_name")
        val lUserEmail = mFeedBackRepository.getStringPreferenceData("user_email")
        // Joins the name and email with a single space, so stored values "name" and "mail" give
        // "name mail".
        val realCreator = "$lUserName $lUserEmail"

        // The first entry, tagged inboundemail, carries the comment and its creator. The second,
        // tagged note, carries the device summary with an empty creator.
        val history = listOf(    History(pComment, realCreator, "inboundemail"),
            History(mFeedBackContent.toString(), "", "note")
        )

        // The feedback is tied to the company through its stored unique pin.
        val lAccountId = AccountId(pAccountId = lCompanyUniquePin)

        val lFeedBack = FeedBackModel(pComment = pComment, pHistory = history, pSearchRelation = lAccountId)

        sendFeedBack(lFeedBack)
    }

    /**
     * Sends the feedBack to the server and shows a success message if the post succeeds,
     * otherwise an error message
     */
    fun sendFeedBack(pFeedBackBody:FeedBackModel){

        viewModelScope.launch (mCoroutineContext) {
            mShowProgressBar.value = true
            // A null response, an unsuccessful HTTP status or a null body each fall through to
            // Constants.WENT_WRONG. In those cases mSuccess keeps its previous value.
            val response = mFeedBackRepository.sendFeedBack(pFeedBackBody)
                response?.let {
                    if (it.isSuccessful && it.body() != null) {
                        // The HTTP call can succeed while the server still reports failure in the
                        // body. In that case the server's own errorMessage is shown and mSuccess
                        // becomes false.
                        if (it.body()!!.success) {
                            // The analytics event is logged only after the server confirms
                            // success.
                            mFireBaseAnalyticsHelper.logEvent("Feedback ", "")
                            showMessage("FeedBack Send Successfully")
                            mSuccess.value = true
                        } else {
                            showMessage(it.body()!!.errorMessage)
                            mSuccess.value = false
                        }
                    } else
                        showMessage(Constants.WENT_WRONG)

                } ?: kotlin.run {
                    showMessage(Constants.WENT_WRONG)
                }

        }
    }

    /**
     * this method is used to handle all the message and view for the showing error ans success
     */
    fun showMessage(pMessage: String) {
        // Every result path in sendFeedBack ends here, so each one clears the progress bar that
        // sendFeedBack turned on.
        mShowProgressBar.value = false
        mMessage.value = pMessage
    }
}
