/*
 * Draws the Set primary action label in the theme's primary color at full strength, in the same
 * label-medium type as the Rename label.
 */
package com.taldera.presentation.screens

import androidx.compose.runtime.Composable

internal class SetPrimaryLabel(
    private val themeColors: com.taldera.presentation.theme.ThemeColors,
) {
    @Composable
    operator fun invoke() {
        androidx.compose.material3.Text(
            text = "Set primary",
            color = themeColors.primary,
            style = androidx.compose.material3.MaterialTheme.typography.labelMedium,
        )
    }
}
