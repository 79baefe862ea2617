/*
 * Renders one account row of a lazy list by casting the entry at the index to an account and
 * building its card. Set primary calls the view model directly. Rename and delete only store the
 * account in shared state for a dialog to pick up.
 */
package com.taldera.presentation.screens

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import com.taldera.data.local.entity.AccountEntity
import com.taldera.presentation.viewmodel.AccountUiState
import com.taldera.presentation.viewmodel.AccountViewModel

class AccountItemContent(
    private val items: List<Any?>,
    private val viewModel: AccountViewModel,
    private val state: State<AccountUiState>,
    private val renameTarget: MutableState<AccountEntity?>,
    private val deleteTarget: MutableState<AccountEntity?>,
) {
    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val account = items[index] as AccountEntity
        // Reading state.value here ties the row to changes in the primary id. A null id marks no
        // card as primary.
        val primaryAccountId = state.value.primaryAccountId
        AccountCard(
            account = account,
            isPrimary = primaryAccountId != null && account.id == primaryAccountId,
            onSetPrimary = remember(viewModel, account) { SetPrimaryAction(viewModel, account) },
            onRename = remember(account) { RenameAction(account, renameTarget) },
            onDelete = remember(account) { DeleteAction(account, deleteTarget) },
        )
    }
}
