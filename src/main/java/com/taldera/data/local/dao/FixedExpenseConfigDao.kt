/*
 * Reads and writes the fixed-expense settings row. Both reads return the first row, or null while
 * the table is empty; one is a Flow, the other a single suspending read.
 */
package com.taldera.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.taldera.data.local.entity.FixedExpenseConfig
import kotlinx.coroutines.flow.Flow

@Dao
interface FixedExpenseConfigDao {
    @Query("SELECT * FROM fixed_expense_config LIMIT 1")
    fun get(): Flow<FixedExpenseConfig?>

    @Query("SELECT * FROM fixed_expense_config LIMIT 1")
    suspend fun getSync(): FixedExpenseConfig?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(config: FixedExpenseConfig)

    /**
     * Changes nothing while the row does not exist yet; insert with REPLACE creates it or
     * overwrites it.
     */
    @Update
    suspend fun update(config: FixedExpenseConfig)
}
