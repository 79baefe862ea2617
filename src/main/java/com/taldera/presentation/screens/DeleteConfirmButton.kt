/*
 * Draws the confirm button of the delete dialog. Clicking it deletes the chosen account through
 * the view model by id and then clears the shared delete target.
 */
package com.taldera.presentation.screens

import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.taldera.data.local.entity.AccountEntity
import com.taldera.presentation.viewmodel.AccountViewModel

internal class DeleteConfirmButton(
    private val viewModel: AccountViewModel,
    private val account: AccountEntity,
    private val deleteTarget: MutableState<AccountEntity?>,
) {
    @Composable
    operator fun invoke() {
        // The click passes the constructor's fields to the static helper, so the same delete steps
        // can run from outside this composable.
        Button(
            onClick = { confirmDelete(viewModel, account, deleteTarget) },
            content = { Text("Delete") },
        )
    }

    companion object {
        // Deletes the account and closes the confirmation dialog.
        @JvmStatic fun confirmDelete(
            viewModel: AccountViewModel,
            account: AccountEntity,
            deleteTarget: MutableState<AccountEntity?>,
        ): Unit? {
            viewModel.deleteAccount(account.id)
            deleteTarget.value = null
            return Unit
        }
    }
}
