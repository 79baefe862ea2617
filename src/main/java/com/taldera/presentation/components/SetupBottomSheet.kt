/*
 * The first-run setup sheet: four steps (SMS permission, PIN, biometric unlock, importing past
 * SMS) shown one at a time in a modal bottom sheet. SetupStep holds a step's texts, icon,
 * completion test and action. The first SetupBottomSheet overload builds the four steps from
 * remembered state and from the PIN, biometric and SMS-import services, then hands them to the
 * generic overload. The generic overload keeps the current step index, shows progress, and
 * advances on each press; after the last step it hides the sheet and then calls its completion
 * callback. The plain top-level functions below do the work of each step: requesting permissions
 * and reading the result, showing the PIN dialog, biometric authentication, starting the import,
 * and recording that the welcome is finished. Callbacks are objects cast to function types without
 * a check, hence the suppressions.
 */
package com.taldera.presentation.components

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ContentTransform
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Backup
import androidx.compose.material.icons.filled.Fingerprint
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Sms
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.taldera.domain.service.BiometricManager
import com.taldera.domain.service.PinAuthManager
import com.taldera.domain.service.SmsBackupParser
import com.taldera.domain.service.SmsPermissionHelper
import com.taldera.presentation.theme.AppStrings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/** One step of the setup sheet: its primary button runs [onAction] and shows [doneLabel] once [isComplete]. */
@Suppress("UNCHECKED_CAST")
data class SetupStep(
    val title: String,
    val description: String,
    val icon: ImageVector,
    val actionLabel: String,
    val doneLabel: String,
    val isComplete: () -> Boolean = SetupBottomSheetAction(0) as () -> Boolean,
    val onAction: () -> Unit = SetupBottomSheetAction(1) as () -> Unit,
)

/**
 * The first-run welcome sheet: SMS permission, PIN, biometric unlock and the import of past SMS;
 * finishing the last step records the welcome as completed, then calls [onDismiss].
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun SetupBottomSheet(
    pinAuthManager: PinAuthManager,
    biometricManager: BiometricManager,
    smsBackupParser: SmsBackupParser,
    onDismiss: () -> Unit,
) {
    val context = LocalContext.current
    /**
     * The permission check runs once, when the sheet first enters the composition. After that the
     * flag changes only through the launcher's result, so permissions granted in system settings
     * meanwhile are not seen here.
     */
    val smsGranted = remember {
        mutableStateOf(SmsPermissionHelper.SMS_PERMISSIONS.all {
            ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
        })
    }
    /**
     * Asks for several permissions in one system dialog; the result is a map from permission name
     * to whether it was granted.
     */
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        StateUpdateCallback(smsGranted, 3) as (Map<String, Boolean>) -> Unit,
    )
    /**
     * Read once from PinAuthManager; afterwards set only by the PIN dialog's save callback below.
     */
    val pinSet = remember { mutableStateOf(pinAuthManager.isPinSet()) }
    val showPinDialog = remember { mutableStateOf(false) }
    val biometricEnabled = remember { mutableStateOf(biometricManager.isEnabled()) }
    val backupRunning = remember { mutableStateOf(false) }
    /**
     * Resolved once because it is both the step title and the title of the biometric prompt.
     */
    val biometricTitle = stringResource(AppStrings.welcome_biometric_title)
    /**
     * List order is display order, and the last entry is the step whose completion ends the sheet.
     * The list is rebuilt on each recomposition, so the backup label follows backupRunning as it
     * changes.
     */
    val steps = listOf(
        SetupStep(
            stringResource(AppStrings.welcome_sms_title), stringResource(AppStrings.welcome_sms_desc), Icons.Filled.Sms,
            stringResource(AppStrings.welcome_sms_grant), stringResource(AppStrings.welcome_sms_granted),
            SetupSheetStateReader(smsGranted, 6) as () -> Boolean, SetupSheetStateReader(launcher, 7) as () -> Unit,
        ),
        SetupStep(
            stringResource(AppStrings.welcome_pin_title), stringResource(AppStrings.welcome_pin_desc), Icons.Filled.Lock,
            stringResource(AppStrings.welcome_pin_set), stringResource(AppStrings.welcome_pin_done),
            SetupSheetStateReader(pinSet, 0) as () -> Boolean, SetupSheetStateReader(showPinDialog, 1) as () -> Unit,
        ),
        SetupStep(
            biometricTitle, stringResource(AppStrings.welcome_biometric_desc), Icons.Filled.Fingerprint,
            stringResource(AppStrings.welcome_biometric_enable),
            stringResource(
                if (biometricManager.isAvailable()) AppStrings.welcome_biometric_enabled else AppStrings.welcome_biometric_unavailable,
            ),
            DeferredAction(3, biometricManager, biometricEnabled) as () -> Boolean,
            PinDialogAction(
                biometricManager, context as FragmentActivity, biometricTitle,
                stringResource(AppStrings.pin_biometric_subtitle), biometricEnabled,
            ) as () -> Unit,
        ),
        SetupStep(
            stringResource(AppStrings.welcome_backup_title), stringResource(AppStrings.welcome_backup_desc), Icons.Filled.Backup,
            stringResource(if (backupRunning.value) AppStrings.welcome_backup_in_progress else AppStrings.welcome_backup_now),
            stringResource(AppStrings.welcome_backup_in_progress),
            onAction = DeferredAction(2, backupRunning, smsBackupParser) as () -> Unit,
        ),
    )
    /**
     * The sheet's completion callback is separate from [onDismiss]. Closing the sheet by swipe or
     * outside tap calls only onDismiss, so the welcome is recorded as completed only when the
     * sheet runs past its last step.
     */
    SetupBottomSheet(
        stringResource(AppStrings.welcome_title), steps, onDismiss,
        DeferredAction(4, pinAuthManager, onDismiss) as () -> Unit,
    )
    /**
     * The PIN dialog is drawn outside the sheet and only while the flag is set. On save it stores
     * the PIN, marks the PIN step complete and closes.
     */
    if (showPinDialog.value) {
        SetPinDialog(onDismiss = SetupSheetStateReader(showPinDialog, 5) as () -> Unit) { pin ->
            pinAuthManager.setPin(pin)
            pinSet.value = true
            showPinDialog.value = false
        }
    }
}

