/*
 * Click handler that stores the account as the delete target, which the confirmation dialog then
 * reads.
 */
package com.taldera.presentation.screens

import androidx.compose.runtime.MutableState
import com.taldera.data.local.entity.AccountEntity

internal class DeleteAction(
    private val account: AccountEntity,
    private val deleteTarget: MutableState<AccountEntity?>,
) : () -> Unit {
    override fun invoke() { deleteTarget.value = account }
}
