/*
 * Exposes the saved accounts and the primary account's id to the UI, and forwards add, rename,
 * set-primary and delete requests to AccountRepository. uiState maps each repository emission into
 * an AccountUiState. Writes run in viewModelScope, so any still running are cancelled when the
 * view model is cleared.
 */
package com.taldera.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.taldera.data.local.entity.AccountEntity
import com.taldera.domain.repository.AccountRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

data class AccountUiState(
    val accounts: List<AccountEntity> = emptyList(),
    val primaryAccountId: Long? = null,
)

@HiltViewModel
class AccountViewModel @Inject constructor(
    private val accountRepository: AccountRepository,
) : ViewModel() {

    /**
     * Eager sharing starts collecting as soon as the view model exists and holds the empty state
     * until the first list arrives; primaryAccountId is the id of the first account flagged
     * primary, or null if none is.
     */
    val uiState: StateFlow<AccountUiState> = accountRepository.getAllAccounts()
        .map { accounts -> AccountUiState(accounts, accounts.firstOrNull { it.isPrimary }?.id) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, AccountUiState())

    /** Bank is optional; an account without name or sender id is not added. */
    fun addAccount(name: String, bankName: String, senderId: String) {
        // The checks run on the untrimmed text, yet a whitespace-only value is blank and still
        // rejected; an empty bank name passes and is stored trimmed.
        if (name.isBlank() || senderId.isBlank()) return
        viewModelScope.launch {
            accountRepository.insert(AccountEntity(name = name.trim(), bankName = bankName.trim(), senderId = senderId.trim()))
        }
    }

    fun renameAccount(account: AccountEntity, newName: String) {
        if (newName.isBlank()) return
        viewModelScope.launch { accountRepository.update(account.copy(name = newName.trim())) }
    }

    fun setPrimary(accountId: Long) {
        viewModelScope.launch { accountRepository.setPrimary(accountId) }
    }

    fun deleteAccount(accountId: Long) {
        viewModelScope.launch { accountRepository.deleteById(accountId) }
    }
}
