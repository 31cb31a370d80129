/*
 * A RecyclerView adapter that lists Entries as session rows. Each row shows the session duration,
 * an optional project title header, the task description or a placeholder, a start-to-end time
 * range, and divider lines. onBindViewHolder first writes the duration through setSessionHours,
 * then SessionViewHolder.bind fills the remaining views, and finally a click on the task text
 * reports the position to the PositionListener. The time strings use a time zone id read from
 * CommunicationClass once per holder. Formatting errors are caught and printed.
 */
package com.solrenia.reportsdetails.ui.adapter

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.solrenia.reportsdetails.R
import com.solrenia.reportsdetails.communication.CommunicationClass
import com.solrenia.reportsdetails.databinding.SingleDayReport2Binding
import com.solrenia.reportsdetails.network.pojo.hours.Entries
import com.solrenia.reportsdetails.ui.customUi.CustomTextView
import com.solrenia.reportsdetails.ui.onClickHelper.PositionListener

import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class SessionsAdapter(pApplication: Application , private val pSessionList : List<Entries> , val pTaskPositionListener: PositionListener) : RecyclerView.Adapter<SessionsAdapter.SessionViewHolder>(){

    //Created View Holder for Particular Layout
    class SessionViewHolder(private val pSessionBinder : SingleDayReport2Binding) : RecyclerView.ViewHolder(pSessionBinder.root){

        //TimeZone String
        private val mTimeZone = CommunicationClass.getDataFromAppModule.preferenceConstantsTimeZoneId()

        //Time and Date Format
        private val mTimeFormat = SimpleDateFormat("hh:mm a",Locale.ENGLISH)
        /**
         * This date pattern uses the device default locale, unlike the time pattern, which is
         * fixed to English. It serves both as the same-day comparison key and as the end-day
         * label.
         */
        private val mDateFormat = SimpleDateFormat("EEE, MMM dd")

        //Session Hours and Task Views
        val mSessionHours: CustomTextView = pSessionBinder.mSessionHoursTv
        val mTaskTv: CustomTextView = pSessionBinder.mSessionAddTaskTv

        //Method for Binding Data
        fun bind(pSession: Entries){

            //Checking Timezone
            if (mTimeZone.isNotBlank()){
                // The zone is applied on every bind, and both formatters get the same zone so that
                // the day comparison matches the displayed times. If the id is blank, both
                // formatters keep the device default zone.
                mTimeFormat.timeZone = TimeZone.getTimeZone(mTimeZone)
                mDateFormat.timeZone = TimeZone.getTimeZone(mTimeZone)
            }

            //Checking Whether it's a Project or Session Info
            if (pSession.isProjectTitle){
                // A project title entry shows its project name as a header above the session
                // content in the same row.
                pSessionBinder.mProjectTitleTv.visibility = View.VISIBLE
                pSessionBinder.mProjectTitleTv.text = pSession.projectName
            }else{
                pSessionBinder.mProjectTitleTv.visibility = View.GONE
            }

            if (pSession.taskDescription.isNotBlank()){
                // A description that is empty or only whitespace falls through to the placeholder
                // text.
                pSessionBinder.mSessionAddTaskTv.text =  pSession.taskDescription
            }else{
                pSessionBinder.mSessionAddTaskTv.text = "Add Task Description"
            }

            //Checking for Last Session to Handle Session Divider
            if (pSession.isLastSession){
                pSessionBinder.mSessionDivider.visibility = View.INVISIBLE
                pSessionBinder.mListDivider.visibility = View.VISIBLE
            }else{
                // The session divider set in this branch is overridden by the check below. Only
                // the list divider's value from this branch stands.
                pSessionBinder.mSessionDivider.visibility = View.VISIBLE
                pSessionBinder.mListDivider.visibility = View.INVISIBLE
            }

            //Hiding Session Divider if Next Session Start from Next Day, and on the Last Session
            if (pSession.isSessionDividerVisible || pSession.isLastSession){
                //Invisible
                pSessionBinder.mSessionDivider.visibility = View.INVISIBLE
            }else{
                //Visible
                pSessionBinder.mSessionDivider.visibility = View.VISIBLE
            }

            //SessionTime
            try {
                //Checking Whether Project Is Ongoing
                if (pSession.isProjectOnGoing){
                    //Project is Ongoing
                    val lSessionTimeFrame = (mTimeFormat.format(pSession.inTime) + " - Ongoing")
                    // For an ongoing project only inTime is formatted, for example "09:15 AM -
                    // Ongoing".
                    pSessionBinder.mSessionTimeFrameTv.text = lSessionTimeFrame
                }else{

                    //Checking Whether Project Time Begin And End In Same Day
                    val lSessionTimeFrame : String = if (mDateFormat.format(pSession.inTime) == mDateFormat.format(pSession.outTime)){
                        (mTimeFormat.format(pSession.inTime) + " - "
                                + mTimeFormat.format(pSession.outTime))
                    }
                    else{
                        (mTimeFormat.format(pSession.inTime) + " - "
                                + mTimeFormat.format(pSession.outTime) + " (" + mDateFormat.format(pSession.outTime) + ")" )
                    }
                    // When the day strings of inTime and outTime differ, the end day is appended.
                    // For example, a session from 11:30 PM to 01:10 AM on the following day shows
                    // "11:30 PM - 01:10 AM" followed by outTime's day label in parentheses.
                    pSessionBinder.mSessionTimeFrameTv.text = lSessionTimeFrame
                }
            }catch (e : Exception){
                // On failure the time-frame text keeps whatever the recycled holder showed at its
                // previous bind.
                e.printStackTrace()
            }
        }
    }

    /**
     * This adapter-level formatter is used only for durations and is separate from the holder's
     * time formatters.
     */
    private val mNumberFormat = DecimalFormat("00")

    //Tag
    private val TAG = "SessionAdapter"

    //Will Return the binding Layout Holding
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SessionViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToParent is false because RecyclerView attaches the row view itself.
        val lSessionBinding : SingleDayReport2Binding = DataBindingUtil.inflate(layoutInflater, R.layout.single_day_report2 , parent , false)
        return SessionViewHolder(lSessionBinding)
    }

    //Will Bind the Data
    override fun onBindViewHolder(holder: SessionViewHolder, position: Int) {

        // The duration is written before bind, and both steps read the same list item.
        setSessionHours(position , holder)
        holder.bind(pSessionList[position])

        holder.mTaskTv.setOnClickListener {
            // The position is captured at bind time, so a click reports the position from the
            // row's latest bind.
            pTaskPositionListener.onClickItem(position)
        }

    }

    //Returns Size of the List
    override fun getItemCount(): Int {
        // An empty list yields 0 from either branch.
        return if (pSessionList.isNotEmpty()){
            pSessionList.size
        }else{
            0
        }
    }

    //Helper Method to Set Session Hours
    private fun setSessionHours(pPosition: Int, pHolder: SessionViewHolder) {
        try {
            // The difference is treated as milliseconds. For example, 5,400,000 gives 5,400,000 /
            // 3,600,000 = 1 hour and (5,400,000 / 60,000) % 60 = 30 minutes, so "01h 30m".
            // Leftover seconds are dropped by integer division.
            val lHourDifference = pSessionList[pPosition].outTime - pSessionList[pPosition].inTime
            val lSessionHours = "${mNumberFormat.format(lHourDifference / (1000 * 60 * 60))}h " +
                    "${mNumberFormat.format((lHourDifference / (1000 * 60)) % 60)}m"
            pHolder.mSessionHours.text = lSessionHours
        }catch (e : Exception){
            // If this fails, the duration text keeps its value from the holder's previous bind.
            e.printStackTrace()
        }
    }

}
