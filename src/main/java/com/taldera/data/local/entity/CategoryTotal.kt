package com.taldera.data.local.entity

/** Sum of a category's transactions (categoryId null: uncategorised). */
data class CategoryTotal(val categoryId: Long?, val total: Double)
