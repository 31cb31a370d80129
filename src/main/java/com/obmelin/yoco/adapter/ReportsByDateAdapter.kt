/*
 * Shows daily report rows, each with a timestamp, total hours and minutes, and a marker for
 * whether session data exists. Row taps are passed on as positions. The adapter inflates one
 * data-bound row per view holder and passes each ReportsModel to the holder's bind. It then
 * attaches the PositionListener to the row's root layout. The list is fixed at construction and
 * stays owned by the caller.
 */
package com.obmelin.yoco.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.obmelin.yoco.OnClickHelper.PositionListener
import com.obmelin.yoco.R
import com.obmelin.yoco.dataClass.ReportsModel
import com.obmelin.yoco.databinding.ReportsByDateLayoutBinding
import java.text.DecimalFormat

class ReportsByDateAdapter(
    private val pReportsList: List<ReportsModel>,
    private val pPositionListener: PositionListener
) : RecyclerView.Adapter<ReportsByDateAdapter.ReportsByDateViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportsByDateViewHolder {
        val lBinder = DataBindingUtil.inflate<ReportsByDateLayoutBinding>(
            LayoutInflater.from(parent.context),
            R.layout.reports_by_date_layout,
            parent,
            false
        )
        return ReportsByDateViewHolder(lBinder)
    }

    /**
     * The click lambda captures the position given to this call, so the listener receives that
     * index into pReportsList as of this row's last bind.
     */
    override fun onBindViewHolder(holder: ReportsByDateViewHolder, position: Int) {
        holder.bind(pReportsList[position])
        holder.mReportsLayout.setOnClickListener {
            pPositionListener.onClickItem(position)
        }
    }

    override fun getItemCount(): Int {
        return if (pReportsList.isNotEmpty()) pReportsList.size else 0
    }

    class ReportsByDateViewHolder(private val pReportsByDateLayoutBinding: ReportsByDateLayoutBinding) :
        RecyclerView.ViewHolder(pReportsByDateLayoutBinding.root) {

        /**
         * Pads each part to at least two digits, so 7 hours and 5 minutes show as "07h 05m", while
         * 123 prints unpadded.
         */
        private val mNumberFormat = DecimalFormat("00")
        val mReportsLayout: ConstraintLayout =
            pReportsByDateLayoutBinding.mReportsByDateLayout

        fun bind(pReport: ReportsModel) {
            pReportsByDateLayoutBinding.mReportDateTV.text = pReport.pTimeStamp
            val lTotalHours = pReport.pTotalSessionHours
            pReportsByDateLayoutBinding.mReportHoursTV.text =
                mNumberFormat.format(lTotalHours.totalHour) + "h " + mNumberFormat.format(
                    lTotalHours.totalMinute
                ) + "m"
            // INVISIBLE rather than GONE keeps the marker's space, so rows line up whether or not
            // sessions exist.
            if (pReport.pTotalSessionHours.isSessionDataPresent) {
                pReportsByDateLayoutBinding.mIsSessionsPresent.visibility = View.VISIBLE
            } else {
                pReportsByDateLayoutBinding.mIsSessionsPresent.visibility = View.INVISIBLE
            }
        }
    }
}
