/*
 * Draws the message shown when the list has no account rows, explaining that accounts are created
 * when bank SMS arrive.
 */
package com.taldera.presentation.screens

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.taldera.presentation.theme.ThemeColors

internal class NoAccountsText(
    private val themeColors: ThemeColors,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The theme's surface text color at 60% alpha dims the hint, the same dimming the Rename
        // label uses.
        Text(
            text = "No accounts yet. Accounts are auto-created when bank SMS is received.",
            style = MaterialTheme.typography.bodyMedium,
            color = themeColors.onSurface.copy(alpha = 0.6f),
            modifier = Modifier.padding(vertical = 24.dp),
        )
    }
}
