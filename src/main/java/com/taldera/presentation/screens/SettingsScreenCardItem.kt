/*
 * Wraps the app info content in a full-width card, tinted with the theme's `cardBackground`, for
 * use as a lazy list item.
 */
package com.taldera.presentation.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import com.taldera.presentation.theme.ThemeColors
import com.taldera.presentation.viewmodel.SettingsState

internal class SettingsScreenCardItem(
    private val themeColors: ThemeColors,
    private val state: State<SettingsState>
) {
    @Composable
    fun invoke(item: LazyItemScope) {
        Card(Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = themeColors.cardBackground)) {
            // A new content object is built on each recomposition; it holds only the two
            // references passed to it here.
            SettingsAppInfoCardContent(themeColors, state).invoke(this)
        }
    }
}
