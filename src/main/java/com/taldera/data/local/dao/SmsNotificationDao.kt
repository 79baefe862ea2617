/*
 * Room access to the inbox of non-bank SMS: newest-first live lists, either all or by category, a
 * duplicate check on sender and time, and read-state updates and deletes.
 */
package com.taldera.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import com.taldera.data.local.entity.SmsNotificationCategory
import com.taldera.data.local.entity.SmsNotificationEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface SmsNotificationDao {
    /**
     * id DESC breaks ties between equal timestamps so that the later insert comes first.
     */
    @Query("SELECT * FROM sms_notifications ORDER BY timestamp DESC, id DESC")
    fun getAll(): Flow<List<SmsNotificationEntity>>

    /**
     * category is bound through Converters, as the enum constant's name.
     */
    @Query("SELECT * FROM sms_notifications WHERE category = :category ORDER BY timestamp DESC, id DESC")
    fun getByCategory(category: SmsNotificationCategory): Flow<List<SmsNotificationEntity>>

    /**
     * A result above zero means an SMS from this sender at this exact millisecond is already
     * stored.
     */
    @Query("SELECT COUNT(*) FROM sms_notifications WHERE sender = :sender AND timestamp = :timestamp")
    suspend fun count(sender: String, timestamp: Long): Int

    @Insert
    suspend fun insert(notification: SmsNotificationEntity): Long

    @Query("UPDATE sms_notifications SET isRead = 1 WHERE id = :id")
    suspend fun markAsRead(id: Long)

    @Delete
    suspend fun delete(notification: SmsNotificationEntity)

    /**
     * Removes every read notification and leaves unread ones in place.
     */
    @Query("DELETE FROM sms_notifications WHERE isRead = 1")
    suspend fun deleteRead()
}
