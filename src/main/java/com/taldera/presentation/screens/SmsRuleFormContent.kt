/*
 * Renders the entry form for a new SMS rule: two text fields for a sender ID and a sender name,
 * then a right-aligned row of two buttons. The form holds no text state of its own. Each field
 * shows the string passed in and sends every edit to its change callback, so the caller must store
 * the text and recompose with the new value for typing to appear. The text button calls
 * onToggleAddRule and the filled button calls onConfirmAddRule. What either action does is decided
 * by the caller.
 */
package com.taldera.presentation.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Field values and callbacks are fixed at construction, so a caller that wants updated text builds
 * a new instance on each recomposition, as SmsRulesAccordionContent does.
 */
internal class SmsRuleFormContent(
    private val senderId: String,
    private val onSenderIdChange: (String) -> Unit,
    private val senderName: String,
    private val onSenderNameChange: (String) -> Unit,
    private val onToggleAddRule: () -> Unit,
    private val onConfirmAddRule: () -> Unit
) {
    @Composable
    fun invoke(
        columnScope: ColumnScope
    ) {
        // The column scope becomes the receiver here, but none of its members are used, so the
        // inner Column lays out independently of it.
        with(columnScope) {
            Column(
                modifier = Modifier.padding(16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // singleLine keeps each field to one line, so pressing Enter cannot put a newline
                // into the sender value.
                OutlinedTextField(
                    value = senderId,
                    onValueChange = onSenderIdChange,
                    modifier = Modifier.fillMaxWidth(),
                    label = `ComposableSingletons$SettingsScreenKt`.`lambda-5`,
                    singleLine = true
                )
                Spacer(modifier = Modifier.height(8.dp))
                OutlinedTextField(
                    value = senderName,
                    onValueChange = onSenderNameChange,
                    modifier = Modifier.fillMaxWidth(),
                    label = `ComposableSingletons$SettingsScreenKt`.`lambda-6`,
                    singleLine = true
                )
                Spacer(modifier = Modifier.height(8.dp))
                // Arrangement.End pushes both buttons to the right edge, and the 8dp spacer
                // between them is their only gap.
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.End,
                    verticalAlignment = Alignment.Top
                ) {
                    TextButton(
                        onClick = onToggleAddRule,
                        content = `ComposableSingletons$SettingsScreenKt`.`lambda-7`
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    Button(
                        onClick = onConfirmAddRule,
                        content = `ComposableSingletons$SettingsScreenKt`.`lambda-8`
                    )
                }
            }
        }
    }
}
