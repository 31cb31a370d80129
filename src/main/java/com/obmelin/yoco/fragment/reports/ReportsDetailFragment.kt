/*
 * Shows one tab of time reports (current week, last week or a chosen date range), picked by the
 * integer stored under Constants.WEEK_REPORT. onCreate builds the view model through its factory
 * and asks it for both weekly responses straight away. onCreateView binds the layout, tracks
 * connectivity and, through switchTab, observes only the LiveData that matches the tab. Each
 * emission is copied into that tab's own list and then into mReportsList, which the single adapter
 * reads, so onClickItem can map a tapped row index back into the tab list. onResume wires
 * pull-to-refresh and the two date pickers, which send their choices to convertDateFormat.
 */
package com.obmelin.yoco.fragment.reports

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.obmelin.yoco.OnClickHelper.PositionListener
import com.obmelin.yoco.R
import com.obmelin.yoco.activity.reportPage.ProjectDetailActivity
import com.obmelin.yoco.adapter.ReportsByDateAdapter
import com.obmelin.yoco.constant.Constants
import com.obmelin.yoco.dataClass.DateModel
import com.obmelin.yoco.dataClass.ReportsModel
import com.obmelin.yoco.databinding.FragmentReportsDetailBinding
import com.obmelin.yoco.factory.ReportsDetailFactory
import com.obmelin.yoco.helper.NetworkManager
import com.obmelin.yoco.helper.ViewHelper
import com.obmelin.yoco.helper.enum_.Duration
import com.obmelin.yoco.viewModel.ReportsDetailViewModel
import java.text.DecimalFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers

/**
 * Implements PositionListener so that the adapter created in updateReportsAdapter can report row
 * taps back to onClickItem.
 */
class ReportsDetailFragment : Fragment(), PositionListener {

    private val TAG = "ReportsDetailFragment"

    private var _binder: FragmentReportsDetailBinding? = null
    /**
     * Non-null view of the binding, usable only while _binder is set; reading it while _binder is
     * null throws a NullPointerException.
     */
    private val mReportsDetailFragmentBinding get() = _binder!!
    /**
     * Main dispatcher handed to ReportsDetailFactory when the view model is built.
     */
    private val mCoroutineScope = Dispatchers.Main
    private lateinit var mReportsDetailViewModel: ReportsDetailViewModel
    private var mNetworkManager: NetworkManager? = null
    /**
     * Holds the latest NetworkManager emission; it stays false until the first one arrives, so a
     * refresh before then gets the network toast.
     */
    private var isConnected = false
    private lateinit var mReportsByDateAdapter: ReportsByDateAdapter
    private val mViewHelper: ViewHelper by lazy {
        ViewHelper()
    }

    /**
     * Seeds the date picker's calendar in selectDate with the zone returned by the view model.
     */
    private var mTimeZoneId: String = ""

    /**
     * Pads to at least two digits, so 5 hours and 7 minutes print as "05h 07m"; 123 still prints
     * in full.
     */
    private val mNumberFormat = DecimalFormat("00")

    /**
     * Tags that selectDate compares to choose whether the picked date is the range start or end.
     */
    private val mFromDate = "fromDate"
    private val mToDate = "toDate"
    /**
     * Keys passed to getWeekResponse to say which week to fetch.
     */
    private val mCurrentWeek = "current_week"
    private val mLastWeek = "last_week"
    /**
     * The one list the adapter is built over; updateReportsAdapter replaces its contents in place,
     * so notifyDataSetChanged sees new rows without a new adapter.
     */
    private val mReportsList: ArrayList<ReportsModel> = ArrayList()
    /**
     * Per-tab copies, cleared and refilled on each emission; onClickItem indexes into the one
     * matching the current tab.
     */
    private val mCurrentWeekReportList: ArrayList<ReportsModel> = ArrayList()
    private val mLastWeekReportList: ArrayList<ReportsModel> = ArrayList()
    private val mByDateWeekReportList: ArrayList<ReportsModel> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //Factory method
        val application = requireActivity().application
        val factory = ReportsDetailFactory(application, mCoroutineScope)
        // Initiating ViewModel
        mReportsDetailViewModel =
            ViewModelProvider(this, factory)[ReportsDetailViewModel::class.java]

        mTimeZoneId = mReportsDetailViewModel.getTimeZoneId("timezone_id")

        // Both weeks are requested whatever the tab is. Results arrive through LiveData observed
        // later in switchTab, and LiveData hands its latest value to a new observer, so an early
        // reply is not lost.
        mReportsDetailViewModel.getWeekResponse(mCurrentWeek)

        mReportsDetailViewModel.getWeekResponse(mLastWeek)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        _binder = FragmentReportsDetailBinding.inflate(inflater, container, false)
        mReportsDetailFragmentBinding.apply {
            reportDetailViewModel = mReportsDetailViewModel
            // Lets binding expressions that read LiveData from the view model refresh on their
            // own.
            lifecycleOwner = this@ReportsDetailFragment
        }

