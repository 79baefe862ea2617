/*
 * Draws the dashboard's placeholder card shown when there are no transactions: a full-width
 * outlined card holding a centered, faded icon above two lines of text.
 */
package com.taldera.presentation.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.CompareArrows
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.taldera.presentation.theme.AppStrings
import com.taldera.presentation.theme.ThemeColors

/**
 * Keeps the theme colors from construction, and every color in the card is read from them each
 * time invoke composes.
 */
internal class DashboardEmptyStateCard(private val themeColors: ThemeColors) {
    @Composable
    operator fun invoke() {

        // The container color is the theme background instead of the card default, and the outline
        // and 16 dp rounded corners give the card its shape.
        OutlinedCard(
            modifier = Modifier.fillMaxWidth(),
            shape = RoundedCornerShape(16.dp),
            colors = CardDefaults.outlinedCardColors(
                containerColor = themeColors.background
            )
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(32.dp),
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The icon is decorative, so contentDescription is null and accessibility services
                // skip it; its tint is onBackground at 0.3 alpha, the faintest element in the
                // card.
                Icon(
                    Icons.AutoMirrored.Filled.CompareArrows,
                    contentDescription = null,
                    modifier = Modifier.size(48.dp),
                    tint = themeColors.onBackground.copy(alpha = 0.3f)
                )
                Spacer(Modifier.height(12.dp))
                // The texts fade in steps, 0.6 alpha for the main message and 0.4 for the hint
                // below, so the message reads as the stronger line.
                Text(
                    text = stringResource(AppStrings.dashboard_no_transactions),
                    color = themeColors.onBackground.copy(alpha = 0.6f),
                    style = MaterialTheme.typography.bodyLarge
                )
                // No spacer comes before this hint, so it sits directly under the main message.
                Text(
                    text = stringResource(AppStrings.dashboard_add_first),
                    color = themeColors.onBackground.copy(alpha = 0.4f),
                    style = MaterialTheme.typography.bodySmall
                )
            }
        }
    }
}
