/*
 * Builds the settings screen and the callbacks its sections use. SettingsScreen collects the
 * SettingsViewModel flows into State, keeps its UI flags and rule form text in remembered
 * MutableState, registers three activity-result launchers (SMS permission request, backup export,
 * backup import) and shows SetPinDialog while showSetPin is true. It then hands all of these to
 * SettingsScreenContent, which lays out the sections. The card composables draw the categories
 * link, PIN and biometric controls, theme and dark mode switches, SMS rules and the backup tile,
 * and the plain functions at the end hold the callback bodies for launcher results, PIN entry and
 * flag clearing.
 */
package com.taldera.presentation.screens

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
import androidx.compose.material.icons.filled.AccountBalance
import androidx.compose.material.icons.filled.Assessment
import androidx.compose.material.icons.filled.Category
import androidx.compose.material.icons.filled.CheckCircle
import androidx.compose.material.icons.filled.Lock
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.taldera.data.local.entity.SmsRuleEntity
import com.taldera.domain.service.SmsBackupResult
import com.taldera.domain.service.SmsPermissionHelper
import com.taldera.presentation.components.CommonTopAppBar
import com.taldera.presentation.components.SetPinDialog
import com.taldera.presentation.components.TopBarAction
import com.taldera.presentation.theme.AppStrings
import com.taldera.presentation.theme.AppTheme
import com.taldera.presentation.theme.ThemeColors
import com.taldera.presentation.theme.localThemeColors
import com.taldera.presentation.viewmodel.BackupFileInfo
import com.taldera.presentation.viewmodel.SettingsState
import com.taldera.presentation.viewmodel.SettingsViewModel

// Every composable lambda in this file captures a value: ComposableSingletons$SettingsScreenKt is hand-written (SettingsLabels.kt).

@Composable
fun SettingsScreen(
    onNavigateToCategories: () -> Unit,
    onNavigateToNotifications: () -> Unit,
    onNavigateToReports: () -> Unit,
    onNavigateToAccounts: () -> Unit,
    viewModel: SettingsViewModel = hiltViewModel()
) {
    // Theme colours and the Context are read from composition locals once here and passed down to
    // the sections.
    val colors = localThemeColors.current
    val context = LocalContext.current
    // Each flow is passed on as its State object, not its value, so readers further down see
    // updates when they read it.
    val state = viewModel.uiState.collectAsStateWithLifecycle()
    val currentTheme = viewModel.currentTheme.collectAsStateWithLifecycle()
    val isSystemTheme = viewModel.isSystemTheme.collectAsStateWithLifecycle()
    val isDarkMode = viewModel.isDarkMode.collectAsStateWithLifecycle()
    val smsRules = viewModel.smsRules.collectAsStateWithLifecycle()
    // These flags and the rule form text live in remember, so they survive recomposition but start
    // again from false and empty strings when the screen re-enters composition.
    val themeExpanded = remember { mutableStateOf(false) }
    val showSetPin = remember { mutableStateOf(false) }
    val showAddRule = remember { mutableStateOf(false) }
    val senderId = remember { mutableStateOf("") }
    val senderName = remember { mutableStateOf("") }
    val smsDataExpanded = remember { mutableStateOf(false) }
    // The handler object is cast to the callback type the launcher expects; if it does not
    // implement that type the cast throws at runtime.
    val smsPermissionLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
        SettingsCallbackHandler(viewModel, 4) as (Map<String, Boolean>) -> Unit
    )
    // Export and import each get their own launcher, so their results arrive at separate
    // callbacks.
    val backupLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        SettingsCallbackHandler(viewModel, 5) as (ActivityResult) -> Unit
    )
    val restoreLauncher = rememberLauncherForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
        SettingsCallbackHandler(viewModel, 6) as (ActivityResult) -> Unit
    )

    // The dialog is composed only while showSetPin is true; once the flag is cleared it disappears
    // on the next recomposition.
    if (showSetPin.value) {
        SetPinDialog(
            onDismiss = StateActionRunner(showSetPin, 9) as () -> Unit,
            onPinSet = ListScopeBuilder(2, viewModel, showSetPin) as (String) -> Unit
        )
    }
    // The top bar holds three navigation actions; categories are reached through the list instead.
    Scaffold(
        topBar = {
            CommonTopAppBar(
                title = stringResource(AppStrings.settings_title),
                actions = listOf(
                    TopBarAction(Icons.Default.Notifications, stringResource(AppStrings.label_notifications), onNavigateToNotifications),
                    TopBarAction(Icons.Default.Assessment, stringResource(AppStrings.label_reports), onNavigateToReports),
                    TopBarAction(Icons.Default.AccountBalance, "Accounts", onNavigateToAccounts)
                )
            )
        },
        containerColor = colors.background
    ) { padding ->
        SettingsScreenContent(
            colors, state, onNavigateToCategories, currentTheme, viewModel, isSystemTheme, isDarkMode, smsRules,
            backupLauncher, restoreLauncher, context, smsPermissionLauncher, themeExpanded, showSetPin, showAddRule,
            senderId, senderName, smsDataExpanded
        )(padding)
    }
}

