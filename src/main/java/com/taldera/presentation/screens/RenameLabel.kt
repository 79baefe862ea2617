/*
 * Draws the Rename action label in label-medium type, dimmed to 60% of the surface text color so
 * it reads weaker than Set primary.
 */
package com.taldera.presentation.screens

import androidx.compose.runtime.Composable

internal class RenameLabel(
    private val themeColors: com.taldera.presentation.theme.ThemeColors,
) {
    @Composable
    operator fun invoke() {
        androidx.compose.material3.Text(
            text = "Rename",
            color = themeColors.onSurface.copy(alpha = 0.6f),
            style = androidx.compose.material3.MaterialTheme.typography.labelMedium,
        )
    }
}
