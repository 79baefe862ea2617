/*
 * Room row of one income or expense: amount, type, text, time, optional account and category ids,
 * and its origin, which defaults to manual entry.
 */
package com.taldera.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "transactions")
data class TransactionEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val amount: Double,
    val type: TransactionType,
    val description: String,
    val merchant: String,
    /** Epoch millis. */
    val date: Long,
    val accountId: Long? = null,
    val categoryId: Long? = null,
    val source: TransactionSource = TransactionSource.MANUAL,
)
