/*
 * Builds the layout constraints for a report list filtered by date. Two date rows sit at the top
 * corners, and the remaining items stack below them. The ids are plain strings and must match the
 * layoutId set on the composables this set is applied to.
 */
package com.solrenia.reportsdetails.ui.fragment

import androidx.constraintlayout.compose.ConstraintSetScope
import androidx.constraintlayout.compose.Dimension

internal object ByDateListConstraintSet {
  operator fun invoke(constraintSetScope:ConstraintSetScope) {
    val bottomRowTwo = constraintSetScope.createRefFor("bottomRowTwo")
    val leftRow = constraintSetScope.createRefFor("leftRow")
    val rightRow = constraintSetScope.createRefFor("rightRow")
    val bottomRow = constraintSetScope.createRefFor("bottomRow")
    val lazyColumn = constraintSetScope.createRefFor("lazyColumn")
    val choseDateRow = constraintSetScope.createRefFor("choseDateRow")
    val choseEndDateRow = constraintSetScope.createRefFor("choseEndDateRow")
    constraintSetScope.constrain(bottomRowTwo) {
        // This row hangs from the end-date row, not the start-date row, so only the right-hand
        // row's height pushes it down.
        top.linkTo(choseEndDateRow.bottom)
        start.linkTo(parent.start)
      }
    constraintSetScope.constrain(choseDateRow) {
        top.linkTo(parent.top)
        start.linkTo(parent.start)
      }
    constraintSetScope.constrain(choseEndDateRow) {
        top.linkTo(parent.top)
        end.linkTo(parent.end)
      }
    constraintSetScope.constrain(leftRow) {
      top.linkTo(bottomRowTwo.bottom)
      start.linkTo(parent.start)
      width = Dimension.wrapContent
      height = Dimension.wrapContent
    }
    constraintSetScope.constrain(rightRow) {
      top.linkTo(bottomRowTwo.bottom)
      end.linkTo(parent.end)
      width = Dimension.wrapContent
      height = Dimension.wrapContent
    }
    constraintSetScope.constrain(bottomRow) {
      // This row is linked only below leftRow, so a taller rightRow can overlap it, and it has no
      // horizontal link.
      top.linkTo(leftRow.bottom)
    }
    constraintSetScope.constrain(lazyColumn) {
      // The list has only a vertical link, so it sits under bottomRow with no horizontal
      // constraint.
      top.linkTo(bottomRow.bottom)
    }
  }
}