/** The sheet over [steps]: a progress bar and one step at a time; after the last step it hides and calls [onComplete]. */
@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SetupBottomSheet(title: String, steps: List<SetupStep>, onDismiss: () -> Unit, onComplete: () -> Unit = onDismiss) {
    // Partial expansion is skipped, so the sheet opens fully expanded and hides in one move.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    // Index into [steps]. It starts at 0, and runActionAndAdvance raises it only while it is below
    // the last index, so it never runs past the list.
    val currentStep = remember { mutableIntStateOf(0) }
    ModalBottomSheet(onDismissRequest = onDismiss, sheetState = sheetState) {
        Column(Modifier.fillMaxWidth().padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(title, style = MaterialTheme.typography.headlineSmall)
            // The progress bar is fed by a function object rather than a fixed number, so it is
            // read each time the bar draws.
            LinearProgressIndicator(
                progress = DeferredAction(1, steps, currentStep) as () -> Float,
                modifier = Modifier.fillMaxWidth().padding(vertical = 16.dp),
            )
            // Keyed on the step index, so each change of currentStep animates from the old step's
            // content to the new one.
            AnimatedContent(
                targetState = currentStep.intValue,
                transitionSpec = AnimationResultHandler(0) as AnimatedContentTransitionScope<Int>.() -> ContentTransform,
                label = "setupStep",
            ) { index ->
                val step = steps[index]
                Column(
                    horizontalAlignment = Alignment.CenterHorizontally,
                    verticalArrangement = Arrangement.spacedBy(12.dp),
                ) {
                    Icon(step.icon, null, Modifier.size(48.dp), tint = MaterialTheme.colorScheme.primary)
                    Text(step.title, style = MaterialTheme.typography.titleLarge)
                    Text(step.description, textAlign = TextAlign.Center)
                    // The button shows doneLabel while the step reports itself complete, and
                    // actionLabel otherwise.
                    Button(
                        onClick = SetupStepAction(step, steps, index, scope, currentStep, sheetState, onComplete) as () -> Unit,
                        modifier = Modifier.fillMaxWidth(),
                    ) { Text(if (step.isComplete()) step.doneLabel else step.actionLabel) }
                    // Skip takes the same advance path as the primary button, but with
                    // SetupBottomSheetAction(1) in place of the step, the same kind of object
                    // SetupStep uses as its default action.
                    TextButton(
                        onClick = SetupStepAction(
                            SetupBottomSheetAction(1), steps, index, scope, currentStep, sheetState, onComplete,
                        ) as () -> Unit,
                    ) { Text(stringResource(AppStrings.welcome_skip)) }
                }
            }
        }
    }
}

