/*
 * Lays out the settings screen as one lazy column of seven items in a fixed order: a header card,
 * category navigation, the theme accordion, PIN settings, SMS rules, the SMS data tile and a
 * footer. SettingsScreenContent only holds the view model, launchers, context and state holders it
 * is built with. Invoking it opens the LazyColumn and hands all of them, plus the column's scope,
 * to populateSettingsList. The MutableState holders are passed down as holders rather than as
 * values, so item composables can flip flags such as showSetPin or edit senderId, and the change
 * outlives any one item. The companion's one-line helpers forward a single event to the view model
 * or write one flag.
 */
package com.taldera.presentation.screens

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.taldera.data.local.entity.SmsRuleEntity
import com.taldera.presentation.theme.AppTheme
import com.taldera.presentation.theme.ThemeColors
import com.taldera.presentation.viewmodel.SettingsState
import com.taldera.presentation.viewmodel.SettingsViewModel

/** Content of the [SettingsScreen] Scaffold: the list of settings sections. */
internal class SettingsScreenContent(
    private val colors: ThemeColors,
    private val state: State<SettingsState>,
    private val onNavigateToCategories: () -> Unit,
    private val currentTheme: State<AppTheme>,
    private val viewModel: SettingsViewModel,
    private val isSystemTheme: State<Boolean>,
    private val isDarkMode: State<Boolean>,
    private val smsRules: State<List<SmsRuleEntity>>,
    private val backupLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val restoreLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val context: Context,
    private val smsPermissionLauncher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
    private val themeExpanded: MutableState<Boolean>,
    private val showSetPin: MutableState<Boolean>,
    private val showAddRule: MutableState<Boolean>,
    private val senderId: MutableState<String>,
    private val senderName: MutableState<String>,
    private val smsDataExpanded: MutableState<Boolean>
) {
    /**
     * Takes the Scaffold's inner padding so the list is laid out inside the area the Scaffold
     * leaves free.
     */
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // The Scaffold padding goes on the modifier, outside the list. contentPadding then adds 16
        // dp at the sides and 8 dp top and bottom inside the scrolling area, and spacedBy keeps
        // each item 12 dp from the next.
        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding),
            contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp)
        ) {
            // Here this is the LazyColumn's LazyListScope, and populateSettingsList adds every
            // item through it, so the call only works inside this content block.
            populateSettingsList(
                colors = colors,
                state = state,
                onNavigateToCategories = onNavigateToCategories,
                themeExpanded = themeExpanded,
                viewModel = viewModel,
                currentTheme = currentTheme,
                isSystemTheme = isSystemTheme,
                isDarkMode = isDarkMode,
                showSetPin = showSetPin,
                smsRules = smsRules,
                showAddRule = showAddRule,
                senderId = senderId,
                senderName = senderName,
                backupLauncher = backupLauncher,
                restoreLauncher = restoreLauncher,
                context = context,
                smsPermissionLauncher = smsPermissionLauncher,
                smsDataExpanded = smsDataExpanded,
                scope = this
            )
        }
    }

    companion object {
        /**
         * Items appear on screen in the order they are registered below. The function always
         * returns Unit, which is never null even though the return type is nullable.
         */
        @JvmStatic fun populateSettingsList(
            colors: ThemeColors,
            state: State<SettingsState>,
            onNavigateToCategories: () -> Unit,
            themeExpanded: MutableState<Boolean>,
            viewModel: SettingsViewModel,
            currentTheme: State<AppTheme>,
            isSystemTheme: State<Boolean>,
            isDarkMode: State<Boolean>,
            showSetPin: MutableState<Boolean>,
            smsRules: State<List<SmsRuleEntity>>,
            showAddRule: MutableState<Boolean>,
            senderId: MutableState<String>,
            senderName: MutableState<String>,
            backupLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
            restoreLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
            context: Context,
            smsPermissionLauncher: ManagedActivityResultLauncher<Array<String>, Map<String, Boolean>>,
            smsDataExpanded: MutableState<Boolean>,
            scope: LazyListScope
        ): Unit? {
            // Builds the header card from the settings state holder and renders it into this
            // item's LazyItemScope by passing that scope to invoke.
            scope.item {
                SettingsScreenCardItem(colors, state).invoke(this)
            }

            // Categories Section
            scope.item {
                SettingsItemNavigation(onNavigateToCategories, colors)
            }

            // Theme Section
            scope.item {
                ThemeAccordion(
                    themeExpanded,
                    colors,
                    viewModel,
                    currentTheme,
                    isSystemTheme,
                    isDarkMode
                )
            }

            // PIN Section
            scope.item {
                PinSettingsItem(colors, viewModel, state, showSetPin)
            }

            // SMS Rules Section
            scope.item {
                // Constructs the rules content and invokes it at once with the item scope. The
                // rule list and the sender id and sender name holders are read and written inside
                // it.
                SmsRulesItemContent(
                    viewModel,
                    smsRules,
                    showAddRule,
                    senderId,
                    senderName
                )(this)
            }

            // SMS Data Tile
            scope.item {
                // Receives the backup, restore and SMS permission launchers so the tile can start
                // any of the three. smsDataExpanded records whether the tile is open.
                BackupSmsItemContent(
                    backupLauncher,
                    restoreLauncher,
                    context,
                    viewModel,
                    smsPermissionLauncher,
                    smsDataExpanded,
                    state
                )(this)
            }

            scope.item {
                SettingsFooterItem()
            }
            return Unit
        }

        // Bodies of the item lambdas that have no class of their own; the Java dispatchers call them.
        @JvmStatic fun invokeNavigation(onNavigate: () -> Unit): Unit? = onNavigate()

        /**
         * Reads the current flag and stores its negation, so false becomes true and a second call
         * returns it to false. The run block yields Unit.
         */
        @JvmStatic fun toggleThemeExpanded(themeExpanded: MutableState<Boolean>): Unit? = run { themeExpanded.value = !themeExpanded.value }

        /**
         * This helper, together with onDarkModeChanged, setBiometricEnabled and removePin, passes
         * its argument unchanged to the view model method of the same purpose.
         */
        @JvmStatic fun selectTheme(viewModel: SettingsViewModel, theme: AppTheme): Unit? = viewModel.setTheme(theme)

        @JvmStatic fun onDarkModeChanged(viewModel: SettingsViewModel, enabled: Boolean): Unit? = viewModel.setDarkMode(enabled)

        @JvmStatic fun setBiometricEnabled(viewModel: SettingsViewModel, enabled: Boolean): Unit? = viewModel.setBiometricEnabled(enabled)

        @JvmStatic fun removePin(viewModel: SettingsViewModel): Unit? = viewModel.removePin()

        /**
         * This helper and hideSetPinDialog only write the showSetPin flag: true to show the
         * dialog, false to hide it. Composables that read that holder pick up the change on
         * recomposition.
         */
        @JvmStatic fun showSetPinDialog(showSetPin: MutableState<Boolean>): Unit? = run { showSetPin.value = true }

        @JvmStatic fun hideSetPinDialog(showSetPin: MutableState<Boolean>): Unit? = run { showSetPin.value = false }
    }
}
