/*
 * Room access to categories: name-ordered reads as a Flow or a one-shot list, lookup by id or by
 * case-insensitive name, inserts, updates, deletes and a one-shot count.
 */
package com.taldera.data.local.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.taldera.data.local.entity.CategoryEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface CategoryDao {
    @Query("SELECT * FROM categories ORDER BY name")
    fun getAll(): Flow<List<CategoryEntity>>

    @Query("SELECT * FROM categories ORDER BY name")
    suspend fun getAllList(): List<CategoryEntity>

    @Query("SELECT * FROM categories WHERE id = :id")
    suspend fun getById(id: Long): CategoryEntity?

    @Query("SELECT * FROM categories WHERE name = :name COLLATE NOCASE LIMIT 1")
    suspend fun getByName(name: String): CategoryEntity?

    @Insert
    suspend fun insert(category: CategoryEntity): Long

    /**
     * REPLACE deletes any row whose primary key clashes and inserts the new one, so entities with
     * existing ids overwrite them while id 0 gets a fresh id.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAll(categories: List<CategoryEntity>)

    @Update
    suspend fun update(category: CategoryEntity)

    /**
     * Matches the row by primary key only; the other fields of the passed entity are ignored, and
     * an id that is not stored deletes nothing.
     */
    @Delete
    suspend fun delete(category: CategoryEntity)

    @Query("DELETE FROM categories WHERE id = :id")
    suspend fun deleteById(id: Long)

    /**
     * Suspending single read, unlike AccountDao's count, which is a Flow.
     */
    @Query("SELECT COUNT(*) FROM categories")
    suspend fun getCount(): Int
}
