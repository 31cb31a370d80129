/*
 * Draws the contents of one report card from a ReportsModel: the timestamp at the left, the total
 * session time and a clickable arrow at the right, and a thin gray divider. Each row is tagged
 * with a layoutId string that ItemCardConstraintSet places by name, so renaming one side without
 * the other leaves that row unplaced. The time text is built with the fragment's mNumberFormat,
 * and the arrow's click handler also gets the fragment and model.
 */
package com.solrenia.reportsdetails.ui.fragment

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.solrenia.reportsdetails.R
import com.solrenia.reportsdetails.network.pojo.dataclass.ReportsModel

class ReportsItemCardContent(
    private val reportsModel: ReportsModel,
    private val fragment: ReportsFragment
) {

    /**
     * Emits three sibling Rows and no container, so it must be called inside a constraint layout
     * that supplies the positions.
     */
    @Composable
    operator fun invoke() {
        // The 60dp end padding keeps space between the timestamp and the right-hand row.
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier.layoutId("leftRow")
        ) {
            // Timestamp TextView
            Text(
                text = reportsModel.pTimeStamp,
                modifier = Modifier
                    .padding(start = 16.dp, end = 60.dp, bottom = 8.dp)
                    .wrapContentHeight()
                    .wrapContentWidth(),
                color = Color(0xFF333333),
                fontSize = 14.sp
            )
        }

        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier.layoutId("rightRow")
        ) {
            // Spents Hours and Minute
            val lTotalTime: String
            val lTotalSessionHours = reportsModel.pTotalSessionHours
            // For a formatted hour of 2 and minute of 5 the text reads "2h 5m"; the exact digits
            // depend on how mNumberFormat is set up.
            lTotalTime = "${fragment.mNumberFormat.format(
                lTotalSessionHours.totalHour
            )}" + "h" + " " +
                    fragment.mNumberFormat
                        .format(lTotalSessionHours.totalMinute) + "m"

            // Spent Hour  TextView
            Text(
                text = lTotalTime,
                modifier = Modifier.padding(start = 60.dp, bottom = 10.dp),
                fontWeight = FontWeight.SemiBold,
                fontSize = 14.sp
            )
            // Arrow view
            Image(
                painter = painterResource(R.drawable.ic_morearrow),
                contentDescription = "",
                modifier = Modifier
                    .padding(start = 16.dp, end = 4.dp, top = 4.dp)
                    .width(14.dp)
                    .height(14.dp)
                    .clickable(onClick = ItemCardViewOnClick(fragment, reportsModel))
            )
        }

        // This row has no children, so its gray background with 1dp height and full width draws a
        // divider line.
        Row(
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start,
            modifier = Modifier
                .layoutId("bottomRow")
                .background(Color.LightGray)
                .fillMaxWidth()
                .height(1.dp)
        ) {

        }
    }

}
