/*
 * Tests the view models directly against real repositories over an in-memory Room database, with
 * no UI. Dispatchers.Main is replaced by an UnconfinedTestDispatcher before each test, so work a
 * view model launches on Main starts at once. Room still delivers flow results on its own threads,
 * so every step waits on await or until for the state it should lead to. Each test feeds invalid
 * input first and checks that nothing is stored, then valid input, then follows the state through
 * filtering, updates and deletion. The settings test also covers the PIN, the theme, a backup
 * round trip and an SMS inbox import through a full SmsBackupParser graph.
 */
package com.taldera.presentation.viewmodel

import android.content.Context
import android.net.Uri
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.taldera.data.local.TaldeRaDatabase
import com.taldera.data.local.entity.AccountEntity
import com.taldera.data.local.entity.CategoryEntity
import com.taldera.data.local.entity.Recurrence
import com.taldera.data.local.entity.ReminderType
import com.taldera.data.local.entity.SmsNotificationCategory.OTP
import com.taldera.data.local.entity.SmsNotificationCategory.PROMOTION
import com.taldera.data.local.entity.SmsNotificationEntity
import com.taldera.data.local.entity.TransactionEntity
import com.taldera.data.local.entity.TransactionSource.SMS
import com.taldera.data.local.entity.TransactionType.EXPENSE
import com.taldera.data.local.entity.TransactionType.INCOME
import com.taldera.data.repository.AccountRepositoryImpl
import com.taldera.data.repository.CategoryRepositoryImpl
import com.taldera.data.repository.FixedExpenseConfigRepositoryImpl
import com.taldera.data.repository.ReminderRepositoryImpl
import com.taldera.data.repository.SmsRuleRepositoryImpl
import com.taldera.data.repository.TransactionRepositoryImpl
import com.taldera.domain.repository.SmsNotificationRepository
import com.taldera.domain.service.AccountResolutionService
import com.taldera.domain.service.BackupManager
import com.taldera.domain.service.BiometricManager
import com.taldera.domain.service.CategorizationEngine
import com.taldera.domain.service.FixedExpenseDetector
import com.taldera.domain.service.Inbox
import com.taldera.domain.service.PinAuthManager
import com.taldera.domain.service.ReminderFromSmsCreator
import com.taldera.domain.service.ReminderScheduler
import com.taldera.domain.service.SalaryDetector
import com.taldera.domain.service.SmsBackupParser
import com.taldera.domain.service.SmsNotificationClassifier
import com.taldera.domain.service.SmsParser
import com.taldera.presentation.theme.AppTheme
import com.taldera.presentation.theme.ThemeStateHolder
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Room runs queries on its own threads: wait for the state a step leads to. */
fun <T> StateFlow<T>.await(predicate: (T) -> Boolean): T = runBlocking { withTimeout(5000) { first(predicate) } }

/**
 * Polls every 10 ms. Once 5 s have passed with check still false, it throws
 * IllegalStateException("timed out").
 */
