/*
 * Captures every state holder, launcher and callback the settings list needs and, on invoke, hands
 * them all plus the LazyListScope to SettingsScreenContent.populateSettingsList. There is no kind
 * switch, so each instance does only this. The constructor and the call use different parameter
 * orders, so field names, not positions, link them. Any change to populateSettingsList's
 * parameters must be mirrored in the argument list in invoke.
 */
package com.taldera.presentation.screens;

import android.content.Context;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.taldera.presentation.theme.ThemeColors;
import com.taldera.presentation.viewmodel.SettingsViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class SettingsListBuilder implements Function1 {
    public final ThemeColors colors;
    public final State uiState;
    public final Function0 onNavigate;
    public final MutableState themeExpanded;
    public final SettingsViewModel viewModel;
    public final State currentTheme;
    public final State isSystemTheme;
    public final State isDarkMode;
    public final MutableState showSetPin;
    public final State smsRules;
    public final MutableState showAddRule;
    public final MutableState senderId;
    public final MutableState senderName;
    /**
     * backupLauncher, restoreLauncher and smsPermissionLauncher share one type, as do the State
     * and MutableState fields, so swapping any of them at construction still compiles but passes
     * each value into the other's slot.
     */
    public final ManagedActivityResultLauncher backupLauncher;
    public final ManagedActivityResultLauncher restoreLauncher;
    public final Context context;
    public final ManagedActivityResultLauncher smsPermissionLauncher;
    public final MutableState smsDataExpanded;

    /**
     * Parameter order differs from the call order: the six MutableState values come last here but
     * are interleaved in invoke, for example themeExpanded goes fourth and showSetPin ninth.
     */
    public SettingsListBuilder(ThemeColors colors, State uiState, Function0 onNavigate, State currentTheme, SettingsViewModel viewModel, State isSystemTheme, State isDarkMode, State smsRules, ManagedActivityResultLauncher backupLauncher, ManagedActivityResultLauncher restoreLauncher, Context context, ManagedActivityResultLauncher smsPermissionLauncher, MutableState themeExpanded, MutableState showSetPin, MutableState showAddRule, MutableState senderId, MutableState senderName, MutableState smsDataExpanded) {
        this.colors = colors;
        this.uiState = uiState;
        this.onNavigate = onNavigate;
        this.themeExpanded = themeExpanded;
        this.viewModel = viewModel;
        this.currentTheme = currentTheme;
        this.isSystemTheme = isSystemTheme;
        this.isDarkMode = isDarkMode;
        this.showSetPin = showSetPin;
        this.smsRules = smsRules;
        this.showAddRule = showAddRule;
        this.senderId = senderId;
        this.senderName = senderName;
        this.backupLauncher = backupLauncher;
        this.restoreLauncher = restoreLauncher;
        this.context = context;
        this.smsPermissionLauncher = smsPermissionLauncher;
        this.smsDataExpanded = smsDataExpanded;
    }

    @Override
    public final Object invoke(Object arg) {
        // The scope arrives as the function argument and goes last in the call, after every
        // captured value.
        LazyListScope scope = (LazyListScope) arg;
        return SettingsScreenContent.populateSettingsList(this.colors, this.uiState, this.onNavigate, this.themeExpanded, this.viewModel, this.currentTheme, this.isSystemTheme, this.isDarkMode, this.showSetPin, this.smsRules, this.showAddRule, this.senderId, this.senderName, this.backupLauncher, this.restoreLauncher, this.context, this.smsPermissionLauncher, this.smsDataExpanded, scope);
    }
}
