/*
 * Room access to SMS sender rules: sender-ordered live and one-shot lists, the active subset, and
 * inserts, updates and deletes.
 */
package com.taldera.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.taldera.data.local.entity.SmsRuleEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface SmsRuleDao {
    @Query("SELECT * FROM sms_rules ORDER BY senderId")
    fun getAll(): Flow<List<SmsRuleEntity>>

    @Query("SELECT * FROM sms_rules ORDER BY senderId")
    suspend fun getAllList(): List<SmsRuleEntity>

    /**
     * Not ordered. SmsBroadcastReceiver loads this list once per broadcast, through the
     * repository.
     */
    @Query("SELECT * FROM sms_rules WHERE isActive = 1")
    suspend fun getActive(): List<SmsRuleEntity>

    @Insert
    suspend fun insert(rule: SmsRuleEntity): Long

    /**
     * REPLACE overwrites rules whose id already exists rather than aborting the batch.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(rules: List<SmsRuleEntity>)

    @Update
    suspend fun update(rule: SmsRuleEntity)

    @Delete
    suspend fun delete(rule: SmsRuleEntity)
}
