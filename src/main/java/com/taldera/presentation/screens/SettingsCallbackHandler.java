/*
 * Binds a SettingsViewModel into a one-argument callback whose argument type is set by kind. Kinds
 * 0 and 1 take Booleans for the dark-mode and biometric switches, 2 and 3 take an SmsRuleEntity to
 * toggle or delete, and 4 takes a Map of permission results. Kind 5 takes an ActivityResult for
 * export, and any higher or negative kind takes one for import.
 */
package com.taldera.presentation.screens;

import androidx.activity.result.ActivityResult;

import com.taldera.data.local.entity.SmsRuleEntity;
import com.taldera.presentation.viewmodel.SettingsViewModel;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class SettingsCallbackHandler implements Function1 {
    public final SettingsViewModel viewModel;
    public final int kind;

    public SettingsCallbackHandler(SettingsViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 0: {
                boolean booleanValue = (Boolean) arg;
                return SettingsScreenContent.onDarkModeChanged(this.viewModel, booleanValue);
            }
            case 1: {
                boolean booleanValue = (Boolean) arg;
                return SettingsScreenContent.setBiometricEnabled(this.viewModel, booleanValue);
            }
            case 2: return SmsRulesItemContent.toggleSmsRule(this.viewModel, (SmsRuleEntity) arg);
            case 3: return SmsRulesItemContent.deleteSmsRule(this.viewModel, (SmsRuleEntity) arg);
            // The Map is passed on as a raw type, and its key and value types are not checked
            // here.
            case 4: return SettingsScreenKt.onPermissionsResult(this.viewModel, (Map) arg);
            case 5: return SettingsScreenKt.onExportResult(this.viewModel, (ActivityResult) arg);
            // Kind 5 and the default branch both cast to ActivityResult, so mixing them up changes
            // only which handler runs, not whether the cast succeeds.
            default: return SettingsScreenKt.onImportResult(this.viewModel, (ActivityResult) arg);
        }
    }
}
