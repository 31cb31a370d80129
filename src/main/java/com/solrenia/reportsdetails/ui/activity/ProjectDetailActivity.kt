/*
 * Shows one report passed in the launching intent: its timestamp, its total hours and minutes, and
 * its entries in a list. onCreate inflates the binding, wires the toolbar's back navigation and
 * then fills the page. The entries are copied into a list that the adapter holds directly, so a
 * refresh means refilling that list and notifying the adapter.
 */
package com.solrenia.reportsdetails.ui.activity

import android.os.Bundle
import android.util.Log

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.solrenia.reportsdetails.databinding.ActivityProjectDetail2Binding
import com.solrenia.reportsdetails.network.pojo.dataclass.ReportsModel
import com.solrenia.reportsdetails.network.pojo.hours.Entries
import com.solrenia.reportsdetails.ui.adapter.SessionsAdapter
import com.solrenia.reportsdetails.ui.onClickHelper.PositionListener

import java.text.DecimalFormat

class ProjectDetailActivity : AppCompatActivity(), PositionListener {


    private val TAG = "ProjectDetailActivity"



    private var mSessionsAdapter: SessionsAdapter? = null
    private val mProjectEntries: MutableList<Entries> = mutableListOf()
    /**
     * Pads to two digits, so 8 hours and 5 minutes show as "08h 05m".
     */
    private val mNumberFormat = DecimalFormat("00")

    private lateinit var binder: ActivityProjectDetail2Binding
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binder = ActivityProjectDetail2Binding.inflate(layoutInflater)
        setContentView(binder.root)

        binder.mProjectDetailToolBar.setNavigationOnClickListener {
            onBackPressed()
        }
        initializeThePage()
    }

    private fun initializeThePage() {
        // Expects a parcelable ReportsModel under the key "reportsModel"; the !! below throws if
        // it is absent.
        val lProjectReport: ReportsModel? = intent.getParcelableExtra("reportsModel")
        Log.d("lProjectReport", lProjectReport.toString())

        binder.mProjectDateTv.text = lProjectReport?.pTimeStamp
        binder.mProjectTotalHoursTV.text = "${mNumberFormat.format(lProjectReport?.pTotalSessionHours?.totalHour)}h ${
            mNumberFormat.format(lProjectReport?.pTotalSessionHours?.totalMinute)
        }m"

        // Clears before refilling because the adapter holds this same list object.
        mProjectEntries.clear()
        mProjectEntries.addAll(lProjectReport!!.pEntries)
        updateAdapter()
    }

    override fun onClickItem(pPosition: Int) {}

    private fun updateAdapter() {
        // The first call builds the RecyclerView setup and the adapter; later calls only notify
        // the adapter that its data changed.
        mSessionsAdapter?.let {
            it.notifyDataSetChanged()
        } ?: run {
            binder.mProjectDetailRV.layoutManager = LinearLayoutManager(this)
            binder.mProjectDetailRV.setHasFixedSize(true)
            mSessionsAdapter = SessionsAdapter(
                application,
                mProjectEntries,
                this
            )
            binder.mProjectDetailRV.adapter = mSessionsAdapter
        }
    }
}
