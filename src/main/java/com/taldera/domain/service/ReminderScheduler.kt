/*
 * Turns a reminder into one delayed WorkManager request named after its id. Scheduling again
 * replaces the pending run, and cancelling by id removes it. The worker receives only the id as
 * input.
 */
package com.taldera.domain.service

import android.content.Context
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.taldera.data.local.entity.ReminderEntity
import com.taldera.data.worker.ReminderWorker
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import javax.inject.Singleton

/** Arms a reminder's next trigger as one unique ReminderWorker run per reminder. */
@Singleton
class ReminderScheduler @Inject constructor(@ApplicationContext private val context: Context) {

    /** Replaces any pending run of this reminder; a disabled reminder is cancelled instead. */
    fun schedule(reminder: ReminderEntity) {
        if (!reminder.isEnabled) return cancel(reminder.id)
        // A nextTime already in the past gives a zero delay, so the worker runs as soon as
        // WorkManager allows.
        val request = OneTimeWorkRequestBuilder<ReminderWorker>()
            .setInitialDelay((reminder.nextTime - System.currentTimeMillis()).coerceAtLeast(0), TimeUnit.MILLISECONDS)
            .setInputData(workDataOf(ReminderWorker.KEY_REMINDER_ID to reminder.id))
            .build()
        WorkManager.getInstance(context).enqueueUniqueWork(workName(reminder.id), ExistingWorkPolicy.REPLACE, request)
    }

    fun cancel(reminderId: Long) {
        WorkManager.getInstance(context).cancelUniqueWork(workName(reminderId))
    }

    companion object {
        /**
         * schedule and cancel both build this name, so they reach the same unique work; id 7 gives
         * "reminder_7".
         */
        fun workName(reminderId: Long) = "reminder_$reminderId"
    }
}
