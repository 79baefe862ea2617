/*
 * WorkManager worker that fires one reminder, identified by an id in its input data. It loads the
 * row and succeeds without doing anything when the reminder is gone or disabled; otherwise it
 * posts a notification. A one-off reminder is then disabled, while a recurring one has nextTime
 * moved past the current time, is saved and is handed back to ReminderScheduler. Every path that
 * completes returns success.
 */
package com.taldera.data.worker

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.WorkerParameters
import com.taldera.AppResources
import com.taldera.data.local.entity.Recurrence
import com.taldera.data.local.entity.ReminderEntity
import com.taldera.domain.repository.ReminderRepository
import com.taldera.domain.service.ReminderScheduler
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.util.Calendar

/** Fires a due reminder: posts its notification, then re-arms a recurring one or disables a one-off one. */
@HiltWorker
class ReminderWorker @AssistedInject constructor(
    @Assisted context: Context,
    @Assisted params: WorkerParameters,
    private val reminderRepository: ReminderRepository,
    private val reminderScheduler: ReminderScheduler,
) : CoroutineWorker(context, params) {

    override suspend fun doWork(): Result {
        val reminder = reminderRepository.getById(inputData.getLong(KEY_REMINDER_ID, -1))
        // Returns success rather than failure so that WorkManager does not retry work that has
        // nothing left to do.
        if (reminder == null || !reminder.isEnabled) return Result.success()
        notify(reminder)
        if (reminder.recurrence == Recurrence.NONE) {
            // Keeps the row but drops it from the enabled list, so BootReceiver will not re-arm
            // it.
            reminderRepository.update(reminder.copy(isEnabled = false))
        } else {
            val now = System.currentTimeMillis()
            var next = reminder.nextTime
            // Steps at least once, then keeps stepping until the time is past now, skipping missed
            // occurrences; for example, a daily 09:00 reminder last due three days ago, run at
            // 10:00 today, moves to 09:00 tomorrow.
            do next = advance(next, reminder.recurrence) while (next <= now)
            val rearmed = reminder.copy(nextTime = next)
            // Saved before scheduling, so the stored nextTime matches the time that is armed.
            reminderRepository.update(rearmed)
            reminderScheduler.schedule(rearmed)
        }
        return Result.success()
    }

    private fun notify(reminder: ReminderEntity) {
        val manager = applicationContext.getSystemService(NotificationManager::class.java)!!
        // Runs on every call so that the channel exists before notify; creating an existing
        // channel again keeps the importance the user set.
        manager.createNotificationChannel(
            NotificationChannel(
                CHANNEL_ID, applicationContext.getString(AppResources.string.reminders_title),
                NotificationManager.IMPORTANCE_DEFAULT,
            ),
        )
        // Null when the package has no launch activity; the notification then has no tap action.
        val launch = applicationContext.packageManager.getLaunchIntentForPackage(applicationContext.packageName)
        // A blank description falls back to the amount with two decimals in the default locale;
        // for example, 12.5 shows as 12.50.
        val notification = Notification.Builder(applicationContext, CHANNEL_ID)
            .setSmallIcon(AppResources.drawable.ic_notification)
            .setContentTitle(reminder.title)
            .setContentText(reminder.description.ifBlank { "%.2f".format(reminder.amount) })
            .setContentIntent(launch?.let { PendingIntent.getActivity(applicationContext, 0, it, PendingIntent.FLAG_IMMUTABLE) })
            .setAutoCancel(true)
            .build()
        // The id is the reminder id narrowed to Int, so a reminder's new notification replaces its
        // previous one instead of stacking.
        manager.notify(reminder.id.toInt(), notification)
    }

    companion object {
        /**
         * Key of the Long reminder id in the input data; doWork reads it with -1 as the default.
         */
        const val KEY_REMINDER_ID = "reminder_id"
        private const val CHANNEL_ID = "reminders"

        /**
         * Calendar uses the default time zone, so day and month steps keep the local clock time
         * across DST changes; a month step clamps to the last day, so Jan 31 becomes Feb 28 or 29.
         */
        private fun advance(time: Long, recurrence: Recurrence): Long = Calendar.getInstance().apply {
            timeInMillis = time
            when (recurrence) {
                Recurrence.DAILY -> add(Calendar.DAY_OF_MONTH, 1)
                Recurrence.WEEKLY -> add(Calendar.WEEK_OF_YEAR, 1)
                Recurrence.MONTHLY -> add(Calendar.MONTH, 1)
                Recurrence.YEARLY -> add(Calendar.YEAR, 1)
                // NONE leaves the time unchanged; doWork only advances recurring reminders,
                // because with NONE its loop would never pass now.
                Recurrence.NONE -> Unit
            }
        }.timeInMillis
    }
}
