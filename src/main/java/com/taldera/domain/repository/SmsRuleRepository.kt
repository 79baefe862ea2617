/*
 * Sender rule storage contract. BackupManager exports rules through getAllRulesList and restores
 * them through insertAll, keeping their ids.
 */
package com.taldera.domain.repository

import com.taldera.data.local.entity.SmsRuleEntity
import kotlinx.coroutines.flow.Flow

interface SmsRuleRepository {
    fun getAllRules(): Flow<List<SmsRuleEntity>>

    suspend fun getAllRulesList(): List<SmsRuleEntity>

    suspend fun getActiveRules(): List<SmsRuleEntity>

    suspend fun insert(rule: SmsRuleEntity): Long

    suspend fun insertAll(rules: List<SmsRuleEntity>)

    suspend fun update(rule: SmsRuleEntity)

    suspend fun delete(rule: SmsRuleEntity)
}
