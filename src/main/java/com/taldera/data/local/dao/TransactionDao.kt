/*
 * Room queries over transactions: newest-first lists, text search, half-open date-range lists and
 * sums, per-category totals, merchant history and an exact amount-and-date existence count. The
 * Flow queries re-emit whenever the transactions table changes; the suspend ones read once.
 */
package com.taldera.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.taldera.data.local.entity.CategoryTotal
import com.taldera.data.local.entity.TransactionEntity
import com.taldera.data.local.entity.TransactionSource
import com.taldera.data.local.entity.TransactionType
import kotlinx.coroutines.flow.Flow

@Dao
interface TransactionDao {
    /**
     * date DESC puts the newest first, and id DESC puts the later insert first among equal dates.
     */
    @Query("SELECT * FROM transactions ORDER BY date DESC, id DESC")
    fun getAll(): Flow<List<TransactionEntity>>

    @Query("SELECT * FROM transactions ORDER BY date DESC, id DESC")
    suspend fun getAllList(): List<TransactionEntity>

    /**
     * A null source skips the source filter. The query is wrapped in % on both sides, so an empty
     * query matches every row, and % or _ inside it act as wildcards; SQLite LIKE ignores case
     * only for ASCII letters.
     */
    @Query(
        "SELECT * FROM transactions WHERE (:source IS NULL OR source = :source) AND " +
            "(description LIKE '%' || :query || '%' OR merchant LIKE '%' || :query || '%') ORDER BY date DESC, id DESC"
    )
    fun search(query: String, source: TransactionSource?): Flow<List<TransactionEntity>>

    /**
     * Half-open range: start is inclusive and end exclusive, so adjacent periods such as [Jan 1,
     * Feb 1) and [Feb 1, Mar 1) never count a transaction twice.
     */
    @Query("SELECT * FROM transactions WHERE date >= :start AND date < :end ORDER BY date DESC, id DESC")
    fun getBetween(start: Long, end: Long): Flow<List<TransactionEntity>>

    /**
     * COALESCE turns the NULL sum of an empty range into 0, so a range with no matching rows emits
     * 0.0 instead of null.
     */
    @Query("SELECT COALESCE(SUM(amount), 0) FROM transactions WHERE type = :type AND date >= :start AND date < :end")
    fun getTotal(type: TransactionType, start: Long, end: Long): Flow<Double>

    /**
     * Rows with a null categoryId form their own group, which becomes a CategoryTotal with a null
     * categoryId; groups come largest total first, and the alias total must match the
     * CategoryTotal field.
     */
    @Query(
        "SELECT categoryId, SUM(amount) AS total FROM transactions WHERE type = :type AND date >= :start AND date < :end " +
            "GROUP BY categoryId ORDER BY total DESC"
    )
    fun getCategoryTotals(type: TransactionType, start: Long, end: Long): Flow<List<CategoryTotal>>

    /**
     * Exact, case-sensitive merchant match, with since inclusive; newest first.
     */
    @Query("SELECT * FROM transactions WHERE merchant = :merchant AND type = :type AND date >= :since ORDER BY date DESC")
    suspend fun getByMerchantSince(merchant: String, type: TransactionType, since: Long): List<TransactionEntity>

    /**
     * Exact equality on both the Double amount and the millisecond date; for example, 12.5 at 1000
     * matches only rows with exactly those values.
     */
    @Query("SELECT COUNT(*) FROM transactions WHERE amount = :amount AND date = :date")
    suspend fun count(amount: Double, date: Long): Int

    @Insert
    suspend fun insert(transaction: TransactionEntity): Long

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(transactions: List<TransactionEntity>)

    @Update
    suspend fun update(transaction: TransactionEntity)

    @Delete
    suspend fun delete(transaction: TransactionEntity)
}
