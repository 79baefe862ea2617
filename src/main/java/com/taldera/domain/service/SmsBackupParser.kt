/*
 * Reads every inbox SMS, oldest first, and hands each one to a BankSmsProcessor along with the
 * active rules. An SMS for which it returns a bank name counts toward that bank. Any other SMS is
 * kept as a classified notification, unless one with the same sender and time already exists. The
 * whole run happens on the IO dispatcher inside runCatching, so any exception thrown, including
 * the one for a null cursor, becomes a failed Result instead of escaping.
 */
package com.taldera.domain.service

import android.content.Context
import android.provider.Telephony
import com.taldera.data.local.entity.SmsNotificationEntity
import com.taldera.data.local.entity.TransactionSource
import com.taldera.domain.repository.SmsNotificationRepository
import com.taldera.domain.repository.SmsRuleRepository
import com.taldera.domain.repository.TransactionRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** What one parse of the inbox found: SMS read, bank transactions, notifications, and transactions per bank. */
data class SmsBackupResult(
    val totalSms: Int,
    val bankTransactions: Int,
    val notifications: Int,
    val bankBreakdown: Map<String, Int>,
)

/** Imports the phone's SMS inbox (past SMS) through the receiver's steps. */
@Singleton
class SmsBackupParser @Inject constructor(
    @ApplicationContext private val context: Context,
    private val smsParser: SmsParser,
    private val smsRuleRepository: SmsRuleRepository,
    private val transactionRepository: TransactionRepository,
    private val categorizationEngine: CategorizationEngine,
    private val smsNotificationRepository: SmsNotificationRepository,
    private val smsNotificationClassifier: SmsNotificationClassifier,
    private val reminderFromSmsCreator: ReminderFromSmsCreator,
    private val accountResolutionService: AccountResolutionService,
    private val salaryDetector: SalaryDetector,
    private val fixedExpenseDetector: FixedExpenseDetector,
) {
    /**
     * Bank SMS become PAST_SMS transactions, the others classified notifications; what is already stored is
     * counted but not stored again. Fails (e.g. without READ_SMS) with the exception whose message the UI shows.
     */
    suspend fun parseInbox(): Result<SmsBackupResult> = withContext(Dispatchers.IO) {
        runCatching {
            val processor = BankSmsProcessor(
                smsParser, categorizationEngine, transactionRepository, reminderFromSmsCreator,
                accountResolutionService, salaryDetector, fixedExpenseDetector,
            )
            // Rules are read once per run, so rule changes made during a parse are not seen until
            // the next one.
            val rules = smsRuleRepository.getActiveRules()
            var total = 0
            var notifications = 0
            val perBank = linkedMapOf<String, Int>()
            // The getString and getLong indices below follow this column order: 0 address, 1 body,
            // 2 date, 3 date sent.
            val columns = arrayOf(Telephony.Sms.ADDRESS, Telephony.Sms.BODY, Telephony.Sms.DATE, Telephony.Sms.DATE_SENT)
            context.contentResolver.query(Telephony.Sms.Inbox.CONTENT_URI, columns, null, null, "${Telephony.Sms.DATE} ASC")
                ?.use { cursor ->
                    while (cursor.moveToNext()) {
                        total++
                        val sender = cursor.getString(0).orEmpty()
                        // A null sender or body becomes empty text instead of failing the row.
                        val body = cursor.getString(1).orEmpty()
                        // the send time is what SmsBroadcastReceiver stores, so live SMS are not imported twice
                        val time = cursor.getLong(3).takeIf { it > 0 } ?: cursor.getLong(2)
                        // The SMS time is passed as the transaction time with PAST_SMS as source;
                        // a null result sends the SMS down the notification path.
                        val bank = processor.process(rules, sender, body, time, TransactionSource.PAST_SMS)
                        if (bank != null) {
                            // perBank keeps the order in which each bank first appears, which is
                            // its oldest SMS given the ascending sort.
                            perBank[bank] = (perBank[bank] ?: 0) + 1
                        } else {
                            // This is counted before the existence check, so notifications already
                            // stored by an earlier import still count.
                            notifications++
                            if (!smsNotificationRepository.exists(sender, time)) {
                                smsNotificationRepository.insert(
                                    SmsNotificationEntity(
                                        sender = sender, body = body, category = smsNotificationClassifier.classify(body),
                                        timestamp = time,
                                    )
                                )
                            }
                        }
                    }
                } ?: error("SMS inbox unavailable")
            // bankTransactions is the sum of the per-bank counts; for example, {A: 3, B: 2} gives
            // 5.
            SmsBackupResult(total, perBank.values.sum(), notifications, perBank)
        }
    }
}
