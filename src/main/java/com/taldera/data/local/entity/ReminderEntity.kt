/*
 * Room row of a reminder: title, amount and description for its notification, its kind, how it
 * repeats, when it next fires, and whether it is armed; enums are stored by name.
 */
package com.taldera.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "reminders")
data class ReminderEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val title: String,
    val amount: Double = 0.0,
    val description: String = "",
    val type: ReminderType = ReminderType.EXPENSE,
    val recurrence: Recurrence = Recurrence.NONE,
    /** Epoch millis of the next time the reminder fires. */
    val nextTime: Long,
    val isEnabled: Boolean = true,
)
