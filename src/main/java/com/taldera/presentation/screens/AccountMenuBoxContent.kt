/*
 * Renders an account picker for an exposed dropdown menu box: a read-only outlined text field
 * shows the current choice, and a menu lists every account. The caller supplies three Compose
 * states. The account list is only read, while the selected id and the expanded flag are read here
 * and written by selectAccount and collapseAccountMenu. selectAccount stores the chosen id, then
 * collapses the menu.
 */
package com.taldera.presentation.screens

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBoxScope
import androidx.compose.material3.ExposedDropdownMenuDefaults
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.taldera.data.local.entity.AccountEntity

internal class AccountMenuBoxContent(
    private val accounts: State<List<AccountEntity>>,
    private val accountId: MutableState<Long?>,
    private val accountMenuExpanded: MutableState<Boolean>
) {
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(scope: ExposedDropdownMenuBoxScope) {
        // with(scope) brings menuAnchor and ExposedDropdownMenu into reach, since both belong to
        // the dropdown box scope.
        with(scope) {
            // Name of the selected account, or a placeholder when none matches
            val selectedName = accounts.value.firstOrNull { it.id == accountId.value }?.name
                ?: if (accounts.value.isEmpty()) "No accounts" else "Select account"
            // With accounts holding one entry of id 1 named Cash, accountId 1 shows Cash, while
            // accountId null or 7 shows Select account.
            OutlinedTextField(
                value = selectedName,
                onValueChange = ValueMapper(2) as (String) -> Unit,
                modifier = Modifier.fillMaxWidth().menuAnchor(),
                readOnly = true,
                label = { Text("Account") },
                trailingIcon = {
                    ExposedDropdownMenuDefaults.TrailingIcon(expanded = accountMenuExpanded.value)
                },
                singleLine = true,
                shape = RoundedCornerShape(14.dp)
            )
            // The menu is visible only while accountMenuExpanded is true.
            ExposedDropdownMenu(
                expanded = accountMenuExpanded.value,
                onDismissRequest = StateActionHandler(accountMenuExpanded, 20) as () -> Unit
            ) {
                // One item per account in list order; an empty list gives an empty menu.
                accounts.value.forEach { account ->
                    DropdownMenuItem(
                        text = { Text(account.name) },
                        onClick = EntityActionHandler(account, accountId, accountMenuExpanded, 1) as () -> Unit
                    )
                }
            }
        }
    }

    companion object {
        // The account field is read-only, so its edits are dropped.
        @JvmStatic
        fun ignoreEdit(text: String): Unit? = Unit

        @JvmStatic
        fun selectAccount(account: AccountEntity, accountId: MutableState<Long?>, accountMenuExpanded: MutableState<Boolean>): Unit? {
            // The id is stored before the menu is collapsed, and the collapse result is returned.
            accountId.value = account.id
            return collapseAccountMenu(accountMenuExpanded)
        }
    }
}

/**
 * Setting the flag to false hides the menu on the next recomposition; calling it when the flag is
 * already false changes nothing.
 */
fun collapseAccountMenu(accountMenuExpanded: MutableState<Boolean>): Unit? {
    accountMenuExpanded.value = false
    return Unit
}
