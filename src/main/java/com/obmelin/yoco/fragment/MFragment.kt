/*
 * Defines a composable that shows the word "Reports" in white, centred in all the space it is
 * given.
 */
package com.obmelin.yoco.fragment

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign

internal val MFragmentLabel: @Composable () -> Unit = {
    Text(
        text = "Reports",
        modifier = Modifier
            .fillMaxSize()
            .wrapContentSize(Alignment.Center),
        color = Color.White,
        textAlign = TextAlign.Center
    )
}
