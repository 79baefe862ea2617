/*
 * Seeds default categories on a background coroutine when the category table is empty.
 */
package com.taldera.di

import com.taldera.data.local.entity.CategoryEntity
import com.taldera.domain.repository.CategoryRepository
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Seeds the default categories into an empty database. */
class DatabaseInitializer @Inject constructor(private val categoryRepository: CategoryRepository) {
    /**
     * Each call makes a new scope tied to no lifecycle, so the returned Job is the only way to
     * wait for the seeding or cancel it.
     */
    fun initialize(): Job = CoroutineScope(Dispatchers.IO).launch {
        // Only a count of exactly zero triggers seeding. Deleting some categories never brings the
        // defaults back, but deleting all of them reseeds on the next call.
        if (categoryRepository.getCount() == 0) categoryRepository.insertAll(DEFAULT_CATEGORIES)
    }
}

/**
 * Salary must keep this exact name, since CategorizationEngine.salaryCategory looks it up by name.
 */
private val DEFAULT_CATEGORIES = listOf(
    CategoryEntity(name = "Food", keywords = "restaurant,cafe,food,pizza", color = "#FF7043"),
    CategoryEntity(name = "Groceries", keywords = "grocery,supermarket,mart", color = "#8BC34A"),
    CategoryEntity(name = "Shopping", keywords = "amazon,store,shop,mall", color = "#AB47BC"),
    CategoryEntity(name = "Transport", keywords = "uber,ola,fuel,petrol,metro,rail", color = "#42A5F5"),
    CategoryEntity(name = "Bills", keywords = "electricity,bill,recharge,broadband,gas,insurance", color = "#FFCA28"),
    CategoryEntity(name = "Health", keywords = "pharmacy,hospital,clinic,medical", color = "#EF5350"),
    CategoryEntity(name = "Entertainment", keywords = "netflix,movie,cinema,spotify", color = "#EC407A"),
    CategoryEntity(name = "Salary", keywords = "salary,payroll", color = "#66BB6A"),
)
