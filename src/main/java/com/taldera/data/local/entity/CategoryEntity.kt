package com.taldera.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "categories")
data class CategoryEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val name: String,
    /** Comma-separated words matched against a transaction's text. */
    val keywords: String = "",
    /** Hex colour, "#RRGGBB". */
    val color: String = "#9E9E9E",
)
