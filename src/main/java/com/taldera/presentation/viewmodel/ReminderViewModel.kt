/*
 * Lists reminders and lets the UI add, enable or disable, and delete them, keeping the stored row
 * and the ReminderScheduler's job in step. reminders mirrors the repository's flow and is
 * collected eagerly from construction, starting from an empty list. Each action writes the
 * database and calls the scheduler in a fixed order inside one coroutine.
 */
package com.taldera.presentation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.taldera.data.local.entity.Recurrence
import com.taldera.data.local.entity.ReminderEntity
import com.taldera.data.local.entity.ReminderType
import com.taldera.domain.repository.ReminderRepository
import com.taldera.domain.service.ReminderScheduler
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

@HiltViewModel
class ReminderViewModel @Inject constructor(
    private val reminderRepository: ReminderRepository,
    private val reminderScheduler: ReminderScheduler,
) : ViewModel() {

    val reminders: StateFlow<List<ReminderEntity>> = reminderRepository.getAllReminders()
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /** Stores and schedules a reminder first due at [nextTime] (epoch millis); a blank title adds nothing. */
    fun addReminder(title: String, description: String, amount: Double, type: ReminderType, recurrence: Recurrence, nextTime: Long) {
        if (title.isBlank()) return
        // Not cancelled with viewModelScope: the add screen navigates back, clearing this ViewModel, right after calling this.
        viewModelScope.launch(NonCancellable) {
            val reminder = ReminderEntity(
                title = title.trim(), amount = amount, description = description.trim(), type = type,
                recurrence = recurrence, nextTime = nextTime,
            )
            // insert returns the new row id. The scheduler gets a copy carrying that id, because
            // the entity built above still has the id it was constructed with.
            reminderScheduler.schedule(reminder.copy(id = reminderRepository.insert(reminder)))
        }
    }

    /** Enabling schedules the reminder again, disabling cancels it. */
    fun setEnabled(reminder: ReminderEntity, enabled: Boolean) {
        viewModelScope.launch {
            val updated = reminder.copy(isEnabled = enabled)
            reminderRepository.update(updated)
            // One schedule call covers both cases; the updated copy carries the new isEnabled
            // flag. The row is written before the scheduler is called.
            reminderScheduler.schedule(updated)
        }
    }

    fun deleteReminder(reminder: ReminderEntity) {
        viewModelScope.launch {
            // The job is cancelled by the reminder's id before the row is deleted, while the id is
            // still in hand.
            reminderScheduler.cancel(reminder.id)
            reminderRepository.delete(reminder)
        }
    }
}
