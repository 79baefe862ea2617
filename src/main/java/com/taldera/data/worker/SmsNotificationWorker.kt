/*
 * Stores a non-transaction SMS in the notifications inbox in the background. enqueue packs the
 * sender, body and timestamp into WorkManager input data under the companion keys, and doWork
 * reads them back, classifies the body and inserts one row. The keys are the only link between the
 * two halves.
 */
package com.taldera.data.worker

import android.content.Context
import androidx.hilt.work.HiltWorker
import androidx.work.CoroutineWorker
import androidx.work.OneTimeWorkRequestBuilder
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.taldera.data.local.entity.SmsNotificationEntity
import com.taldera.domain.repository.SmsNotificationRepository
import com.taldera.domain.service.SmsNotificationClassifier
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

/** Classifies an SMS that is no bank transaction and stores it in the notifications inbox. */
@HiltWorker
class SmsNotificationWorker @AssistedInject constructor(
    @Assisted appContext: Context,
    @Assisted params: WorkerParameters,
    private val smsNotificationClassifier: SmsNotificationClassifier,
    private val smsNotificationRepository: SmsNotificationRepository,
) : CoroutineWorker(appContext, params) {
    override suspend fun doWork(): Result {
        // A missing body becomes an empty string, and the classifier then sees that empty text.
        val body = inputData.getString(KEY_BODY).orEmpty()
        // The timestamp default applies only when the key is absent, and enqueue always sets it.
        smsNotificationRepository.insert(
            SmsNotificationEntity(
                sender = inputData.getString(KEY_SENDER).orEmpty(), body = body,
                category = smsNotificationClassifier.classify(body),
                timestamp = inputData.getLong(KEY_TIMESTAMP, System.currentTimeMillis()),
            )
        )
        return Result.success()
    }

    companion object {
        const val KEY_SENDER = "sender"
        const val KEY_BODY = "body"
        const val KEY_TIMESTAMP = "timestamp"

        /**
         * Each call queues an independent one-time request with no unique name or constraints.
         */
        fun enqueue(context: Context, sender: String, body: String, timestamp: Long) {
            val data = workDataOf(KEY_SENDER to sender, KEY_BODY to body, KEY_TIMESTAMP to timestamp)
            WorkManager.getInstance(context).enqueue(OneTimeWorkRequestBuilder<SmsNotificationWorker>().setInputData(data).build())
        }
    }
}
