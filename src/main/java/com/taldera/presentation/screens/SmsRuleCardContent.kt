/*
 * Renders one SMS rule as a row. On the left is a text column with the sender id, an optional
 * sender name and a coloured rule-type label, followed by an on/off switch and a delete button.
 * The switch shows rule.isActive and reports any flip through onToggle without passing the new
 * value. What it displays therefore changes only when a rule with a different isActive is passed
 * in.
 */
package com.taldera.presentation.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.taldera.data.local.entity.SmsRuleEntity
import com.taldera.data.local.entity.SmsRuleType
import com.taldera.presentation.theme.ThemeColors

/** Content of [SmsRuleCard]: one SMS rule with its switch and delete button. */
internal class SmsRuleCardContent(
    private val rule: SmsRuleEntity,
    private val onToggle: () -> Unit,
    private val onDelete: () -> Unit,
    private val colors: ThemeColors
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the text column all the width left over, so the switch and delete
            // button keep their own size at the right end of the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = rule.senderId,
                    color = colors.onSurface,
                    style = MaterialTheme.typography.bodyLarge,
                    fontWeight = FontWeight.Medium
                )
                // A blank name such as "" or "   " adds no line, so the type label sits directly
                // under the sender id.
                if (rule.senderName.isNotBlank()) {
                    Text(
                        text = rule.senderName,
                        color = colors.onSurface.copy(alpha = 0.7f),
                        style = MaterialTheme.typography.bodySmall
                    )
                }
                // The when is used as an expression, so these three branches cover every
                // SmsRuleType. Each branch pairs a label with a colour; for example, SALARY gives
                // "Salary" in the tertiary colour.
                val (ruleTypeDisplay, color) = when (rule.ruleType) {
                    SmsRuleType.TRANSACTION -> "Transaction" to colors.onSurface.copy(alpha = 0.6f)
                    SmsRuleType.SALARY -> "Salary" to colors.tertiary
                    SmsRuleType.FIXED_EXPENSE -> "Fixed Expense" to colors.error
                }
                Text(
                    text = ruleTypeDisplay,
                    color = color,
                    style = MaterialTheme.typography.bodySmall
                )
            }
            // onCheckedChange discards the new checked value, leaving the new state to whatever
            // onToggle does.
            Switch(
                checked = rule.isActive,
                onCheckedChange = { onToggle() }
            )
            IconButton(onClick = onDelete) {
                SmsRuleCardDeleteIcon(colors)()
            }
        }
    }

    companion object {
        /**
         * Mirrors the switch callback: checked is ignored and only onToggle runs.
         */
        @JvmStatic fun onSwitchChanged(onToggle: () -> Unit, checked: Boolean): Unit? = onToggle()
    }
}
