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
    private val dateState: MutableLongState
) {
    @Composable
    operator fun invoke() {
        // The stored value is taken as epoch milliseconds. For example, 0 shows the epoch instant
        // in the format's own time zone and pattern.
        val dateText = dateFormat.format(Date(dateState.longValue))
        Text(
            text = dateText,
            modifier = Modifier.padding(16.dp),
            style = MaterialTheme.typography.bodyLarge,
            color = themeColors.onSurface
        )
    }
}
