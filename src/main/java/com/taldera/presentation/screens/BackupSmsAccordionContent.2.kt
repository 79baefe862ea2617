package com.taldera.presentation.screens

import androidx.compose.animation.AnimatedVisibility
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
import androidx.compose.material.icons.filled.Backup
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.taldera.presentation.theme.AppStrings
import com.taldera.presentation.theme.ThemeColors
import com.taldera.presentation.viewmodel.SettingsState

/**
 * Holds the callbacks and flags for the backup section; the header and its expandable body are
 * drawn from them, and taps are reported back through onToggle instead of changing state here.
 */
class BackupSmsAccordionContent(
    private val onToggle: () -> Unit,
    private val smsDataExpanded: Boolean,
    private val themeColors: ThemeColors,
    private val onParseSms: () -> Unit,
    private val state: SettingsState,
    private val onLoadBackupFiles: () -> Unit,
    private val onExport: () -> Unit,
    private val onImport: () -> Unit,
    private val onShareFile: (String) -> Unit
) {
    
    @Composable
    fun ColumnScope.invoke() {
        Column(
            modifier = Modifier
        ) {
            // Clickable header that toggles the expanded section
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable(onClick = onToggle)
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                // No content description, because the title text next to it already names the
                // section.
                Icon(
                    imageVector = Icons.Default.Backup,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = themeColors.primary
                )
                Spacer(modifier = Modifier.width(12.dp))
                // weight(1f) takes the leftover row width, pushing the arrow icon to the trailing
                // edge.
                Text(
                    text = stringResource(AppStrings.settings_backup_restore),
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Bold,
                    color = themeColors.onBackground,
                    modifier = Modifier.weight(1f)
                )
                // The arrow shows the current state (ExpandLess while open), and its description
                // names the action a tap would take.
                Icon(
                    imageVector = if (smsDataExpanded) Icons.Default.ExpandLess else Icons.Default.ExpandMore,
                    contentDescription = if (smsDataExpanded) "Collapse" else "Expand",
                    tint = themeColors.onSurface.copy(alpha = 0.5f)
                )
            }
            
            // Expanding from Top and shrinking towards Top keeps the body anchored under the
            // header, so it unrolls downward instead of sliding from the middle.
            AnimatedVisibility(
                visible = smsDataExpanded,
                enter = expandVertically(expandFrom = Alignment.Top),
                exit = shrinkVertically(shrinkTowards = Alignment.Top)
            ) {
                BackupSmsExpandedContent(
                    themeColors = themeColors,
                    onParseSms = onParseSms,
                    state = state,
                    onLoadBackupFiles = onLoadBackupFiles,
                    onExport = onExport,
                    onImport = onImport,
                    onShareFile = onShareFile
                )
            }
        }
    }
}
