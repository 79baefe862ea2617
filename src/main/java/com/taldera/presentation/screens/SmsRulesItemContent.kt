package com.taldera.presentation.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import com.taldera.data.local.entity.SmsRuleEntity
import com.taldera.presentation.viewmodel.SettingsViewModel

/**
 * Lazy-list item for the SMS rules section. The caller owns all the states passed in; this item
 * only reads and writes them.
 */
private class SmsRulesItemContent(
    private val viewModel: SettingsViewModel,
    private val smsRules: State<List<SmsRuleEntity>>,
    private val showAddRule: MutableState<Boolean>,
    private val senderId: MutableState<String>,
    private val senderName: MutableState<String>,
) : @Composable LazyItemScope.() -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope) {
        // Reading each value here, during composition, makes this item recompose when the rules,
        // form visibility or either field changes.
        val rules: List<SmsRuleEntity> = smsRules.value
        val addRuleVisible: Boolean = showAddRule.value
        val currentSenderId: String = senderId.value
        val currentSenderName: String = senderName.value
        val onSenderIdChange: (String) -> Unit = FieldChangeHandler(senderId, 17)
        val onSenderNameChange: (String) -> Unit = FieldChangeHandler(senderName, 18)
        val onToggleAddRule: () -> Unit = StateActionHandler(showAddRule, senderId, senderName, 1)
        val onAddRule: () -> Unit = SubmitTransactionAction(viewModel, senderId, senderName, showAddRule, 3)
        val onToggleRule: (SmsRuleEntity) -> Unit = ScreenActionHandler(viewModel, 2)
        val onDeleteRule: (SmsRuleEntity) -> Unit = ScreenActionHandler(viewModel, 3)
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
        private fun toggleSmsRule(viewModel: SettingsViewModel, rule: SmsRuleEntity) {
            viewModel.toggleSmsRule(rule)
        }

        private fun updateSenderId(senderId: MutableState<String>, value: String) {
            senderId.value = value
        }

        private fun submitNewSmsRule(
            viewModel: SettingsViewModel,
            senderId: MutableState<String>,
            senderName: MutableState<String>,
            showAddRule: MutableState<Boolean>
        ) {
            val enteredSenderId: String = senderId.value
            // A blank sender id (empty or whitespace only) does nothing: no rule is added, both
            // fields keep their text and the form stays open. The sender name is not checked.
            if (!enteredSenderId.isBlank()) {
                val newSenderId: String = senderId.value
                val newSenderName: String = senderName.value
                viewModel.addSmsRule(newSenderId, newSenderName)
                // Fields are cleared only after addSmsRule has received the typed values.
                senderId.value = ""
                senderName.value = ""
                showAddRule.value = false
                return
            }
        }

        private fun updateSenderName(senderName: MutableState<String>, value: String) {
            senderName.value = value
        }

        private fun deleteSmsRule(viewModel: SettingsViewModel, rule: SmsRuleEntity) {
            viewModel.deleteSmsRule(rule)
        }

        private fun toggleAddRuleForm(
            showAddRule: MutableState<Boolean>,
            senderId: MutableState<String>,
            senderName: MutableState<String>
        ) {
            // Closing the form discards any partly typed sender id and name. Opening it leaves
            // them as they are.
            showAddRule.value = !showAddRule.value
            if (!showAddRule.value) {
                senderId.value = ""
                senderName.value = ""
            }
        }
    }
}
