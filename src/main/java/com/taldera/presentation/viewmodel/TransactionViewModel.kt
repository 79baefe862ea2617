/*
 * Feeds the transaction screens: the full list, a list filtered by search text and source, and the
 * accounts. It also handles add, update and delete. Query text and filter each live in a private
 * state flow. Combined, they pick one repository search, which is replaced whenever either
 * changes. Adding a transaction runs the categorization engine on the trimmed merchant and
 * description and stores the category id it returns.
 */
package com.taldera.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.taldera.data.local.entity.AccountEntity
import com.taldera.data.local.entity.TransactionEntity
import com.taldera.data.local.entity.TransactionSource
import com.taldera.data.local.entity.TransactionType
import com.taldera.domain.repository.AccountRepository
import com.taldera.domain.repository.CategoryRepository
import com.taldera.domain.repository.SmsRuleRepository
import com.taldera.domain.repository.TransactionRepository
import com.taldera.domain.service.CategorizationEngine
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** The transactions list filter: every source, live bank SMS, or the imported SMS inbox. */
enum class TransactionFilter(val source: TransactionSource?) { ALL(null), SMS(TransactionSource.SMS), PAST_SMS(TransactionSource.PAST_SMS) }

@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class TransactionViewModel @Inject constructor(
    private val transactionRepository: TransactionRepository,
    categoryRepository: CategoryRepository,
    private val categorizationEngine: CategorizationEngine,
    smsRuleRepository: SmsRuleRepository,
    accountRepository: AccountRepository,
) : ViewModel() {

    private val _searchQuery = MutableStateFlow("")
    private val _filter = MutableStateFlow(TransactionFilter.ALL)
    val searchQuery: StateFlow<String> = _searchQuery.asStateFlow()
    val filter: StateFlow<TransactionFilter> = _filter.asStateFlow()

    /** Every transaction, newest first, whatever the search and filter. */
    val transactions: StateFlow<List<TransactionEntity>> = transactionRepository.getAllTransactions()
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /** What the list shows: [searchQuery] matched in description or merchant, within [filter]. */
    val filteredTransactions: StateFlow<List<TransactionEntity>> = combine(_searchQuery, _filter, ::Pair)
        .flatMapLatest { (query, filter) -> transactionRepository.searchTransactions(query.trim(), filter.source) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    val accounts: StateFlow<List<AccountEntity>> = accountRepository.getAllAccounts()
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    fun setSearchQuery(query: String) {
        _searchQuery.value = query
    }

    fun setFilter(filter: TransactionFilter) {
        _filter.value = filter
    }

    /** Stores a manual transaction, categorised by its merchant and description; needs a positive amount and a description. */
    fun addTransaction(amount: Double, type: TransactionType, description: String, merchant: String, accountId: Long?, date: Long) {
        // Zero or negative amounts and blank descriptions are dropped without any signal; a blank
        // merchant is allowed.
        if (amount <= 0.0 || description.isBlank()) return
        // NonCancellable: the form closes (clearing this ViewModel) right after the save call.
        viewModelScope.launch(NonCancellable) {
            // categorize may return null. The transaction is then stored with no category instead
            // of failing.
            val category = categorizationEngine.categorize(merchant.trim(), description.trim())
            transactionRepository.insert(
                TransactionEntity(
                    amount = amount, type = type, description = description.trim(), merchant = merchant.trim(),
                    date = date, accountId = accountId, categoryId = category?.id,
                )
            )
        }
    }

    fun updateTransaction(transaction: TransactionEntity) {
        // NonCancellable here too, so an edit survives the screen closing. The entity is written
        // exactly as passed, without trimming or re-categorizing.
        viewModelScope.launch(NonCancellable) { transactionRepository.update(transaction) }
    }

    fun deleteTransaction(transaction: TransactionEntity) {
        // Unlike add and update, delete is cancelled along with viewModelScope.
        viewModelScope.launch { transactionRepository.delete(transaction) }
    }
}
