/*
 * Account storage contract: Flow methods stream changes and suspend methods read or write once.
 * getBySenderId lets AccountResolutionService reuse one account per SMS sender.
 */
package com.taldera.domain.repository

import com.taldera.data.local.entity.AccountEntity
import kotlinx.coroutines.flow.Flow

interface AccountRepository {
    fun getAllAccounts(): Flow<List<AccountEntity>>

    fun getAccountCount(): Flow<Int>

    suspend fun getBySenderId(senderId: String): AccountEntity?

    suspend fun insert(account: AccountEntity): Long

    suspend fun update(account: AccountEntity)

    /** Makes [id] the only primary account. */
    suspend fun setPrimary(id: Long)

    suspend fun deleteById(id: Long)
}
