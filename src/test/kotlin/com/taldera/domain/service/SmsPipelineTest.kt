/*
 * Runs the SMS pipeline end to end under Robolectric against a Room database file named
 * taldera.db, with repositories and services built by hand on it. One test broadcasts hand-built
 * SMS_RECEIVED intents and polls until the app's receiver has stored a transaction and an OTP
 * notification. Another feeds SmsBackupParser from a content provider registered for the sms
 * authority, twice. The init block waits for the app's category seed and then inserts three sender
 * rules. The await helper idles the main looper between reads so that posted work can land.
 */
package com.taldera.domain.service

import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.Telephony
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import com.taldera.TaldeRaApp
import com.taldera.data.local.TaldeRaDatabase
import com.taldera.data.local.entity.Recurrence
import com.taldera.data.local.entity.SmsNotificationCategory
import com.taldera.data.local.entity.SmsRuleEntity
import com.taldera.data.local.entity.SmsRuleType
import com.taldera.data.local.entity.TransactionSource
import com.taldera.data.repository.AccountRepositoryImpl
import com.taldera.data.repository.CategoryRepositoryImpl
import com.taldera.data.repository.FixedExpenseConfigRepositoryImpl
import com.taldera.data.repository.ReminderRepositoryImpl
import com.taldera.data.repository.SmsRuleRepositoryImpl
import com.taldera.data.repository.TransactionRepositoryImpl
import com.taldera.domain.repository.SmsNotificationRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SmsPipelineTest {
    private val app = ApplicationProvider.getApplicationContext<TaldeRaApp>()
    /**
     * Blocking reads from runBlocking happen on the Robolectric test thread, which is the main
     * thread, and Room refuses such queries there without allowMainThreadQueries.
     */
    private val db = Room.databaseBuilder(app, TaldeRaDatabase::class.java, "taldera.db").allowMainThreadQueries().build()
    private val transactions = TransactionRepositoryImpl(db.transactionDao())
    private val categories = CategoryRepositoryImpl(db.categoryDao())
    private val rules = SmsRuleRepositoryImpl(db.smsRuleDao())
    private val reminders = ReminderRepositoryImpl(db.reminderDao())
    private val notifications = SmsNotificationRepository(db.smsNotificationDao())
    private val engine = CategorizationEngine(categories)
    private val accounts = AccountResolutionService(AccountRepositoryImpl(db.accountDao()))
    private val creator = ReminderFromSmsCreator(reminders)
    private val salary = SalaryDetector(rules)
    private val fixed = FixedExpenseDetector(transactions, reminders, FixedExpenseConfigRepositoryImpl(db.fixedExpenseConfigDao()))

    init {
        runBlocking {
            // ifEmpty turns an empty list into null, which await treats as not ready yet.
            await { categories.getAllCategoriesList().ifEmpty { null } } // seeded by TaldeRaApp.onCreate
            // Rule ids carry no prefix, while incoming senders do: VM-HDFCBK has to match HDFCBK,
            // as the account check below expects.
            rules.insertAll(listOf(
                SmsRuleEntity(senderId = "HDFCBK", senderName = "HDFC Bank"),
                SmsRuleEntity(senderId = "SBIINB", senderName = "SBI", ruleType = SmsRuleType.SALARY),
                SmsRuleEntity(senderId = "ICICIB", senderName = "ICICI", ruleType = SmsRuleType.FIXED_EXPENSE),
            ))
        }
    }

    @After fun close() = db.close()

    private fun category(id: Long?) = runBlocking { id?.let { categories.getById(it) }?.name }

    @Test fun categorizesByKeywordsOfMerchantOrDescription() = runBlocking {
        assertEquals("Food", engine.categorize("PIZZA HUT", "")?.name)
        assertEquals("Bills", engine.categorize("", "Paid your ELECTRICITY bill")?.name)
        assertEquals(null, engine.categorize("ACME", "transfer"))
    }

    @Test fun receivedBankSmsBecomesATransactionAndOtpGoesToTheInbox() {
        // A SynchronousExecutor runs any work the receiver enqueues on the calling thread, so
        // await only has to idle the looper.
        val config = Configuration.Builder(app.workManagerConfiguration).setExecutor(SynchronousExecutor()).build()
        WorkManagerTestInitHelper.initializeTestWorkManager(app, config)
        app.sendBroadcast(smsIntent("VM-HDFCBK", "Rs.1,250.00 spent on HDFC Bank Card x1234 at AMAZON on 05-03-24. Avl bal: Rs 10,000.00"))
        // This message comes from the same sender as the purchase, so the sender alone cannot keep
        // it out of the transactions.
        app.sendBroadcast(smsIntent("VM-HDFCBK", "123456 is your OTP for txn of Rs 500 at FLIPKART. Do not share it."))

        // singleOrNull is null for zero rows and also for two, so if the OTP were saved as a
        // transaction as well, this wait would time out.
        val saved = await { transactions.getAllTransactionsList().singleOrNull() }
        // The stored date is the PDU time stamp, not the 05-03-24 written in the body.
        assertEquals(listOf(1250.0, "AMAZON", TransactionSource.SMS, SMS_TIME), listOf(saved.amount, saved.merchant, saved.source, saved.date))
        assertEquals("Shopping", category(saved.categoryId))
        val account = runBlocking { AccountRepositoryImpl(db.accountDao()).getAllAccounts().first() }.single()
        // The account is created on first sight. Its name joins the rule's senderName with XX and
        // the card's last four digits, and its senderId drops the VM- prefix.
        assertEquals(listOf(saved.accountId, "HDFC Bank XX1234", "HDFCBK"), listOf(account.id, account.name, account.senderId))
        val otp = await { notifications.getAllNotifications().first().singleOrNull() }
        assertEquals(listOf("VM-HDFCBK", SmsNotificationCategory.OTP), listOf(otp.sender, otp.category))
    }

    @Test fun importsTheInboxOnce() = runBlocking {
        val parser = SmsBackupParser(
            app, SmsParser(), rules, transactions, engine, notifications, SmsNotificationClassifier(), creator, accounts, salary, fixed,
        )
        // Before any provider serves the sms authority the query cannot succeed, and parseInbox
        // reports this as a failed Result instead of throwing.
        assertTrue(parser.parseInbox().isFailure) // no SMS provider
        Robolectric.setupContentProvider(Inbox::class.java, "sms")
        // Both passes over the same six rows must give the same result and leave four
        // transactions, so the second pass stores no duplicates.
        repeat(2) {
            // Six rows are read. Four become transactions: two NETFLIX, the SBI credit and AMAZON.
            // Two become notifications: the OTP and the expiry. The map counts transactions per
            // rule senderName.
            assertEquals(
                SmsBackupResult(6, 4, 2, mapOf("HDFC Bank" to 1, "SBI" to 1, "ICICI" to 2)),
                parser.parseInbox().getOrThrow(),
            )
            val saved = transactions.getAllTransactionsList()
            assertEquals(4, saved.size)
            assertTrue(saved.all { it.source == TransactionSource.PAST_SMS })
            // The expected order matches the rows newest first: AMAZON at SMS_TIME, NETFLIX a day
            // earlier, the salary four days earlier, then NETFLIX 29 days earlier.
            assertEquals(listOf("Shopping", "Entertainment", "Salary", "Entertainment"), saved.map { category(it.categoryId) })
            assertEquals(listOf(SmsNotificationCategory.EXPIRY, SmsNotificationCategory.OTP), notifications.getAllNotifications().first().map { it.category })
            // the second NETFLIX month makes it a fixed expense; the expiry SMS announces a date
            assertEquals(
                listOf("NETFLIX" to Recurrence.MONTHLY, "Expiry: JX-JIOINF" to Recurrence.NONE),
                reminders.getAllRemindersList().map { it.title to it.recurrence },
            )
        }
    }

    /**
     * Polls read up to 400 times, 25 ms apart, which is about ten seconds plus looper time. It
     * idles the main looper first so posted broadcasts and callbacks run. The first non-null value
     * returns straight out of repeat; otherwise the test fails with an error.
     */
    private fun <T : Any> await(read: suspend () -> T?): T {
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            runBlocking { read() }?.let { return it }
            Thread.sleep(25)
        }
        error("timed out")
    }
}

