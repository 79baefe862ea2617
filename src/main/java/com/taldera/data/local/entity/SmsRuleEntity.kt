/*
 * Room row linking an SMS sender id to a rule type and an active flag; only active rules reach the
 * SMS receiver.
 */
package com.taldera.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "sms_rules")
data class SmsRuleEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val senderId: String,
    val senderName: String = "",
    val ruleType: SmsRuleType = SmsRuleType.TRANSACTION,
    val isActive: Boolean = true,
)
