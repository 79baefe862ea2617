/*
 * Lays out the recent-transactions section header as a full-width row, with a bold title on the
 * left. A text button on the right appears only while the dashboard state holds recent
 * transactions, and tapping it calls the navigation callback.
 */
package com.taldera.presentation.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import com.taldera.presentation.theme.AppStrings
import com.taldera.presentation.theme.ThemeColors
import com.taldera.presentation.viewmodel.DashboardState

/**
 * The state is a Compose State, so reading its value inside invoke makes the header recompose when
 * the recent list changes.
 */
internal class DashboardRecentTransactionsHeader(
    private val themeColors: ThemeColors,
    private val onNavigateToTransactions: () -> Unit,
    private val state: State<DashboardState>
) {
    @Composable
    operator fun invoke() {

        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(AppStrings.dashboard_recent_transactions),
                color = themeColors.onBackground,
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.Bold
            )
            // When the list is empty the button is left out entirely, and SpaceBetween leaves the
            // lone title at the start of the row.
            if (state.value.recentTransactions.isNotEmpty()) {
                TextButton(onClick = onNavigateToTransactions) {
                    DashboardRecentTransactionsButtonLabel(themeColors)
                }
            }
        }
    }
}