private const val DAY = 86_400_000L
private const val SMS_TIME = 1_709_634_600_000L // 2024-03-05 10:30 UTC, the PDU's time stamp

/**
 * Serves the sms authority once registered. query ignores the uri, selection and order and always
 * returns all six rows, filled by position into whichever four columns the caller requests. Writes
 * do nothing.
 */
class Inbox : ContentProvider() {
    private val rows = listOf(
        arrayOf("JD-ICICIB", "Rs 649.00 debited from A/c XX9012 at NETFLIX on 05-02-24.", SMS_TIME - 29 * DAY, 0L),
        arrayOf("AD-SBIINB", "Your A/c XX5678 is credited with INR 50,000.00 on 01-03-24 by NEFT from ACME CORP", SMS_TIME - 4 * DAY, 0L),
        arrayOf("VM-HDFCBK", "123456 is your OTP for txn of Rs 500 at FLIPKART.", SMS_TIME - 2 * DAY, 0L),
        arrayOf("JD-ICICIB", "Rs 649.00 debited from A/c XX9012 at NETFLIX on 05-03-24.", SMS_TIME - DAY, SMS_TIME - DAY - 5000),
        arrayOf("VM-HDFCBK", "Rs.1,250.00 spent on HDFC Bank Card x1234 at AMAZON on 05-03-24.", SMS_TIME, 0L),
        arrayOf("JX-JIOINF", "Your plan expires on 20-03-2099. Recharge now to continue.", SMS_TIME + DAY, 0L),
    )
    override fun onCreate() = true
    override fun query(uri: Uri, columns: Array<String>?, selection: String?, selectionArgs: Array<String>?, order: String?) =
        MatrixCursor(columns).apply { rows.forEach { addRow(it) } }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0
}

