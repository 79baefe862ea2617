/*
 * Draws the income label of the transaction type selector, centred in a row that fills its space
 * with 16dp side padding. The label is styled from the shared type state, which it only reads and
 * never writes.
 */
package com.taldera.presentation.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.taldera.data.local.entity.TransactionType
import com.taldera.presentation.theme.AppStrings
import com.taldera.presentation.theme.ThemeColors

// Content of the "income" option of the transaction type selector
@Composable
fun TransactionTypeRowContent(
    themeColors: ThemeColors,
    typeState: MutableState<TransactionType>
) {
    Row(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Reading typeState.value here makes the label recompose whenever the type changes. INCOME
        // gives bold onPrimary text, and any other type, such as EXPENSE, gives normal onSurface
        // text.
        Text(
            text = stringResource(AppStrings.label_income),
            style = MaterialTheme.typography.bodyLarge,
            fontWeight = if (typeState.value == TransactionType.INCOME) FontWeight.Bold else FontWeight.Normal,
            color = if (typeState.value == TransactionType.INCOME) themeColors.onPrimary else themeColors.onSurface
        )
    }
}
