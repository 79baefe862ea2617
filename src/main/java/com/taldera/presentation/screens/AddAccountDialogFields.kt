/*
 * Lays out three single-line, full-width text fields for an account's name, bank and sender,
 * spaced 8 dp apart. Each field reads and writes a MutableState the caller owns, so the text lives
 * outside this composable and the caller sees every keystroke.
 */
package com.taldera.presentation.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
internal fun AddAccountDialogFields(
    name: MutableState<String>,
    bank: MutableState<String>,
    sender: MutableState<String>,
    nameLabel: @Composable () -> Unit,
    bankLabel: @Composable () -> Unit,
    senderLabel: @Composable () -> Unit
) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // Writing each change straight back into the state triggers recomposition with the new
        // value; without it the field would keep showing the old text.
        OutlinedTextField(
            value = name.value,
            onValueChange = { name.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = nameLabel,
            singleLine = true
        )
        // Text is stored exactly as typed, including blanks or surrounding spaces, because nothing
        // here trims it.
        OutlinedTextField(
            value = bank.value,
            onValueChange = { bank.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = bankLabel,
            singleLine = true
        )
        OutlinedTextField(
            value = sender.value,
            onValueChange = { sender.value = it },
            modifier = Modifier.fillMaxWidth(),
            label = senderLabel,
            singleLine = true
        )
    }
}