/** SMS_RECEIVED with one SMS-DELIVER PDU: alphanumeric sender, GSM 7-bit body (ASCII letters, digits, punctuation). */
private fun smsIntent(sender: String, body: String): Intent {
    // Packs 7-bit characters: character i starts at bit i*7, so n characters need (n*7+7)/8 bytes,
    // which is ceil(7n/8). The code is shifted to its bit offset, and when that offset is 2 or
    // more the seven bits cross the byte boundary, so v shr 8 carries the overflow into the next
    // byte. Example: for i = 1, bit is 7, one bit lands in byte 0 and the other six in byte 1.
    fun septets(s: String) = ByteArray((s.length * 7 + 7) / 8).also { out ->
        s.forEachIndexed { i, c ->
            val bit = i * 7
            val v = c.code shl (bit % 8)
            out[bit / 8] = (out[bit / 8].toInt() or v).toByte()
            if (bit % 8 > 1) out[bit / 8 + 1] = (out[bit / 8 + 1].toInt() or (v shr 8)).toByte()
        }
    }
    val time = byteArrayOf(0x42, 0x30, 0x50, 0x01, 0x03, 0x00, 0x00) // 24-03-05 10:30:00 UTC, semi-octets swapped
    // The sender length counts 4-bit halves of the packed address, ceil(7n/4): the 9 characters of
    // VM-HDFCBK give (63+3)/4 = 16. The body length is its character count, held in one byte.
    val pdu = byteArrayOf(0, 4, ((sender.length * 7 + 3) / 4).toByte(), 0xD0.toByte()) + septets(sender) +
        byteArrayOf(0, 0) + time + byteArrayOf(body.length.toByte()) + septets(body)
    return Intent(Telephony.Sms.Intents.SMS_RECEIVED_ACTION).setPackage("com.taldera")
        .putExtra("pdus", arrayOf<Any>(pdu)).putExtra("format", "3gpp")
}
