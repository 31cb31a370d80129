/*
 * Lays out a report item card with ConstraintLayout rules: two wrap-content rows are pinned to the
 * top-left and top-right corners, and a third row sits under the left one across the card. The
 * reference ids must match the layoutId strings used by ReportsItemCardContent.
 */
package com.solrenia.reportsdetails.ui.fragment

import androidx.constraintlayout.compose.ConstraintSetScope
import androidx.constraintlayout.compose.Dimension

class ItemCardConstraintSet : (ConstraintSetScope) -> Unit {
    override fun invoke(constraintSet: ConstraintSetScope) {
        val leftRow = constraintSet.createRefFor("leftRow")
        val rightRow = constraintSet.createRefFor("rightRow")
        val bottomRow = constraintSet.createRefFor("bottomRow")

        constraintSet.constrain(leftRow) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)

            width = Dimension.wrapContent
            height = Dimension.wrapContent
        }

        constraintSet.constrain(rightRow) {
            top.linkTo(parent.top)
            end.linkTo(parent.end)

            width = Dimension.wrapContent
            height = Dimension.wrapContent
        }

        // No size is set here, so linking both start and end only centers this row; its full width
        // and one-dp height come from its own modifiers.
        constraintSet.constrain(bottomRow) {
            top.linkTo(leftRow.bottom)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
        }
    }
}
