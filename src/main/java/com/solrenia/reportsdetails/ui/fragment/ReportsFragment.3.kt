package com.solrenia.reportsdetails.ui.fragment

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.fragment.app.Fragment
import com.solrenia.reportsdetails.viewModels.ReportsDetailViewModel
import java.text.DecimalFormat

class ReportsFragment: Fragment() {

    /**
     * Must be assigned before ThisWeekList composes, or reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mReportsDetailViewModel: ReportsDetailViewModel

    private val mCurrentWeek = "This Week"

    /**
     * The "00" pattern pads to at least two digits and never truncates: 5 becomes "05" and 123
     * stays "123".
     */
    private val mNumberFormat = DecimalFormat("00")

    // Compose content for the "this week" totals: a left and right row of totals,
    // a bottom divider, and a list filled from the week's notifier data.
    @Composable
    fun ThisWeekList()
    {
        // These reference names must match the layoutId strings on the children below, or a child
        // gets no constraints.
        val constraints = ConstraintSet {
            val leftRow = createRefFor("leftRow")
            val rightRow = createRefFor("rightRow")
            val bottomRow = createRefFor("bottomRow")
            val lazyColumn = createRefFor("lazyColumn")

            constrain(leftRow) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            }
            constrain(rightRow) {
                top.linkTo(parent.top)
                end.linkTo(parent.end)
            }
            constrain(bottomRow) {
                // The divider sits under the left row only, and the list sits under the divider.
                top.linkTo(leftRow.bottom)
            }
            constrain(lazyColumn) {
                top.linkTo(bottomRow.bottom)
            }
        }

        ConstraintLayout(constraints, modifier = Modifier.fillMaxSize()) {

            Row(
                modifier = Modifier
                    .layoutId("leftRow")
                    .padding(top = 10.dp, bottom = 5.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = "Total",
                    modifier = Modifier
                        .padding(start = 16.dp, top = 8.dp, end = 60.dp, bottom = 8.dp)
                        .wrapContentHeight()
                        .wrapContentWidth(),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold)
            }//Row.

            Row(modifier = Modifier
                .layoutId("rightRow")
                .padding(top = 10.dp, bottom = 5.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top) {


                // collectAsState makes this text recompose whenever either flow changes. toInt
                // drops any fraction before formatting.
                val totalHour = mNumberFormat.format(mReportsDetailViewModel.mTotalHoursFlowThisWeek.collectAsState().value.toInt())
                val totalMin = mNumberFormat.format(mReportsDetailViewModel.mTotalMinutesFlowThisWeek.collectAsState().value.toInt())
                // For example, 7 hours and 5 minutes shows as "07h 05m".
                val totalTime = "${totalHour}h $totalMin"+"m"
                Text(text = totalTime,
                    modifier = Modifier
                        .padding(start = 60.dp, top = 8.dp, end = 50.dp, bottom = 8.dp),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold)
            }

            // A 1dp light gray row with no content draws the divider line.
            Row(
                modifier = Modifier
                    .layoutId("bottomRow")
                    .background(Color.LightGray)
                    .fillMaxWidth()
                    .height(1.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
            }//Row.

            // The request uses the "This Week" label and runs whenever this content recomposes.
            mReportsDetailViewModel.getWeekResponse2(mCurrentWeek)
            val weeksList =  mReportsDetailViewModel.mCurrentWeekLitFlow.collectAsState().value
            // Nothing below the divider is drawn until the flow holds a non-null result.
            if (weeksList != null) {
                // Copying the response totals into these flows is what updates the right row's
                // text.
                mReportsDetailViewModel.mTotalHoursFlowThisWeek.value = weeksList.totalHours.totalHour
                mReportsDetailViewModel.mTotalMinutesFlowThisWeek.value = weeksList.totalHours.totalMinute

                LazyColumn(
                    modifier = Modifier
                    .layoutId("lazyColumn")
                    .fillMaxSize()
                    .fillMaxWidth()
                    .padding(top = 10.dp),
                    horizontalAlignment = Alignment.CenterHorizontally,
                    content = thisWeekListItems(weeksList, this@ReportsFragment)
                       )
            }
        }
    }

}
