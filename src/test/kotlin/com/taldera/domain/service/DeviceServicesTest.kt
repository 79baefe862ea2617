/*
 * Runs device-facing services under Robolectric: backup export and import, PIN storage, the
 * reminder worker, rescheduling after boot, persisted theme choices and the SMS permission helper.
 * Before each test, WorkManager is replaced by a test instance with a synchronous executor. Every
 * database a test opens is recorded so that all are closed afterwards. Content URIs are served by
 * the shadow content resolver, so backups are written to and read from in-memory streams.
 */
package com.taldera.domain.service

import android.Manifest
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.PackageInstaller
import android.net.Uri
import android.os.Looper
import androidx.hilt.work.WorkerAssistedFactory
import androidx.hilt.work.WorkerFactoryModule_ProvideFactoryFactory
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.TestListenableWorkerBuilder
import androidx.work.testing.WorkManagerTestInitHelper
import androidx.work.workDataOf
import com.taldera.data.local.TaldeRaDatabase
import com.taldera.data.local.entity.CategoryEntity
import com.taldera.data.local.entity.Recurrence
import com.taldera.data.local.entity.ReminderEntity
import com.taldera.data.local.entity.SmsRuleEntity
import com.taldera.data.local.entity.SmsRuleType
import com.taldera.data.local.entity.TransactionEntity
import com.taldera.data.local.entity.TransactionSource
import com.taldera.data.local.entity.TransactionType
import com.taldera.data.repository.CategoryRepositoryImpl
import com.taldera.data.repository.ReminderRepositoryImpl
import com.taldera.data.repository.SmsRuleRepositoryImpl
import com.taldera.data.repository.TransactionRepositoryImpl
import com.taldera.data.worker.ReminderWorker
import com.taldera.data.worker.ReminderWorker_AssistedFactory_Impl
import com.taldera.data.worker.ReminderWorker_Factory
import com.taldera.presentation.theme.AppTheme
import com.taldera.presentation.theme.ThemeStateHolder
import java.io.ByteArrayOutputStream
import java.io.File
import java.util.Calendar
import javax.inject.Provider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class DeviceServicesTest {
    private val ctx = ApplicationProvider.getApplicationContext<Application>()
    private val dbs = mutableListOf<TaldeRaDatabase>()
    /**
     * Each new database is appended to dbs, so the after-hook closes it as well.
     */
    private fun newDb() = Room.inMemoryDatabaseBuilder(ctx, TaldeRaDatabase::class.java).allowMainThreadQueries().build()
        .also { dbs += it }
    private val db = newDb()
    private val reminders = ReminderRepositoryImpl(db.reminderDao())
    private val scheduler = ReminderScheduler(ctx)
    /**
     * A getter rather than a stored field. Field initializers run before the before-hook, so a
     * field would fetch WorkManager before the test instance is installed.
     */
    private val wm get() = WorkManager.getInstance(ctx)

    @Before fun initWorkManager() = WorkManagerTestInitHelper.initializeTestWorkManager(
        ctx, androidx.work.Configuration.Builder().setExecutor(SynchronousExecutor()).build(),
    )

    @After fun close() = dbs.forEach { it.close() }

    private fun backupManager(db: TaldeRaDatabase) = BackupManager(
        ctx, TransactionRepositoryImpl(db.transactionDao()), CategoryRepositoryImpl(db.categoryDao()),
        ReminderRepositoryImpl(db.reminderDao()), SmsRuleRepositoryImpl(db.smsRuleDao()),
    )

    private fun dump(db: TaldeRaDatabase) = runBlocking {
        listOf(
            TransactionRepositoryImpl(db.transactionDao()).getAllTransactionsList(),
            CategoryRepositoryImpl(db.categoryDao()).getAllCategoriesList(),
            ReminderRepositoryImpl(db.reminderDao()).getAllRemindersList(),
            SmsRuleRepositoryImpl(db.smsRuleDao()).getAllRulesList(),
        )
    }

    /**
     * Looks up the unique work named for a reminder id. get blocks until the query's future
     * completes.
     */
    private fun work(id: Long) = wm.getWorkInfosForUniqueWork(ReminderScheduler.workName(id)).get()

    @Test fun backupExportThenImportIntoEmptyDatabaseRestoresRowsAndListsTheCopy() = runBlocking {
        val categoryId = CategoryRepositoryImpl(db.categoryDao()).insert(CategoryEntity(name = "Food", keywords = "cafe"))
        TransactionRepositoryImpl(db.transactionDao()).insert(
            TransactionEntity(
                amount = 12.5, type = TransactionType.EXPENSE, description = "Lunch & <tea>", merchant = "Cafe",
                date = 1000, categoryId = categoryId, source = TransactionSource.SMS,
            ),
        )
        reminders.insert(ReminderEntity(title = "Rent", recurrence = Recurrence.MONTHLY, nextTime = 5000))
        SmsRuleRepositoryImpl(db.smsRuleDao()).insert(SmsRuleEntity(senderId = "BANK", ruleType = SmsRuleType.SALARY))
        val uri = Uri.parse("content://picker/backup.xml")
        val out = ByteArrayOutputStream()
        // Bytes the export writes through the resolver for this URI collect in out.
        shadowOf(ctx.contentResolver).registerOutputStream(uri, out)
        assertTrue(backupManager(db).exportBackup(uri))

        val empty = newDb()
        val restoring = backupManager(empty)
        // The same URI now reads back the exported bytes, this time for importing into a second,
        // empty database.
        shadowOf(ctx.contentResolver).registerInputStream(uri, out.toByteArray().inputStream())
        assertTrue(restoring.importBackup(uri))
        // All four tables must match row for row, including a description that contains an
        // ampersand and angle brackets.
        assertEquals(dump(db), dump(empty))
        // Import leaves exactly one listed backup copy, and its file size equals the exported byte
        // count.
        assertEquals(out.size().toLong(), File(restoring.getBackupFiles().single().path).length())
        assertTrue(restoring.lastBackupTime > 0)

        val other = Uri.parse("content://picker/other.xml")
        shadowOf(ctx.contentResolver).registerInputStream(other, "<other/>".byteInputStream())
        // A document that is not in the backup format makes import return false.
        assertFalse(restoring.importBackup(other))
    }

    @Test fun pinSetVerifyWrongRemove() {
        val pins = PinAuthManager(ctx)
        pins.setPin("1234")
        // A second manager over the same context still verifies the PIN, so it is persisted rather
        // than held in memory.
        assertTrue(PinAuthManager(ctx).verifyPin("1234"))
        assertFalse(pins.verifyPin("4321"))
        // No stored preference value equals the plain PIN.
        assertFalse(ctx.getSharedPreferences(PinAuthManager.PREFS, 0).all.containsValue("1234"))
        pins.removePin()
        assertFalse(pins.isPinSet() || pins.verifyPin("1234"))
        // Six digits are valid; three digits, seven digits and a string with a letter are not.
        assertTrue(PinAuthManager.isValidPin("123456"))
        assertFalse(listOf("123", "1234567", "12a4").any(PinAuthManager::isValidPin))
    }

    @Test fun scheduledReminderWorkerNotifiesAndRearmsMonthlyAndDisablesOneOff() = runBlocking {
        val due = System.currentTimeMillis() + 60_000
        val monthly = reminders.getById(reminders.insert(ReminderEntity(title = "Rent", recurrence = Recurrence.MONTHLY, nextTime = due)))!!
        scheduler.schedule(monthly)
        val armed = work(monthly.id).single()
        assertEquals(WorkInfo.State.ENQUEUED, armed.state)
        // The enqueued request is tagged with the worker's class name.
        assertTrue(ReminderWorker::class.java.name in armed.tags)

        // The worker comes from the HiltWorkerFactory the component builds from ReminderWorker_HiltModule.
        @Suppress("UNCHECKED_CAST")
        val factory = WorkerFactoryModule_ProvideFactoryFactory.provideFactory(
            mapOf(
                ReminderWorker::class.java.name to ReminderWorker_AssistedFactory_Impl.create(
                    ReminderWorker_Factory.create({ reminders }, { scheduler }),
                ) as Provider<WorkerAssistedFactory<out ListenableWorker>>,
            ),
        )
        // Builds a worker through that factory with the reminder id as input and calls doWork
        // directly, without waiting for the scheduled request.
        fun run(id: Long) = runBlocking {
            TestListenableWorkerBuilder<ReminderWorker>(ctx).setWorkerFactory(factory)
                .setInputData(workDataOf(ReminderWorker.KEY_REMINDER_ID to id)).build().doWork()
        }
        assertTrue(run(monthly.id) is ListenableWorker.Result.Success)
        // Exactly one notification is posted, titled with the reminder's title.
        val posted = shadowOf(ctx.getSystemService(NotificationManager::class.java)).allNotifications.single()
        assertEquals("Rent", posted.extras.getString(Notification.EXTRA_TITLE))
        // The expected next time is the due time moved forward one calendar month in the default
        // time zone, for example the same day and clock time next month.
        val nextMonth = Calendar.getInstance().apply { timeInMillis = due; add(Calendar.MONTH, 1) }.timeInMillis
        assertEquals(nextMonth, reminders.getById(monthly.id)!!.nextTime)
        // Rearming replaced the work: the request now enqueued has a different id from the first
        // one.
        assertNotEquals(armed.id, work(monthly.id).single { it.state == WorkInfo.State.ENQUEUED }.id)

        // Built without a recurrence; after one run this reminder is disabled rather than moved
        // forward.
        val once = reminders.insert(ReminderEntity(title = "Once", nextTime = due))
        run(once)
        assertFalse(reminders.getById(once)!!.isEnabled)
    }

    @Test fun bootCompletedReschedulesEnabledReminders() = runBlocking {
        // Uses a database file named taldera.db instead of an in-memory one. It is still added to
        // dbs so the after-hook closes it.
        val saved = ReminderRepositoryImpl(Room.databaseBuilder(ctx, TaldeRaDatabase::class.java, "taldera.db").build().also { dbs += it }.reminderDao())
        // Due far in the future, so any work enqueued for it stays pending while the test checks.
        val off = saved.insert(ReminderEntity(title = "Off", nextTime = Long.MAX_VALUE / 2, isEnabled = false))
        val on = saved.insert(ReminderEntity(title = "On", nextTime = Long.MAX_VALUE / 2))
        ctx.sendBroadcast(Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(ctx.packageName))
        // Polls up to 400 times, idling the main looper and sleeping 25 ms between checks: at most
        // about 400 × 25 ms = 10 s. It stops as soon as work exists for the enabled reminder.
        for (i in 1..400) if (work(on).isEmpty()) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(25) }
        assertEquals(WorkInfo.State.ENQUEUED, work(on).single().state)
        // The disabled reminder receives no work.
        assertTrue(work(off).isEmpty())
    }

    @Test fun themeChoicesSurviveANewHolder() {
        // All three choices are written through one holder; a fresh holder must read every one of
        // them back.
        ThemeStateHolder(ctx).apply { setTheme(AppTheme.STARCHART); setSystemTheme(false); setDarkMode(true) }
        val holder = ThemeStateHolder(ctx)
        assertEquals(Triple(AppTheme.STARCHART, false, true), Triple(holder.currentTheme.value, holder.isSystemTheme.value, holder.isDarkMode.value))
    }

    @Test fun smsPermissionStatusAndAction() {
        val helper = SmsPermissionHelper(ctx)
        // Without the SMS permissions, the helper first suggests requesting them.
        assertEquals(SmsPermissionAction.REQUEST_PERMISSION, helper.getAction())
        // Marking the app as installed from a downloaded file changes the suggested action to
        // opening restricted settings.
        shadowOf(ctx.packageManager).setInstallSourceInfo(
            ctx.packageName, null, null, null, null, null, PackageInstaller.PACKAGE_SOURCE_DOWNLOADED_FILE,
        )
        assertEquals(SmsPermissionAction.OPEN_RESTRICTED_SETTINGS, helper.getAction())
        shadowOf(ctx).grantPermissions(Manifest.permission.RECEIVE_SMS, Manifest.permission.READ_SMS)
        // With both SMS permissions granted, the status is GRANTED and no action remains.
        assertEquals(SmsPermissionStatus.GRANTED to SmsPermissionAction.NONE, helper.getStatus() to helper.getAction())
    }
}