fun until(check: () -> Boolean) {
    val end = System.currentTimeMillis() + 5000
    while (!check()) {
        check(System.currentTimeMillis() < end) { "timed out" }
        Thread.sleep(10)
    }
}

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class ViewModelTest {
    /**
     * JUnit creates a new instance for each test, so each test gets a fresh, empty in-memory
     * database. Main-thread queries are allowed because tests call repositories from the test
     * thread.
     */
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), TaldeRaDatabase::class.java)
        .allowMainThreadQueries().build()
    private val app = ApplicationProvider.getApplicationContext<Context>()
    private val transactions = TransactionRepositoryImpl(db.transactionDao())
    private val categories = CategoryRepositoryImpl(db.categoryDao())
    private val reminders = ReminderRepositoryImpl(db.reminderDao())
    private val rules = SmsRuleRepositoryImpl(db.smsRuleDao())
    /**
     * Shares the same repositories as the view models, so a backup sees exactly what the tests
     * insert.
     */
    private val backups = BackupManager(app, transactions, categories, reminders, rules)

    /**
     * Must run before any view model is built; close() undoes it after each test.
     */
    @Before fun main() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After fun close() {
        db.close()
        Dispatchers.resetMain()
    }

    @Test fun accountsNeedNameAndSenderAndHaveOnePrimary() {
        val vm = AccountViewModel(AccountRepositoryImpl(db.accountDao()))
        // A blank name and a blank sender are both rejected. The third call is expected to be
        // stored trimmed, as "Main" with "AX-BANK".
        vm.addAccount(" ", "Bank", "AX-BANK")
        vm.addAccount("Main", "", " ")
        vm.addAccount(" Main ", "", " AX-BANK ")
        vm.addAccount("Card", "Bank", "AX-CARD")
        // Sorting by id gives insert order, so the destructuring yields Main first and Card
        // second.
        val (main, card) = vm.uiState.await { it.accounts.size == 2 }.accounts.sortedBy { it.id }
        assertEquals("Main" to "AX-BANK", main.name to main.senderId)
        vm.setPrimary(main.id)
        // The second setPrimary replaces the first; the state holds a single primary id.
        vm.setPrimary(card.id)
        vm.uiState.await { it.primaryAccountId == card.id }
        vm.renameAccount(card, "Credit")
        vm.deleteAccount(main.id)
        assertEquals(listOf("Credit"), vm.uiState.await { it.accounts.size == 1 && it.accounts[0].name == "Credit" }.accounts.map { it.name })
    }

    @Test fun categoriesAddWithNameAndDelete() {
        val vm = CategoryViewModel(categories)
        vm.addCategory(" ", "x")
        // Keywords are expected to be stored trimmed, as "vet,petshop".
        vm.addCategory("Pets", " vet,petshop ")
        val pets = vm.categories.await { it.isNotEmpty() }.single()
        assertEquals("Pets" to "vet,petshop", pets.name to pets.keywords)
        vm.deleteCategory(pets)
        vm.categories.await { it.isEmpty() }
    }

    @Test fun notificationsFilterByCategoryMarkReadAndClearRead() = runBlocking {
        val repo = SmsNotificationRepository(db.smsNotificationDao())
        repo.insert(SmsNotificationEntity(sender = "S", body = "code", category = OTP, timestamp = 1))
        repo.insert(SmsNotificationEntity(sender = "S", body = "sale", category = PROMOTION, timestamp = 2))
        val vm = NotificationsViewModel(repo)
        vm.uiState.await { it.notifications.size == 2 }
        vm.selectCategory(OTP)
        val otp = vm.uiState.await { it.selectedCategory == OTP && it.notifications.size == 1 }.notifications.single()
        assertEquals("code", otp.body)
        vm.markAsRead(otp)
        vm.uiState.await { it.notifications.single().isRead }
        // clearRead removes the read OTP row, so the OTP filter is left empty.
        vm.clearRead()
        vm.uiState.await { it.notifications.isEmpty() }
        // Clearing the filter brings back the unread PROMOTION row, which is then deleted.
        vm.selectCategory(null)
        vm.deleteNotification(vm.uiState.await { it.notifications.size == 1 }.notifications.single())
        vm.uiState.await { it.selectedCategory == null && it.notifications.isEmpty() }
        // runBlocking returns its last expression, so ending with Unit keeps the test method's
        // return type Unit, which JUnit requires.
        Unit
    }

    @Test fun dashboardTotalsRecentCategoriesAndReminder() = runBlocking {
        val food = categories.insert(CategoryEntity(name = "Food"))
        val now = System.currentTimeMillis()
        // Forty days back is always before the current month, because no month is longer than 31
        // days.
        transactions.insert(TransactionEntity(amount = 1000.0, type = INCOME, description = "Pay", merchant = "", date = now - 40L * DAY))
        transactions.insert(TransactionEntity(amount = 300.0, type = EXPENSE, description = "Old", merchant = "", date = now - 40L * DAY))
        // Five lunches of 20 at now − 0 … now − 4 ms; Lunch 0 is the newest.
        repeat(5) { transactions.insert(TransactionEntity(amount = 20.0, type = EXPENSE, description = "Lunch $it", merchant = "", date = now - it, categoryId = food)) }
        val vm = DashboardViewModel(transactions, categories, backups)
        // Total expense 300 + 5 × 20 = 400, so the balance is 1000 − 400 = 600.
        val s = vm.uiState.await { it.recentTransactions.size == 5 && it.totalExpense == 400.0 }
        assertEquals(600.0, s.balance, 0.0)
        assertEquals((0..4).map { "Lunch $it" }, s.recentTransactions.map { it.description })
        // The uncategorised 300 is 75% of 400; Food's 100 is 25%.
        assertEquals(listOf(null to 75f, "Food" to 25f), s.categoryTotals.map { it.category?.name to it.percentage })
        // Only the lunches fall in the current month: income 0, expense 100.
        assertEquals(0.0 to 100.0, s.monthIncome to s.monthExpense)
        // Seven daily totals, with all 100 on the last entry.
        assertEquals(listOf(0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 100.0), s.weeklyTrend.map { it.total })
        assertTrue(s.showBackupReminder)
        vm.dismissBackupReminder()
        vm.uiState.await { !it.showBackupReminder }
        // After one successful export, a newly built dashboard view model is expected to show no
        // backup reminder.
        assertTrue(backups.exportBackup(Uri.fromFile(File(app.cacheDir, "b.xml"))))
        assertFalse(DashboardViewModel(transactions, categories, backups).uiState.await { it.totalExpense > 0 }.showBackupReminder)
    }

    @Test fun transactionsAddCategorisedFilterSearchEditDelete() = runBlocking {
        val food = categories.insert(CategoryEntity(name = "Food", keywords = "pizza"))
        transactions.insert(TransactionEntity(amount = 9.0, type = EXPENSE, description = "Card", merchant = "Shop", date = 1, source = SMS))
        val vm = TransactionViewModel(transactions, categories, CategorizationEngine(categories), rules, AccountRepositoryImpl(db.accountDao()))
        // A zero amount and a blank description are both rejected. The fifth argument ends up as
        // the row's accountId, as the check below shows.
        vm.addTransaction(0.0, EXPENSE, "Free", "", null, 2)
        vm.addTransaction(5.0, EXPENSE, " ", "", null, 2)
        vm.addTransaction(12.0, EXPENSE, "Dinner", "Pizza Hut", 7, 3)
        val dinner = vm.transactions.await { it.size == 2 }.first()
        // Dinner is expected in Food, whose keyword "pizza" appears in the merchant "Pizza Hut".
        assertEquals(listOf("Dinner", "Pizza Hut", food, 7L), listOf(dinner.description, dinner.merchant, dinner.categoryId, dinner.accountId))
        vm.setFilter(TransactionFilter.SMS)
        assertEquals(listOf("Card"), vm.filteredTransactions.await { it.size == 1 }.map { it.description })
        vm.setFilter(TransactionFilter.PAST_SMS)
        vm.filteredTransactions.await { it.isEmpty() }
        vm.setFilter(TransactionFilter.ALL)
        // The padded query " pizza " must still find Dinner and nothing else.
        vm.setSearchQuery(" pizza ")
        vm.filteredTransactions.await { it == listOf(dinner) }
        vm.updateTransaction(dinner.copy(amount = 15.0))
        // Deletes the list's last element, the SMS row "Card", leaving only Dinner with amount 15.
        vm.deleteTransaction(vm.transactions.value.last())
        vm.transactions.await { it.singleOrNull()?.amount == 15.0 }
        Unit
    }

    @Test fun remindersAreScheduledWhileEnabled() {
        // Must run before ReminderScheduler touches WorkManager, so the test WorkManager is the
        // instance used.
        WorkManagerTestInitHelper.initializeTestWorkManager(app)
        val vm = ReminderViewModel(ReminderRepositoryImpl(db.reminderDao()), ReminderScheduler(app))
        // A blank title is rejected, so only Rent is stored.
        vm.addReminder(" ", "", 0.0, ReminderType.EXPENSE, Recurrence.NONE, 0)
        vm.addReminder("Rent", "Flat", 900.0, ReminderType.EXPENSE, Recurrence.MONTHLY, System.currentTimeMillis() + DAY)
        val rent = vm.reminders.await { it.isNotEmpty() }.single()
        // Reads the newest WorkInfo of the unique work named for this reminder. The result is null
        // until work has been enqueued.
        fun state() = WorkManager.getInstance(app).getWorkInfosForUniqueWork(ReminderScheduler.workName(rent.id)).get().lastOrNull()?.state
        until { state() == WorkInfo.State.ENQUEUED }
        vm.setEnabled(rent, false)
        // Disabling must cancel the work and also persist isEnabled = false.
        until { state() == WorkInfo.State.CANCELLED && !vm.reminders.value.single().isEnabled }
        vm.setEnabled(rent, true)
        until { state() == WorkInfo.State.ENQUEUED }
        vm.deleteReminder(rent)
        until { state() == WorkInfo.State.CANCELLED && vm.reminders.value.isEmpty() }
    }

    @Test fun settingsRulesThemeSecurityBackupAndSmsImport() = runBlocking {
        val vm = settings()
        vm.addSmsRule(" ", "Nobody")
        // The sender id is expected to be stored trimmed, as "AX-BANK".
        vm.addSmsRule(" AX-BANK ", "Bank")
        val rule = vm.smsRules.await { it.isNotEmpty() }.single()
        assertEquals("AX-BANK", rule.senderId)
        vm.toggleSmsRule(rule)
        vm.smsRules.await { !it.single().isActive }
        vm.deleteSmsRule(rule)
        vm.smsRules.await { it.isEmpty() }
        vm.setTheme(AppTheme.STARCHART)
        vm.setSystemTheme(false)
        vm.setDarkMode(true)
        assertEquals(listOf(AppTheme.STARCHART, false, true), listOf(vm.currentTheme.value, vm.isSystemTheme.value, vm.isDarkMode.value))
        vm.setPin("1234")
        vm.setBiometricEnabled(true)
        // A newly built SettingsViewModel must read the PIN and the biometric flag from storage.
        assertTrue(settings().uiState.value.let { it.isPinSet && it.isBiometricEnabled })
        vm.removePin()
        assertFalse(PinAuthManager(app).isPinSet())

        categories.insert(CategoryEntity(name = "Pets"))
        val file = Uri.fromFile(File(app.cacheDir, "export.xml"))
        vm.exportBackup(file)
        assertEquals(1, vm.uiState.await { !it.backupInProgress }.backupFiles.size)
        // The in-memory database holds only Pets here, so single() selects it before the restore.
        categories.deleteById(categories.getAllCategoriesList().single().id)
        vm.importBackup(file)
        vm.uiState.await { !it.restoreInProgress }
        assertEquals("Pets", categories.getAllCategoriesList().single().name)

        AccountRepositoryImpl(db.accountDao()).insert(AccountEntity(name = "A", senderId = "AX"))
        vm.uiState.await { it.accountCount == 1 }
        // With no provider registered yet, the import must end with an error instead of a result.
        vm.parseSmsInbox() // no SMS provider
        assertNotNull(vm.uiState.await { !it.smsBackupInProgress }.smsBackupError)
        Robolectric.setupContentProvider(Inbox::class.java, "sms")
        vm.parseSmsInbox()
        val done = vm.uiState.await { !it.smsBackupInProgress }
        // The second run must succeed, reporting six SMS from the Inbox provider.
        assertEquals(null to 6, done.smsBackupError to done.smsBackupResult?.totalSms)
    }

    /**
     * Each call builds a new SettingsViewModel over the same database and app context. This lets a
     * test check what a fresh instance reads back.
     */
    private fun settings() = SettingsViewModel(
        app, rules, backups, SmsBackupParser(
            app, SmsParser(), rules, transactions, CategorizationEngine(categories), SmsNotificationRepository(db.smsNotificationDao()),
            SmsNotificationClassifier(), ReminderFromSmsCreator(reminders), AccountResolutionService(AccountRepositoryImpl(db.accountDao())),
            SalaryDetector(rules), FixedExpenseDetector(transactions, reminders, FixedExpenseConfigRepositoryImpl(db.fixedExpenseConfigDao())),
        ),
        BiometricManager(app), PinAuthManager(app), AccountRepositoryImpl(db.accountDao()),
        FixedExpenseConfigRepositoryImpl(db.fixedExpenseConfigDao()), ThemeStateHolder(app),
    )

    private companion object {
        // One day in milliseconds: 86 400 000.
        const val DAY = 24 * 60 * 60 * 1000L
    }
}
