/*
 * Turns a flat list of time entries into per-day report rows. fetchAllDates lists each calendar
 * day of a range in a given zone, and filterDates buckets entries by the day their inTime falls
 * in. getReports then labels each bucket's day, totals its session time and orders its entries by
 * project. An entry is counted on one day only, because filterDates removes matched entries before
 * it checks later days. getReports resets the zone of one shared formatter on each call, so
 * concurrent calls on one instance share that zone.
 */
package com.solrenia.reportsdetails.helper

import com.solrenia.reportsdetails.network.pojo.dataclass.ReportsModel
import com.solrenia.reportsdetails.network.pojo.hours.Entries
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class FullDayReportHelper {

    private val TAG = "FullDayReportHelper"

    /**
     * The pattern gives labels like "Mon , Jan 05"; the English locale keeps day and month names
     * the same whatever the device language.
     */
    private val mMonthFormatter by lazy { SimpleDateFormat("EEE , MMM dd", Locale.ENGLISH) }



    // Get getTotalSessionHours from InTime and Outtime form Object
    fun getTotalSessionHours(pEntries: List<Entries>): SingleDayReport {
        // Splits each entry's outTime - inTime (milliseconds) into hour, minute and second parts
        // and sums them. After each entry, seconds over 60 carry into minutes and minutes over 60
        // into hours. Example: entries of 1h50m40s and 0h20m30s reach 70 seconds, which carries to
        // minute 71, second 10; minute 71 then carries to hour 2, minute 11, giving 2:11:10.
        try {
            return if (pEntries.isNotEmpty()) {
                var hour = 0L
                var minute = 0L
                var second = 0L
                for (i in pEntries) {
                    val mTotalTime = (i.outTime - i.inTime)
                    var mMinute = (mTotalTime / (1000 * 60)) % 60

                    second += (mTotalTime / 1000) % 60
                    minute += mMinute
                    hour += (mTotalTime / (1000 * 60 * 60)) % 60

                    if (second >= 60) {
                        minute += second / 60 % 60
                        mMinute += 1
                        second %= 60
                    }
                    if (mMinute >= 60) {
                        val mCarry = (mMinute + mMinute / 60) % 60
                    }
                    if (minute >= 60) {
                        hour += minute / 60
                        minute %= 60
                    }
                }
                SingleDayReport(hour, minute , second , true)
            } else {
                // An empty list gives zero time with the last argument false; days in filterDates'
                // map that have no entries get this result.
                SingleDayReport(0, 0 , 0 , false)
            }
        } catch (e: Exception) {
            // The failure is rethrown as a plain Exception that carries only the original message,
            // so the original type and stack trace are not kept.
            throw Exception("getTotalHours ${e.message}")
        }
    }

    // Get Between dates
    fun fetchAllDates(pFromDate: Date ,pToDate: Date ,pTimeZone: String): List<Date> {
        // Truncates both dates to midnight in pTimeZone, then steps the start forward one day at a
        // time, adding each next midnight up to and including the end day's midnight. Example: 3
        // Mar 14:00 to 5 Mar 09:00 yields [3 Mar 14:00, 4 Mar 00:00, 5 Mar 00:00]. An end on or
        // before the start day returns only pFromDate.
        try {
            val mAllDateList = ArrayList<Date>()
            // An unrecognised zone id makes TimeZone.getTimeZone fall back to GMT.
            val mStartCalendar = Calendar.getInstance(TimeZone.getTimeZone(pTimeZone))
            mStartCalendar.time = pFromDate
            mStartCalendar[Calendar.HOUR_OF_DAY] = 0
            mStartCalendar[Calendar.MINUTE] = 0
            mStartCalendar[Calendar.SECOND] = 0
            mStartCalendar[Calendar.MILLISECOND] = 0

            val mEndCalendar = Calendar.getInstance(TimeZone.getTimeZone(pTimeZone))
            mEndCalendar.time = pToDate
            mEndCalendar[Calendar.HOUR_OF_DAY] = 0
            mEndCalendar[Calendar.MINUTE] = 0
            mEndCalendar[Calendar.SECOND] = 0
            mEndCalendar[Calendar.MILLISECOND] = 0

            while (mStartCalendar.time.before(mEndCalendar.time)) {
                mStartCalendar.add(Calendar.DAY_OF_MONTH, 1)
                // calendar.time returns a new Date on each call, so the list holds separate
                // snapshots, not the changing calendar.
                mAllDateList.add(mStartCalendar.time)
            }
            // The first element keeps its own time of day, so filterDates counts only entries from
            // that moment onward for the first day.
            mAllDateList.add(0, pFromDate)
            return mAllDateList
        } catch (e: Exception) {
            throw Exception("Fetch All Dates ${e.message}")
        }
    }

    fun filterDates(pDates: List<Date>, pEntries: List<Entries>, pTimeZone: String): MutableMap<Long, List<Entries>> {
        // Maps each date's millisecond value to the entries whose inTime falls on that day. Every
        // date gets a key, with an empty list when nothing matches. Matched entries leave the
        // working copy, so an entry goes only to the first date that covers it. mutableMapOf keeps
        // insertion order, so keys follow pDates, and that order sets the order of getReports'
        // output.
        try {
            val mDateRange = mutableMapOf<Long, List<Entries>>()

            val mSingleDayData = ArrayList<Entries>()
            val mEntries = ArrayList<Entries>()
            // A working copy, so removing matched entries leaves pEntries unchanged.
            mEntries.addAll(pEntries)

            // Group entries by the day their in time falls in
            for (i in pDates) {
                // The day ends where the next day starts in the given zone, so a 23- or 25-hour day
                // keeps its length.
                val lNextDay = Calendar.getInstance(TimeZone.getTimeZone(pTimeZone))
                lNextDay.time = i
                lNextDay.add(Calendar.DAY_OF_MONTH, 1)
                for (j in mEntries) {
                    // Matches on inTime only, from t up to the next day's t.
                    if (i.time <= j.inTime && j.inTime < lNextDay.timeInMillis) {
                        mSingleDayData.add(j)
                    }
                }
                // Copied into a new list because mSingleDayData is cleared and reused for the next
                // date.
                val mSingleDayList = ArrayList<Entries>()
                mSingleDayList.addAll(mSingleDayData)
                if (mSingleDayList.isNotEmpty()) {
                    mEntries.removeAll(mSingleDayList)
                    mDateRange[i.time] = mSingleDayList
                } else {
                    mDateRange[i.time] = mSingleDayList
                }
                mSingleDayData.clear()
            }

            return mDateRange
        } catch (e: ArrayIndexOutOfBoundsException) {
            throw ArrayIndexOutOfBoundsException(" Filter Dates :Array Out Of Bound exception ${e.message}")
        } catch (e: Exception) {
            throw Exception("Filter Dates ${e.message}")
        }
    }


    /**
     * Builds one ReportsModel per map entry, in the map's iteration order. Each pairs a day label
     * with that day's totals and its entries ordered by project. The Long key goes straight to
     * format, which DateFormat accepts as milliseconds since the epoch. Setting the zone on
     * mMonthFormatter here lasts on this instance until the next call.
     */
    fun getReports(pSortedMap: MutableMap<Long, List<Entries>>,pTimeZone: String): List<ReportsModel> {
        val lTimeZone = TimeZone.getTimeZone(pTimeZone)
        mMonthFormatter.timeZone = lTimeZone
        val list = mutableListOf<ReportsModel>()
        for (entry in pSortedMap) {
            val report = ReportsModel(
                mMonthFormatter.format(entry.key),
                getTotalSessionHours(entry.value),
                sortReportList(entry.value))
            list.add(report)
        }
        return list
    }


    // Sort clients and date and day entries
    fun sortReportList(pSingleDayList: List<Entries>): List<Entries> {
        // Groups a day's entries by projectId, in order of each project's first appearance. For
        // each entry, all remaining entries with its projectId move out of mList, are flagged and
        // appended, so a project already handled finds nothing. Example: projects A, B, A, C give
        // A, A, B, C, with the first A, B and C marked isProjectTitle. Flags are set on the passed
        // objects themselves.
        if (pSingleDayList.isNotEmpty()) {
            val resultArray = ArrayList<Entries>()
            val clientSorted = ArrayList<Entries>()
            val groupedEntries = ArrayList<Entries>()
            val mList = ArrayList<Entries>()


            mList.addAll(pSingleDayList)

            // For each date entries sort client wise
            pSingleDayList.forEach { entries ->
                for (i in mList) {
                    if (entries.projectId == i.projectId) {
                        groupedEntries.add(i)
                        i.isProjectTitle = false
                        i.isLastSession = false
                        clientSorted.add(i)
                    }
                }

                mList.removeAll(groupedEntries)

                if (clientSorted.isNotEmpty()) {
                    clientSorted.first().isProjectTitle = true
                    // Marks the last entry of each project group so a divider shows after it.
                    clientSorted.last().isSessionDividerVisible = true
                    if (clientSorted.size == 1) {
                        clientSorted.last().isSessionDividerVisible = true
                    }
                    resultArray.addAll(clientSorted)
                }
                groupedEntries.clear()
                clientSorted.clear()
            }
            // Only the day's final entry gets isLastSession. resultArray is not empty here,
            // because the first entry at least matches itself.
            resultArray.last().isLastSession = true
            return resultArray
        }
        return emptyList()
    }
}
