package com.taldera.presentation.screens

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.taldera.data.local.entity.SmsRuleEntity
import com.taldera.presentation.theme.AppStrings
import com.taldera.presentation.theme.ThemeColors

/**
 * Body for an animated-visibility block. The scope parameter is received but not used for layout.
 */
internal class SmsRulesAccordionContent(
    private val themeColors: ThemeColors,
    private val isAddRuleVisible: Boolean,
    private val onToggleAddRule: () -> Unit,
    private val smsRules: List<SmsRuleEntity>,
    private val senderId: String,
    private val onSenderIdChange: (String) -> Unit,
    private val senderName: String,
    private val onSenderNameChange: (String) -> Unit,
    private val onConfirmAddRule: () -> Unit,
    private val onToggleRule: (SmsRuleEntity) -> Unit,
    private val onDeleteRule: (SmsRuleEntity) -> Unit
) : @Composable AnimatedVisibilityScope.() -> Unit { 
    @Composable
    override fun invoke(
        animatedVisibilityScopeInstance: AnimatedVisibilityScope
    ) {
        Column(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            // Alpha 0.7 dims the hint against the normal onSurface text.
            Text(
                text  = stringResource(AppStrings.settings_add_rule_desc),
                color = themeColors.onSurface.copy(alpha = 0.7f),
                style = androidx.compose.material3.MaterialTheme.typography.bodySmall
            )
            // The form and the open button are shown one at a time. onToggleAddRule opens the form
            // from the button and closes it from the form's cancel.
            if (isAddRuleVisible) {
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    colors = CardDefaults.cardColors(containerColor = themeColors.cardBackground)
                ) {
                    // Passes the Card's ColumnScope, so the form lays out inside the card.
                    SmsRuleFormContent(
                        senderId,
                            onSenderIdChange,
                            senderName,
                            onSenderNameChange,
                            onToggleAddRule,
                            onConfirmAddRule
                    ).invoke(this)
                }
            } else {
                OutlinedButton(
                    onClick = onToggleAddRule,
                    modifier = Modifier.fillMaxWidth(),
                    content = `ComposableSingletons$SettingsScreenKt`.`lambda-9`
                )
            }
            // Every rule is drawn in list order with no keys. An empty list leaves just the hint
            // and the add control. Without remember, each recomposition would hand SmsRuleCard new
            // lambda instances.
            smsRules.forEach { rule ->
                // Per-rule callbacks, remembered against the handler and the rule.
                SmsRuleCard(
                    rule,
                        remember(onToggleRule, rule) { { onToggleRule(rule) } },
                        remember(onDeleteRule, rule) { { onDeleteRule(rule) } }
                )
            }
        }
    }
}
