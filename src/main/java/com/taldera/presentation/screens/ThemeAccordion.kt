/*
 * Wraps the theme choices in a collapsible settings section inside a lazy list item. The caller
 * owns the expansion flag as a MutableState. The theme, system-theme and dark-mode states and the
 * view model pass unchanged to ThemeOptions as the section's content.
 */
package com.taldera.presentation.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Palette
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource

import com.taldera.presentation.theme.AppStrings
import com.taldera.presentation.theme.AppTheme
import com.taldera.presentation.theme.ThemeColors
import com.taldera.presentation.viewmodel.SettingsViewModel

@Composable
internal fun LazyItemScope.ThemeAccordion(
    themeExpanded: MutableState<Boolean>,
    themeColors: ThemeColors,
    viewModel: SettingsViewModel,
    currentTheme: State<AppTheme>,
    isSystemTheme: State<Boolean>,
    isDarkMode: State<Boolean>
) {
    // Reading themeExpanded.value here makes this composable recompose when the flag changes, and
    // onToggle inverts it, so the caller that holds the MutableState decides how long the expanded
    // state lasts.
    SettingsAccordion(
        title = stringResource(AppStrings.settings_theme),
        subtitle = stringResource(AppStrings.settings_theme_desc),
        icon = Icons.Default.Palette,
        isExpanded = themeExpanded.value,
        onToggle = { themeExpanded.value = !themeExpanded.value }
    ) {
        ThemeOptions(
            themeColors = themeColors,
            viewModel = viewModel,
            currentTheme = currentTheme,
            isSystemTheme = isSystemTheme,
            isDarkMode = isDarkMode
        )
    }
}
