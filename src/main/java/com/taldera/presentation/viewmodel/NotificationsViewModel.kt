/*
 * Shows stored SMS notifications, optionally narrowed to one category, and forwards read, delete
 * and clear-read actions to the repository. The chosen category lives in a private state flow.
 * Each change switches uiState to a fresh repository query, so every emitted state pairs a list
 * with the category that produced it. Mutations are launched in viewModelScope and not awaited.
 */
package com.taldera.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.taldera.data.local.entity.SmsNotificationCategory
import com.taldera.data.local.entity.SmsNotificationEntity
import com.taldera.domain.repository.SmsNotificationRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** [selectedCategory] null: every category. */
data class NotificationsUiState(
    val notifications: List<SmsNotificationEntity> = emptyList(),
    val selectedCategory: SmsNotificationCategory? = null,
)

@OptIn(ExperimentalCoroutinesApi::class)
@HiltViewModel
class NotificationsViewModel @Inject constructor(
    private val smsNotificationRepository: SmsNotificationRepository,
) : ViewModel() {

    private val selectedCategory = MutableStateFlow<SmsNotificationCategory?>(null)

    /**
     * flatMapLatest cancels the previous category's query when another is chosen, so a late
     * emission from the old one cannot overwrite the new choice. Eager sharing starts the query at
     * construction. Until the first list arrives, the state is the default: empty, with no
     * category.
     */
    val uiState: StateFlow<NotificationsUiState> = selectedCategory
        .flatMapLatest { category ->
            (if (category == null) smsNotificationRepository.getAllNotifications()
            else smsNotificationRepository.getNotificationsByCategory(category))
                .map { NotificationsUiState(it, category) }
        }
        .stateIn(viewModelScope, SharingStarted.Eagerly, NotificationsUiState())

    fun selectCategory(category: SmsNotificationCategory?) {
        selectedCategory.value = category
    }

    fun markAsRead(notification: SmsNotificationEntity) {
        viewModelScope.launch { smsNotificationRepository.markAsRead(notification.id) }
    }

    fun deleteNotification(notification: SmsNotificationEntity) {
        viewModelScope.launch { smsNotificationRepository.delete(notification) }
    }

    fun clearRead() {
        viewModelScope.launch { smsNotificationRepository.clearRead() }
    }
}
