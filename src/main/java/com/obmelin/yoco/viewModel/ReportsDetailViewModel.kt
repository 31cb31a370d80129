/*
 * Loads time-report entries for the current week, the last week or a picked date range, groups
 * them by day and publishes each result to the LiveData for its tab. Week tabs run
 * getWeekResponse, then setDate, then sortReportsList, then setReports. A picked range runs
 * convertDateFormat, then getCustomDate, then formatDate, then verifyDate, then
 * getCustomDateResponse, which repeats through retrieveCustomSessionList until no cursor is left
 * and then ends in sortReportsList and setReports. Each stage launches its own coroutine and
 * passes its results on through shared fields: the picked date strings and Date objects, and
 * mCustomReportsList.
 */
package com.obmelin.yoco.viewModel

import android.app.Application
import android.util.Log
import androidx.databinding.Bindable
import androidx.databinding.Observable
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.obmelin.yoco.constant.Constants
import com.obmelin.yoco.dataClass.DateModel
import com.obmelin.yoco.dataClass.ReportsNotifierModel
import com.obmelin.yoco.helper.FullDayReportHelper
import com.obmelin.yoco.network.pojo.hours.Entries
import com.obmelin.yoco.network.pojo.reportsList.ReportEntries
import com.obmelin.yoco.repository.ReportsRepository
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch

/**
 * Every launch adds pCoroutineScope to viewModelScope. Each stage sets LiveData.value, and that
 * setter requires the main thread, so this context must run on it.
 */
