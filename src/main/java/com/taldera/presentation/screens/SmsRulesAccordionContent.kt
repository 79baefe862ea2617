/*
 * Draws a collapsible SMS rules section. Clicking the header row flips a shared Boolean state, and
 * an animated body below it is shown only while that state is true. The body shows a description,
 * then either the inline add-rule form or a button that opens it, chosen by isAddRuleVisible, and
 * then one SmsRuleCard per rule. All data and callbacks come in through the constructor. The class
 * itself changes only the expanded state and passes every other user action to a callback. The
 * companion object has static helpers that perform the same toggle and forwarding.
 */
package com.taldera.presentation.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material.icons.filled.Rule
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.taldera.data.local.entity.SmsRuleEntity
import com.taldera.presentation.theme.AppStrings
import com.taldera.presentation.theme.ThemeColors

/**
 * Card content of the SMS rules accordion.
 * Contains the header row with expand/collapse toggle and the body.
 */
internal class SmsRulesAccordionContent(
    private val expanded: MutableState<Boolean>,
    private val colors: ThemeColors,
    private val smsRules: List<SmsRuleEntity>,
    private val isAddRuleVisible: Boolean,
    private val onToggleAddRule: () -> Unit,
    private val senderId: String,
    private val onSenderIdChange: (String) -> Unit,
    private val senderName: String,
    private val onSenderNameChange: (String) -> Unit,
    private val onConfirmAddRule: () -> Unit,
    private val onToggleRule: (SmsRuleEntity) -> Unit,
    private val onDeleteRule: (SmsRuleEntity) -> Unit
) {

    /**
     * cardScope is never used, and the content is a plain Column, so the header and body stack
     * vertically whatever scope the caller supplies.
     */
    @Composable
    operator fun invoke(cardScope: ColumnScope) {
        Column {
            // Clickable comes before padding, so a tap anywhere in the padded full-width row flips
            // expanded. Because expanded is a MutableState, that change recomposes both the
            // chevron and the AnimatedVisibility below.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { expanded.value = !expanded.value }
                    .padding(16.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Icon(
                    Icons.Default.Rule,
                    contentDescription = null,
                    tint = colors.primary,
                    modifier = Modifier.size(24.dp)
                )
                Spacer(modifier = Modifier.width(12.dp))
                // weight(1f) gives the title all leftover width, which pushes the count and
                // chevron to the right end.
                Text(
                    stringResource(AppStrings.settings_sms_rules),
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.Bold,
                    color = colors.onBackground,
                    modifier = Modifier.weight(1f)
                )
                // The count appears only when the list is non-empty, so three rules show "3". With
                // no rules, both the text and its spacer are left out and the chevron follows the
                // title directly.
                if (smsRules.isNotEmpty()) {
                    Text(
                        smsRules.size.toString(),
                        style = MaterialTheme.typography.bodySmall,
                        color = colors.onSurface.copy(alpha = 0.5f)
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                }
                // The chevron and its description follow expanded: ExpandLess with "Collapse"
                // while open, and ExpandMore with "Expand" while closed.
                Icon(
                    if (expanded.value) Icons.Default.ExpandLess else Icons.Default.ExpandMore,
                    contentDescription = if (expanded.value) "Collapse" else "Expand",
                    tint = colors.onSurface.copy(alpha = 0.5f)
                )
            }

            // The body grows down from the top edge when expanding and shrinks back toward it when
            // collapsing, so the header stays in place while the body slides.
            AnimatedVisibility(
                visible = expanded.value,
                enter = expandVertically(expandFrom = Alignment.Top),
                exit = shrinkVertically(shrinkTowards = Alignment.Top)
            ) {
                body()
            }
        }
    }

    /**
     * Body for an animated-visibility block. The scope receiver is not used for layout.
     */
    @Composable
    private fun AnimatedVisibilityScope.body() {
        // spacedBy(8.dp) puts 8dp between every child, including between consecutive rule cards.
        Column(
            modifier = Modifier.padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)
        ) {
            Text(
                text  = stringResource(AppStrings.settings_add_rule_desc),
                color = colors.onSurface.copy(alpha = 0.7f),
                style = MaterialTheme.typography.bodySmall
            )
            // The same onToggleAddRule is wired to the open button here and to the form's text
            // button, so one callback both opens the form and is called again from inside it.
            // Whether the form shows depends only on the isAddRuleVisible value the caller passes
            // in.
            if (isAddRuleVisible) {
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    colors = CardDefaults.cardColors(containerColor = colors.cardBackground)
                ) {
                    // A new form object is built on each recomposition from the current values and
                    // invoked with this Card's ColumnScope.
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
            // Cards are drawn in list order with no explicit key. An empty list draws none, which
            // leaves only the description and the add control in the body.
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

    /**
     * toggleExpanded flips the state the same way the header click does, and the two callback
     * helpers pass the rule to the matching handler. Each helper is declared to return a nullable
     * Unit.
     */
    companion object {
        @JvmStatic fun toggleExpanded(expanded: MutableState<Boolean>): Unit? = run { expanded.value = !expanded.value }

        @JvmStatic fun toggleRuleCallback(onToggleRule: (SmsRuleEntity) -> Unit, rule: SmsRuleEntity): Unit? = onToggleRule(rule)

        @JvmStatic fun deleteRuleCallback(onDeleteRule: (SmsRuleEntity) -> Unit, rule: SmsRuleEntity): Unit? = onDeleteRule(rule)
    }
}
