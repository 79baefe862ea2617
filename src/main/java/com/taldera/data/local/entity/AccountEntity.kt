package com.taldera.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "accounts")
data class AccountEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val name: String,
    val bankName: String = "",
    /** SMS sender id the account's bank messages come from. */
    val senderId: String,
    val isPrimary: Boolean = false,
)
