/*
 * Draws one backup file entry as a row, with the file's name, date and size, and path stacked on
 * the left and a share button on the right. Pressing the button passes this same file back through
 * the callback.
 */
package com.taldera.presentation.screens

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.taldera.presentation.theme.ThemeColors
import com.taldera.presentation.viewmodel.BackupFileInfo

/**
 * This is an extension on ColumnScope, so it can be called only from a column-shaped content
 * block, such as a Card's content lambda.
 */
@Suppress("LongMethod")
@Composable
internal fun ColumnScope.BackupFileCardContent(
    onShareFile: (BackupFileInfo) -> Unit,
    file: BackupFileInfo,
    themeColors: ThemeColors,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Because of weight(1f), the text column takes only the width left after the share button
        // is measured, so long names or paths cannot push the button out of the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = file.name,
                style = MaterialTheme.typography.bodyMedium,
                fontWeight = FontWeight.Medium,
            )
            // The date and size are joined with " • " between them, exactly as BackupFileInfo
            // holds them. No formatting happens here.
            Text(
                text = "${file.date} • ${file.size}",
                style = MaterialTheme.typography.bodySmall,
                color = themeColors.onSurface.copy(alpha = 0.6f),
            )
            // The path is limited to one line, so a long path is cut short instead of making the
            // card taller.
            Text(
                text = file.path,
                style = MaterialTheme.typography.bodySmall,
                color = themeColors.onSurface.copy(alpha = 0.4f),
                maxLines = 1,
            )
        }
        // The lambda captures this card's file, so each card's button shares its own entry.
        IconButton(
            onClick = { onShareFile(file) },
        ) {
            BackupFileShareIcon(themeColors)
        }
    }
}
