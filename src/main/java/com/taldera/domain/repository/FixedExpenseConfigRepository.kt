/*
 * Reads and writes the single fixed-expense settings row, as a Flow or by a one-off suspending
 * read; both give null when no row is stored.
 */
package com.taldera.domain.repository

import com.taldera.data.local.entity.FixedExpenseConfig
import kotlinx.coroutines.flow.Flow

interface FixedExpenseConfigRepository {

    fun get(): Flow<FixedExpenseConfig?>

    suspend fun getSync(): FixedExpenseConfig?

    suspend fun insert(fixedExpenseConfig: FixedExpenseConfig)

    suspend fun update(fixedExpenseConfig: FixedExpenseConfig)
}
