/*
 * Draws the delete button's icon: the filled Delete glyph, tinted with the theme's error colour.
 */
package com.taldera.presentation.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import com.taldera.presentation.theme.ThemeColors

/** Icon of the delete button in [SmsRuleCardContent]. */
internal class SmsRuleCardDeleteIcon(private val colors: ThemeColors) {
    @Composable
    operator fun invoke() {
        // contentDescription gives the icon a text label for accessibility services such as screen
        // readers.
        Icon(
            imageVector = Icons.Default.Delete,
            contentDescription = "Delete",
            tint = colors.error
        )
    }
}