class ReportsDetailViewModel
    (
    pApplication: Application,
    private val pCoroutineScope: CoroutineContext
) :
    AndroidViewModel(pApplication),
    Observable {

    private val TAG = "ReportsDetailViewModel"

    // Created on first use. It supplies the stored preferences and both report requests.
    private val mReportsRepository by lazy { ReportsRepository(pApplication) }

    private val mFullDayReportHelper by lazy { FullDayReportHelper() }

    // Picked range as "MM/dd/yyyy" strings, sent unchanged in range requests. A blank string means
    // that end of the range is not picked yet.
    var mStartDate = ""
    var mEndDate = ""

    // Tab keys. setReports routes on them, and getWeekResponse sends the week key in its request.
    private val mCurrentWeek = "current_week"
    private val mLastWeek = "last_week"
    private val mCustomWeek = "by_date"

    // Shown in a date field before a date is picked, or after verifyDate rejects the end date.
    private val mChooseDate = "Choose Date"

    // Parses picked date strings. formatDate resets its zone before each parse.
    private val mDateFormatter by lazy {
        SimpleDateFormat(
            "MM/dd/yyyy",
            Locale.ENGLISH
        )
    }
    // Turns a parsed date into its displayed form, month name first.
    private val mMonthFormatter by lazy {
        SimpleDateFormat(
            "MMM dd, yyyy",
            Locale.ENGLISH
        )
    }

    // Start as now and are replaced by parsed picks. verifyDate can set the end back to null. They
    // are the default range for sortReportsList.
    var mStartDateObject: Date? = Date()
    var mEndDateObject: Date? = Date()

    // Each holds the last model that setReports published for its tab.
    private var mCurrentWeekReportsObject: ReportsNotifierModel? = null
    private var mLastWeekReportsObject: ReportsNotifierModel? = null
    private var mByDateReportsObject: ReportsNotifierModel? = null

    // Collects entries across cursor pages of one range request. The first page ("0") clears it.
    val mCustomReportsList = mutableListOf<Entries>()

    // One stream for each tab. setReports alone writes them.
    val mCurrentWeekListObserver = MutableLiveData<ReportsNotifierModel>()
    val mLastWeekListObserver = MutableLiveData<ReportsNotifierModel>()
    val mCustomDateListObserver = MutableLiveData<ReportsNotifierModel>()

    // The getters carry @Bindable, so layouts can bind to these values.
    @get:Bindable
    val mStartDateObserver = MutableLiveData<String>()

    @get:Bindable
    val mEndDateObserver = MutableLiveData<String>()

    @get:Bindable
    val mErrorMessageObserver = MutableLiveData<String>()

    @get:Bindable
    val mProgressBarVisibilityObserver = MutableLiveData<Boolean>()

    @get:Bindable
    val mTotalHoursLayoutVisibilityObserver = MutableLiveData<Boolean>()

    @get:Bindable
    val mTotalHoursObserver = MutableLiveData<String>()

    // The total-hours layout stays hidden until a picked-range result arrives, because only the
    // mCustomWeek branch of setReports shows it.
    init {
        mStartDateObserver.value = mChooseDate
        mEndDateObserver.value = mChooseDate
        mTotalHoursLayoutVisibilityObserver.value = false
    }

    // Zero-pads month and day into "MM/dd/yyyy". For example, month 3 and day 5 become "03/05/"
    // followed by the year. The startDate flag is checked first, so a model with both flags set
    // counts as a start pick. A model with neither flag does nothing.
    fun convertDateFormat(pDateModel: DateModel) {

        viewModelScope.launch(pCoroutineScope) {
            val lMonth = if (pDateModel.monthOfYear < 10)
                "0" + pDateModel.monthOfYear.toString()
            else
                pDateModel.monthOfYear.toString()

            val lDay = if (pDateModel.dayOfMonth < 10)
                "0" + pDateModel.dayOfMonth.toString()
            else
                pDateModel.dayOfMonth.toString()

            val lYear = pDateModel.year

            val lJoinDate = "$lMonth/$lDay/$lYear"

            when {
                pDateModel.startDate -> {

                    getCustomDate(lJoinDate, true)
                }
                pDateModel.endDate -> {

                    getCustomDate(lJoinDate, false)
                }
            }
        }
    }

    // Stores the string before parsing. Any exception, including the one rethrown by formatDate,
    // is printed and dropped, so a failed parse leaves the new string stored while the Date object
    // keeps its earlier value.
    fun getCustomDate(pDate: String, pIsStartDate: Boolean) {

        try {
            //condition handles start n end date selection
            if (pIsStartDate) {
                mStartDate = pDate
                formatDate(pDate, true)
            } else {
                mEndDate = pDate
                formatDate(pDate, false)
            }

        } catch (pException: Exception) {
            pException.printStackTrace()
        }
    }

    // Parses in the zone stored under "timezone_id", so a picked day starts at midnight in that
    // zone. It then updates the shown field and, once both ends are set, checks the range.
    fun formatDate(pDate: String, pDateState: Boolean) {

        try {
            // The picked day is a day of the account's zone, the zone the report rows are cut in.
            mDateFormatter.timeZone = TimeZone.getTimeZone(getTimeZoneId("timezone_id"))
            // Sharing the zone keeps the shown day equal to the parsed day.
            mMonthFormatter.timeZone = mDateFormatter.timeZone
            val lDateObject = mDateFormatter.parse(pDate)

            lDateObject?.let {

                if (pDateState) {

                    mStartDateObject = it
                    mStartDateObserver.value = mMonthFormatter.format(mStartDateObject!!)
                } else {

                    mEndDateObject = it
                    mEndDateObserver.value = mMonthFormatter.format(mEndDateObject!!)
                }

                // The blank-string check matters because an unpicked Date object still defaults to
                // now. Without it, picking one end would start a request against today.
                if (mStartDate.isNotBlank() && mEndDate.isNotBlank()
                    && mStartDateObject != null && mEndDateObject != null
                )
                    verifyDate(mStartDateObject!!, mEndDateObject!!)

            } ?: message(Constants.WENT_WRONG)

        } catch (pException: ParseException) {
            // getCustomDate catches this.
            throw Exception(pException.message)
        }
    }

    // Equal times pass, so a one-day range is allowed. A reversed range clears only the end, so
    // the start stays and only the end must be picked again.
    fun verifyDate(pStartDate: Date, pEndDate: Date) {

        if (pStartDate.time <= pEndDate.time)
            getCustomDateResponse(mStartDate, mEndDate, "0")
        else {
            message("Start Date Cannot Be Greater than End Date")
            mEndDate = ""
            mEndDateObject = null
            mEndDateObserver.value = mChooseDate
        }
    }

    // A cursor of "0" asks for the first page. A successful page goes to
    // retrieveCustomSessionList. "No entries available" publishes an empty result. Any other
    // failure shows a message and throws, and the catch hides the progress bar. On success the bar
    // stays visible until setReports.
    fun getCustomDateResponse(pStartDate: String, pEndDate: String, pCursor: String) {

        viewModelScope.launch(pCoroutineScope) {

            try {
                // Only a first page starts a new list; later pages add to it.
                if (pCursor == "0") mCustomReportsList.clear()

                mProgressBarVisibilityObserver.value = true

                val lAccessToken =
                    mReportsRepository.getStringPreferenceData("access_token")
                val lUniqueKey = mReportsRepository.getStringPreferenceData("company_uniquepin")

                val lResponse = mReportsRepository.getReportByDate(
                    lAccessToken,
                    lUniqueKey,
                    pStartDate,
                    pEndDate,
                    pCursor
                )

                lResponse?.apply {

                    val lReportResponse = body()

                    lReportResponse?.let {

                        if (it.success)
                            retrieveCustomSessionList(it.data)
                        else {

                            when {
                                it.errorMessage == "No entries available" -> {

                                    sortReportsList(mCustomWeek, emptyList())
                                }
                                else -> {
                                    // The throw sends control to the catch, which hides the
                                    // progress bar.
                                    message(Constants.WENT_WRONG)

                                    throw Exception("lResponse Body is Null")
                                }
                            }
                        }

                    } ?: let {
                        message(Constants.WENT_WRONG)

                        throw Exception("lResponse Body is Null")
                    }

                } ?: let {
                    message(Constants.WENT_WRONG)

                    throw Exception("Reports ByDate Response is Null")
                }

            } catch (pException: Exception) {
                pException.printStackTrace()
                mProgressBarVisibilityObserver.value = false
            }
        }
    }

    // A non-null cursor means more pages. This page is added and the next is requested with
    // mStartDate and mEndDate, in a new coroutine. For example, page "0" clears the list, adds its
    // entries and returns cursor c; the request with c adds more entries and returns null; then
    // the whole list is sorted.
    fun retrieveCustomSessionList(pReportEntries: ReportEntries) {

        if (pReportEntries.cursor != null) {

            mCustomReportsList.addAll(pReportEntries.entries)
            getCustomDateResponse(
                mStartDate,
                mEndDate,
                pReportEntries.cursor.toString()
            )

        } else {
            mCustomReportsList.addAll(pReportEntries.entries)
            sortReportsList(mCustomWeek, mCustomReportsList)
        }
    }

    // If the server reports success as false, the list stays empty and an empty week is still
    // published. A failed or bodiless response, or a blank preference, ends in the catch with a
    // message and a hidden progress bar.
    fun getWeekResponse(pWeek: String) {

        viewModelScope.launch(pCoroutineScope) {
            try {
                mProgressBarVisibilityObserver.value = true

                val lAccessToken =
                    mReportsRepository.getStringPreferenceData("access_token")
                val lUniqueKey = mReportsRepository.getStringPreferenceData("company_uniquepin")
                val lTimeZone = mReportsRepository.getStringPreferenceData("timezone_id")

                Log.d(
                    "lAccessToken-",
                    "lUniqueKey -" + lUniqueKey + " ,lTimeZone - " + lTimeZone
                )

                // All three preferences must be non-blank; otherwise no request is made and the
                // failure is shown by the catch below.
                if (lAccessToken.isNotBlank() && lUniqueKey.isNotBlank() && lTimeZone.isNotBlank()) {

                    val lResponse = mReportsRepository.getReportByWeek(
                        lAccessToken,
                        lUniqueKey,
                        pWeek,
                        lTimeZone
                    )

                    if (lResponse != null && lResponse.isSuccessful && lResponse.body() != null) {
                        val lReportResponse = lResponse.body()!!

                        val lReportsList = mutableListOf<Entries>()

                        if (lReportResponse.success) {
                            lReportResponse.data.entries?.let {
                                lReportsList.addAll(it)
                            }
                        }

                        //to update query date format from date selected from response
                        setDate(pWeek, lReportsList)
                    } else throw Exception("Reports By Week Response is Unsuccessful")
                } else throw Exception("Reports By Week Preference is Blank")

            } catch (pException: Exception) {
                pException.printStackTrace()
                message(Constants.WENT_WRONG)
                mProgressBarVisibilityObserver.value = false
            }
        }
    }

    // Works out the date bounds of the week. Only "MON" gives a Monday-to-Sunday week; any other
    // value, blank included, gives Sunday to Saturday. A blank zone shows a message and throws,
    // and the catch prints the exception.
    fun setDate(pWeek: String, pEntries: List<Entries>) {

        viewModelScope.launch(pCoroutineScope) {

            try {
                val lTimeZoneId = mReportsRepository.getStringPreferenceData("timezone_id")

                val lWeekStartDay =
                    mReportsRepository.getStringPreferenceData("starting_day_of_week")

                val lFirstDayOfWeek: Int
                val lLastDayOfWeek: Int

                if (lWeekStartDay == "MON") {
                    lLastDayOfWeek = Calendar.SUNDAY
                    lFirstDayOfWeek = Calendar.MONDAY
                } else {
                    lLastDayOfWeek = Calendar.SATURDAY
                    lFirstDayOfWeek = Calendar.SUNDAY
                }

                if (lTimeZoneId.isNotBlank()) {

                    val lCalendar = Calendar.getInstance(TimeZone.getTimeZone(lTimeZoneId))
                    // Week bounds are anchored on the last entry's inTime. A week with no entries
                    // is anchored on today, one week back for the last week.
                    if (pEntries.isNotEmpty()) lCalendar.time = Date(pEntries.last().inTime)
                    else if (pWeek == mLastWeek) lCalendar.add(Calendar.WEEK_OF_YEAR, -1)
                    // firstDayOfWeek is set before DAY_OF_WEEK, so each set moves within the week
                    // that begins on lFirstDayOfWeek. For a Monday start and a Wednesday anchor,
                    // the start moves back two days and the end moves forward four days to Sunday.
                    lCalendar.firstDayOfWeek = lFirstDayOfWeek
                    lCalendar.set(Calendar.DAY_OF_WEEK, lFirstDayOfWeek)
                    // The week's dates stay local, so the other week and a picked range keep theirs.
                    val lStartDate = lCalendar.time
                    lCalendar.set(Calendar.DAY_OF_WEEK, lLastDayOfWeek)
                    // The current week ends now rather than on its last day.
                    val lEndDate =
                        if (pWeek == mCurrentWeek) Date(System.currentTimeMillis()) else lCalendar.time

                    sortReportsList(pWeek, pEntries, lStartDate, lEndDate)

                } else {
                    message(Constants.WENT_WRONG)
                    throw Exception("Set Date TimeZone Id and Starting Day of week is empty")
                }

            } catch (pException: Exception) {
                pException.printStackTrace()
            }
        }
    }

    /**
     * The dates are taken when it is called: a week passes its own, and a picked range defaults to
     * the picked dates.
     */
    fun sortReportsList(
        pWeek: String, pReportsList: List<Entries>,
        pStartDate: Date? = mStartDateObject, pEndDate: Date? = mEndDateObject
    ) {

        // Total hours come from the whole list. The range's dates are reversed and matched with
        // the entries, and the helper turns that map into the list that is published. A null date
        // or a blank zone publishes nothing and only shows a message.
        viewModelScope.launch(pCoroutineScope) {
            try {
                val lTimeZoneId = mReportsRepository.getStringPreferenceData("timezone_id")

                val lTotalHours = mFullDayReportHelper.getTotalSessionHours(pReportsList)

                if (pStartDate != null && pEndDate != null && lTimeZoneId.isNotBlank()
                ) {

                    val lTotalDatesForDuration =
                        mFullDayReportHelper.fetchAllDates(
                            pStartDate, pEndDate, lTimeZoneId
                        )

                    val lDateMap =
                        mFullDayReportHelper.filterDates(
                            lTotalDatesForDuration.reversed(),
                            pReportsList
                        )

                    val lFilteredList = mFullDayReportHelper.getReports(lDateMap, lTimeZoneId)

                    val lReportsObject = ReportsNotifierModel(lTotalHours, lFilteredList)

                    setReports(pWeek, lReportsObject)

                } else {
                    message(Constants.WENT_WRONG)
                }
            } catch (pException: Exception) {
                pException.printStackTrace()
            }
        }
    }

    // Any key other than the three tab keys matches no branch, so nothing is published and the
    // progress bar stays as it is.
    fun setReports(pWeek: String, pReports: ReportsNotifierModel) {

        when (pWeek) {

            mCurrentWeek -> {

                mCurrentWeekReportsObject = pReports
                mCurrentWeekListObserver.value = pReports
                mProgressBarVisibilityObserver.value = false
            }
            mLastWeek -> {
                mLastWeekReportsObject = pReports
                mLastWeekListObserver.value = pReports
                mProgressBarVisibilityObserver.value = false
            }

            mCustomWeek -> {
                mByDateReportsObject = pReports
                mCustomDateListObserver.value = pReports
                mTotalHoursLayoutVisibilityObserver.value = true
                mProgressBarVisibilityObserver.value = false
            }
        }
    }

    // Returns the stored string preference for pKey. formatDate passes "timezone_id".
    fun getTimeZoneId(pKey: String): String {
        return mReportsRepository.getStringPreferenceData(pKey)
    }

    // Every failure path in this class shows its text through this one stream.
    fun message(pMessage: String) {
        mErrorMessageObserver.value = pMessage
    }

    override fun addOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
    }

    override fun removeOnPropertyChangedCallback(callback: Observable.OnPropertyChangedCallback) {
    }
}
