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
    override suspend fun insert(categoryEntity: CategoryEntity) = dao.insert(categoryEntity)
    override suspend fun insertAll(list: List<CategoryEntity>) = dao.insertAll(list)
    override suspend fun update(categoryEntity: CategoryEntity) = dao.update(categoryEntity)
    override suspend fun delete(categoryEntity: CategoryEntity) = dao.delete(categoryEntity)
    override suspend fun deleteById(id: Long) = dao.deleteById(id)
    override suspend fun getCount() = dao.getCount()
}
