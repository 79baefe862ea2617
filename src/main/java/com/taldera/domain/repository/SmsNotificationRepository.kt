package com.taldera.domain.repository

import com.taldera.data.local.dao.SmsNotificationDao
import com.taldera.data.local.entity.SmsNotificationCategory
import com.taldera.data.local.entity.SmsNotificationEntity
import javax.inject.Inject
import javax.inject.Singleton

/** The SMS notifications inbox; lists are newest first. */
@Singleton
class SmsNotificationRepository @Inject constructor(private val dao: SmsNotificationDao) {
    fun getAllNotifications() = dao.getAll()

    fun getNotificationsByCategory(category: SmsNotificationCategory) = dao.getByCategory(category)

    /** Whether this sender's SMS of this time is stored (re-imported inbox). */
    suspend fun exists(sender: String, timestamp: Long) = dao.count(sender, timestamp) > 0

    suspend fun insert(notification: SmsNotificationEntity) = dao.insert(notification)

    suspend fun markAsRead(id: Long) = dao.markAsRead(id)

    suspend fun delete(notification: SmsNotificationEntity) = dao.delete(notification)

    suspend fun clearRead() = dao.deleteRead()
}
