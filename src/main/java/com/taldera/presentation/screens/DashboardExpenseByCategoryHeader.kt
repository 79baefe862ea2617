/*
 * Renders the bold expense-by-category section title in the theme's onBackground color with the
 * titleMedium style.
 */
package com.taldera.presentation.screens

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.taldera.presentation.theme.AppStrings
import com.taldera.presentation.theme.ThemeColors

/**
 * Needs only the theme colors, and the title string is resolved from resources on each
 * composition.
 */
internal class DashboardExpenseByCategoryHeader(private val themeColors: ThemeColors) {
    @Composable
    operator fun invoke() {

        Text(
            text = stringResource(AppStrings.dashboard_expense_by_category),
            color = themeColors.onBackground,
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.Bold
        )
    }
}
