package com.solrenia.reportsdetails.ui.fragment

import android.app.DatePickerDialog
import android.content.Intent
import android.content.res.ColorStateList
import android.widget.DatePicker
import androidx.compose.runtime.Composable
import androidx.compose.ui.tooling.preview.Preview
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.solrenia.reportsdetails.R
import com.solrenia.reportsdetails.network.pojo.dataclass.DateModel
import com.solrenia.reportsdetails.network.pojo.dataclass.ReportsModel
import com.solrenia.reportsdetails.ui.activity.ProjectDetailActivity
import com.solrenia.reportsdetails.ui.theme.TabLayoutSTheme
import com.solrenia.reportsdetails.viewModels.ReportsDetailViewModel
import java.text.DecimalFormat
import java.util.Calendar
import java.util.TimeZone

class ReportsFragment : Fragment() {

    private lateinit var mReportsDetailViewModel: ReportsDetailViewModel

    /**
     * Pads to at least two digits: 5 gives "05", 123 stays "123".
     */
    private val mNumberFormat: DecimalFormat = DecimalFormat("00")
    /**
     * selectDate treats any other key as the end date.
     */
    private val mFromDate: String = "FROM_DATE"
    private var mTimeZoneId: String = ""

    fun onClickProject(reportsModel: ReportsModel) {
        val lIntent = Intent(context, ProjectDetailActivity::class.java)
        lIntent.putExtra("reportsModel", reportsModel)
        startActivity(lIntent)
    }

    @Composable
    fun Test() {
    }

    @Preview(showBackground = true)
    @Composable
    fun DefaultPreview() {
        TabLayoutSTheme {
            ReportsFragment().Test()
        }
    }

    private fun selectDate(pChooseDate: String) {
        // The picker opens on today's date in the zone mTimeZoneId names; an unrecognised ID falls
        // back to GMT.
        val lC: Calendar = Calendar.getInstance(TimeZone.getTimeZone(mTimeZoneId))
        val lMYear: Int = lC.get(Calendar.YEAR)
        val lMonth: Int = lC.get(Calendar.MONTH)
        val lDay: Int = lC.get(Calendar.DAY_OF_MONTH)

        val lOutFocusedStateColorList: ColorStateList? =
            ContextCompat.getColorStateList(
                requireActivity().applicationContext,
                R.color.yoco_secondary
            )

        val lDatePickerDialog: DatePickerDialog = DatePickerDialog(
            requireActivity(),
            { _, pYear, pMonth, pDayOfMonth ->
                if (pChooseDate == mFromDate) {
                    // DatePicker months are zero-based, so one is added before building DateModel.
                    // The two flags mark this as the start date; the else branch sets the opposite
                    // flags for the end date.
                    mReportsDetailViewModel.convertDateFormat(
                        DateModel(
                            pMonth + 1,
                            pDayOfMonth,
                            pYear,
                            true,
                            false
                        )
                    )
                } else {
                    mReportsDetailViewModel.convertDateFormat(
                        DateModel(
                            pMonth + 1,
                            pDayOfMonth,
                            pYear,
                            false,
                            true
                        )
                    )
                }
            }, lMYear, lMonth, lDay
        )

        val v: DatePicker = lDatePickerDialog.datePicker
        // Dates after now cannot be picked.
        v.maxDate = System.currentTimeMillis()

        lDatePickerDialog.show()

        // The dialog's buttons exist only after show(), so their colours are set after showing it.
        lDatePickerDialog.getButton(DatePickerDialog.BUTTON_POSITIVE)
            .setTextColor(lOutFocusedStateColorList)
        lDatePickerDialog.getButton(DatePickerDialog.BUTTON_NEGATIVE)
            .setTextColor(lOutFocusedStateColorList)
    }

    private fun setTotalTime(pTotalHours: Long, pTotalMinutes: Long) {
        // For 7 hours and 5 minutes this gives "07h 05m".
        val lTotalTime =
            mNumberFormat.format(pTotalHours) + "h " + mNumberFormat.format(pTotalMinutes) + "m"
    }
}