/**
 * The whole card is the click target, and weight(1f) on the text column pushes the arrow icon to
 * the end of the row.
 */
@Composable
internal fun SettingsItemNavigation(onNavigateToCategories: () -> Unit, colors: ThemeColors) {
    Card(
        onClick = NestedScreenInvoker(onNavigateToCategories, 3) as () -> Unit,
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = colors.cardBackground)
    ) {
        Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Icon(Icons.Default.Category, null, Modifier.size(24.dp), colors.primary)
            Spacer(Modifier.width(12.dp))
            Column(Modifier.weight(1f)) {
                Text(stringResource(AppStrings.label_categories), color = colors.onBackground, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
                Text(stringResource(AppStrings.settings_categories_desc), color = colors.onSurface.copy(alpha = 0.7f), style = MaterialTheme.typography.bodySmall)
            }
            Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, null, tint = colors.onSurface.copy(alpha = 0.5f))
        }
    }
}

/** Set or change the PIN (SetPinDialog in SettingsScreen), remove it, and switch biometric unlock. */
@Composable
internal fun PinSettingsItem(colors: ThemeColors, viewModel: SettingsViewModel, state: State<SettingsState>, showSetPin: MutableState<Boolean>) {
    // Reading state.value here makes the card recompose when the settings state changes.
    val settings = state.value
    Card(Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = colors.cardBackground)) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Icon(Icons.Default.Lock, null, Modifier.size(24.dp), colors.primary)
                Spacer(Modifier.width(12.dp))
                Text(stringResource(AppStrings.settings_security), color = colors.onBackground, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.titleMedium)
            }
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(stringResource(AppStrings.settings_app_lock), Modifier.weight(1f), color = colors.onSurface)
                // One button serves both for a first PIN and for changing it; only its label
                // depends on isPinSet.
                TextButton(onClick = StateActionHandler(showSetPin, 24) as () -> Unit) {
                    Text(stringResource(if (settings.isPinSet) AppStrings.settings_change_pin else AppStrings.pin_setup), color = colors.primary)
                }
            }
            // Remove is offered only when a PIN is set.
            if (settings.isPinSet) {
                TextButton(onClick = SettingsViewModelAction(viewModel, 0) as () -> Unit) {
                    Text(stringResource(AppStrings.settings_remove_pin), color = colors.error)
                }
            }
            // The biometric row appears only when isBiometricAvailable is true. The switch shows
            // isBiometricEnabled from state, so it moves only after the view model publishes the
            // new value.
            if (settings.isBiometricAvailable) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    Text(stringResource(AppStrings.welcome_biometric_title), Modifier.weight(1f), color = colors.onSurface)
                    Switch(checked = settings.isBiometricEnabled, onCheckedChange = SettingsCallbackHandler(viewModel, 1) as (Boolean) -> Unit)
                }
            }
        }
    }
}

