package com.taldera.presentation.screens

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.taldera.presentation.theme.AppStrings

/**
 * The constant label lambdas SmsRuleFormContent and SmsRulesAccordionContent name under their
 * compiled holder. SettingsScreen.kt has no capture-less composable lambda, so the compiler makes
 * no class of this name there.
 */
internal object `ComposableSingletons$SettingsScreenKt` {
    val `lambda-5`: @Composable () -> Unit = { Text(stringResource(AppStrings.settings_sender_id_label)) }
    val `lambda-6`: @Composable () -> Unit = { Text(stringResource(AppStrings.settings_bank_name_label)) }
    val `lambda-7`: @Composable RowScope.() -> Unit = { Text(stringResource(AppStrings.label_cancel)) }
    val `lambda-8`: @Composable RowScope.() -> Unit = { Text(stringResource(AppStrings.label_add)) }
    val `lambda-9`: @Composable RowScope.() -> Unit = { Text(stringResource(AppStrings.settings_add_rule)) }
}
