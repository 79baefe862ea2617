/*
 * Exposes all categories as a StateFlow and forwards add and delete requests to CategoryRepository
 * in viewModelScope.
 */
package com.taldera.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.taldera.data.local.entity.CategoryEntity
import com.taldera.domain.repository.CategoryRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class CategoryViewModel @Inject constructor(
    private val categoryRepository: CategoryRepository,
) : ViewModel() {

    /**
     * Collecting starts when the view model is created; the empty list stands until the
     * repository's first emission.
     */
    val categories: StateFlow<List<CategoryEntity>> = categoryRepository.getAllCategories()
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /** [keywords] is comma-separated; a blank name adds nothing. */
    fun addCategory(name: String, keywords: String) {
        // A whitespace-only name is blank and adds nothing; keywords are trimmed only at their
        // ends, so spaces after commas inside the list stay.
        if (name.isBlank()) return
        viewModelScope.launch {
            categoryRepository.insert(CategoryEntity(name = name.trim(), keywords = keywords.trim()))
        }
    }

    fun deleteCategory(category: CategoryEntity) {
        viewModelScope.launch { categoryRepository.delete(category) }
    }
}
