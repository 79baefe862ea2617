/*
 * Confirm button that passes the entered name, bank and sender to onConfirm; it stays disabled
 * while name or sender is empty or only whitespace.
 */
package com.taldera.presentation.screens

import androidx.compose.material3.Button
import androidx.compose.runtime.Composable

@Composable
internal fun AddAccountDialogButton(
    onConfirm: (String, String, String) -> Unit,
    name: String,
    bank: String,
    sender: String,
    confirmLabel: @Composable () -> Unit
) {
    // Sends the values from the latest composition, not live field text.
    fun confirmAction() {
        onConfirm(name, bank, sender)
    }

    // Bank is optional; name and sender must be filled in
    Button(
        onClick = ::confirmAction,
        enabled = name.isNotBlank() && sender.isNotBlank()
    ) {
        confirmLabel()
    }
}
