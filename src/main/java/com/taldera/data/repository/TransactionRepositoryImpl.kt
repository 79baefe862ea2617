/*
 * TransactionRepository backed by TransactionDao. Every call is forwarded unchanged except exists,
 * which turns the DAO's count into a Boolean. Date ranges are half-open, and the Flow reads
 * re-emit on changes to the transactions table.
 */
package com.taldera.data.repository

import com.taldera.data.local.dao.TransactionDao
import com.taldera.data.local.entity.TransactionEntity
import com.taldera.data.local.entity.TransactionSource
import com.taldera.data.local.entity.TransactionType
import com.taldera.domain.repository.TransactionRepository
import javax.inject.Inject

class TransactionRepositoryImpl @Inject constructor(private val dao: TransactionDao) : TransactionRepository {
    override fun getAllTransactions() = dao.getAll()
    /**
     * An empty query with a null source returns every transaction, since description and merchant
     * are non-null.
     */
    override fun searchTransactions(query: String, source: TransactionSource?) = dao.search(query, source)
    override fun getTransactionsBetween(start: Long, end: Long) = dao.getBetween(start, end)
    override fun getTotalByType(type: TransactionType, start: Long, end: Long) = dao.getTotal(type, start, end)
    override fun getCategoryTotals(type: TransactionType, start: Long, end: Long) = dao.getCategoryTotals(type, start, end)
    override suspend fun getAllTransactionsList() = dao.getAllList()
    override suspend fun getByMerchantSince(merchant: String, type: TransactionType, since: Long) =
        dao.getByMerchantSince(merchant, type, since)
    /**
     * True when at least one row has exactly this amount and this millisecond date; for example,
     * 12.5 at 1000 does not match 12.50001 at 1000.
     */
    override suspend fun exists(amount: Double, date: Long) = dao.count(amount, date) > 0
    override suspend fun insert(transaction: TransactionEntity) = dao.insert(transaction)
    override suspend fun insertAll(transactions: List<TransactionEntity>) = dao.insertAll(transactions)
    override suspend fun update(transaction: TransactionEntity) = dao.update(transaction)
    override suspend fun delete(transaction: TransactionEntity) = dao.delete(transaction)
}
