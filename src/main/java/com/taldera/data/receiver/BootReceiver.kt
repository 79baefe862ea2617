/*
 * Receiver that re-arms reminders: once Hilt has injected it, it reads all enabled reminders on an
 * IO coroutine and passes each one to ReminderScheduler. goAsync keeps the broadcast alive until
 * that coroutine ends.
 */
package com.taldera.data.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.taldera.domain.repository.ReminderRepository
import com.taldera.domain.service.ReminderScheduler
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** After a reboot, arms every enabled reminder again. */
@AndroidEntryPoint(BroadcastReceiver::class)
class BootReceiver : Hilt_BootReceiver() {
    @Inject lateinit var reminderRepository: ReminderRepository

    @Inject lateinit var reminderScheduler: ReminderScheduler

    override fun onReceive(context: Context, intent: Intent) {
        // The Hilt-generated base performs field injection here, so this call must come before the
        // injected fields are used.
        super.onReceive(context, intent)
        // Keeps the broadcast pending after onReceive returns; finish in the finally block
        // releases it even if scheduling throws.
        val pending = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                rescheduleReminders()
            } finally {
                pending.finish()
            }
        }
    }

    /**
     * Reminders are scheduled in nextTime order; an enabled reminder whose time has passed is
     * still handed to the scheduler unchanged.
     */
    suspend fun rescheduleReminders() = reminderRepository.getActiveReminders().forEach(reminderScheduler::schedule)
}
