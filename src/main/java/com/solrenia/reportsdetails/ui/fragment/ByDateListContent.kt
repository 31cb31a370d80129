/*
 * Adds one lazy-list item per timestamp entry, each drawn as the fragment's item card.
 */
package com.solrenia.reportsdetails.ui.fragment

import androidx.compose.foundation.lazy.LazyListScope

import com.solrenia.reportsdetails.network.pojo.dataclass.ReportsNotifierModel

// Fills a report list's LazyColumn with one card per report.
@JvmInline
internal value class ByDateListContent(private val capture:Pair<ReportsNotifierModel,ReportsFragment>) {
  operator fun invoke(lazyColumnScope:LazyListScope) {
    val reports = capture.first.timeStamps
    // The list is read by index, so an empty timeStamps list adds no items.
    lazyColumnScope.items(count=reports.size)
    { index -> capture.second.ItemCardView(reports[index]) }
  }
}
