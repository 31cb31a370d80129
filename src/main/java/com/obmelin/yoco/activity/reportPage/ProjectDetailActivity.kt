/*
 * Shows one project report passed in the "selectedProject" extra: its date, total hours as
 * zero-padded hours and minutes, and its entries in a RecyclerView. mProjectEntries is the very
 * list the SessionsAdapter displays, so it is refilled in place rather than replaced. Tapping a
 * row sends the entry at that position to TaskActivity.
 */
package com.obmelin.yoco.activity.reportPage

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import com.obmelin.yoco.OnClickHelper.PositionListener
import com.obmelin.yoco.activity.TaskActivity
import com.obmelin.yoco.adapter.SessionsAdapter
import com.obmelin.yoco.dataClass.ReportsModel
import com.obmelin.yoco.databinding.ActivityProjectDetailBinding
import com.obmelin.yoco.network.pojo.hours.Entries
import java.text.DecimalFormat
import android.content.Intent

class ProjectDetailActivity : AppCompatActivity(), PositionListener {


    private lateinit var binder: ActivityProjectDetailBinding

    /**
     * Stays null until the first updateAdapter call builds it, which also marks whether the
     * RecyclerView is wired yet.
     */
    private var mSessionsAdapter: SessionsAdapter? = null

    private val TAG: String = "ProjectDetailActivity"

    //<-- Adapter data -->
    private var mProjectEntries: MutableList<Entries> = mutableListOf()

    //Formatter
    private val mNumberFormat: DecimalFormat = DecimalFormat("00")

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)

        binder = ActivityProjectDetailBinding.inflate(layoutInflater)

        setContentView(binder.root)

        binder.mProjectDetailToolBar.setNavigationOnClickListener {
            onBackPressed()
        }

        initializeThePage()

    }

    private fun initializeThePage() {

        // getParcelableExtra returns null when the extra is absent, so starting this screen
        // without it throws here.
        val mSelectedProject: ReportsModel = intent.getParcelableExtra("selectedProject")!!

        with(mSelectedProject) {

            binder.mProjectDateTv.text = pTimeStamp

            // The "00" pattern pads each part to two digits, so 3 hours and 7 minutes shows as
            // "03h 07m".
            binder.mProjectTotalHoursTV.text = "${mNumberFormat.format(pTotalSessionHours.totalHour)}h ${mNumberFormat.format(pTotalSessionHours.totalMinute)}m"

            // The list is cleared and refilled rather than reassigned, keeping the same object the
            // adapter holds so a notify shows the new content.
            mProjectEntries.clear()

            mProjectEntries.addAll(pEntries)

        }

        updateAdapter()

    }

    private fun updateAdapter() {

        // The first call sets the layout manager and adapter, and later calls only notify the
        // existing adapter.
        if (mSessionsAdapter == null) {
            binder.mProjectDetailRV.apply {
                layoutManager = LinearLayoutManager(this@ProjectDetailActivity)
                setHasFixedSize(true)
                mSessionsAdapter = SessionsAdapter(application, mProjectEntries, this@ProjectDetailActivity)
                adapter = mSessionsAdapter
            }
        }else{
            mSessionsAdapter!!.notifyDataSetChanged()
        }

    }

    override fun onClickItem(pPosition: Int) {

        val intent = Intent(this@ProjectDetailActivity, TaskActivity::class.java)
        // Indexes the same list the adapter shows, so the clicked position maps to the tapped
        // entry.
        intent.putExtra("selectedTask", mProjectEntries[pPosition])
        startActivity(intent)

    }
}
