/*
 * Locks the app until the user proves identity, either with a PIN or, when the biometric manager
 * reports itself enabled, with a biometric prompt. LockScreen reads the enabled flag once and
 * keeps two pieces of Compose state: whether the PIN dialog is shown, and the last biometric
 * error. It passes both to a BiometricUnlock object, which runs once when the screen is first
 * shown and also serves as the fingerprint button's click handler. The dialog and button callbacks
 * are handler objects cast to function types, which is why unchecked casts are suppressed here.
 * The companion and top-level functions hold small bodies: unlock, show an error, show the dialog,
 * check a PIN, close and unlock, and ignore dismissal.
 */
@file:Suppress("UNCHECKED_CAST")

package com.taldera.presentation.screens

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Fingerprint
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentActivity
import com.taldera.domain.service.BiometricManager
import com.taldera.domain.service.PinAuthManager
import com.taldera.presentation.components.VerifyPinDialog
import com.taldera.presentation.theme.AppStrings
import com.taldera.presentation.theme.localThemeColors

/** Calls [onUnlocked] once the PIN, or the biometric prompt when enabled, succeeds. */
@Composable
fun LockScreen(pinAuthManager: PinAuthManager, biometricManager: BiometricManager, onUnlocked: () -> Unit) {
    val themeColors = localThemeColors.current
    // remember has no keys, so the flag is read on first composition only. Turning biometrics on
    // or off while this screen is shown changes neither the automatic prompt nor the fingerprint
    // button until the screen leaves composition.
    val biometricEnabled = remember { biometricManager.isEnabled() }
    // With biometrics the prompt comes first and the PIN dialog only after it is cancelled.
    val showPinDialog = remember { mutableStateOf(!biometricEnabled) }
    // Null means no error line is drawn; any non-null message is rendered in the error colour
    // above the buttons.
    val biometricError = remember { mutableStateOf<String?>(null) }
    // This object is not remembered, so it is rebuilt on every recomposition with the current
    // context and resolved strings. The prompt's title reuses the "locked" heading, and its
    // subtitle is the same text that labels the fingerprint button.
    val biometricUnlock = BiometricUnlock(
        biometricManager, LocalContext.current, stringResource(AppStrings.pin_locked),
        stringResource(AppStrings.pin_biometric_subtitle), onUnlocked, biometricError, showPinDialog
    )
    // Keyed on Unit, the effect runs once per entry into composition, so the prompt opens by
    // itself only on first display; later attempts go through the fingerprint button. Without
    // biometrics no effect is registered, and the PIN dialog is already visible from its initial
    // state.
    if (biometricEnabled) LaunchedEffect(Unit) { biometricUnlock() }
    Column(
        modifier = Modifier.fillMaxSize().background(themeColors.background).padding(32.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Icon(Icons.Filled.Lock, null, Modifier.size(64.dp), tint = themeColors.primary)
        Text(stringResource(AppStrings.pin_locked), color = themeColors.onBackground, style = MaterialTheme.typography.headlineSmall)
        Text(stringResource(AppStrings.pin_locked_desc), color = themeColors.onSurface)
        biometricError.value?.let { Text(it, color = themeColors.error) }
        // The handler is built with the same arguments as the cancel callback in
        // BiometricUnlock.invoke, so this button and a cancelled prompt act on the dialog flag in
        // the same way.
        Button(onClick = StateActionHandler(showPinDialog, 21) as () -> Unit) { Text(stringResource(AppStrings.pin_verify)) }
        if (biometricEnabled) {
            OutlinedButton(onClick = biometricUnlock) {
                Icon(Icons.Filled.Fingerprint, null)
                Text(stringResource(AppStrings.pin_biometric_subtitle), Modifier.padding(start = 8.dp))
            }
        }
    }
    // The dialog exists only while the flag is true. The success handler receives both onUnlocked
    // and the flag, so it can close the dialog as it unlocks.
    if (showPinDialog.value) {
        // Dismissing does nothing: the app stays locked until a PIN is verified.
        VerifyPinDialog(
            onDismiss = ScreenEntryInvoker(0) as () -> Unit,
            onSuccess = ReminderCardAction(onUnlocked, showPinDialog, 1) as () -> Unit,
            onVerify = BackupCallbackHandler(pinAuthManager, 2) as (String) -> Boolean
        )
    }
}

/** Shows the biometric prompt: success unlocks, an error is shown, a cancel opens the PIN dialog. */
class BiometricUnlock(
    private val biometricManager: BiometricManager,
    private val context: Context,
    private val title: String,
    private val subtitle: String,
    private val onUnlocked: () -> Unit,
    private val error: MutableState<String?>,
    private val showPinDialog: MutableState<Boolean>,
) : () -> Unit {
    /**
     * The context must be a FragmentActivity, or the cast fails. The three callbacks follow the
     * title and subtitle in a fixed order: onUnlocked first, then the error state, then the dialog
     * flag.
     */
    override fun invoke() = biometricManager.authenticate(
        context as FragmentActivity, title, subtitle,
        NestedScreenInvoker(onUnlocked, 0) as () -> Unit,
        StringValueHandler(error, 16) as (String) -> Unit,
        StateActionHandler(showPinDialog, 21) as () -> Unit
    )

    /**
     * unlock forwards to onUnlocked, showError stores the message that LockScreen draws in the
     * error colour, and showPinDialog sets the flag that composes VerifyPinDialog. Each returns
     * Unit typed as Unit?.
     */
    companion object {
        @JvmStatic
        fun unlock(onUnlocked: () -> Unit): Unit? = onUnlocked()

        @JvmStatic
        fun showError(error: MutableState<String?>, message: String): Unit? {
            error.value = message
            return Unit
        }

        @JvmStatic
        fun showPinDialog(showPinDialog: MutableState<Boolean>): Unit? {
            showPinDialog.value = true
            return Unit
        }
    }
}

/**
 * The result is exactly what PinAuthManager.verifyPin returns for the entered string; nothing here
 * trims or checks it first.
 */
fun checkPin(pinAuthManager: PinAuthManager, pin: String): Boolean = pinAuthManager.verifyPin(pin)

/**
 * The dialog flag is cleared before onUnlocked runs, so the dialog is gone on the next
 * recomposition even if onUnlocked leaves this screen in place.
 */
fun onPinVerified(onUnlocked: () -> Unit, showPinDialog: MutableState<Boolean>): Unit? {
    showPinDialog.value = false
    onUnlocked()
    return Unit
}

/**
 * Touches neither state flag nor onUnlocked; it only returns Unit.
 */
fun ignorePinDialogDismiss(): Unit? = Unit