@Composable
internal fun SettingsFooterItem() {
    // Adds 16dp of blank space at the end of the list, on top of the list's own spacing and
    // padding.
    Spacer(Modifier.height(16.dp))
}

/**
 * A full-width card whose body is drawn by SettingsAccordionContent; the caller controls whether
 * it is open through isExpanded and onToggle.
 */
@Composable
internal fun SettingsAccordion(title: String, subtitle: String, icon: ImageVector, isExpanded: Boolean, onToggle: () -> Unit, content: @Composable () -> Unit) {
    val colors = localThemeColors.current
    Card(Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = colors.cardBackground)) {
        // this is the card's ColumnScope, passed to the content object.
        SettingsAccordionContent(onToggle, isExpanded, colors, icon, title, content)(this)
    }
}

/**
 * Selection shows in two ways, a 2dp primary border and a check icon, both only when isSelected is
 * true.
 */
@Composable
internal fun ThemeCard(theme: AppTheme, isSelected: Boolean, onClick: () -> Unit) {
    val colors = localThemeColors.current
    Card(
        onClick = NestedScreenInvoker(onClick, 4) as () -> Unit,
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = colors.cardBackground),
        border = if (isSelected) BorderStroke(2.dp, colors.primary) else null
    ) {
        Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(theme.displayName, color = colors.onBackground, fontWeight = FontWeight.Bold, style = MaterialTheme.typography.bodyLarge)
                Text(theme.description, color = colors.onSurface.copy(alpha = 0.7f), style = MaterialTheme.typography.bodySmall)
            }
            if (isSelected) Icon(Icons.Default.CheckCircle, null, tint = colors.primary)
        }
    }
}

/**
 * Each switch reflects a collected State, so its position changes only after the view model
 * updates that flow.
 */
@Composable
internal fun DarkModeSection(viewModel: SettingsViewModel, themeColors: ThemeColors, isSystemTheme: State<Boolean>, isDarkMode: State<Boolean>) {
    Column(Modifier.padding(16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("Follow system", Modifier.weight(1f), color = themeColors.onSurface)
            // Passes the new checked value straight to setSystemTheme.
            Switch(checked = isSystemTheme.value, onCheckedChange = { viewModel.setSystemTheme(it) })
        }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text(stringResource(AppStrings.settings_dark_mode), Modifier.weight(1f), color = themeColors.onSurface)
            Switch(checked = isDarkMode.value, onCheckedChange = SettingsCallbackHandler(viewModel, 0) as (Boolean) -> Unit)
        }
    }
}

/** Keeps its own expanded flag; the caller owns the add-rule form. */
@Composable
internal fun SmsRulesAccordion(
    rules: List<SmsRuleEntity>,
    showAddRule: Boolean,
    senderId: String,
    senderName: String,
    onSenderIdChange: (String) -> Unit,
    onSenderNameChange: (String) -> Unit,
    onToggleAddRule: () -> Unit,
    onAddRule: () -> Unit,
    onToggleRule: (SmsRuleEntity) -> Unit,
    onDeleteRule: (SmsRuleEntity) -> Unit
) {
    val colors = localThemeColors.current
    // The open flag is local and starts collapsed whenever the accordion enters composition, while
    // the add-rule form state comes from the parameters.
    val expanded = remember { mutableStateOf(false) }
    Card(Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = colors.cardBackground)) {
        SmsRulesAccordionContent(
            expanded, colors, rules, showAddRule, onToggleAddRule, senderId, onSenderIdChange, senderName,
            onSenderNameChange, onAddRule, onToggleRule, onDeleteRule
        )(this)
    }
}

