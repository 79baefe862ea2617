/*
 * Forwards the fixed-expense settings operations to FixedExpenseConfigDao. get is a Flow that
 * re-emits on changes and getSync is a single read; both yield null until the row exists.
 */
package com.taldera.data.repository

import com.taldera.data.local.dao.FixedExpenseConfigDao
import com.taldera.data.local.entity.FixedExpenseConfig
import com.taldera.domain.repository.FixedExpenseConfigRepository
import javax.inject.Inject

class FixedExpenseConfigRepositoryImpl @Inject constructor(
    private val dao: FixedExpenseConfigDao,
) : FixedExpenseConfigRepository {
    override fun get() = dao.get()
    override suspend fun getSync() = dao.getSync()
    override suspend fun insert(fixedExpenseConfig: FixedExpenseConfig) = dao.insert(fixedExpenseConfig)
    override suspend fun update(fixedExpenseConfig: FixedExpenseConfig) = dao.update(fixedExpenseConfig)
}
