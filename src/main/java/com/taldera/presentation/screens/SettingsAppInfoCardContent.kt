/*
 * Draws the body of the app info card on the settings screen: an icon-and-name header row, then
 * three lines of fixed, dimmed text. Because `state.value` is read inside `invoke`, the card
 * recomposes when `SettingsState` changes, so the accounts line shows the current `accountCount`.
 */
package com.taldera.presentation.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Info
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.taldera.presentation.theme.AppStrings
import com.taldera.presentation.theme.ThemeColors
import com.taldera.presentation.viewmodel.SettingsState

internal class SettingsAppInfoCardContent(
    private val themeColors: ThemeColors,
    private val state: State<SettingsState>
) {
    @Composable
    fun invoke(card: ColumnScope) {
        // Stacks the header row and the text lines from top to bottom, aligned to the start edge,
        // inside 16 dp of padding on every side.
        Column(Modifier.padding(16.dp), Arrangement.Top, Alignment.Start) {
            Row(Modifier, Arrangement.spacedBy(12.dp), Alignment.CenterVertically) {
                // With a null content description, accessibility services don't announce the icon;
                // the app name beside it carries the meaning.
                Icon(Icons.Filled.Info, null, Modifier.size(24.dp), themeColors.primary)
                Text(stringResource(AppStrings.app_name), color = themeColors.onSurface, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.bodyLarge)
            }
            // Secondary lines use `onSurface` at 0.7 alpha, so they read fainter than the bold
            // name above them.
            Text(text = "\uD83D\uDC4B Version 1.2.0", color = themeColors.onSurface.copy(0.7f), style = MaterialTheme.typography.bodySmall)
            Text(text = "\uD83D\uDC97 Open-source • Made with ❤\uFE0F", color = themeColors.onSurface.copy(0.7f), style = MaterialTheme.typography.bodySmall)
            Text(text = "👍 ${state.value.accountCount} accounts tracked", color = themeColors.onSurface.copy(0.7f), style = MaterialTheme.typography.bodySmall)
        }
    }
}
