package com.solrenia.reportsdetails.viewModels

import android.app.Application
import androidx.databinding.Bindable
import androidx.databinding.Observable
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.solrenia.reportsdetails.communication.CommunicationClass
import com.solrenia.reportsdetails.helper.FullDayReportHelper
import com.solrenia.reportsdetails.network.pojo.dataclass.DateModel
import com.solrenia.reportsdetails.network.pojo.dataclass.ReportsNotifierModel
import com.solrenia.reportsdetails.network.pojo.dataclass.reports.Entry
import com.solrenia.reportsdetails.network.pojo.dataclass.reports.ReportsDTO
import com.solrenia.reportsdetails.network.pojo.hours.Entries
import com.solrenia.reportsdetails.repository.ReportsRepository
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * The Reports tab's data: this week, last week and a picked date range, asked for through
 * ReportsRepository with the token, account and zone the app hands over in CommunicationClass.
 * Each answer is published as a ReportsNotifierModel (one row per day, latest first, plus the
 * total), and its total also goes into the matching hours and minutes flows.
 * pCoroutineContext must dispatch on the main thread: compose and data binding read these flows.
 */
class ReportsDetailViewModel(
    pApplication: Application,
    private val pCoroutineContext: CoroutineContext,
    private val pReportsRepository: ReportsRepository
) : AndroidViewModel(pApplication), Observable {

    private val TAG = "ReportsDetailViewModel"

    private val mFullDayReportHelper by lazy { FullDayReportHelper() }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    //// Keys and formats
    ////////////////////////////////////////////////////////////////////////////////////////////////

    // The API's range values; they also decide which flows receive the result.
    private val mCurrentWeek = "current_week"
    private val mLastWeek = "last_week"
    private val mCustomWeek = "by_date"

    private val mChooseDate = "Choose Date"
    // The server's answer for a range (or page) with no entries; it is an empty result.
    private val mNoEntries = "No entries available"
    private val mClockedIn = "CLOCKED_IN"

    /**
     * The by-date range in the API's "MM/dd/yyyy" form; blank until the date is picked.
     */
    var mStartDate = ""
    var mEndDate = ""

    private val mDateFormatter = SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH)
    private val mMonthFormatter = SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH)

    ////////////////////////////////////////////////////////////////////////////////////////////////
    //// Flows
    ////////////////////////////////////////////////////////////////////////////////////////////////

    // null until the first answer of that range arrives.
    private val mCurrentWeekList = MutableStateFlow<ReportsNotifierModel?>(null)
    private val mLastWeekList = MutableStateFlow<ReportsNotifierModel?>(null)
    private val mCustomDateList = MutableStateFlow<ReportsNotifierModel?>(null)

    val mCurrentWeekLitFlow: StateFlow<ReportsNotifierModel?> = mCurrentWeekList.asStateFlow()
    val mLastWeekListFlow: StateFlow<ReportsNotifierModel?> = mLastWeekList.asStateFlow()
    val mCustomDateListFlow: StateFlow<ReportsNotifierModel?> = mCustomDateList.asStateFlow()

    // The totals of each range, set with its list. Data binding reads them as MutableStateFlow.
    @get:Bindable
    val mTotalHoursFlowThisWeek = MutableStateFlow(0L)

    @get:Bindable
    val mTotalMinutesFlowThisWeek = MutableStateFlow(0L)

    @get:Bindable
    val mTotalHoursFlowLastWeek = MutableStateFlow(0L)

    @get:Bindable
    val mTotalMinutesFlowLastWeek = MutableStateFlow(0L)

    @get:Bindable
    val mTotalHoursFlowByDate = MutableStateFlow(0L)

    @get:Bindable
    val mTotalMinutesFlowTByDate = MutableStateFlow(0L)

    // What the date chips show: "Choose Date" until a date is picked, then "MMM dd, yyyy".
    @get:Bindable
    val mStartDateFlow = MutableStateFlow(mChooseDate)

    @get:Bindable
    val mEndDateFlow = MutableStateFlow(mChooseDate)

    // true while any request runs.
    @get:Bindable
    val mProgressBarVisibilityFlow = MutableStateFlow(false)

    // The total-hours layout is shown once a by-date range has been loaded.
    @get:Bindable
    val mTotalHoursLayoutVisibilityFlow = MutableStateFlow(false)

    // One-shot messages for the user; nothing is replayed to later collectors.
    private val mErrorMessage = MutableSharedFlow<String>(extraBufferCapacity = 8)

    @get:Bindable
    val mErrorMessageFlow: SharedFlow<String> = mErrorMessage.asSharedFlow()

    ////////////////////////////////////////////////////////////////////////////////////////////////
    //// Requests
    ////////////////////////////////////////////////////////////////////////////////////////////////

    // One running request per range: a new request of a range cancels the older one, so a late
    // answer cannot overwrite a newer one.
    private val mRequestJobs = mutableMapOf<String, Job>()
    private var mRunningRequests = 0

    /**
     * Asks for pWeek ("current_week" or "last_week") and publishes it in mCurrentWeekLitFlow or
     * mLastWeekListFlow.
     */
    fun getWeekResponse2(pWeek: String) {
        mRequestJobs[pWeek]?.cancel()
        mRequestJobs[pWeek] = launchRequest {
            val lTimeZoneId = CommunicationClass.provideTimeZoneId()
            // KtorClient gives null for any failure of the request.
            val lResponse = pReportsRepository.getReportByWeek(
                CommunicationClass.provideAccessToken(),
                CommunicationClass.provideAccountId(),
                pWeek,
                lTimeZoneId
            )
            val lEntries = lResponse?.let { readEntries(it) }
            if (lEntries == null) {
                message(wentWrong())
                return@launchRequest
            }
            val lWeekRange = weekRange(pWeek, lTimeZoneId)
            setReports(pWeek, sortReportsList(lEntries, lWeekRange.first, lWeekRange.second, lTimeZoneId))
        }
    }

    /**
     * Asks for the range pStartDate..pEndDate ("MM/dd/yyyy", both days included) from pCursor
     * on, following the answers' cursor until none is left, and publishes all pages at once in
     * mCustomDateListFlow. Nothing is asked before both dates are picked.
     */
    fun getCustomDateResponse2(pStartDate: String, pEndDate: String, pCursor: String) {
        if (pStartDate.isBlank() || pEndDate.isBlank()) return
        mRequestJobs[mCustomWeek]?.cancel()
        mRequestJobs[mCustomWeek] = launchRequest {
            val lTimeZoneId = CommunicationClass.provideTimeZoneId()
            val lEntries = mutableListOf<Entries>()
            var lCursor: String? = pCursor
            while (lCursor != null) {
                val lResponse = pReportsRepository.getReportByDate(
                    CommunicationClass.provideAccessToken(),
                    CommunicationClass.provideAccountId(),
                    pStartDate,
                    pEndDate,
                    lCursor
                )
                val lPage = readEntries(lResponse)
                if (lPage == null) {
                    message(wentWrong())
                    return@launchRequest
                }
                lEntries.addAll(lPage)
                // A cursor that does not move on would ask for the same page forever.
                val lNextCursor = if (lResponse.success) lResponse.data?.cursor?.toString() else null
                lCursor = if (lNextCursor == lCursor) null else lNextCursor
            }
            setReports(
                mCustomWeek,
                sortReportsList(lEntries, parseDate(pStartDate, lTimeZoneId), parseDate(pEndDate, lTimeZoneId), lTimeZoneId)
            )
        }
    }

    /**
     * Stores a date picked in the date picker (month 1-12) as the start or end of the by-date
     * range, and asks for the range once both are picked. A start after the end drops the end.
     */
    fun convertDateFormat(pDateModel: DateModel) {
        val lDate = String.format(
            Locale.ENGLISH, "%02d/%02d/%04d",
            pDateModel.monthOfYear, pDateModel.dayOfMonth, pDateModel.year
        )
        val lTimeZoneId = CommunicationClass.provideTimeZoneId()
        // The start flag is checked first. If neither flag is set, nothing is stored.
        when {
            pDateModel.startDate -> {
                mStartDate = lDate
                mStartDateFlow.value = displayDate(lDate, lTimeZoneId)
            }
            pDateModel.endDate -> {
                mEndDate = lDate
                mEndDateFlow.value = displayDate(lDate, lTimeZoneId)
            }
            else -> return
        }

        if (mStartDate.isNotBlank() && mEndDate.isNotBlank()) {
            // Equal dates are a one-day range.
            if (!parseDate(mStartDate, lTimeZoneId).after(parseDate(mEndDate, lTimeZoneId))) {
                getCustomDateResponse2(mStartDate, mEndDate, "0")
            } else {
                message("Start Date Cannot Be Greater than End Date")
                mEndDate = ""
                mEndDateFlow.value = mChooseDate
            }
        }
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////
    //// Helpers
    ////////////////////////////////////////////////////////////////////////////////////////////////

    /**
     * Runs pRequest on pCoroutineContext with the progress bar shown; a failure is printed and
     * reported through mErrorMessageFlow.
     */
    private fun launchRequest(pRequest: suspend () -> Unit): Job =
        viewModelScope.launch(pCoroutineContext) {
            mRunningRequests++
            mProgressBarVisibilityFlow.value = true
            try {
                pRequest()
            } catch (pException: CancellationException) {
                throw pException
            } catch (pException: Exception) {
                pException.printStackTrace()
                message(wentWrong())
            } finally {
                mRunningRequests--
                mProgressBarVisibilityFlow.value = mRunningRequests > 0
            }
        }

    /**
     * The UI entries of an answer: empty for "No entries available", null for any other error.
     * Deleted entries are left out.
     */
    private fun readEntries(pResponse: ReportsDTO): List<Entries>? {
        return when {
            pResponse.success ->
                pResponse.data?.entries.orEmpty().filter { it.isDeleted != true }.map { toEntries(it) }
            pResponse.errorMessage == mNoEntries -> emptyList()
            else -> null
        }
    }

    private fun toEntries(pEntry: Entry): Entries {
        return Entries(
            pEntry.id ?: "",
            pEntry.status ?: "",
            pEntry.inTime ?: 0L,
            // A running session has no out time yet; it counts up to now.
            pEntry.outTime ?: System.currentTimeMillis(),
            pEntry.projectID,
            pEntry.start ?: "",
            pEntry.stop ?: "",
            pEntry.projectName ?: "",
            pEntry.taskDescription ?: "",
            isProjectOnGoing = pEntry.status == mClockedIn || pEntry.outTime == null
        )
    }

    /**
     * One row per day from pFromDate to pToDate (latest first), with pEntries in their days, and
     * the total of pEntries.
     */
    private fun sortReportsList(
        pEntries: List<Entries>, pFromDate: Date, pToDate: Date, pTimeZoneId: String
    ): ReportsNotifierModel {
        val lTotalHours = mFullDayReportHelper.getTotalSessionHours(pEntries)
        val lDates = mFullDayReportHelper.fetchAllDates(pFromDate, pToDate, pTimeZoneId)
        val lDateMap = mFullDayReportHelper.filterDates(lDates.reversed(), pEntries, pTimeZoneId)
        return ReportsNotifierModel(lTotalHours, mFullDayReportHelper.getReports(lDateMap, pTimeZoneId))
    }

    private fun setReports(pWeek: String, pReports: ReportsNotifierModel) {
        when (pWeek) {
            mCurrentWeek -> {
                mCurrentWeekList.value = pReports
                mTotalHoursFlowThisWeek.value = pReports.totalHours.totalHour
                mTotalMinutesFlowThisWeek.value = pReports.totalHours.totalMinute
            }
            mLastWeek -> {
                mLastWeekList.value = pReports
                mTotalHoursFlowLastWeek.value = pReports.totalHours.totalHour
                mTotalMinutesFlowLastWeek.value = pReports.totalHours.totalMinute
            }
            mCustomWeek -> {
                mCustomDateList.value = pReports
                mTotalHoursFlowByDate.value = pReports.totalHours.totalHour
                mTotalMinutesFlowTByDate.value = pReports.totalHours.totalMinute
                mTotalHoursLayoutVisibilityFlow.value = true
            }
        }
    }

    /**
     * The days of pWeek in pTimeZoneId: this week runs from its first day's midnight to now, last
     * week from its first day's midnight to its last day's midnight. The first day of the week
     * is the app's starting day of the week.
     */
    private fun weekRange(pWeek: String, pTimeZoneId: String): Pair<Date, Date> {
        val lCalendar = Calendar.getInstance(TimeZone.getTimeZone(pTimeZoneId))
        val lNow = lCalendar.time
        lCalendar.set(Calendar.HOUR_OF_DAY, 0)
        lCalendar.set(Calendar.MINUTE, 0)
        lCalendar.set(Calendar.SECOND, 0)
        lCalendar.set(Calendar.MILLISECOND, 0)
        val lFirstDayOfWeek = firstDayOfWeek()
        while (lCalendar.get(Calendar.DAY_OF_WEEK) != lFirstDayOfWeek) {
            lCalendar.add(Calendar.DAY_OF_MONTH, -1)
        }
        if (pWeek != mLastWeek) return Pair(lCalendar.time, lNow)

        lCalendar.add(Calendar.DAY_OF_MONTH, -1)
        val lLastWeekEnd = lCalendar.time
        lCalendar.add(Calendar.DAY_OF_MONTH, -6)
        return Pair(lCalendar.time, lLastWeekEnd)
    }

    // The starting day of the week is a day name such as "MON"; anything else starts on Sunday.
    private fun firstDayOfWeek(): Int {
        return when (CommunicationClass.getStartingDayOfTheWeek().trim().uppercase(Locale.ROOT).take(2)) {
            "MO" -> Calendar.MONDAY
            "TU" -> Calendar.TUESDAY
            "WE" -> Calendar.WEDNESDAY
            "TH" -> Calendar.THURSDAY
            "FR" -> Calendar.FRIDAY
            "SA" -> Calendar.SATURDAY
            else -> Calendar.SUNDAY
        }
    }

    // pDate ("MM/dd/yyyy") at midnight in pTimeZoneId.
    private fun parseDate(pDate: String, pTimeZoneId: String): Date {
        mDateFormatter.timeZone = TimeZone.getTimeZone(pTimeZoneId)
        return mDateFormatter.parse(pDate)!!
    }

    private fun displayDate(pDate: String, pTimeZoneId: String): String {
        mMonthFormatter.timeZone = TimeZone.getTimeZone(pTimeZoneId)
        return mMonthFormatter.format(parseDate(pDate, pTimeZoneId))
    }

    private fun wentWrong(): String {
        return try {
            CommunicationClass.getDataFromAppModule.constantsWentWrong()
        } catch (pException: UninitializedPropertyAccessException) {
            "Something went wrong"
        }
    }

    private fun message(pMessage: String) {
        mErrorMessage.tryEmit(pMessage)
    }

    // Callbacks are not stored. The bound values are StateFlows, which push their own updates.
    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
    }
}