        mNetworkManager = NetworkManager(requireActivity().application)
        // Bound to viewLifecycleOwner, so the connectivity observer goes away with the view.
        mNetworkManager!!.observe(viewLifecycleOwner) {
            isConnected = it
        }

        // Observed once per view, so an error is toasted once and not again on each resume.
        mReportsDetailViewModel.mErrorMessageObserver.observe(viewLifecycleOwner, Observer {
            mViewHelper.showToastMessage(requireActivity().application, it, Duration.SHORT)
        })

        // Bundle.getInt returns 0 when the key is absent, so a missing value opens the
        // current-week tab; a missing arguments bundle makes the following !! throw.
        val tabPosition = arguments?.getInt(Constants.WEEK_REPORT)
        switchTab(tabPosition!!)

        return mReportsDetailFragmentBinding.root
    }

    override fun onResume() {
        super.onResume()

        try {
            // The tab is read again from arguments each time a refresh fires rather than captured
            // once.
            mReportsDetailFragmentBinding.mReportsSwipeToRefresh.setOnRefreshListener {
                val tabPosition: Int = arguments!!.getInt(Constants.WEEK_REPORT)
                if (isConnected) {
                    when (tabPosition) {
                        0 -> {
                            // The rows shown follow the emptied list, so a tap cannot index past it.
                            mCurrentWeekReportList.clear()
                            updateReportsAdapter(mCurrentWeekReportList)
                            // The spinner is stopped right after the request is sent; the
                            // switchTab observer also stops it when data lands.
                            mReportsDetailViewModel.getWeekResponse(mCurrentWeek)
                            mReportsDetailFragmentBinding.mReportsSwipeToRefresh.isRefreshing =
                                false
                        }

                        1 -> {
                            mLastWeekReportList.clear()
                            updateReportsAdapter(mLastWeekReportList)
                            mReportsDetailViewModel.getWeekResponse(mLastWeek)
                            mReportsDetailFragmentBinding.mReportsSwipeToRefresh.isRefreshing =
                                false
                        }

                        else -> {
                            mByDateWeekReportList.clear()
                            updateReportsAdapter(mByDateWeekReportList)
                            // Reuses the range already held by the view model from the pickers.
                            val startDate = mReportsDetailViewModel.mStartDate
                            val endDate = mReportsDetailViewModel.mEndDate
                            mReportsDetailViewModel.getCustomDateResponse(startDate, endDate, "0")
                            mReportsDetailFragmentBinding.mReportsSwipeToRefresh.isRefreshing =
                                false
                        }
                    }
                } else {
                    // When offline, the current list is left as it is; only the spinner stops and
                    // a toast appears.
                    mReportsDetailFragmentBinding.mReportsSwipeToRefresh.isRefreshing = false
                    mViewHelper.showToastMessage(
                        requireActivity().application,
                        Constants.NETWORK_NOT_AVAILABLE,
                        Duration.SHORT
                    )
                }
            }

            mReportsDetailFragmentBinding.fromDateLayout.setOnClickListener {
                selectDate(mFromDate)
            }

            mReportsDetailFragmentBinding.endDateLayout.setOnClickListener {
                selectDate(mToDate)
            }
        } catch (e: NullPointerException) {
            e.printStackTrace()
        }
    }

    /**
     * Opens a picker on today's date in mTimeZoneId and sends the choice to convertDateFormat as a
     * DateModel flagged as start or end. The picker's month is zero-based, so choosing March gives
     * monthOfYear 2, which becomes 3 in the DateModel.
     */
    private fun selectDate(chooseDate: String) {
        val selectedCalender =
            Calendar.getInstance(TimeZone.getTimeZone(mTimeZoneId))  //Getting system date
        val year = selectedCalender[Calendar.YEAR]
        val month = selectedCalender[Calendar.MONTH]
        val day = selectedCalender[Calendar.DAY_OF_MONTH]

        val colorStateList = ContextCompat.getColorStateList(
            requireActivity().applicationContext,
            R.color.yoco_secondary
        )
        val datePickerDialog = DatePickerDialog(
            requireActivity(),
            { _, selectedYear, monthOfYear, dayOfMonth ->
                if (chooseDate == mFromDate) {
                    mReportsDetailViewModel.convertDateFormat(
                        DateModel(
                            monthOfYear + 1,
                            dayOfMonth,
                            selectedYear,
                            startDate = true,
                            endDate = false
                        )
                    )
                } else {
                    mReportsDetailViewModel.convertDateFormat(
                        DateModel(
                            monthOfYear + 1,
                            dayOfMonth,
                            selectedYear,
                            startDate = false,
                            endDate = true
                        )
                    )
                }
            }, year, month, day
        )
        // Nothing later than the present moment can be picked.
        datePickerDialog.datePicker.maxDate = System.currentTimeMillis()
        datePickerDialog.show()
        // Dialog buttons exist only once the dialog is shown, so the coloring must come after
        // show().
        datePickerDialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(colorStateList)
        datePickerDialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(colorStateList)
    }

    /**
     * Observes just one of the three LiveData for this view. Any position outside 0 to 2 observes
     * nothing and leaves the list empty; position 2 also reveals the date-range row.
     */
    private fun switchTab(position: Int) {
        when (position) {
            0 -> {
                mReportsDetailViewModel.mCurrentWeekListObserver.observe(
                    viewLifecycleOwner,
                    Observer {
                        mCurrentWeekReportList.clear()
                        mCurrentWeekReportList.addAll(it.timeStamps)
                        updateReportsAdapter(mCurrentWeekReportList)
                        // Reads totalHour and totalMinute from the reply's totals; the totals row
                        // stays hidden until the first emission.
                        it.totalHours.apply {
                            mReportsDetailFragmentBinding.totalHoursView.visibility = View.VISIBLE
                            setTotalTime(totalHour, totalMinute)
                        }
                        mReportsDetailFragmentBinding.mReportsSwipeToRefresh.isRefreshing = false
                    })
            }

            1 -> {
                mReportsDetailViewModel.mLastWeekListObserver.observe(viewLifecycleOwner, Observer {
                    mLastWeekReportList.clear()
                    mLastWeekReportList.addAll(it.timeStamps)
                    updateReportsAdapter(mLastWeekReportList)
                    it.totalHours.apply {
                        mReportsDetailFragmentBinding.totalHoursView.visibility = View.VISIBLE
                        setTotalTime(totalHour, totalMinute)
                    }
                    mReportsDetailFragmentBinding.mReportsSwipeToRefresh.isRefreshing = false
                })
            }

            2 -> {
                mReportsDetailFragmentBinding.dateView.visibility = View.VISIBLE
                mReportsDetailViewModel.mCustomDateListObserver.observe(
                    viewLifecycleOwner,
                    Observer {
                        mByDateWeekReportList.clear()
                        mByDateWeekReportList.addAll(it.timeStamps)
                        updateReportsAdapter(mByDateWeekReportList)
                        it.totalHours.apply {
                            mReportsDetailFragmentBinding.totalHoursView.visibility = View.VISIBLE
                            setTotalTime(totalHour, totalMinute)
                        }
                        mReportsDetailFragmentBinding.mReportsSwipeToRefresh.isRefreshing = false
                    })
            }
        }
    }

    /**
     * The first call creates the adapter over mReportsList and attaches it with a vertical
     * LinearLayoutManager; later calls only notify it. The adapter holds mReportsList by
     * reference, so this method is the place where its rows change.
     */
    private fun updateReportsAdapter(pReportsList: List<ReportsModel>) {
        mReportsList.clear()
        mReportsList.addAll(pReportsList)
        if (!::mReportsByDateAdapter.isInitialized) {
            mReportsByDateAdapter =
                ReportsByDateAdapter(mReportsList, pPositionListener = this@ReportsDetailFragment)
            mReportsDetailFragmentBinding.mReportRV.apply {
                layoutManager = LinearLayoutManager(context)
                setHasFixedSize(true)
                adapter = mReportsByDateAdapter
            }
        } else {
            mReportsByDateAdapter.notifyDataSetChanged()
        }
    }

    /**
     * Builds text such as "12h 30m" from the two counts; it does no carry between minutes and
     * hours.
     */
    private fun setTotalTime(pTotalHours: Long, pTotalMinutes: Long) {
        mReportsDetailFragmentBinding.mReportTotalHours.text =
            mNumberFormat.format(pTotalHours) + "h " + mNumberFormat.format(pTotalMinutes) + "m"
    }

    /**
     * Maps the adapter position into the current tab's list, which holds the same rows in the same
     * order as mReportsList. A tab outside 0 to 2 yields null and the !! throws. Only a report
     * with at least one entry opens ProjectDetailActivity, passed under "selectedProject".
     */
    override fun onClickItem(position: Int) {
        val tabPosition: Int = arguments!!.getInt(Constants.WEEK_REPORT)
        val reportsModel = when (tabPosition) {
            0 -> mCurrentWeekReportList[position]
            1 -> mLastWeekReportList[position]
            2 -> mByDateWeekReportList[position]
            else -> null
        }!!
        if (reportsModel.pEntries.isNotEmpty()) {
            val intent = Intent(activity, ProjectDetailActivity::class.java)
            intent.putExtra("selectedProject", reportsModel)
            startActivity(intent)
            // Swaps the default transition for the app's own enter and exit animations; it is
            // applied after startActivity.
            requireActivity().overridePendingTransition(R.anim.up_in, R.anim.zoom_out)
        }
    }
}
