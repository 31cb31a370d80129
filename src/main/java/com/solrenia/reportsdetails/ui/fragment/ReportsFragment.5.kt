package com.solrenia.reportsdetails.ui.fragment

import android.util.Log
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintSet
import androidx.fragment.app.Fragment
import com.solrenia.reportsdetails.R
import com.solrenia.reportsdetails.viewModels.ReportsDetailViewModel
import java.text.DecimalFormat

/**
 * Both lateinit fields must be assigned before ByDateList is composed. Otherwise the first access
 * throws UninitializedPropertyAccessException.
 */
class ReportsFragment : Fragment() {

    private lateinit var mReportsDetailViewModel: ReportsDetailViewModel
    internal lateinit var mNumberFormat: DecimalFormat

    // Draws the date-range selectors, the totals and the custom date list.
    @Composable
    fun ByDateList() {

        // Runs on every recomposition of this body, not only the first, and it passes mStartDate
        // and mEndDate as they are at that moment. The answer comes back through
        // mCustomDateListFlow, which is read further down.
        mReportsDetailViewModel.getCustomDateResponse2(
            mReportsDetailViewModel.mStartDate, mReportsDetailViewModel.mEndDate, "0"
        )
        // Each reference is matched by string to a layoutId below. A name that doesn't match
        // leaves that child unconstrained at the top-left corner.
        val constraints = ConstraintSet {
            val choseDateRow = createRefFor("choseDateRow")
            val choseEndDateRow = createRefFor("choseEndDateRow")
            val leftRow = createRefFor("leftRow")
            val rightRow = createRefFor("rightRow")
            val bottomRow = createRefFor("bottomRow")
            val bottomRowTwo = createRefFor("bottomRowTwo")
            val lazyColumn = createRefFor("lazyColumn")

            constrain(choseDateRow) {
                top.linkTo(parent.top)
                start.linkTo(parent.start)
            }
            constrain(choseEndDateRow) {
                top.linkTo(parent.top)
                end.linkTo(parent.end)
            }
            // The first divider hangs only from the start-date row. If the end-date row grows
            // taller, the divider can overlap it.
            constrain(bottomRow) {
                top.linkTo(choseDateRow.bottom)
            }
            constrain(leftRow) {
                top.linkTo(bottomRow.bottom)
                start.linkTo(parent.start)
            }
            constrain(rightRow) {
                top.linkTo(bottomRow.bottom)
                end.linkTo(parent.end)
            }
            // The second divider hangs only from the "Total" label, not from the value on the
            // right.
            constrain(bottomRowTwo) {
                top.linkTo(leftRow.bottom)
            }
            constrain(lazyColumn) {
                top.linkTo(bottomRowTwo.bottom)
            }
        }
        ConstraintLayout(constraints, modifier = Modifier.fillMaxSize().padding(top = 20.dp)) {

            Row(
                modifier = Modifier.layoutId("choseDateRow")
                    .padding(start = 16.dp, bottom = 5.dp)
                    .clickable { byDateListStartClick() },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,

                ) {
                Image(
                    painterResource(R.drawable.select_date_ic),
                    contentDescription = "",
                    modifier = Modifier.wrapContentWidth().wrapContentHeight(),
                )
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = "start Date",
                        modifier = Modifier.padding(start = 8.dp),
                        color = Color.LightGray,
                        fontSize = 12.sp
                    )
                    var selectedDate = mReportsDetailViewModel.mStartDateFlow.collectAsState().value
                    Text(
                        text = selectedDate, modifier = Modifier.padding(start = 8.dp, bottom = 8.dp),
                        fontSize = 14.sp, fontWeight = FontWeight.Bold
                    )
                }
            }
            Row(
                modifier = Modifier.layoutId("choseEndDateRow")
                    .padding(end = 10.dp, bottom = 5.dp)
                    .clickable { byDateListEndClick() },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,

                ) {
                Image(
                    painterResource(R.drawable.select_date_ic),
                    contentDescription = "",
                    modifier = Modifier.wrapContentWidth().wrapContentHeight(),
                )
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Text(
                        text = "End Date",
                        modifier = Modifier.padding(start = 8.dp),
                        color = Color.LightGray,
                        fontSize = 12.sp
                    )
                    var selectedEndDate = mReportsDetailViewModel.mEndDateFlow.collectAsState().value
                    Text(
                        text = selectedEndDate, modifier = Modifier.padding(start = 8.dp, bottom = 8.dp),
                        fontSize = 14.sp, fontWeight = FontWeight.Bold
                    )
                }
            }

            Row(
                modifier = Modifier.layoutId("leftRow")
                    .padding(top = 10.dp, bottom = 5.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,

                )
            {
                Text(
                    text = "Total",
                    modifier = Modifier.padding(start = 16.dp, top = 8.dp, bottom = 8.dp, end = 60.dp)
                        .wrapContentHeight()
                        .wrapContentWidth(),
                    fontSize = 16.sp, fontWeight = FontWeight.Bold
                )
            }
            // These are declared outside the Row and assigned inside its content lambda, right
            // before they are used.
            var totalHours: String
            var totalMinutes: String

            Row(
                modifier = Modifier.layoutId("rightRow")
                    .padding(top = 10.dp, end = 10.dp, bottom = 5.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,

                )
            {

                // The value goes through Long and then Int before mNumberFormat formats it.
                // Reading the flow inside this Row ties its recomposition to the total.
                totalHours = mNumberFormat.format(mReportsDetailViewModel.mTotalHoursFlowByDate.collectAsState().value
                    .toLong().toInt()).toString()
                totalMinutes =
                    mNumberFormat.format(mReportsDetailViewModel.mTotalMinutesFlowTByDate.collectAsState().value
                        .toLong().toInt())
                        .toString()

                // Builds the total text. For example, hours formatted as "5" and minutes as "7"
                // give "5h 7m".
                Text(
                    text = totalHours + "h" + " " + totalMinutes + "m",
                    modifier = Modifier.padding(start = 60.dp, top = 8.dp, bottom = 8.dp),
                    fontSize = 16.sp, fontWeight = FontWeight.Bold
                )
            }

            Row(
                modifier = Modifier.layoutId("bottomRow")
                    .background(Color.LightGray).fillMaxWidth().height(1.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,

                )
            {
            }

            Row(
                modifier = Modifier.layoutId("bottomRowTwo")
                    .background(Color.LightGray).fillMaxWidth().height(1.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,

                )
            {
            }

            // Stays null until the first response arrives. Until then the list is absent, and the
            // totals keep whatever the flows already held.
            val results = mReportsDetailViewModel.mCustomDateListFlow.collectAsState().value

            results?.let { x ->
                mReportsDetailViewModel.mTotalHoursFlowByDate.value = x.totalHours.totalHour
                Log.d("reportsHoursTest", x.totalHours.totalMinute.toString())

                mReportsDetailViewModel.mTotalMinutesFlowTByDate.value = x.totalHours.totalMinute

                LazyColumn(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    modifier = Modifier.fillMaxSize()
                        .padding(top = 10.dp, bottom = 120.dp)
                        .layoutId("lazyColumn")
                ) {
                    // The fragment is passed so the list items can reach its members, such as the
                    // view model and mNumberFormat.
                    byDateListItems(x, this@ReportsFragment)
                }
            }
        }
    }
}
