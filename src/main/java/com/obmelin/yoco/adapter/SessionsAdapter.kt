/*
 * Lists work sessions with each session's duration, an optional project header, the task
 * description or a placeholder, dividers, and a start-to-end time range in a stored time zone. The
 * adapter builds one Preference from the Application and hands it to every view holder, which
 * reads "timezone_id" once when it is created. Binding a row takes two steps: setSessionHours
 * writes the duration text from the adapter side, then the holder's bind fills the remaining
 * fields. Taps on the task text report the row position to the PositionListener.
 */
package com.obmelin.yoco.adapter

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.obmelin.yoco.OnClickHelper.PositionListener
import com.obmelin.yoco.R
import com.obmelin.yoco.Util.Preference
import com.obmelin.yoco.customUi.CustomTextView
import com.obmelin.yoco.databinding.SingleDayReportBinding
import com.obmelin.yoco.network.pojo.hours.Entries
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class SessionsAdapter(
    pApplication: Application,
    private val pSessionList: List<Entries>,
    val pTaskPositionListener: PositionListener
) :
    RecyclerView.Adapter<SessionsAdapter.SessionViewHolder>() {
    private val TAG = "SessionAdapter"
    private var mPreference: Preference = Preference(pApplication)
    /**
     * Shared by setSessionHours, where "00" pads the hour and minute parts to two digits.
     */
    private val mNumberFormat = DecimalFormat("00")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SessionViewHolder {
        val sessionBinder =
            DataBindingUtil.inflate<SingleDayReportBinding>(
                LayoutInflater.from(parent.context),
                R.layout.single_day_report,
                parent,
                false
            )

        return SessionViewHolder(sessionBinder, mPreference)
    }

    override fun onBindViewHolder(holder: SessionViewHolder, position: Int) {
        setSessionHours(position, holder)
        holder.bind(pSessionList[position])
        holder.mTaskTv.setOnClickListener {
            pTaskPositionListener.onClickItem(position)
        }
    }

    override fun getItemCount(): Int {
        return if (pSessionList.isNotEmpty()) pSessionList.size else 0
    }

    /**
     * Treats outTime minus inTime as milliseconds. Whole hours come from dividing by 3,600,000 and
     * the remaining minutes from total minutes modulo 60, so a difference of 7,200,000 shows "02h
     * 00m". Any exception is printed, and the text view keeps its previous content, which for a
     * recycled holder is another row's duration.
     */
    private fun setSessionHours(pPosition: Int, pHolder: SessionViewHolder) {
        try {
            val lWorkingTime =
                pSessionList[pPosition].outTime - pSessionList[pPosition].inTime
            val lSessionHoursValue =
                (mNumberFormat.format(lWorkingTime / (1000 * 60 * 60)) + "h "
                        + mNumberFormat.format((lWorkingTime / (1000 * 60)) % 60) + "m")
            pHolder.mSessionHours.text = lSessionHoursValue
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    class SessionViewHolder(
        private val pSessionBinder: SingleDayReportBinding,
        pPreference: Preference
    ) :
        RecyclerView.ViewHolder(pSessionBinder.root) {
        /**
         * Read once per holder, so a later change to the stored id only reaches holders created
         * afterwards. A blank id leaves both formats in the device's default zone.
         */
        private val lTimeZone: String = pPreference.getStringData("timezone_id")
        private val mTimeFormat: SimpleDateFormat = SimpleDateFormat("hh:mm a", Locale.ENGLISH)
        private val mDateFormat: SimpleDateFormat = SimpleDateFormat("EEE, MMM dd")
        val mSessionHours: CustomTextView = pSessionBinder.mSessionHoursTv
        val mTaskTv: CustomTextView = pSessionBinder.mSessionAddTaskTv
        fun bind(pSession: Entries) {
            // TimeZone.getTimeZone falls back to GMT for an id it does not recognise.
            if (lTimeZone.isNotBlank()) {
                mTimeFormat.timeZone = TimeZone.getTimeZone(lTimeZone)
                mDateFormat.timeZone = TimeZone.getTimeZone(lTimeZone)
            }
            if (pSession.isProjectTitle) {
                pSessionBinder.mProjectTitleTv.visibility = View.VISIBLE
                pSessionBinder.mProjectTitleTv.text = pSession.projectName
            } else {
                pSessionBinder.mProjectTitleTv.visibility = View.GONE
            }
            if (pSession.taskDescription.isNotBlank()) {
                pSessionBinder.mSessionAddTaskTv.text = pSession.taskDescription
            } else pSessionBinder.mSessionAddTaskTv.text =
                "Add Task Description"

            // isLastSession decides mListDivider, but mSessionDivider is set again just below. Its
            // final visibility therefore depends only on isSessionDividerVisible, and true hides
            // it.
            if (pSession.isLastSession) {
                pSessionBinder.mSessionDivider.visibility = View.INVISIBLE
                pSessionBinder.mListDivider.visibility = View.VISIBLE
            } else {
                pSessionBinder.mSessionDivider.visibility = View.VISIBLE
                pSessionBinder.mListDivider.visibility = View.INVISIBLE
            }
            if (pSession.isSessionDividerVisible) {
                pSessionBinder.mSessionDivider.visibility = View.INVISIBLE
            } else {
                pSessionBinder.mSessionDivider.visibility = View.VISIBLE
            }
            try {

                if (!pSession.isProjectOnGoing) {
                    // Two instants count as the same day when their "EEE, MMM dd" strings match in
                    // the chosen zone. In that case only the times are shown, e.g. "09:00 AM -
                    // 05:30 PM".
                    if (mDateFormat.format(pSession.inTime)
                            .contentEquals(mDateFormat.format(pSession.outTime))
                    )
                        pSessionBinder.mSessionTimeFrameTv.text =
                            mTimeFormat.format(pSession.inTime) + " - " + mTimeFormat.format(
                                pSession.outTime
                            )
                    else {
                        // Sessions ending on another day also show the end date
                        pSessionBinder.mSessionTimeFrameTv.text =
                            mTimeFormat.format(pSession.inTime) + " - " + mTimeFormat.format(
                                pSession.outTime
                            ) + " (" + mDateFormat.format(pSession.outTime) + ")"
                    }
                } else {
                    // Ongoing sessions show only the start time, e.g. "09:00 AM - Ongoing", and
                    // outTime is not read.
                    pSessionBinder.mSessionTimeFrameTv.text =
                        mTimeFormat.format(pSession.inTime) + " - Ongoing"
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

    }

}
