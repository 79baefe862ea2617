/*
 * Room row of a stored non-bank SMS: sender, body, category stored by name, receipt time and a
 * read flag.
 */
package com.taldera.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "sms_notifications")
data class SmsNotificationEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val sender: String,
    val body: String,
    val category: SmsNotificationCategory,
    /** Epoch millis the SMS was received. */
    val timestamp: Long,
    val isRead: Boolean = false,
)
