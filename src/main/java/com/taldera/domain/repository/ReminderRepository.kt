/*
 * Reminder storage contract with streamed and one-shot reads. FixedExpenseDetector finds its
 * per-merchant reminder through getByTitle, and BackupManager exports through getAllRemindersList
 * and restores through insertAll.
 */
package com.taldera.domain.repository

import com.taldera.data.local.entity.ReminderEntity
import kotlinx.coroutines.flow.Flow

interface ReminderRepository {
    /** Ordered by next time. */
    fun getAllReminders(): Flow<List<ReminderEntity>>

    suspend fun getAllRemindersList(): List<ReminderEntity>

    suspend fun getActiveReminders(): List<ReminderEntity>

    suspend fun getById(id: Long): ReminderEntity?

    suspend fun getByTitle(title: String): ReminderEntity?

    suspend fun insert(reminder: ReminderEntity): Long

    suspend fun insertAll(reminders: List<ReminderEntity>)

    suspend fun update(reminder: ReminderEntity)

    suspend fun delete(reminder: ReminderEntity)
}
