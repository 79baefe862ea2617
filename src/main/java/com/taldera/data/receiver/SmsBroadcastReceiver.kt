/*
 * Handles incoming SMS. The messages are read from the intent on the main thread; then, on an IO
 * coroutine, the parts are grouped by sender, joined into one body and offered to a
 * BankSmsProcessor with the active rules. A null result from the processor sends that message to
 * SmsNotificationWorker instead. goAsync keeps the broadcast pending until every sender is
 * handled.
 */
package com.taldera.data.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.provider.Telephony
import android.telephony.SmsMessage
import com.taldera.data.local.entity.TransactionSource
import com.taldera.data.worker.SmsNotificationWorker
import com.taldera.domain.repository.SmsRuleRepository
import com.taldera.domain.repository.TransactionRepository
import com.taldera.domain.service.AccountResolutionService
import com.taldera.domain.service.BankSmsProcessor
import com.taldera.domain.service.CategorizationEngine
import com.taldera.domain.service.FixedExpenseDetector
import com.taldera.domain.service.ReminderFromSmsCreator
import com.taldera.domain.service.SalaryDetector
import com.taldera.domain.service.SmsParser
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** Incoming SMS: bank SMS become transactions, the others go to the notifications inbox (SmsNotificationWorker). */
@AndroidEntryPoint(BroadcastReceiver::class)
class SmsBroadcastReceiver : Hilt_SmsBroadcastReceiver() {
    /**
     * These are filled by the Hilt base in super.onReceive; all of them except smsRuleRepository
     * go straight into the BankSmsProcessor.
     */
    @Inject lateinit var smsParser: SmsParser
    @Inject lateinit var categorizationEngine: CategorizationEngine
    @Inject lateinit var transactionRepository: TransactionRepository
    @Inject lateinit var smsRuleRepository: SmsRuleRepository
    @Inject lateinit var reminderFromSmsCreator: ReminderFromSmsCreator
    @Inject lateinit var accountResolutionService: AccountResolutionService
    @Inject lateinit var salaryDetector: SalaryDetector
    @Inject lateinit var fixedExpenseDetector: FixedExpenseDetector

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // Read before goAsync while the intent is at hand; the array holds one SmsMessage per PDU.
        val messages = Telephony.Sms.Intents.getMessagesFromIntent(intent)
        val pending = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // The application context stays valid for WorkManager after this receiver is gone.
                handle(context.applicationContext, messages)
            } finally {
                pending.finish()
            }
        }
    }

    private suspend fun handle(context: Context, messages: Array<SmsMessage>) {
        // A new processor is built for each broadcast from the injected collaborators.
        val processor = BankSmsProcessor(
            smsParser, categorizationEngine, transactionRepository, reminderFromSmsCreator,
            accountResolutionService, salaryDetector, fixedExpenseDetector,
        )
        // Rules are read once and shared by every sender in this broadcast.
        val rules = smsRuleRepository.getActiveRules()
        // a long SMS arrives in several parts from one sender
        messages.groupBy { it.originatingAddress.orEmpty() }.forEach { (sender, parts) ->
            val body = parts.joinToString("") { it.messageBody.orEmpty() }
            // The first part's timestamp is used for the whole message; for example, parts
            // received at 1000, 1002 and 1005 ms give 1000. A missing sender address groups under
            // the empty string, and a part with a null body adds nothing to the text.
            val time = parts.first().timestampMillis
            // Only a null result from process queues the text for the notifications inbox; a
            // non-null result skips the inbox.
            if (processor.process(rules, sender, body, time, TransactionSource.SMS) == null) {
                SmsNotificationWorker.enqueue(context, sender, body, time)
            }
        }
    }
}
