package com.taldera.domain.service

import com.taldera.data.local.entity.CategoryEntity
import com.taldera.domain.repository.CategoryRepository
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class CategorizationEngine @Inject constructor(private val categoryRepository: CategoryRepository) {
    /** The first category one of whose comma-separated keywords occurs in [merchant] or [description]. */
    suspend fun categorize(merchant: String, description: String): CategoryEntity? {
        val text = "$merchant $description"
        return categoryRepository.getAllCategoriesList().firstOrNull { category ->
            category.keywords.split(',').any { it.isNotBlank() && text.contains(it.trim(), ignoreCase = true) }
        }
    }

    /** The category salary credits go to, one of DatabaseInitializer's defaults. */
    suspend fun salaryCategory(): CategoryEntity? = categoryRepository.getByName("Salary")
}