/**
 * The new step slides in from the right edge (offset +width) while the old one slides out to the
 * left (offset -width), each with a fade.
 */
fun stepTransitionSpec(scope: AnimatedContentTransitionScope<Int>): ContentTransform =
    (slideInHorizontally { it } + fadeIn()) togetherWith (slideOutHorizontally { -it } + fadeOut())

/**
 * Shows the fraction of steps reached, counting the current one. With 4 steps, index 0 gives 0.25
 * and index 3 gives 1.0. [steps] must be non-empty.
 */
fun stepProgress(steps: List<SetupStep>, currentStep: MutableIntState): Float = (currentStep.intValue + 1f) / steps.size

/** A step's action runs only while the step is not complete. */
@OptIn(ExperimentalMaterial3Api::class)
fun runStepActionAndAdvance(
    step: SetupStep,
    steps: List<SetupStep>,
    index: Int,
    scope: CoroutineScope,
    currentStep: MutableIntState,
    sheetState: SheetState,
    onComplete: () -> Unit,
): Unit? = runActionAndAdvance(
    { if (!step.isComplete()) step.onAction() }, steps, index, scope, currentStep, sheetState, onComplete,
)

/**
 * The action runs first and synchronously, then the sheet advances. The passed [index], not the
 * current state, decides the next step: with 4 steps, index 2 sets step 3, and index 3 hides the
 * sheet. onComplete is attached with invokeOnCompletion, so it runs after the hide ends, and also
 * if that coroutine is cancelled.
 */
@OptIn(ExperimentalMaterial3Api::class)
fun runActionAndAdvance(
    action: () -> Unit,
    steps: List<*>,
    index: Int,
    scope: CoroutineScope,
    currentStep: MutableIntState,
    sheetState: SheetState,
    onComplete: () -> Unit,
): Unit? {
    action()
    if (index < steps.lastIndex) {
        currentStep.intValue = index + 1
    } else {
        scope.launch { sheetState.hide() }.invokeOnCompletion { onComplete() }
    }
    return Unit
}

/**
 * Reads the flag that the permission result writes.
 */
fun isSmsGranted(granted: MutableState<Boolean>): Boolean = granted.value

/**
 * On Android 13 and later (TIRAMISU), the notification permission is asked for in the same dialog
 * as the SMS permissions; on earlier versions only the SMS ones are requested.
 */
fun requestSmsPermissions(launcher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>): Unit? {
    val notifications = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        arrayOf(Manifest.permission.POST_NOTIFICATIONS)
    } else {
        emptyArray()
    }
    launcher.launch(SmsPermissionHelper.SMS_PERMISSIONS + notifications)
    return Unit
}

/**
 * Granted only when every SMS permission maps to true. A missing entry counts as denied, and the
 * notification permission's answer is ignored.
 */
fun onPermissionsResult(granted: MutableState<Boolean>, result: Map<String, Boolean>): Unit? {
    granted.value = SmsPermissionHelper.SMS_PERMISSIONS.all { result[it] == true }
    return Unit
}

fun isPinStepComplete(pinSet: MutableState<Boolean>): Boolean = pinSet.value

