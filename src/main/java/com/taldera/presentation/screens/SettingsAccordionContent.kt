package com.taldera.presentation.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

class SettingsAccordionContent(
    private val content: @Composable () -> Unit
) {
    /**
     * Callable only inside an AnimatedVisibilityScope, such as AnimatedVisibility content.
     */
    @Composable
    fun AnimatedVisibilityScope.invoke() {
        // Children are spaced 8dp apart, with no top padding.
        Column(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            content()
        }
    }
}
