package com.taldera.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** The one settings row of fixed-expense detection. */
@Entity(tableName = "fixed_expense_config")
data class FixedExpenseConfig(
    @PrimaryKey val id: Long = 1,
    val isEnabled: Boolean = true,
    /** Expenses of one merchant in this many months make it a fixed expense. */
    val minOccurrences: Int = 2,
    /** Largest relative difference between their amounts, e.g. 0.1 = 10 %. */
    val amountTolerance: Double = 0.1,
)
