package com.taldera.presentation.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.OutlinedTextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.taldera.data.local.entity.AccountEntity

private class AccountDropdownContent(
    private val accounts: State<List<AccountEntity>>,
    private val selectedAccountId: MutableState<Long?>,
    private val accountMenuExpanded: MutableState<Boolean>
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(dropdownScope: ExposedDropdownMenuBoxScope) {
        // Null when no id is chosen or the id matches no loaded account, such as a removed one;
        // the field then shows a placeholder instead.
        val selected = accountsFrom(accounts).firstOrNull { it.id == selectedAccountIdFrom(selectedAccountId) }
        // Read-only anchor field; the account is chosen from the dropdown menu
        OutlinedTextField(
            value = selected?.name ?: if (accountsFrom(accounts).isEmpty()) "No accounts" else "Select account",
            onValueChange = { },
            modifier = dropdownScope.run { Modifier.fillMaxWidth().menuAnchor() },
            readOnly = true,
            label = AccountDropdownLabel,
            trailingIcon = AccountDropdownTrailingIcon(accountMenuExpanded),
            singleLine = true,
            shape = RoundedCornerShape(14.dp)
        )
        // Dismissing only collapses the menu and leaves the selection unchanged.
        dropdownScope.ExposedDropdownMenu(
            expanded = accountMenuExpandedFrom(accountMenuExpanded),
            onDismissRequest = { accountMenuExpanded.value = false },
            content = AccountDropdownItems(accounts, selectedAccountId, accountMenuExpanded)
        )
    }
}
