/*
 * Shows a shared epoch-millisecond state as formatted, padded body text in the theme's onSurface
 * color.
 */
package com.taldera.presentation.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.taldera.presentation.theme.ThemeColors
import java.text.SimpleDateFormat
import java.util.Date

internal class DateTextContent(
    private val dateFormat: SimpleDateFormat,
    private val themeColors: ThemeColors,
    private val selectedDate: MutableLongState
) {
    /**
     * Lets callers emit the text by calling an instance like a function from composable code.
     */
    @Composable
    operator fun invoke() {
        Text(
            text = dateFormat.format(Date(selectedDate.longValue)),
            modifier = Modifier.padding(16.dp),
            color = themeColors.onSurface,
            style = MaterialTheme.typography.bodyLarge
        )
    }
}
