/*
 * Checks email addresses and web URLs against fixed regular expressions and turns an
 * epoch-millisecond time into today, yesterday or full-date display text. The methods share only
 * the pattern strings and throw RuntimeException on empty or non-positive input.
 */
package com.obmelin.yoco.helper

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone
import java.util.regex.Matcher
import java.util.regex.Pattern

class CommonHelper {
    //Check for Valid Email ID

    private val mEmailRegex =
        "^[_A-Za-z0-9-]+(\\.[_A-Za-z0-9-]+)*@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*(\\.[A-Za-z]{2,})$"

    //Check for Valid Web URL

    private val mWebRegex =
        "^(https?|ftp|file)://[-a-zA-Z0-9+&@#/%?=~_|!:,.;]*[-a-zA-Z0-9+&@#/%=~_|]"

    fun isValidEmail(pEmailId: String): Boolean {

        if (pEmailId.isEmpty()) {
            throw RuntimeException("Email Id is Empty")
        }
        val pattern = Pattern.compile(mEmailRegex, Pattern.CASE_INSENSITIVE)
        val matcher: Matcher = pattern.matcher(pEmailId)
        return matcher.matches()
    }

    fun isValidUrl(pWebUrl: String): Boolean {

        if (pWebUrl.isEmpty()) {
            throw RuntimeException("Web Url is Empty")
        }
        val pattern = Pattern.compile(mWebRegex, Pattern.CASE_INSENSITIVE)
        val matcher: Matcher = pattern.matcher(pWebUrl)
        return matcher.matches()
    }

    //Date Time Zone Conversion

    fun convertToTimeStampFromLong(pDateToParse: Long, pTimeZone: String): String {

        if (pDateToParse <= 0) {
            throw RuntimeException("Provide a Valid Time in Long")
        }
        if (pTimeZone.isEmpty()) {
            throw RuntimeException("Time Zone is Empty")
        }

            // Midnight today in the device's default zone: later times show only the clock, times
            // up to 86400000 ms earlier get the Yesterday prefix, and older ones show the full
            // date.
            val mCompareDate = Calendar.getInstance().apply {
                set(Calendar.HOUR_OF_DAY, 0)
                set(Calendar.MINUTE, 0)
                set(Calendar.SECOND, 0)
                set(Calendar.MILLISECOND, 0)
            }
            val mCompareTime = mCompareDate.timeInMillis
            val mBackTime = mCompareTime - 86400000L
            val mDateFormat = SimpleDateFormat("h:mm:ss a", Locale.ENGLISH)
            mDateFormat.timeZone = TimeZone.getTimeZone(pTimeZone)
            val mDisplayTime: String

            when {
                mCompareTime <= pDateToParse -> mDisplayTime = mDateFormat.format(pDateToParse)

                mBackTime <= pDateToParse -> mDisplayTime =
                    "Yesterday's at " + mDateFormat.format(pDateToParse)

                else -> {
                    val mKeyFormat = SimpleDateFormat("MMM dd',' yyyy 'at' h:mm:ss a", Locale.ENGLISH)
                    mKeyFormat.timeZone = TimeZone.getTimeZone(pTimeZone)
                    mDisplayTime = mKeyFormat.format(pDateToParse)
                }
            }

        return mDisplayTime
    }
}
