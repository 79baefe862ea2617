package com.taldera.domain.repository

import com.taldera.data.local.entity.CategoryTotal
import com.taldera.data.local.entity.TransactionEntity
import com.taldera.data.local.entity.TransactionSource
import com.taldera.data.local.entity.TransactionType
import kotlinx.coroutines.flow.Flow

/** Lists are newest first; start/end are epoch millis, end exclusive. */
interface TransactionRepository {
    fun getAllTransactions(): Flow<List<TransactionEntity>>

    /** Matches [query] in description or merchant; a null [source] takes every source. */
    fun searchTransactions(query: String, source: TransactionSource?): Flow<List<TransactionEntity>>

    fun getTransactionsBetween(start: Long, end: Long): Flow<List<TransactionEntity>>

    fun getTotalByType(type: TransactionType, start: Long, end: Long): Flow<Double>

    /** Per-category sums of [type], largest first. */
    fun getCategoryTotals(type: TransactionType, start: Long, end: Long): Flow<List<CategoryTotal>>

    suspend fun getAllTransactionsList(): List<TransactionEntity>

    suspend fun getByMerchantSince(merchant: String, type: TransactionType, since: Long): List<TransactionEntity>

    /** Whether a transaction of this amount at this time is stored (re-imported SMS). */
    suspend fun exists(amount: Double, date: Long): Boolean

    suspend fun insert(transaction: TransactionEntity): Long

    suspend fun insertAll(transactions: List<TransactionEntity>)

    suspend fun update(transaction: TransactionEntity)

    suspend fun delete(transaction: TransactionEntity)
}
