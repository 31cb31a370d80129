/*
 * Turns time entries for a date range into one report per day. fetchAllDates produces the midnight
 * of each day, and filterDates buckets entries by inTime under those midnights. getReports formats
 * each key, totals its session time through getTotalSessionHours and reorders its entries with
 * sortReportList. sortReportList also sets display flags on the entry objects themselves.
 */
package com.obmelin.yoco.helper

import com.obmelin.yoco.dataClass.ReportsModel
import com.obmelin.yoco.network.pojo.hours.Entries
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class FullDayReportHelper {
    private val TAG = "FullDayReportHelper"
    private val mMonthFormatter by lazy { SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH) }

    /**
     * Empty input returns zeros with isSessionDataPresent false. Otherwise each entry's outTime
     * minus inTime is split into hours, minutes and seconds and added up with carries, and the
     * totals go back with isSessionDataPresent true.
     */
    @Throws(Exception::class)
    fun getTotalSessionHours(pEntries: List<Entries>): SingleDayReport {

        try {
            if (pEntries.isNotEmpty()) {
                var mTotalHour = 0L
                var mTotalMinute = 0L
                var mTotalSeconds = 0L

                for (mModelData in pEntries) {
                    val mMillisPerSecond = 1000L

                    val mDiff: Long =
                        mModelData.outTime - mModelData.inTime

                    val mSeconds =
                        mDiff / mMillisPerSecond % 60L

                    val mMinutes =
                        mDiff / (mMillisPerSecond * 60L) % 60L

                    val mHours =
                        mDiff / (mMillisPerSecond * 60L * 60L) % 60L

                    mTotalHour += mHours
                    mTotalMinute += mMinutes
                    mTotalSeconds += mSeconds

                    // Both second values are under 60, so their sum stays under 120 and one
                    // carried minute is enough. Example: 1h 59m 50s plus 0h 0m 20s gives 70 s,
                    // hence 10 s and 60 min, then 2h 0m 10s.
                    if (mTotalSeconds >= 60L) {
                        mTotalMinute += 1
                        mTotalSeconds %= 60L
                    }

                    if (mTotalMinute >= 60L) {
                        mTotalHour += (mTotalMinute / 60L)
                        mTotalMinute %= 60L
                    }
                }

                return SingleDayReport(mTotalHour, mTotalMinute, mTotalSeconds, true)
            }
            return SingleDayReport(
                0L,
                0L,
                0L,
                false
            )
        } catch (e: Exception) {
            throw Exception("getTotalHours ${e.message}")
        }
    }


    /**
     * Returns the midnight of pFromDate's day, followed by each midnight after it up to and
     * including pToDate's day in pTimeZone. For example, Mon 10:30 to Wed gives [Mon 00:00, Tue
     * 00:00, Wed 00:00]. If pToDate is not on a later day, the result is just [pFromDate's midnight].
     */
    @Throws(Exception::class)
    fun fetchAllDates(pFromDate: Date, pToDate: Date, pTimeZone: String): List<Date> {
        try {

            val mDates = ArrayList<Date>()

            // Both ends are cut to midnight in pTimeZone so the loop counts calendar days, not
            // 24-hour spans from the start time.
            val mStartCal = Calendar.getInstance(TimeZone.getTimeZone(pTimeZone))
            mStartCal.time = pFromDate
            mStartCal[Calendar.HOUR_OF_DAY] = 0
            mStartCal[Calendar.MINUTE] = 0
            mStartCal[Calendar.SECOND] = 0
            mStartCal[Calendar.MILLISECOND] = 0

            val mEndCal = Calendar.getInstance(TimeZone.getTimeZone(pTimeZone))
            mEndCal.time = pToDate
            mEndCal[Calendar.HOUR_OF_DAY] = 0
            mEndCal[Calendar.MINUTE] = 0
            mEndCal[Calendar.SECOND] = 0
            mEndCal[Calendar.MILLISECOND] = 0
            mDates.add(mStartCal.time)
            // Adding DAY_OF_MONTH lets Calendar roll over month and year ends. The loop stops once
            // the start reaches the end midnight, so the end day appears exactly once.
            while (mStartCal.time.before(mEndCal.time)) {
                mStartCal.add(Calendar.DAY_OF_MONTH, 1)
                mDates.add(mStartCal.time)
            }
            return mDates
        } catch (e: Exception) {
            throw Exception("Fetch All Dates ${e.message}")
        }
    }

    /**
     * Groups entries by inTime into windows from each date to 86399999 ms later, the last
     * millisecond of its day. Every date gets a key, even with an empty list. Keys keep pDates order.
     */
    @Throws(Exception::class)
    fun filterDates(pDates: List<Date>, pEntries: List<Entries>): Map<Long, List<Entries>>{
        try {
        val mFilterEntries = mutableMapOf<Long, List<Entries>>()
        val mSameDateFilterList = mutableListOf<Entries>()
        val mList = mutableListOf<Entries>()
        // Working copy: an entry matched to one day is removed, so it cannot land under a later
        // date. Entries whose inTime falls in no window are left out of the result.
        mList.addAll(pEntries)

            for (mDate in pDates) {
                for (mFilterDataModel in mList) {
                    val mDateStart: Long = mDate.time
                    val mDateEnd: Long = mDate.time + 86399999L
                    val mEntryTime: Long = mFilterDataModel.inTime
                    // Both bounds are inclusive. Example: with a midnight at t, an entry at t +
                    // 86399999 joins that day and one at t + 86400000 goes to the next.
                    if (mDateStart <= mEntryTime && mEntryTime <= mDateEnd) {
                        mSameDateFilterList.add(mFilterDataModel)
                    }
                }
                // A fresh list per date is needed because mSameDateFilterList is cleared after
                // each pass and would otherwise empty the list stored in the map.
                val mOriginalList = ArrayList<Entries>()
                mOriginalList.addAll(mSameDateFilterList)
                if (mOriginalList.isNotEmpty()) {
                    mList.removeAll(mOriginalList)
                    mFilterEntries[mDate.time] = mOriginalList
                } else {
                    mFilterEntries[mDate.time] = mOriginalList
                }
                mSameDateFilterList.clear()
            }
            return mFilterEntries
        } catch (e: ArrayIndexOutOfBoundsException) {
            throw ArrayIndexOutOfBoundsException(" Filter Dates :Array Out Of Bound exception ${e.message}")
        } catch (e: Exception) {
            throw Exception("Filter Dates ${e.message}")
        }
    }

    /**
     * One report per map entry, in map iteration order. Keys are formatted in pTimeZone, the zone
     * the days are cut in.
     */
    fun getReports(pSortedMap: Map<Long, List<Entries>>, pTimeZone: String): List<ReportsModel>{
        mMonthFormatter.timeZone = TimeZone.getTimeZone(pTimeZone)

        val mSortedTaskList = mutableListOf<ReportsModel>()
        for (mEntry in pSortedMap.entries) {
            val mDate: String = mMonthFormatter.format(mEntry.key)
            val mHours: SingleDayReport = getTotalSessionHours(mEntry.value)
            val mSortedList: List<Entries> = sortReportList(mEntry.value)
            val mSortReportModel = ReportsModel(mDate, mHours, mSortedList)
            mSortedTaskList.add(mSortReportModel)
        }

        return mSortedTaskList
    }

    /**
     * Groups entries by projectId in order of each project's first appearance, keeping their order
     * within a project. The first entry of each group becomes the project title, the last shows
     * the session divider, and only the final entry is the last session. Example: projects A, B, A
     * become A, A, B, with the first A and the B as titles.
     */
    fun sortReportList(pSingleDayList: List<Entries>): List<Entries> {

        if (pSingleDayList.isNotEmpty()) {
            val mList = mutableListOf<Entries>()
            val mSortedList = mutableListOf<Entries>()
            val mOriginalList = mutableListOf<Entries>()
            val mDeleteList = mutableListOf<Entries>()

            mList.addAll(pSingleDayList)
            for (mSingleDayListItem in pSingleDayList) {
                for (mTempListItem in mList) {
                    if (mSingleDayListItem.projectId == mTempListItem.projectId) {
                        mDeleteList.add(mTempListItem)
                        // Title and last-session flags are cleared first, so only the positions
                        // set below end up true.
                        mTempListItem.isProjectTitle = false
                        mTempListItem.isLastSession = false
                        mOriginalList.add(mTempListItem)
                    }
                }
                mList.removeAll(mDeleteList)
                // Empty when this item's project was grouped by an earlier item, since those
                // entries are already gone from mList.
                if (mOriginalList.isNotEmpty()) {
                    mOriginalList.first().isProjectTitle = true
                    mOriginalList.last().isSessionDividerVisible = true
                    if (mOriginalList.size == 1) { //single list
                        mOriginalList.last().isSessionDividerVisible = true
                    }
                    mSortedList.addAll(mOriginalList)
                }
                mDeleteList.clear()
                mOriginalList.clear()
            }
            mSortedList.last().isLastSession = true


            return mSortedList
        }
        return emptyList()
    }
}
