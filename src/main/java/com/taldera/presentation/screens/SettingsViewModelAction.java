/*
 * Wraps a SettingsViewModel as a no-argument action that calls one of two functions chosen by
 * kind.
 */
package com.taldera.presentation.screens;

import com.taldera.presentation.viewmodel.SettingsViewModel;

import kotlin.jvm.functions.Function0;

/**
 * Kind 0 removes the PIN, and any other kind reloads the backup file list.
 */
public final class SettingsViewModelAction implements Function0 {
    /**
     * Any value other than 0, negatives included, takes the default branch.
     */
    public final int kind;
    /**
     * The same view model goes to both targets, which live in different helper classes:
     * SettingsScreenContent and BackupSmsItemContent.
     */
    public final SettingsViewModel viewModel;

    public SettingsViewModelAction(SettingsViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: return SettingsScreenContent.removePin(this.viewModel);
            default: return BackupSmsItemContent.reloadBackupFiles(this.viewModel);
        }
    }
}
