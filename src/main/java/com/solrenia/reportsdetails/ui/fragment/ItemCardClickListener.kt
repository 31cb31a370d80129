package com.solrenia.reportsdetails.ui.fragment

import com.solrenia.reportsdetails.network.pojo.dataclass.ReportsModel

// Click handler of a report card: opens the clicked report's project.
@JvmInline
internal value class ItemCardClickListener(private val capture:Pair<ReportsFragment,ReportsModel>) {
  /**
   * Each card's listener passes on the report it was built with.
   */
  operator fun invoke() {
    capture.first.onClickProject(capture.second)
  }
}

/**
 * The card arrow's onClick: ItemCardClickListener is a value class, not a function type, so it is
 * wrapped in a lambda.
 */
internal fun ItemCardViewOnClick(pFragment: ReportsFragment, pReportsModel: ReportsModel): () -> Unit =
  { ItemCardClickListener(pFragment to pReportsModel)() }
