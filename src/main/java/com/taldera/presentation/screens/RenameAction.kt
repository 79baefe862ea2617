/*
 * Click handler that stores the account as the rename target, which a rename dialog then reads.
 */
package com.taldera.presentation.screens

import androidx.compose.runtime.MutableState
import com.taldera.data.local.entity.AccountEntity

internal class RenameAction(
    private val account: AccountEntity,
    private val renameTarget: MutableState<AccountEntity?>,
) : () -> Unit {
    override fun invoke() { renameTarget.value = account }
}
