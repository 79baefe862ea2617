/*
 * Stacks one ThemeCard per AppTheme entry, then a card holding the dark-mode controls, with 8 dp
 * gaps. Each card's selection comes from comparing its entry with currentTheme, and clicks go to
 * the view model instead of local state, so the highlight moves only when the caller's State
 * changes.
 */
package com.taldera.presentation.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.taldera.presentation.theme.AppTheme
import com.taldera.presentation.theme.ThemeColors
import com.taldera.presentation.viewmodel.SettingsViewModel

@Composable
internal fun ThemeOptions(
    themeColors: ThemeColors,
    viewModel: SettingsViewModel,
    currentTheme: State<AppTheme>,
    isSystemTheme: State<Boolean>,
    isDarkMode: State<Boolean>
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.Start
    ) {
        // Entries render in declaration order, so a new AppTheme constant gets a card with no
        // other change, and exactly one card is marked selected because currentTheme holds a
        // single value.
        AppTheme.entries.forEach { theme ->
            ThemeCard(
                theme = theme,
                isSelected = currentTheme.value == theme,
                onClick = { viewModel.setTheme(theme) }
            )
        }
        Card(
            modifier = Modifier.fillMaxWidth(),
            colors = CardDefaults.cardColors(
                containerColor = themeColors.cardBackground
            )
        ) {
            DarkModeSection(
                viewModel = viewModel,
                themeColors = themeColors,
                isSystemTheme = isSystemTheme,
                isDarkMode = isDarkMode
            )
        }
    }
}
