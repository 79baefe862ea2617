/*
 * SmsRuleRepository that forwards every call to SmsRuleDao. The lists are ordered by sender id
 * except the active subset, which is unordered.
 */
package com.taldera.data.repository

import com.taldera.data.local.dao.SmsRuleDao
import com.taldera.data.local.entity.SmsRuleEntity
import com.taldera.domain.repository.SmsRuleRepository
import javax.inject.Inject

class SmsRuleRepositoryImpl @Inject constructor(private val dao: SmsRuleDao) : SmsRuleRepository {
    override fun getAllRules() = dao.getAll()
    override suspend fun getAllRulesList() = dao.getAllList()
    /**
     * Active rules only; SmsBroadcastReceiver reads them once per received broadcast.
     */
    override suspend fun getActiveRules() = dao.getActive()
    override suspend fun insert(rule: SmsRuleEntity) = dao.insert(rule)
    override suspend fun insertAll(rules: List<SmsRuleEntity>) = dao.insertAll(rules)
    override suspend fun update(rule: SmsRuleEntity) = dao.update(rule)
    override suspend fun delete(rule: SmsRuleEntity) = dao.delete(rule)
}
