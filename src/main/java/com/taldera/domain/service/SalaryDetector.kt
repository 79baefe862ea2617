package com.taldera.domain.service

import com.taldera.data.local.entity.SmsRuleEntity
import com.taldera.data.local.entity.SmsRuleType
import com.taldera.data.local.entity.TransactionType
import com.taldera.domain.repository.SmsRuleRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class SalaryDetector @Inject constructor(private val smsRuleRepository: SmsRuleRepository) {
    /** A credit from a sender whose active rule is of type SALARY. */
    suspend fun isSalary(sender: String, type: TransactionType): Boolean =
        type == TransactionType.INCOME &&
            smsRuleRepository.getActiveRules().any { it.ruleType == SmsRuleType.SALARY && it.matches(sender) }
}

/** SMS sender ids carry an operator prefix ("VM-HDFCBK", "AD-HDFCBK"), so a rule's id matches by containment. */
fun SmsRuleEntity.matches(sender: String): Boolean = senderId.isNotBlank() && sender.contains(senderId.trim(), ignoreCase = true)
