package com.taldera.presentation.viewmodel

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.taldera.data.local.TaldeRaDatabase
import com.taldera.data.local.entity.CategoryEntity
import com.taldera.data.local.entity.SmsNotificationCategory.OTP
import com.taldera.data.local.entity.SmsNotificationCategory.PROMOTION
import com.taldera.data.local.entity.SmsNotificationEntity
import com.taldera.data.local.entity.TransactionEntity
import com.taldera.data.local.entity.TransactionType.EXPENSE
import com.taldera.data.local.entity.TransactionType.INCOME
import com.taldera.data.repository.AccountRepositoryImpl
import com.taldera.data.repository.CategoryRepositoryImpl
import com.taldera.data.repository.TransactionRepositoryImpl
import com.taldera.domain.repository.SmsNotificationRepository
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
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Room runs queries on its own threads: wait for the state a step leads to. */
fun <T> StateFlow<T>.await(predicate: (T) -> Boolean): T = runBlocking { withTimeout(5000) { first(predicate) } }

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
class ViewModelTest {
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), TaldeRaDatabase::class.java)
        .allowMainThreadQueries().build()
    private val transactions = TransactionRepositoryImpl(db.transactionDao())
    private val categories = CategoryRepositoryImpl(db.categoryDao())

    @Before fun main() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After fun close() {
        db.close()
        Dispatchers.resetMain()
    }

    @Test fun accountsNeedNameAndSenderAndHaveOnePrimary() {
        val vm = AccountViewModel(AccountRepositoryImpl(db.accountDao()))
        vm.addAccount(" ", "Bank", "AX-BANK")
        vm.addAccount("Main", "", " ")
        vm.addAccount(" Main ", "", " AX-BANK ")
        vm.addAccount("Card", "Bank", "AX-CARD")
        val (main, card) = vm.uiState.await { it.accounts.size == 2 }.accounts.sortedBy { it.id }
        assertEquals("Main" to "AX-BANK", main.name to main.senderId)
        vm.setPrimary(main.id)
        vm.setPrimary(card.id)
        vm.uiState.await { it.primaryAccountId == card.id }
        vm.renameAccount(card, "Credit")
        vm.deleteAccount(main.id)
        assertEquals(listOf("Credit"), vm.uiState.await { it.accounts.size == 1 && it.accounts[0].name == "Credit" }.accounts.map { it.name })
    }

    @Test fun categoriesAddWithNameAndDelete() {
        val vm = CategoryViewModel(categories)
        vm.addCategory(" ", "x")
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
        vm.clearRead()
        vm.uiState.await { it.notifications.isEmpty() }
        vm.selectCategory(null)
        vm.deleteNotification(vm.uiState.await { it.notifications.size == 1 }.notifications.single())
        vm.uiState.await { it.selectedCategory == null && it.notifications.isEmpty() }
        Unit
    }

    @Test fun dashboardTotalsRecentCategoriesAndReminder() = runBlocking {
        val food = categories.insert(CategoryEntity(name = "Food"))
        val now = System.currentTimeMillis()
        transactions.insert(TransactionEntity(amount = 1000.0, type = INCOME, description = "Pay", merchant = "", date = now - 40L * DAY))
        transactions.insert(TransactionEntity(amount = 300.0, type = EXPENSE, description = "Old", merchant = "", date = now - 40L * DAY))
        repeat(5) { transactions.insert(TransactionEntity(amount = 20.0, type = EXPENSE, description = "Lunch $it", merchant = "", date = now - it, categoryId = food)) }
        val vm = DashboardViewModel(transactions, categories)
        val s = vm.uiState.await { it.recentTransactions.size == 5 && it.totalExpense == 400.0 }
        assertEquals(600.0, s.balance, 0.0)
        assertEquals((0..4).map { "Lunch $it" }, s.recentTransactions.map { it.description })
        assertEquals(listOf(null to 75f, "Food" to 25f), s.categoryTotals.map { it.category?.name to it.percentage })
        assertEquals(0.0 to 100.0, s.monthIncome to s.monthExpense)
        assertEquals(listOf(0.0, 0.0, 0.0, 0.0, 0.0, 0.0, 100.0), s.weeklyTrend.map { it.total })
        assertTrue(s.showBackupReminder)
        vm.dismissBackupReminder()
        assertFalse(vm.uiState.value.showBackupReminder)
    }

    private companion object {
        const val DAY = 24 * 60 * 60 * 1000L
    }
}
