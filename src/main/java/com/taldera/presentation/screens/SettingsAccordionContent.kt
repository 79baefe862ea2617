/*
 * Draws one collapsible settings section: a clickable header row with a leading icon, a bold title
 * and an expand/collapse chevron, followed by caller-supplied content that animates open and shut
 * beneath it. The class keeps no state of its own. It reads the expanded flag it was built with
 * and reports clicks through onToggle, so the caller must flip its own state and build a new
 * instance for the section to change.
 */
package com.taldera.presentation.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.taldera.presentation.theme.ThemeColors

internal class SettingsAccordionContent(
    private val onToggle: () -> Unit,
    private val expanded: Boolean,
    private val themeColors: ThemeColors,
    private val icon: ImageVector,
    private val title: String,
    private val content: @Composable () -> Unit
) {
    @Composable
    operator fun invoke(card: ColumnScope) {
        Column(Modifier, Arrangement.Top, Alignment.Start) {
            // The whole header width is the tap target, since fillMaxWidth comes before clickable.
            // The 16dp padding is applied after clickable, so it sits inside the tappable area.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onToggle() }
                    .padding(16.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This icon has no content description; the chevron below carries the spoken
                // Expand/Collapse label.
                Icon(icon, null, Modifier.size(24.dp), themeColors.primary)
                Spacer(Modifier.width(12.dp))
                // Weight 1f gives the title all width left after the fixed 24dp icon and 12dp
                // spacer, which pushes the chevron to the end of the row.
                Text(title, modifier = Modifier.weight(1f), color = themeColors.onBackground, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
                // Points up when open and down when closed, and half alpha dims it against the
                // title.
                Icon(
                    imageVector = if (expanded) Icons.Filled.ExpandLess else Icons.Filled.ExpandMore,
                    contentDescription = if (expanded) "Collapse" else "Expand",
                    tint = themeColors.onSurface.copy(alpha = 0.5f))
            }
            // Both animations anchor to the top, so the body grows and shrinks downward from under
            // the header.
            AnimatedVisibility(expanded, enter = expandVertically(expandFrom = Alignment.Top), exit = shrinkVertically(shrinkTowards = Alignment.Top)) {
                body()
            }
        }
    }

    @Composable
    private fun AnimatedVisibilityScope.body() {
        // There is no top padding because the header row's 16dp bottom padding already separates
        // the two. The children of content get 8dp gaps.
        Column(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            content()
        }
    }

    companion object {
        /**
         * Calls the callback once and returns its Unit result under a nullable type.
         */
        @JvmStatic fun invokeToggle(onToggle: () -> Unit): Unit? = onToggle()
    }
}
