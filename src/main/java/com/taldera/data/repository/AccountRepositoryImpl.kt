/*
 * AccountRepository backed directly by AccountDao. Each method forwards to the matching DAO call,
 * so ordering, null results and the primary-flag switch follow the DAO's queries.
 */
package com.taldera.data.repository

import com.taldera.data.local.dao.AccountDao
import com.taldera.data.local.entity.AccountEntity
import com.taldera.domain.repository.AccountRepository
import javax.inject.Inject

class AccountRepositoryImpl @Inject constructor(private val dao: AccountDao) : AccountRepository {
    override fun getAllAccounts() = dao.getAll()
    override fun getAccountCount() = dao.getCount()
    override suspend fun getBySenderId(senderId: String) = dao.getBySenderId(senderId)
    override suspend fun insert(account: AccountEntity) = dao.insert(account)
    override suspend fun update(account: AccountEntity) = dao.update(account)
    /**
     * One SQL update that leaves at most the given account primary.
     */
    override suspend fun setPrimary(id: Long) = dao.setPrimary(id)
    override suspend fun deleteById(id: Long) = dao.deleteById(id)
}
