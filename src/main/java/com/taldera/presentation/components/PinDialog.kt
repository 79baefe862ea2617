/*
 * Two PIN dialogs built on AlertDialog: one sets a new PIN typed twice, the other checks one PIN
 * with a test the caller supplies. Each dialog keeps its typed text and its error message in
 * remembered MutableState, so the values survive recomposition and reset when the dialog leaves
 * the composition. The top-level functions below hold the checks: updatePin filters what is typed,
 * and confirmNewPin and verifyPin either set an error message or call the success callback. Error
 * text is resolved from the Context when the button is pressed. The button and field callbacks are
 * objects cast to function types without a check, hence the suppressions.
 */
package com.taldera.presentation.components

import android.content.Context
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import com.taldera.domain.service.PinAuthManager
import com.taldera.presentation.theme.AppStrings

@Suppress("UNCHECKED_CAST")
@Composable
fun SetPinDialog(onDismiss: () -> Unit, onPinSet: (String) -> Unit) {
    val context = LocalContext.current
    val pin = remember { mutableStateOf("") }
    val confirmPin = remember { mutableStateOf("") }
    // Null means no message is shown; a message stays until a later check replaces it.
    val error = remember { mutableStateOf<String?>(null) }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = PinDialogAction(context, onPinSet, pin, confirmPin, error) as () -> Unit) {
                Text(stringResource(AppStrings.label_save))
            }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(AppStrings.label_cancel)) } },
        title = { Text(stringResource(AppStrings.pin_set_title)) },
        text = {
            Column {
                Text(stringResource(AppStrings.pin_set_desc))
                // The confirmation has its own state, so confirmNewPin can compare the two
                // entries.
                PinField(pin, AppStrings.pin_label, StateUpdateCallback(pin, 0) as (String) -> Unit)
                PinField(confirmPin, AppStrings.pin_confirm_label, StateUpdateCallback(confirmPin, 1) as (String) -> Unit)
                PinError(error.value)
            }
        },
    )
}

/**
 * Asks for one PIN and lets [onVerify] decide whether it is right; [title] defaults to the
 * locked-app description string.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun VerifyPinDialog(
    title: String = stringResource(AppStrings.pin_locked_desc),
    onDismiss: () -> Unit,
    onSuccess: () -> Unit,
    onVerify: (String) -> Boolean,
) {
    val context = LocalContext.current
    val pin = remember { mutableStateOf("") }
    val error = remember { mutableStateOf<String?>(null) }
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton(onClick = PinDialogAction(context, onVerify, onSuccess, pin, error) as () -> Unit) {
                Text(stringResource(AppStrings.pin_verify))
            }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(AppStrings.label_cancel)) } },
        title = { Text(title) },
        text = {
            Column {
                PinField(pin, AppStrings.pin_label, StateUpdateCallback(pin, 2) as (String) -> Unit)
                PinError(error.value)
            }
        },
    )
}

/**
 * The field never writes [pin] itself; each keystroke goes to [onValueChange], so whether input is
 * kept is up to the caller. Digits are masked, and a number-password keyboard is requested.
 */
@Composable
private fun PinField(pin: MutableState<String>, label: Int, onValueChange: (String) -> Unit) = OutlinedTextField(
    value = pin.value,
    onValueChange = onValueChange,
    label = { Text(stringResource(label)) },
    singleLine = true,
    visualTransformation = PasswordVisualTransformation(),
    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
)

/**
 * Takes no space when there is no error.
 */
@Composable
private fun PinError(error: String?) {
    if (error != null) Text(error, color = MaterialTheme.colorScheme.error)
}

/**
 * Keeps the new text only when it is at most 6 characters, all digits; otherwise the old value
 * stays. "1234" is kept, while "12a" and "1234567" are ignored. "" passes both tests, so the field
 * can be cleared.
 */
fun updatePin(pin: MutableState<String>, value: String): Unit? {
    if (value.length <= 6 && value.all(Char::isDigit)) pin.value = value
    return Unit
}

/**
 * The PIN rule comes from PinAuthManager.isValidPin, checked before the match, so an invalid PIN
 * reports the length error even when both entries agree. On success the `return` leaves before
 * `error.value` is assigned, so onPinSet runs and any earlier message is left in place.
 */
fun confirmNewPin(
    context: Context,
    onPinSet: (String) -> Unit,
    pin: MutableState<String>,
    confirmPin: MutableState<String>,
    error: MutableState<String?>,
): Unit? {
    error.value = when {
        !PinAuthManager.isValidPin(pin.value) -> context.getString(AppStrings.pin_error_length)
        pin.value != confirmPin.value -> context.getString(AppStrings.pin_error_mismatch)
        else -> return onPinSet(pin.value)
    }
    return Unit
}

/**
 * The success path does not clear the error. On a wrong PIN the typed text stays in the field.
 */
fun verifyPin(
    context: Context,
    onVerify: (String) -> Boolean,
    onSuccess: () -> Unit,
    pin: MutableState<String>,
    error: MutableState<String?>,
): Unit? {
    if (onVerify(pin.value)) return onSuccess()
    error.value = context.getString(AppStrings.pin_error_wrong)
    return Unit
}

/**
 * Draws SetPinDialog with the given callbacks and returns Unit.
 */
@Composable
fun recomposePinDialog(onDismiss: () -> Unit, onPinSet: (String) -> Unit, changed: Int): Unit? {
    SetPinDialog(onDismiss, onPinSet)
    return Unit
}

/**
 * Draws VerifyPinDialog with the given title and callbacks and returns Unit.
 */
@Composable
fun recomposeTitledPinDialog(
    title: String,
    onDismiss: () -> Unit,
    onSuccess: () -> Unit,
    onVerify: (String) -> Boolean,
    changed: Int,
    defaults: Int,
): Unit? {
    VerifyPinDialog(title, onDismiss, onSuccess, onVerify)
    return Unit
}
