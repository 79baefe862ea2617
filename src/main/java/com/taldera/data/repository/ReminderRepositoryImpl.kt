/*
 * ReminderRepository backed directly by ReminderDao. Each call is forwarded unchanged, so every
 * list is ordered by nextTime, and lookups return null when nothing matches.
 */
package com.taldera.data.repository

import com.taldera.data.local.dao.ReminderDao
import com.taldera.data.local.entity.ReminderEntity
import com.taldera.domain.repository.ReminderRepository
import javax.inject.Inject

class ReminderRepositoryImpl @Inject constructor(private val dao: ReminderDao) : ReminderRepository {
    override fun getAllReminders() = dao.getAll()
    override suspend fun getAllRemindersList() = dao.getAllList()
    /**
     * Only enabled reminders; BootReceiver re-arms this list after a reboot.
     */
    override suspend fun getActiveReminders() = dao.getActive()
    override suspend fun getById(id: Long) = dao.getById(id)
    override suspend fun getByTitle(title: String) = dao.getByTitle(title)
    override suspend fun insert(reminder: ReminderEntity) = dao.insert(reminder)
    override suspend fun insertAll(reminders: List<ReminderEntity>) = dao.insertAll(reminders)
    override suspend fun update(reminder: ReminderEntity) = dao.update(reminder)
    override suspend fun delete(reminder: ReminderEntity) = dao.delete(reminder)
}
