/*
 * CategoryRepository that forwards every call to CategoryDao without adding logic. Flow reads stay
 * live, suspend reads are single shots, and name lookup ignores case as the DAO query does.
 */
package com.taldera.data.repository

import com.taldera.data.local.dao.CategoryDao
import com.taldera.data.local.entity.CategoryEntity
import com.taldera.domain.repository.CategoryRepository
import javax.inject.Inject

class CategoryRepositoryImpl @Inject constructor(private val dao: CategoryDao) : CategoryRepository {
    override fun getAllCategories() = dao.getAll()
    override suspend fun getAllCategoriesList() = dao.getAllList()
    override suspend fun getById(id: Long) = dao.getById(id)
    override suspend fun getByName(name: String) = dao.getByName(name)
    override suspend fun insert(category: CategoryEntity) = dao.insert(category)
    /**
     * Inherits REPLACE from the DAO: a category with an existing id overwrites the stored one.
     */
    override suspend fun insertAll(categories: List<CategoryEntity>) = dao.insertAll(categories)
    override suspend fun update(category: CategoryEntity) = dao.update(category)
    override suspend fun delete(category: CategoryEntity) = dao.delete(category)
    override suspend fun deleteById(id: Long) = dao.deleteById(id)
    /**
     * Single read of the row count.
     */
    override suspend fun getCount() = dao.getCount()
}
