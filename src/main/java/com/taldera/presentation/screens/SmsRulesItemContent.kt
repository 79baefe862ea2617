/*
 * Builds the SMS sender rules accordion row of a lazy settings list. invoke reads the rule list,
 * the add-form visibility and the two text fields, wraps the view model and state holders into
 * callback objects, and passes everything to SmsRulesAccordion. The companion functions hold the
 * actual behavior: editing the sender id and name, opening or closing the add form, submitting a
 * new rule, and toggling or deleting an existing rule through SettingsViewModel. The three
 * MutableState holders are shared between the reads in invoke and the writes in the companion, so
 * each write recomposes this item.
 */
package com.taldera.presentation.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.taldera.data.local.entity.SmsRuleEntity
import com.taldera.presentation.viewmodel.SettingsViewModel

internal class SmsRulesItemContent(
    private val viewModel: SettingsViewModel,
    private val smsRules: State<List<SmsRuleEntity>>,
    private val showAddRule: MutableState<Boolean>,
    private val senderId: MutableState<String>,
    private val senderName: MutableState<String>,
) {
    /**
     * Reading all four state values here subscribes the item to them, so typing in a field or
     * toggling the form recomposes the accordion.
     */
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val rules: List<SmsRuleEntity> = smsRules.value
        val addRuleVisible: Boolean = showAddRule.value
        val currentSenderId: String = senderId.value
        val currentSenderName: String = senderName.value
        val onSenderIdChange: (String) -> Unit = StringValueHandler(senderId, 17) as (String) -> Unit
        val onSenderNameChange: (String) -> Unit = StringValueHandler(senderName, 18) as (String) -> Unit
        val onToggleAddRule: () -> Unit = StateResetAction(showAddRule, senderId, senderName, 1) as () -> Unit
        val onAddRule: () -> Unit = DialogActionHandler(viewModel, senderId, senderName, showAddRule, 3) as () -> Unit
        val onToggleRule: (SmsRuleEntity) -> Unit = SettingsCallbackHandler(viewModel, 2) as (SmsRuleEntity) -> Unit
        val onDeleteRule: (SmsRuleEntity) -> Unit = SettingsCallbackHandler(viewModel, 3) as (SmsRuleEntity) -> Unit
        SmsRulesAccordion(
            rules = rules,
            showAddRule = addRuleVisible,
            senderId = currentSenderId,
            senderName = currentSenderName,
            onSenderIdChange = onSenderIdChange,
            onSenderNameChange = onSenderNameChange,
            onToggleAddRule = onToggleAddRule,
            onAddRule = onAddRule,
            onToggleRule = onToggleRule,
            onDeleteRule = onDeleteRule
        )
    }

    companion object {
        @JvmStatic fun toggleSmsRule(viewModel: SettingsViewModel, rule: SmsRuleEntity): Unit? {
            viewModel.toggleSmsRule(rule)
            return Unit
        }

        @JvmStatic fun updateSenderId(senderId: MutableState<String>, value: String): Unit? {
            senderId.value = value
            return Unit
        }

        @JvmStatic fun submitNewSmsRule(
            viewModel: SettingsViewModel,
            senderId: MutableState<String>,
            senderName: MutableState<String>,
            showAddRule: MutableState<Boolean>
        ): Unit? {
            // A blank sender id, empty or whitespace only, makes submission a no-op: the form
            // stays open and both fields keep their text, while a blank sender name is accepted.
            if (senderId.value.isNotBlank()) {
                viewModel.addSmsRule(senderId.value, senderName.value)
                // Clearing the fields and hiding the form after adding means the next time the
                // form opens it starts empty.
                senderId.value = ""
                senderName.value = ""
                showAddRule.value = false
            }
            return Unit
        }

        @JvmStatic fun updateSenderName(senderName: MutableState<String>, value: String): Unit? {
            senderName.value = value
            return Unit
        }

        @JvmStatic fun deleteSmsRule(viewModel: SettingsViewModel, rule: SmsRuleEntity): Unit? {
            viewModel.deleteSmsRule(rule)
            return Unit
        }

        @JvmStatic fun toggleAddRuleForm(
            showAddRule: MutableState<Boolean>,
            senderId: MutableState<String>,
            senderName: MutableState<String>
        ): Unit? {
            showAddRule.value = !showAddRule.value
            // Fields are cleared only when the form closes, so for example closing it with "BANK"
            // typed as the id leaves both fields as empty strings.
            if (!showAddRule.value) {
                senderId.value = ""
                senderName.value = ""
            }
            return Unit
        }
    }
}
