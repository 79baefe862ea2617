/*
 * Renders one transaction row by index by passing the fields of the entity at that position to
 * TransactionItem.
 */
package com.taldera.presentation.screens

import androidx.compose.runtime.Composable
import com.taldera.data.local.entity.TransactionEntity
import com.taldera.data.local.entity.TransactionType
import com.taldera.presentation.theme.ThemeColors

internal class DashboardTransactionItemContent(
    private val items: List<TransactionEntity>,
    private val themeColors: ThemeColors
) {
    @Composable
    operator fun invoke(index: Int) {
        // The index must fall within items, or the list access throws.
        val entity = items[index]
        TransactionItem(
            description = entity.description,
            amount = entity.amount,
            isIncome = entity.type == TransactionType.INCOME,
            date = entity.date,
            themeColors = themeColors
        )
    }
}
