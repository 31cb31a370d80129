package com.solrenia.reportsdetails.ui.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

/**
 * The Reports tab's theme: the default MaterialTheme, used by the previews.
 */
@Composable
fun TabLayoutSTheme(content: @Composable () -> Unit) {
    MaterialTheme(content = content)
}
