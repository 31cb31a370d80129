/*
 * Shows one hour-log entry handed over in the launching intent and lets the user write its
 * description. onCreate builds the view model and a network observer. initializeThePage then reads
 * the entry, formats its date, time span and duration in a stored time zone, and subscribes to the
 * view model's progress and toast streams. onResume attaches a text watcher that sets mIsDescAdded
 * and recolors the Done label, and setTaskDescription checks that flag and mIsNetworkAvailable
 * before saving. A save and the toolbar's back arrow both leave through navigateToHome.
 */
package com.obmelin.yoco.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.obmelin.yoco.R
import com.obmelin.yoco.constant.Constants
import com.obmelin.yoco.databinding.ActivityTaskDescriptionBinding
import com.obmelin.yoco.factory.TaskFactory
import com.obmelin.yoco.helper.NetworkManager
import com.obmelin.yoco.helper.ViewHelper
import com.obmelin.yoco.helper.enum_.Duration
import com.obmelin.yoco.network.pojo.hours.Entries
import com.obmelin.yoco.viewModel.TaskViewModel
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers

class TaskActivity : AppCompatActivity() {
    private val TAG = "TaskDescriptionActivity"
    private val mViewHelper = ViewHelper()
    private lateinit var mTaskViewModel: TaskViewModel
    private var mNetworkManager: NetworkManager? = null
    private val mCoroutineContext = Dispatchers.Main
    /**
     * Set only by the text watcher added in onResume. A description pre-filled in
     * initializeThePage leaves it false until the user edits the text, so Done saves nothing
     * before then.
     */
    private var mIsDescAdded = false
    /**
     * Starts false, so setTaskDescription treats the device as offline until the NetworkManager
     * delivers its first value.
     */
    private var mIsNetworkAvailable = false
    private var mTask: Entries? = null
    /**
     * Twelve-hour clock with an English AM/PM marker, e.g. 02:05 PM. Its zone is set in
     * initializeThePage.
     */
    private val mTimeFormat = SimpleDateFormat("hh:mm a", Locale.ENGLISH)
    /**
     * Uses the device's default locale for day and month names, unlike mTimeFormat.
     */
    private val mDateFormat = SimpleDateFormat("EEE, MMM dd")
    /**
     * Pads to at least two digits: 5 becomes 05, while 123 stays 123.
     */
    private val mNumberFormat = DecimalFormat("00")

    private lateinit var mTaskDescriptionBinding: ActivityTaskDescriptionBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mTaskDescriptionBinding = ActivityTaskDescriptionBinding.inflate(layoutInflater)
        setContentView(mTaskDescriptionBinding.root)



        // The factory supplies the application and the Main dispatcher. The provider returns the
        // same instance to this activity after a configuration change.
        mTaskViewModel = ViewModelProvider(
            this,
            TaskFactory(application, mCoroutineContext)
        )[TaskViewModel::class.java]

        mNetworkManager = NetworkManager(application)
        // Observed with this activity as owner, so updates stop once it is destroyed. Each false
        // value shows the offline toast again.
        mNetworkManager!!.observe(this@TaskActivity) {
            if (!it)
                mViewHelper.showToastMessage(
                    application,
                    Constants.NETWORK_NOT_AVAILABLE,
                    Duration.SHORT
                )

            mIsNetworkAvailable = it
        }

        mTaskDescriptionBinding.mTaskToolBar.setNavigationOnClickListener {
            navigateToHome()
        }



