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

/**
 * Builds the settings list content inside a LazyListScope from eighteen captured values. The
 * argument passed to invoke must be that scope.
 */
public final class SettingsListBuilder implements Function1 {
    public final ThemeColors colors;
    public final State uiState;
    public final Function0 onNavigate;
    public final MutableState pinState;
    public final SettingsViewModel viewModel;
    public final State backupState;
    public final State notifyState;
    public final State syncState;
    public final MutableState dialogState;
    public final State loadingState;
    public final MutableState ruleState;
    public final MutableState editState;
    public final MutableState deleteState;
    public final ManagedActivityResultLauncher pickFileLauncher;
    public final ManagedActivityResultLauncher exportLauncher;
    public final Context context;
    public final ManagedActivityResultLauncher importLauncher;
    public final MutableState resultState;

    /**
     * Parameter order here differs from both the field order and the forwarding order. The six
     * MutableState values come last in this constructor but are interleaved in the
     * populateSettingsList call. Swapping two of them still compiles, so match them by name.
     */
    public SettingsListBuilder(ThemeColors colors, State uiState, Function0 onNavigate, State backupState, SettingsViewModel viewModel, State notifyState, State syncState, State loadingState, ManagedActivityResultLauncher pickFileLauncher, ManagedActivityResultLauncher exportLauncher, Context context, ManagedActivityResultLauncher importLauncher, MutableState pinState, MutableState dialogState, MutableState ruleState, MutableState editState, MutableState deleteState, MutableState resultState) {
        this.colors = colors;
        this.uiState = uiState;
        this.onNavigate = onNavigate;
        this.pinState = pinState;
        this.viewModel = viewModel;
        this.backupState = backupState;
        this.notifyState = notifyState;
        this.syncState = syncState;
        this.dialogState = dialogState;
        this.loadingState = loadingState;
        this.ruleState = ruleState;
        this.editState = editState;
        this.deleteState = deleteState;
        this.pickFileLauncher = pickFileLauncher;
        this.exportLauncher = exportLauncher;
        this.context = context;
        this.importLauncher = importLauncher;
        this.resultState = resultState;
    }

    @Override
    public final Object invoke(Object arg) {
        LazyListScope scope = (LazyListScope) arg;
        Context context = this.context;
        ManagedActivityResultLauncher importLauncher = this.importLauncher;
        // Argument order must match populateSettingsList exactly. Neighbouring State, MutableState
        // and launcher slots share types, so a misplacement is not caught at compile time.
        return SettingsScreenContent.populateSettingsList(this.colors, this.uiState, this.onNavigate, this.pinState, this.viewModel, this.backupState, this.notifyState, this.syncState, this.dialogState, this.loadingState, this.ruleState, this.editState, this.deleteState, this.pickFileLauncher, this.exportLauncher, context, importLauncher, this.resultState, scope);
    }
}