/**
 * Rule cards use colors.background rather than the cardBackground used by the other cards in this
 * file.
 */
@Composable
internal fun SmsRuleCard(rule: SmsRuleEntity, onToggle: () -> Unit, onDelete: () -> Unit) {
    val colors = localThemeColors.current
    Card(Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = colors.background)) {
        SmsRuleCardContent(rule, onToggle, onDelete, colors)(this)
    }
}

/**
 * Holds no state of its own: expanded and every action come from the caller, and
 * BackupSmsAccordionContent draws the body.
 */
@Composable
internal fun BackupSmsAccordion(
    expanded: Boolean,
    onToggleExpand: () -> Unit,
    state: SettingsState,
    onCreateBackup: () -> Unit,
    onOpenBackup: () -> Unit,
    onBackupWithSms: () -> Unit,
    onReloadBackupFiles: () -> Unit,
    onShareBackup: (BackupFileInfo) -> Unit
) {
    val colors = localThemeColors.current
    Card(Modifier.fillMaxWidth(), colors = CardDefaults.cardColors(containerColor = colors.cardBackground)) {
        BackupSmsAccordionContent(
            onToggleExpand, expanded, colors, onBackupWithSms, state, onReloadBackupFiles, onCreateBackup, onOpenBackup, onShareBackup
        )(this)
    }
}

/**
 * While work runs, the label is replaced by an 18dp spinner drawn in the current
 * LocalContentColor, so it takes the surrounding button's content colour; otherwise the string
 * resource is shown.
 */
@Composable
private fun ProgressLabel(inProgress: Boolean, label: Int) {
    if (inProgress) CircularProgressIndicator(Modifier.size(18.dp), LocalContentColor.current, strokeWidth = 2.dp)
    else Text(stringResource(label))
}

/**
 * Each label reads its own progress flag from SettingsState, so export, import and SMS parsing
 * show their spinners independently.
 */
@Composable
internal fun ExportButtonLabel(state: SettingsState) = ProgressLabel(state.backupInProgress, AppStrings.settings_export)

@Composable
internal fun ImportButtonLabel(state: SettingsState) = ProgressLabel(state.restoreInProgress, AppStrings.settings_import)

@Composable
internal fun ParseSmsButtonLabel(state: SettingsState) = ProgressLabel(state.smsBackupInProgress, AppStrings.backup_parse_button)

/**
 * Listing backup files has no progress flag, so this label is always text.
 */
@Composable
internal fun LoadBackupFilesButtonLabel() = Text(stringResource(AppStrings.backup_view_files))

@Composable
internal fun SmsBackupResultCard(result: SmsBackupResult, colors: ThemeColors) {
    // The counts are filled into formatted string resources.
    Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(stringResource(AppStrings.backup_complete), color = colors.onSurface, fontWeight = FontWeight.Bold)
        Text(stringResource(AppStrings.backup_total_sms, result.totalSms), color = colors.onSurface)
        Text(stringResource(AppStrings.backup_bank_transactions, result.bankTransactions), color = colors.onSurface)
        Text(stringResource(AppStrings.backup_notifications_count, result.notifications), color = colors.onSurface)
        // The breakdown heading and its rows appear only when the breakdown is non-empty, one row
        // per bank and count pair.
        if (result.bankBreakdown.isNotEmpty()) {
            Text(stringResource(AppStrings.backup_bank_breakdown), color = colors.onSurface, fontWeight = FontWeight.Medium)
            result.bankBreakdown.forEach { (bank, count) ->
                Text(stringResource(AppStrings.backup_bank_entry, bank, count), color = colors.onSurface.copy(alpha = 0.7f), style = MaterialTheme.typography.bodySmall)
            }
        }
    }
}

@Composable
internal fun SmsBackupErrorCard(error: String, colors: ThemeColors) {
    // The error text is shown as given, in the error colour.
    Text(error, Modifier.padding(16.dp), color = colors.error)
}

