/*
 * Renders a collapsible settings section. A clickable header with an icon and title toggles an
 * animated body that holds backup export and import buttons, an SMS parse action with its result
 * or error cards, a load button, and a card for each known backup file. All data and actions
 * arrive as constructor values and are only read during composition. The expanded flag is never
 * changed here: onToggle must lead the caller to supply a new smsDataExpanded value before the
 * body opens or closes.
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
import androidx.compose.material.icons.filled.Backup
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.taldera.presentation.theme.AppStrings
import com.taldera.presentation.theme.ThemeColors
import com.taldera.presentation.viewmodel.BackupFileInfo
import com.taldera.presentation.viewmodel.SettingsState

/**
 * It holds the section's callbacks and state snapshot. Every user action is forwarded unchanged to
 * one of these lambdas.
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
    private val onShareFile: (BackupFileInfo) -> Unit
) {
    /**
     * Composable entry point, called like a function on an instance. The header is always shown,
     * and the body is added beneath it only while smsDataExpanded is true.
     */
    @Composable
    operator fun invoke(cardScope: ColumnScope) {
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
                // The icon has no content description, so screen readers skip it and announce the
                // title text next to it instead.
                Icon(
                    imageVector = Icons.Default.Backup,
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = themeColors.primary
                )
                Spacer(modifier = Modifier.width(12.dp))
                Text(
                    text = stringResource(AppStrings.settings_data),
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Bold,
                    color = themeColors.onBackground,
                    modifier = Modifier.weight(1f)
                )
                // The chevron shows ExpandLess when open and ExpandMore when closed. Its
                // description reads "Collapse" or "Expand" to match the action a tap will take.
                Icon(
                    imageVector = if (smsDataExpanded) Icons.Default.ExpandLess else Icons.Default.ExpandMore,
                    contentDescription = if (smsDataExpanded) "Collapse" else "Expand",
                    tint = themeColors.onSurface.copy(alpha = 0.5f)
                )
            }
            
            // The body grows from its top edge on entry and shrinks toward the top on exit, so it
            // appears to unfold from just under the header.
            AnimatedVisibility(
                visible = smsDataExpanded,
                enter = expandVertically(expandFrom = Alignment.Top),
                exit = shrinkVertically(shrinkTowards = Alignment.Top)
            ) {
                // The body is declared on AnimatedVisibilityScope, so it can only be composed
                // inside this visibility block.
                BackupSmsExpandedContent(
                    colors = themeColors,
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

    /**
     * It lays out the expanded body in a fixed order: backup and restore, a divider, SMS
     * utilities, then the backup file list. Visible items are spaced 12dp apart.
     */
    @Suppress("LongMethod")
    @Composable
    private fun AnimatedVisibilityScope.BackupSmsExpandedContent(
        colors: ThemeColors,
        onParseSms: () -> Unit,
        state: SettingsState,
        onLoadBackupFiles: () -> Unit,
        onExport: () -> Unit,
        onImport: () -> Unit,
        onShareFile: (BackupFileInfo) -> Unit,
    ) {
        Column(
            modifier = Modifier.padding(
                start = 16.dp,
                end = 16.dp,
                top = 0.dp,
                bottom = 16.dp,
            ),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(id = AppStrings.settings_backup_restore),
                style = MaterialTheme.typography.bodyLarge,
                color = colors.onSurface,
                fontWeight = FontWeight.Bold,
            )
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.Top,
            ) {
                // Export is disabled only while backupInProgress is true, and import only while
                // restoreInProgress is true. Each flag affects just its own button.
                Button(
                    onClick = onExport,
                    modifier = Modifier.weight(1f),
                    enabled = !state.backupInProgress,
                ) {
                    // The label receives the whole state, so it can change with progress.
                    ExportButtonLabel(state)
                }
                OutlinedButton(
                    onClick = onImport,
                    modifier = Modifier.weight(1f),
                    enabled = !state.restoreInProgress,
                ) {
                    ImportButtonLabel(state)
                }
            }
            HorizontalDivider(color = colors.onSurface.copy(alpha = 0.1f))
            Text(
                text = stringResource(id = AppStrings.settings_sms_utilities),
                style = MaterialTheme.typography.bodyLarge,
                color = colors.onSurface,
                fontWeight = FontWeight.Bold,
            )
            Text(
                text = stringResource(id = AppStrings.backup_parse_desc),
                style = MaterialTheme.typography.bodySmall,
                color = colors.onSurface.copy(alpha = 0.7f),
            )
            // Parsing is blocked while smsBackupInProgress is true, which stops a second parse
            // from starting until the first one ends.
            Button(
                onClick = onParseSms,
                modifier = Modifier.fillMaxWidth(),
                enabled = !state.smsBackupInProgress,
            ) {
                ParseSmsButtonLabel(state)
            }
            // The result card and the error card are checked separately. If both smsBackupResult
            // and smsBackupError are non-null, both cards appear, result first.
            state.smsBackupResult?.let { result ->
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    colors = CardDefaults.cardColors(
                        containerColor = colors.cardBackground,
                    ),
                ) {
                    SmsBackupResultCard(result, colors)
                }
            }
            // The error card's background is the error color at 10% alpha, which marks it apart
            // from the normal cardBackground.
            state.smsBackupError?.let { error ->
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    colors = CardDefaults.cardColors(
                        containerColor = colors.error.copy(alpha = 0.1f),
                    ),
                ) {
                    SmsBackupErrorCard(error, colors)
                }
            }
            // This button has no enabled flag, so it can be pressed at any time. The list below
            // shows whatever backupFiles currently holds.
            OutlinedButton(
                onClick = onLoadBackupFiles,
                modifier = Modifier.fillMaxWidth(),
            ) {
                LoadBackupFilesButtonLabel()
            }
            // One card is drawn per entry, in list order. An empty list draws nothing below the
            // load button.
            state.backupFiles.forEach { file ->
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    colors = CardDefaults.cardColors(
                        containerColor = colors.cardBackground,
                    ),
                ) {
                    // The Card's content lambda supplies the ColumnScope receiver that
                    // BackupFileCardContent requires.
                    BackupFileCardContent(
                        onShareFile = onShareFile,
                        file = file,
                        themeColors = colors,
                    )
                }
            }
        }
    }

    /**
     * These static helpers call the given callback directly; JvmStatic makes them callable as
     * static methods from Java.
     */
    companion object {
        @JvmStatic fun invokeToggle(onToggle: () -> Unit): Unit? = onToggle()

        /**
         * It passes the file to the share callback and returns that call's result.
         */
        @JvmStatic fun shareFile(onShareFile: (BackupFileInfo) -> Unit, file: BackupFileInfo): Unit? = onShareFile(file)
    }
}
