/*
 * Shows a list of time reports for one of three tabs (current week, last week or a custom date
 * range), chosen by an integer in the fragment arguments. onCreate builds the view model through
 * its factory and asks for both weeks at once. onCreateView binds the layout, starts tracking
 * connectivity and, through switchTab, starts one collector on the view model flow for the chosen
 * tab. Each emission replaces that tab's list, refills the shared adapter list and rewrites the
 * total-time text. Swipe-to-refresh and the date pickers send new requests to the view model, and
 * tapping an item opens ProjectDetailActivity with that report.
 */
package com.solrenia.reportsdetails.ui.fragment

import android.annotation.SuppressLint
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.solrenia.reportsdetails.R
import com.solrenia.reportsdetails.communication.CommunicationClass
import com.solrenia.reportsdetails.databinding.FragmentReportsDetail2Binding
import com.solrenia.reportsdetails.factory.ReportsDetailFactory
import com.solrenia.reportsdetails.helper.NetworkManager
import com.solrenia.reportsdetails.network.pojo.dataclass.DateModel
import com.solrenia.reportsdetails.network.pojo.dataclass.ReportsModel
import com.solrenia.reportsdetails.repository.ReportsRepository
import com.solrenia.reportsdetails.ui.activity.ProjectDetailActivity
import com.solrenia.reportsdetails.ui.adapter.ReportsByDateAdapter
import com.solrenia.reportsdetails.ui.onClickHelper.PositionListener
import com.solrenia.reportsdetails.viewModels.ReportsDetailViewModel
import java.text.DecimalFormat
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ReportsDetailFragment : Fragment(), PositionListener {

    private val TAG = ReportsDetailFragment::class.java.simpleName
    /**
     * Non-null only from onCreateView on; the accessor below uses !!, so reading it while this is
     * null throws NullPointerException.
     */
    private var _binder: FragmentReportsDetail2Binding? = null
    private lateinit var mReportsDetailViewModel: ReportsDetailViewModel
    private val mReportsDetailFragmentBinding: FragmentReportsDetail2Binding get() = _binder!!
    /**
     * This is the main dispatcher, not a scope; it is only handed to the view model factory.
     */
    private val mCoroutineScope = Dispatchers.Main
    /**
     * Filled from preferences in onCreate and used by selectDate to build the Calendar in that
     * time zone.
     */
    private var mTimeZoneId: String = ""

    /*For Network Manager Initialization*/
    private lateinit var mNetworkManager: NetworkManager
    /**
     * Starts false and is updated by the NetworkManager observer; swipe-to-refresh requests new
     * data only while this is true.
     */
    private var isConnected: Boolean = false

    /*Reports List*/
    private val mReportsList: MutableList<ReportsModel> = mutableListOf()
    /**
     * There is one list per tab, cleared and refilled on each emission. onClickItem indexes the
     * current tab's list by adapter position, so it must keep the same order as mReportsList.
     */
    internal val mCurrentWeekReportList: MutableList<ReportsModel> = mutableListOf()
    internal val mLastWeekReportList: MutableList<ReportsModel> = mutableListOf()
    internal val mByDateWeekReportList: MutableList<ReportsModel> = mutableListOf()

    /*For ReportsAdapter*/
    private var mReportsByDateAdapter: ReportsByDateAdapter? = null
    /**
     * The pattern "00" pads to at least two digits, so 5 becomes "05" while 123 stays "123".
     */
    private val mNumberFormat = DecimalFormat("00")

    /**
     * These keys tell selectDate which end of the custom range the picked date sets.
     */
    private val mFromDate = "fromDate"
    private val mToDate = "toDate"

    /**
     * These are passed to getWeekResponse2 to pick the period to load.
     */
    private val mCurrentWeek = "current_week"
    private val mLastWeek = "last_week"


    /*
    * Here Initializing Every required object
    * */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val lReportsDetailRepository =
            ReportsRepository(requireActivity().application)
        val lReportsDetailViewModelFactory =
            ReportsDetailFactory(requireActivity().application, mCoroutineScope, lReportsDetailRepository)
        // The owner is the fragment itself, so the view model outlives view recreation and keeps
        // its flows.
        mReportsDetailViewModel = ViewModelProvider(this, lReportsDetailViewModelFactory)[ReportsDetailViewModel::class.java]
        mTimeZoneId = CommunicationClass.getDataFromAppModule.preferenceConstantsTimeZoneId()

        // Both weeks are requested on every onCreate, whichever tab this fragment shows.
        mReportsDetailViewModel.getWeekResponse2(mCurrentWeek)
        mReportsDetailViewModel.getWeekResponse2(mLastWeek)

    }

    /*
    * Binding to current Fragment and set tab data
    * */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binder = FragmentReportsDetail2Binding.inflate(inflater, container, false)
        // The lifecycle owner here is the fragment, not viewLifecycleOwner.
        mReportsDetailFragmentBinding.reportsDetailViewModel = mReportsDetailViewModel
        mReportsDetailFragmentBinding.lifecycleOwner = this

        mNetworkManager = NetworkManager(requireActivity().application)
        // Observing on viewLifecycleOwner stops updates to isConnected when the view is destroyed.
        mNetworkManager.observe(
            viewLifecycleOwner
        ) { isConnected = it }

        // If the arguments bundle is missing, the !! below throws; if only the key is missing,
        // Bundle.getInt returns 0, which selects the current-week tab.
        val lSelectedTab = arguments?.getInt(CommunicationClass.getDataFromAppModule.constantsWeekReport())
        switchTab(lSelectedTab!!)
        return mReportsDetailFragmentBinding.root
    }

    /*
    * callback actions in coroutine scope
    * */
    @SuppressLint("SetTextI18n")
    override fun onResume() {
        super.onResume()
        try {
            // The listener is set again on each onResume, replacing the earlier one. Every branch
            // turns the spinner off right after sending the request, and the collectors in
            // switchTab turn it off again when data arrives.
            mReportsDetailFragmentBinding.mReportsSwipeToRefresh.setOnRefreshListener {
                val lSelectedTab = arguments?.getInt(CommunicationClass.getDataFromAppModule.constantsWeekReport())!!
                if(isConnected) {
                    // 0 is the current week and 1 the last week; any other value is treated as the
                    // custom range, though switchTab only starts a collector for 2.
                    when (lSelectedTab) {
                        0 -> {
                            mCurrentWeekReportList.clear()
                            mReportsDetailViewModel.getWeekResponse2(mCurrentWeek)
                            mReportsDetailFragmentBinding.mReportsSwipeToRefresh.isRefreshing =
                                false
                        }
                        1 -> {
                            mLastWeekReportList.clear()
                            mReportsDetailViewModel.getWeekResponse2(mLastWeek)
                            mReportsDetailFragmentBinding.mReportsSwipeToRefresh.isRefreshing =
                                false
                        }
                        else -> {
                            mByDateWeekReportList.clear()
                            // The range is whatever the view model last stored from the date
                            // pickers.
                            val lStartDate = mReportsDetailViewModel.mStartDate
                            val lEndDate = mReportsDetailViewModel.mEndDate
                            mReportsDetailViewModel.getCustomDateResponse2(lStartDate, lEndDate, "0")

                            mReportsDetailFragmentBinding.mReportsSwipeToRefresh.isRefreshing =
                                false
                        }
                    }
                } else {
                    mReportsDetailFragmentBinding.mReportsSwipeToRefresh.isRefreshing = false
                }
            }

            mReportsDetailFragmentBinding.fromDateLayout.setOnClickListener {
                selectDate(mFromDate)
            }
            mReportsDetailFragmentBinding.endDateLayout.setOnClickListener {
                selectDate(mToDate)
            }

            lifecycleScope.launch {
                mReportsDetailViewModel.mErrorMessageFlow.collect{
                }
            }

        } catch (e : NullPointerException){
            e.printStackTrace()
        }
    }

    /*
    * pChooseDate = "fromDate" if from that date will be visible
    * pChooseDate = "toDate" if to that date will be visible
    * */
    @SuppressLint("SetTextI18n")
    private fun selectDate(pChooseDate: String) {
        // Today in the stored time zone becomes the dialog's initial date.
        val lCurrentDate = Calendar.getInstance(TimeZone.getTimeZone(mTimeZoneId))
        val lYear = lCurrentDate.get(Calendar.YEAR)
        val lMonth = lCurrentDate.get(Calendar.MONTH)
        val lDay = lCurrentDate.get(Calendar.DAY_OF_MONTH)
        val csl = ContextCompat.getColorStateList(requireActivity().applicationContext,
            R.color.yoco_secondary
        )

        // DatePicker months are zero-based, so month + 1 turns January from 0 into 1. The
        // startDate and endDate flags tell convertDateFormat which end of the range is being set.
        val dialog = DatePickerDialog(
            requireActivity(),
            { datePicker, year, month, day ->
                if (pChooseDate == mFromDate) {
                    mReportsDetailViewModel.convertDateFormat(
                        DateModel(month + 1, day, year, startDate = true, endDate = false)
                    )
                } else {
                    mReportsDetailViewModel.convertDateFormat(
                        DateModel(month + 1, day, year, startDate = false, endDate = true)
                    )
                }
            }, lYear, lMonth, lDay
        )
        // Dates later than the current moment cannot be picked.
        dialog.datePicker.maxDate = System.currentTimeMillis()
        dialog.show()

        // The buttons are styled after show() because getButton returns them only once the dialog
        // has been shown.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(csl)
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(csl)


    }

    /*
    * Here according to the current tab position data will update
    * */
    @SuppressLint("SetTextI18n")
    private fun switchTab(pPosition: Int) {
        // For a position other than 0, 1 or 2, no collector is started and the list stays empty.
        when (pPosition) {
            0 -> {
                // Each collector runs on the view's lifecycleScope, so it ends with the view. Null
                // values are skipped, so nothing is drawn until a response has been emitted.
                viewLifecycleOwner.lifecycleScope.launch {
                    mReportsDetailViewModel.mCurrentWeekLitFlow.collect{
                        if(it != null){
                            mCurrentWeekReportList.clear()
                            mCurrentWeekReportList.addAll(it.timeStamps)
                            updateReportsAdapter(mCurrentWeekReportList)
                            val lTotalHoursList = it.totalHours
                            mReportsDetailFragmentBinding.totalHoursView.visibility = View.VISIBLE
                            setTotalTime(lTotalHoursList.totalHour, lTotalHoursList.totalMinute)
                            mReportsDetailFragmentBinding.mReportsSwipeToRefresh.isRefreshing =
                                false
                        }
                    }
                }
            }
            1 -> {
                viewLifecycleOwner.lifecycleScope.launch {
                    mReportsDetailViewModel.mLastWeekListFlow.collect{
                        if ( it != null) {
                            mLastWeekReportList.clear()
                            mLastWeekReportList.addAll(it.timeStamps)
                            updateReportsAdapter(mLastWeekReportList)
                            val lTotalHoursList = it.totalHours
                            mReportsDetailFragmentBinding.totalHoursView.visibility = View.VISIBLE
                            setTotalTime(lTotalHoursList.totalHour, lTotalHoursList.totalMinute)
                            mReportsDetailFragmentBinding.mReportsSwipeToRefresh.isRefreshing =
                                false
                        }
                    }
                }
            }
            2 -> {
                // The from/to date inputs are shown only on the custom-range tab.
                mReportsDetailFragmentBinding.dateView.visibility = View.VISIBLE
                viewLifecycleOwner.lifecycleScope.launch {
                    mReportsDetailViewModel.mCustomDateListFlow.collect{
                        if(it != null) {
                            mByDateWeekReportList.clear()
                            mByDateWeekReportList.addAll(it.timeStamps)
                            updateReportsAdapter(mByDateWeekReportList)
                            val lTotalHoursList = it.totalHours
                            mReportsDetailFragmentBinding.totalHoursView.visibility = View.VISIBLE
                            setTotalTime(lTotalHoursList.totalHour, lTotalHoursList.totalMinute)
                            mReportsDetailFragmentBinding.mReportsSwipeToRefresh.isRefreshing =
                                false
                        }
                    }
                }
            }
        }
    }

    /*
    * In this Function data is updated into [mReportsByDateAdapter] which is RecycleView Adapter Class.
    * */
    internal fun updateReportsAdapter(pReportsList: List<ReportsModel>){
        // mReportsList is the exact list object given to the adapter, so it is cleared and
        // refilled in place instead of being replaced.
        mReportsList.clear()
        mReportsList.addAll(pReportsList)
        if(mReportsDetailFragmentBinding.mReportRV.adapter == null) {
            val lReportsByDateRecyclerView = mReportsDetailFragmentBinding.mReportRV
            mReportsByDateAdapter = ReportsByDateAdapter(mReportsList, this)
            lReportsByDateRecyclerView.layoutManager = LinearLayoutManager(lReportsByDateRecyclerView.context)
            // The RecyclerView and adapter are set up on the first update after each
            // onCreateView, so a recreated view gets them too.
            lReportsByDateRecyclerView.setHasFixedSize(true)
            lReportsByDateRecyclerView.adapter = mReportsByDateAdapter
        } else {
            // notifyDataSetChanged redraws every row, because the whole list may have changed.
            mReportsByDateAdapter?.notifyDataSetChanged()
        }
    }

    /*
    * This Function is used to set total hours in tab layout.
    * */
    @SuppressLint("SetTextI18n")
    internal fun setTotalTime(pTotalHours: Long, pTotalMinutes: Long) {
        // For 7 hours and 5 minutes this shows "07h 05m". The values are shown as given, with no
        // carry from minutes into hours.
        mReportsDetailFragmentBinding.mReportTotalHours.text =
            mNumberFormat.format(pTotalHours) + "h " + mNumberFormat.format(
                pTotalMinutes
            ) + "m"
    }

    /*
    * OnClick Action on item which will pass data to ProjectDetailActivity
    * so the user can see the details of the selected item.
    * */
    override fun onClickItem(pPosition: Int) {
        // The tab is read again from the arguments. A value other than 0, 1 or 2 gives null, and
        // the !! then throws. A position is valid only while the tab list matches what the adapter
        // shows.
        val lSelectedProjectItem : ReportsModel = when(arguments?.getInt(CommunicationClass.getDataFromAppModule.constantsWeekReport())) {
            0 -> mCurrentWeekReportList[pPosition]
            1 -> mLastWeekReportList[pPosition]
            2 -> mByDateWeekReportList[pPosition]
            else -> {
                null
            }
        }!!
        // Tapping a report with no entries does nothing.
        if(lSelectedProjectItem.pEntries.isNotEmpty()) {
            val lIntent = Intent(activity, ProjectDetailActivity::class.java)
            Log.d("lSingleProjectDetail", lSelectedProjectItem.toString())
            // The report is attached whole under the key "reportsModel".
            lIntent.putExtra("reportsModel", lSelectedProjectItem)
            startActivity(lIntent)
            // Called right after startActivity, so the up_in and zoom_out animations apply to this
            // transition.
            requireActivity().overridePendingTransition(
                R.anim.up_in,
                R.anim.zoom_out
            )
        }

    }
}