/**
 * Raising the flag makes SetupBottomSheet draw SetPinDialog on its next recomposition.
 */
fun showPinDialog(show: MutableState<Boolean>): Unit? {
    show.value = true
    return Unit
}

/**
 * Lowering the flag removes SetPinDialog, which also resets its remembered text.
 */
fun hidePinDialog(show: MutableState<Boolean>): Unit? {
    show.value = false
    return Unit
}

/**
 * A device without biometrics counts as complete, so the step cannot block setup, and its action
 * no longer runs.
 */
fun isBiometricStepComplete(biometricManager: BiometricManager, enabled: MutableState<Boolean>): Boolean =
    enabled.value || !biometricManager.isAvailable()

/**
 * Only a successful authentication stores the setting through setEnabled(true). The error and
 * cancel callbacks are separate objects and do not store anything.
 */
@Suppress("UNCHECKED_CAST")
fun authenticateBiometric(
    biometricManager: BiometricManager,
    activity: FragmentActivity,
    title: String,
    subtitle: String,
    enabled: MutableState<Boolean>,
): Unit? {
    biometricManager.authenticate(
        activity, title, subtitle,
        onSuccess = {
            biometricManager.setEnabled(true)
            onBiometricSuccess(enabled)
        },
        onError = StateUpdateCallback(enabled, 4) as (String) -> Unit,
        onCancel = SetupSheetStateReader(enabled, 3) as () -> Unit,
    )
    return Unit
}

/**
 * Updates only the on-screen flag; storing the setting is done by the caller.
 */
fun onBiometricSuccess(enabled: MutableState<Boolean>): Unit? = markBiometricEnabled(enabled)

fun markBiometricEnabled(enabled: MutableState<Boolean>): Unit? {
    enabled.value = true
    return Unit
}

/**
 * Clears only the on-screen flag, so the step shows its action label again.
 */
fun onBiometricCancel(enabled: MutableState<Boolean>): Unit? {
    enabled.value = false
    return Unit
}

/**
 * The error message is dropped; an error is handled like a cancel.
 */
fun onBiometricError(enabled: MutableState<Boolean>, message: String): Unit? = onBiometricCancel(enabled)

/** The import outlives the sheet, which closes once this last step has started it. */
fun startSmsBackup(running: MutableState<Boolean>, smsBackupParser: SmsBackupParser): Unit? {
    // Set before the launch, so the button label changes at once. MainScope runs on the main
    // dispatcher, so the write that resets the flag also happens on the main thread.
    running.value = true
    MainScope().launch {
        smsBackupParser.parseInbox()
        running.value = false
    }
    return Unit
}

/**
 * The welcome is recorded before onDismiss, which may remove this sheet from the composition.
 */
fun finishWelcome(pinAuthManager: PinAuthManager, onDismiss: () -> Unit): Unit? {
    pinAuthManager.setWelcomeCompleted()
    onDismiss()
    return Unit
}

/**
 * A step with this test never shows its doneLabel, and its action runs on every press.
 */
fun isNeverComplete(): Boolean = false

/**
 * Does nothing and returns Unit.
 */
fun noOp(): Unit? = Unit

/**
 * Drops the activity result.
 */
fun ignoreActivityResult(result: ActivityResult): Unit? = Unit

/**
 * Draws the generic SetupBottomSheet with the given title, steps and callbacks.
 */
@Composable
fun updateSetupBottomSheet(
    title: String,
    steps: List<SetupStep>,
    onDismiss: () -> Unit,
    onComplete: () -> Unit,
    changed: Int,
    defaults: Int,
): Unit? {
    SetupBottomSheet(title, steps, onDismiss, onComplete)
    return Unit
}

/**
 * Forwards its arguments to updateSetupBottomSheet.
 */
@Composable
fun renderSetupBottomSheet(
    title: String,
    steps: List<SetupStep>,
    onDismiss: () -> Unit,
    onComplete: () -> Unit,
    changed: Int,
    defaults: Int,
): Unit? = updateSetupBottomSheet(title, steps, onDismiss, onComplete, changed, defaults)
