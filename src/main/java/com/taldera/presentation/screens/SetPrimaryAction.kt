/*
 * Click handler that asks the view model to make this account primary, passing only its id.
 */
package com.taldera.presentation.screens

import com.taldera.data.local.entity.AccountEntity
import com.taldera.presentation.viewmodel.AccountViewModel

internal class SetPrimaryAction(
    private val viewModel: AccountViewModel,
    private val account: AccountEntity,
) : () -> Unit {
    override fun invoke() { viewModel.setPrimary(account.id) }
}
