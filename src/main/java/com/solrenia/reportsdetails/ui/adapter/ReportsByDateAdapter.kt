/*
 * A RecyclerView adapter that shows one row per ReportsModel, with the date text, the total
 * session time as zero-padded hours and minutes, and a dot that is visible only when session data
 * is present. onCreateViewHolder inflates reports_by_date_layout2 through data binding, and
 * ReportsByDateViewHolder.bind fills that binding from a single model. onBindViewHolder then
 * attaches a click listener to the row layout, which passes the adapter position to the
 * PositionListener. The list is fixed when the adapter is constructed.
 */
package com.solrenia.reportsdetails.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView

import com.solrenia.reportsdetails.R
import com.solrenia.reportsdetails.databinding.ReportsByDateLayout2Binding
import com.solrenia.reportsdetails.network.pojo.dataclass.ReportsModel
import com.solrenia.reportsdetails.ui.onClickHelper.PositionListener

import java.text.DecimalFormat

class ReportsByDateAdapter(private val pReportsList : List<ReportsModel> , private val pPositionListener: PositionListener)
    :RecyclerView.Adapter<ReportsByDateAdapter.ReportsByDateViewHolder>() {

    //Created View Holder for Particular Layout
    class ReportsByDateViewHolder(private val pReportsByDateLayoutBinding: ReportsByDateLayout2Binding) : RecyclerView.ViewHolder(pReportsByDateLayoutBinding.root) {

        //DecimalFormat
        private val mNumberFormat = DecimalFormat("00")

        //ReportLayout
        val mReportsLayout = pReportsByDateLayoutBinding.mReportsByDateLayout

        //Method for Binding Data
        fun bind(pReport : ReportsModel){
            pReportsByDateLayoutBinding.mReportDateTV.text = pReport.pTimeStamp

            //Total Session Hours
            val lTotalSessionHours = pReport.pTotalSessionHours
            // DecimalFormat("00") pads each value to at least two digits, so totalHour 5 and
            // totalMinute 7 give "05h 07m". A value of 100 or more prints all of its digits.
            pReportsByDateLayoutBinding.mReportHoursTV.text = ("${mNumberFormat.format(lTotalSessionHours.totalHour)}h "
                    +"${mNumberFormat.format(lTotalSessionHours.totalMinute)}m")

            //Dot Visible for Session Entry
            if (pReport.pTotalSessionHours.isSessionDataPresent){
                //If Session Present
                pReportsByDateLayoutBinding.mIsSessionsPresent.visibility = View.VISIBLE
            }else{
                //If no Session Present
                pReportsByDateLayoutBinding.mIsSessionsPresent.visibility = View.INVISIBLE
            }
        }
    }

    //Will Return the binding Layout Holding
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportsByDateViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        val lReportsByDateLayoutBinding : ReportsByDateLayout2Binding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.reports_by_date_layout2 , parent , false
        )
        return ReportsByDateViewHolder(lReportsByDateLayoutBinding)
    }

    //Will Bind the Data
    override fun onBindViewHolder(holder: ReportsByDateViewHolder, position: Int) {
        holder.bind(pReportsList[position])
        // The position is captured when the row is bound, so a click reports the position from the
        // row's latest bind.
        holder.mReportsLayout.setOnClickListener { pPositionListener.onClickItem(position) }
    }

    //Returns Size of the List
    override fun getItemCount(): Int {
       // Both branches give the same result for an empty list, because its size is already 0.
       return if (pReportsList.isNotEmpty()){
           pReportsList.size
       }else{
           0
       }
    }

}
