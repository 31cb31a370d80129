package com.solrenia.reportsdetails.ui.fragment

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintSet
import androidx.fragment.app.Fragment
import com.solrenia.reportsdetails.viewModels.ReportsDetailViewModel

/**
 * Fragment that draws the last-week report: a total row, a divider, and the week's entries, all
 * read from ReportsDetailViewModel flows.
 */
class ReportsFragment : Fragment() {

    /**
     * Must be assigned before LastWeekList is composed; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mReportsDetailViewModel: ReportsDetailViewModel

    /**
     * JSON5 constraint set for a date, hour and minute header; the hour and minute values sit on
     * the bottom of hourTitle and are centred under their own titles.
     */
    private val lastWeekItemsConstraint = """
         {
          ConstraintSets: {
            my_constraint_set: {
             onClick: {
                  
                }, 
            lastDatePart: {
                left: ['parent', 'left',90],
                verticalBias:'0.5',
                top: ['parent', 'top',15],
              },
              hourTitle: {
              top: ['lastDatePart', 'top'],
              left: ['lastDatePart', 'right',26],
           
            }, 
            minuteTitle: {
              top: ['hourTitle', 'top'],
              left: ['hourTitle', 'right',4],
           
            },
            hoursText: {
              bottom: ['hourTitle', 'bottom'],
              centerHorizontally: 'hourTitle',
        
            }, 
            minutesText: {
              bottom: ['hourTitle', 'bottom'],
              centerHorizontally: 'minuteTitle',
        
            }
               
            },
            base: {
             
              layoutId: 'myLayoutId',
              width:'spread',
              height:20
            }
          }
        }
    """.trimIndent()

    @Composable
    fun LastWeekList(){

        // Places the total row, the divider below it and the list of the week's entries
        val data = ConstraintSet {
            // These ids must match the layoutId strings on the children below; a child whose id
            // matches none is left unconstrained.
            val leftRow = createRefFor("leftRow")
            val rightRow = createRefFor("rightRow")
            val bottomRow = createRefFor("bottomRow")
            val lazyColumn = createRefFor("lazyColumn")

            constrain(leftRow) {
                start.linkTo(parent.start, margin = 15.dp)
                top.linkTo(parent.top)
            }
            constrain(rightRow) {
                // Measured from leftRow's start, not its end, so the total stays 150dp in however
                // wide the "Total" label is.
                start.linkTo(leftRow.start, margin = 150.dp)
                top.linkTo(leftRow.top)
            }
            constrain(bottomRow) {
                top.linkTo(leftRow.bottom, margin = 3.dp)
                centerHorizontallyTo(parent)
            }
            constrain(lazyColumn) {
                top.linkTo(bottomRow.bottom, margin = 8.dp)
                centerHorizontallyTo(parent)
            }
        }
        val constrainedModifier: Modifier = androidx.compose.ui.Modifier.fillMaxSize();
        androidx.constraintlayout.compose.ConstraintLayout(data, modifier = constrainedModifier) {
            androidx.compose.foundation.layout.Row(
                modifier =
                Modifier
                    .layoutId("leftRow")
                    .padding(top = 10.dp, bottom = 5.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                androidx.compose.material.Text(text = "Total", modifier = Modifier.padding(start = 16.dp, top = 8.dp, end = 60.dp, bottom = 8.dp).wrapContentHeight().wrapContentWidth(),
                    fontSize = 16.sp,

                    fontWeight = FontWeight.Bold)


            }
            androidx.compose.foundation.layout.Row(
                modifier =
                Modifier
                    .layoutId("rightRow")

                    .padding(top = 10.dp, bottom = 5.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // toInt drops any fraction before formatting.
                val timeInHours = mNumberFormat.format(mReportsDetailViewModel.mTotalHoursFlowLastWeek.collectAsState().value.toInt());
                val timeInMinutes = mNumberFormat.format(mReportsDetailViewModel.mTotalMinutesFlowLastWeek.collectAsState().value.toInt());
                androidx.compose.material.Text(text ="${timeInHours}h ${timeInMinutes}m", modifier = Modifier.padding(start = 60.dp, top = 8.dp, end = 50.dp, bottom = 8.dp),
                    fontSize = 16.sp,
                    fontWeight = FontWeight.Bold)

            }

            androidx.compose.foundation.layout.Row(
                modifier =
                Modifier.layoutId("bottomRow")
                    .background(Color.LightGray)
                    .fillMaxWidth()
                    .height(1.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {


            }


            // Called on every composition of this block; its result comes back through
            // mLastWeekListFlow.
            mReportsDetailViewModel.getWeekResponse2(mLastWeek)
           val itData = mReportsDetailViewModel.mLastWeekListFlow.collectAsState().value
            Log.d("itDataI",itData.toString())
            // Until the response is non-null, only the header and divider are drawn, with whatever
            // the total flows already hold.
            if(itData != null){
                // Writing the totals here recomposes the rightRow Text above, which collects these
                // same flows.
                mReportsDetailViewModel.mTotalHoursFlowLastWeek.value = itData.totalHours.totalHour
                mReportsDetailViewModel.mTotalMinutesFlowLastWeek.value = itData.totalHours.totalMinute
                LazyColumn(
                    modifier = Modifier
                        .fillMaxSize()
                        .padding(top = 10.dp)
                        .layoutId("lazyColumn"),
                    horizontalAlignment = Alignment.CenterHorizontally

                ) {

                    // Adds the week's entries from itData to this LazyColumn.
                    getLastWeekItems(itData)

                }
            }



        }}

}
