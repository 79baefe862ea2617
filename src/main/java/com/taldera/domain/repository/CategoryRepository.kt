package com.taldera.domain.repository

import com.taldera.data.local.entity.CategoryEntity
import kotlinx.coroutines.flow.Flow

/**
 * Every method but getAllCategories suspends: seen from Java it takes a Continuation, and the
 * returned Object may be the suspension marker rather than the actual result.
 */
interface CategoryRepository {

    fun getAllCategories(): Flow<List<CategoryEntity>>

    suspend fun getAllCategoriesList(): List<CategoryEntity>

    suspend fun getById(id: Long): CategoryEntity?

    suspend fun getByName(name: String): CategoryEntity?

    suspend fun insert(category: CategoryEntity): Long

    suspend fun insertAll(categories: List<CategoryEntity>)

    suspend fun update(category: CategoryEntity)

    suspend fun delete(category: CategoryEntity)

    suspend fun deleteById(id: Long)

    suspend fun getCount(): Int
}