        initializeThePage()
    }

    override fun onResume() {
        super.onResume()

        val lDoneBtn = mTaskDescriptionBinding.mTaskDoneTv

        if (mTask == null) {
            throw NullPointerException("mTask List is empty")
        }

        // Attached here, after setText has already run in initializeThePage, so filling in an
        // existing description does not trigger it.
        mTaskDescriptionBinding.mTaskDescription.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Reads the field itself instead of s and trims it, so whitespace-only text counts
                // as empty and greys Done.
                val lText = mTaskDescriptionBinding.mTaskDescription.text.toString().trim()

                mIsDescAdded = if (lText.isBlank()) {
                    lDoneBtn.setTextColor(
                        ContextCompat.getColor(
                            this@TaskActivity,
                            R.color.textDisableColor
                        )
                    )
                    false
                } else {
                    lDoneBtn.setTextColor(
                        ContextCompat.getColor(
                            this@TaskActivity,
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

    /**
     * Saves only when the network is up, the trimmed text is non-blank and a task is loaded. Here
     * only the no-network case shows a toast; a failed save shows its message if the answer comes
     * while the screen is still shown. The screen closes right after the request is issued,
     * without waiting for its result.
     */
    fun setTaskDescription(pView: View) {
        // Checks run in this order: offline gives a toast, while missing text or a missing task
        // falls through silently.
        if (mIsNetworkAvailable) {
            if (mIsDescAdded)
                if (mTask != null) {
                    val lHourlogId = mTask!!.id
                    val lDescription =
                        mTaskDescriptionBinding.mTaskDescription.text.toString().trim()

                    // Sends the trimmed text with the entry's id. The view model drives the
                    // progress dialog observed in initializeThePage.
                    mTaskViewModel.putTaskDescription(
                        lDescription,
                        lHourlogId
                    )

                    navigateToHome()
                }


        } else {
            mViewHelper.showToastMessage(
                application,
                Constants.NETWORK_NOT_AVAILABLE,
                Duration.SHORT
            )
        }

    }

    private fun initializeThePage() {

        // An unrecognized ID makes TimeZone.getTimeZone fall back to GMT, so the times are then
        // shown in GMT.
        val lTimezoneId = mTaskViewModel.getStringData("timezone_id")

        mTask = intent.getParcelableExtra("selectedTask")

        // Both formatters share this zone, so the date and the time span agree near midnight.
        mTimeFormat.timeZone = TimeZone.getTimeZone(lTimezoneId)
        mDateFormat.timeZone = TimeZone.getTimeZone(lTimezoneId)

        // The screen has nothing to render without a task, so a missing extra crashes the activity
        // here.
        if (mTask == null) {
            throw NullPointerException("mTask List is empty")
        }


        mTaskDescriptionBinding.mTaskDateTv.text = mDateFormat.format(mTask!!.inTime)
        mTaskDescriptionBinding.mTaskProjectTitle.text = mTask?.projectName
        // Ongoing entries show only a start, e.g. 09:00 AM - Ongoing. Finished ones show both
        // ends.
        if (!mTask!!.isProjectOnGoing)
            mTaskDescriptionBinding.mSessionTimeFrameTv.text =
                "${mTimeFormat.format(mTask!!.inTime)} - ${mTimeFormat.format(mTask!!.outTime)}"
        else mTaskDescriptionBinding.mSessionTimeFrameTv.text =
            "${mTimeFormat.format(mTask!!.inTime)} - Ongoing"


        // Milliseconds between the two timestamps. It uses outTime even for ongoing entries.
        val lWorkingTime = mTask!!.outTime - mTask!!.inTime

        // Whole hours, then leftover minutes, both truncated by integer division. For example,
        // 5,400,000 ms gives 5,400,000 / 3,600,000 = 1 and 5,400,000 / 60,000 % 60 = 30, shown as
        // 01h 30m.
        val lTimeText =
            "${mNumberFormat.format(lWorkingTime / (1000 * 60 * 60))}h ${
                mNumberFormat.format(
                    lWorkingTime / (1000 * 60) % 60
                )
            }m"

        mTaskDescriptionBinding.mSessionHoursTv.text = lTimeText


        // Pre-fills the field only with a non-blank stored description; otherwise the field stays
        // empty.
        if (!mTask!!.taskDescription.isBlank())
            mTaskDescriptionBinding.mTaskDescription.setText(mTask?.taskDescription)

        // Created once per onCreate. The observer below shows and dismisses this same dialog.
        val lProgressDialog =
            mViewHelper.showProgressDialog(this@TaskActivity, "Adding Description")

        mTaskViewModel.mShowProgressBar.observe(this) {
            if (it)
                lProgressDialog.show()
            else
                lProgressDialog.dismiss()

        }
        // A failed save shows its message.
        mTaskViewModel.mToastMessage.observe(this) {
            mViewHelper.showToastMessage(application, it, Duration.SHORT)
        }
    }


    /**
     * Sets the closing animation before leaving. onBackPressed applies it again after the default
     * back handling.
     */
    private fun navigateToHome() {
        // Navigate
        overridePendingTransition(R.anim.zoom_in, R.anim.down_out)
        onBackPressed()
        finish()
    }

    /**
     * Also reached from navigateToHome, so the system back key and the toolbar arrow end with the
     * same zoom_in/down_out transition.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        overridePendingTransition(R.anim.zoom_in, R.anim.down_out);
    }
}
