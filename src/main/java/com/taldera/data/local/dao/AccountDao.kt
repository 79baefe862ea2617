/*
 * Room access to the accounts table: a name-ordered live list and count, lookup by SMS sender id,
 * and writes, including a one-statement switch of the primary account.
 */
package com.taldera.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.taldera.data.local.entity.AccountEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface AccountDao {
    @Query("SELECT * FROM accounts ORDER BY name")
    fun getAll(): Flow<List<AccountEntity>>

    @Query("SELECT COUNT(*) FROM accounts")
    fun getCount(): Flow<Int>

    /**
     * Null when no account has this sender id; if several share it, LIMIT 1 returns just one of
     * them.
     */
    @Query("SELECT * FROM accounts WHERE senderId = :senderId LIMIT 1")
    suspend fun getBySenderId(senderId: String): AccountEntity?

    @Insert
    suspend fun insert(account: AccountEntity): Long

    @Update
    suspend fun update(account: AccountEntity)

    /**
     * (id = :id) is 1 only for the chosen row and 0 for every other, so one statement clears the
     * old primary and sets the new one; an unknown id leaves no account primary.
     */
    @Query("UPDATE accounts SET isPrimary = (id = :id)")
    suspend fun setPrimary(id: Long)

    @Query("DELETE FROM accounts WHERE id = :id")
    suspend fun deleteById(id: Long)
}