@Composable
internal fun BackupFileShareIcon(themeColors: ThemeColors) {
    // Unlike the other icons in this file, which pass null, this one has the content description
    // "Share".
    Icon(Icons.Default.Share, "Share", tint = themeColors.primary)
}

/** Parses the inbox at once when SMS may be read, else asks first (the answer goes to onPermissionsResult). */
internal fun requestSmsPermissionAndBackup(
    viewModel: SettingsViewModel,
    launcher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
    context: Context
) {
    // Only READ_SMS is checked here, while the request below asks for the whole
    // SmsPermissionHelper.SMS_PERMISSIONS array.
    if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_SMS) == PackageManager.PERMISSION_GRANTED) {
        viewModel.parseSmsInbox()
    } else {
        // launch returns at once, so nothing is parsed in this call.
        launcher.launch(SmsPermissionHelper.SMS_PERMISSIONS)
    }
}

// Targets of the Java dispatchers.

@Composable
fun updateSettingsScreen(
    onNavigateToCategories: () -> Unit,
    onNavigateToNotifications: () -> Unit,
    onNavigateToReports: () -> Unit,
    onNavigateToAccounts: () -> Unit,
    viewModel: SettingsViewModel,
    changed: Int,
    defaults: Int
): Unit? {
    // Forwards with an explicit viewModel, so the hiltViewModel default is not used; changed and
    // defaults are ignored.
    SettingsScreen(onNavigateToCategories, onNavigateToNotifications, onNavigateToReports, onNavigateToAccounts, viewModel)
    return Unit
}

@Composable
fun updateSettingsAccordion(
    title: String,
    subtitle: String,
    icon: ImageVector,
    isExpanded: Boolean,
    onToggle: () -> Unit,
    content: @Composable () -> Unit,
    changed: Int
): Unit? {
    // changed is ignored; the other arguments are passed through as given.
    SettingsAccordion(title, subtitle, icon, isExpanded, onToggle, content)
    return Unit
}

@Composable
fun recomposeSmsRuleItem(rule: SmsRuleEntity, onToggle: () -> Unit, onDelete: () -> Unit, changed: Int): Unit? {
    // Forwards to SmsRuleCard; changed is ignored.
    SmsRuleCard(rule, onToggle, onDelete)
    return Unit
}

fun onPinEntered(viewModel: SettingsViewModel, showSetPin: MutableState<Boolean>, pin: String): Unit? {
    // The PIN is saved before the dialog flag is cleared, so if setPin throws, the dialog stays
    // open.
    viewModel.setPin(pin)
    showSetPin.value = false
    return Unit
}

/**
 * Runs the click and returns its Unit result.
 */
fun invokeThemeCardClick(onClick: () -> Unit): Unit? = onClick()

fun onPermissionsResult(viewModel: SettingsViewModel, granted: Map<String, Boolean>): Unit? {
    // Only a granted READ_SMS starts parsing. A denial gives false and a missing key gives null,
    // and both leave the inbox untouched.
    if (granted[Manifest.permission.READ_SMS] == true) viewModel.parseSmsInbox()
    return Unit
}

/** The create-document picker's answer; nothing is written when it was cancelled. */
fun onExportResult(viewModel: SettingsViewModel, result: ActivityResult): Unit? {
    // data is null when the picker was cancelled, so exportBackup is called only with a Uri.
    result.data?.data?.let { viewModel.exportBackup(it) }
    return Unit
}

fun onImportResult(viewModel: SettingsViewModel, result: ActivityResult): Unit? {
    // A cancelled picker leaves result.data or its Uri null, and importBackup is then not called.
    result.data?.data?.let { viewModel.importBackup(it) }
    return Unit
}

fun clearSettingsFlag(flag: MutableState<Boolean>): Unit? {
    // Sets the flag to false whatever its value; a repeated call changes nothing further.
    flag.value = false
    return Unit
}
