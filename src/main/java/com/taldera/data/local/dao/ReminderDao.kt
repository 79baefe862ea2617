/*
 * Room access to reminders, ordered by next firing time: a live list, a one-shot list, the enabled
 * subset, lookup by id or exact title, and writes.
 */
package com.taldera.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.taldera.data.local.entity.ReminderEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface ReminderDao {
    @Query("SELECT * FROM reminders ORDER BY nextTime")
    fun getAll(): Flow<List<ReminderEntity>>

    @Query("SELECT * FROM reminders ORDER BY nextTime")
    suspend fun getAllList(): List<ReminderEntity>

    /**
     * isEnabled is stored as an integer, so = 1 selects the enabled reminders; BootReceiver
     * re-arms exactly this list.
     */
    @Query("SELECT * FROM reminders WHERE isEnabled = 1 ORDER BY nextTime")
    suspend fun getActive(): List<ReminderEntity>

    /**
     * Null when no row has the id, which ReminderWorker treats as nothing to do.
     */
    @Query("SELECT * FROM reminders WHERE id = :id")
    suspend fun getById(id: Long): ReminderEntity?

    @Query("SELECT * FROM reminders WHERE title = :title LIMIT 1")
    suspend fun getByTitle(title: String): ReminderEntity?

    @Insert
    suspend fun insert(reminder: ReminderEntity): Long

    /**
     * REPLACE overwrites rows with the same id instead of failing the whole batch on a clash.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(reminders: List<ReminderEntity>)

    @Update
    suspend fun update(reminder: ReminderEntity)

    @Delete
    suspend fun delete(reminder: ReminderEntity)
}
