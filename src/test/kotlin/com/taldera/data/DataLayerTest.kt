/*
 * Exercises the Room-backed repositories against an in-memory database that each test instance
 * creates afresh. It covers category seeding, the single primary account, transaction search and
 * totals, and notification read state. Each test builds the repository it needs over a DAO of that
 * database and blocks with runBlocking. Main-thread queries are allowed so the suspending and flow
 * calls can run on the test thread.
 */
package com.taldera.data

import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.taldera.data.local.TaldeRaDatabase
import com.taldera.data.local.entity.AccountEntity
import com.taldera.data.local.entity.CategoryTotal
import com.taldera.data.local.entity.SmsNotificationCategory.OTP
import com.taldera.data.local.entity.SmsNotificationEntity
import com.taldera.data.local.entity.TransactionEntity
import com.taldera.data.local.entity.TransactionSource
import com.taldera.data.local.entity.TransactionSource.PAST_SMS
import com.taldera.data.local.entity.TransactionSource.SMS
import com.taldera.data.local.entity.TransactionType.EXPENSE
import com.taldera.data.local.entity.TransactionType.INCOME
import com.taldera.data.repository.AccountRepositoryImpl
import com.taldera.data.repository.CategoryRepositoryImpl
import com.taldera.data.repository.TransactionRepositoryImpl
import com.taldera.di.DatabaseInitializer
import com.taldera.domain.repository.SmsNotificationRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), TaldeRaDatabase::class.java)
        .allowMainThreadQueries().build()

    @After fun close() = db.close()

    @Test fun seedsDefaultCategoriesOnlyIntoAnEmptyTable() = runBlocking {
        val categories = CategoryRepositoryImpl(db.categoryDao())
        val initializer = DatabaseInitializer(categories)
        // initialize returns a job; joining it waits for seeding to finish before the count is
        // read.
        initializer.initialize().join()
        val seeded = categories.getCount()
        assertTrue(seeded > 0)
        categories.deleteById(categories.getAllCategoriesList().first().id)
        // The table is no longer empty, so the second run adds nothing back and the count stays
        // one below the seed.
        initializer.initialize().join()
        assertEquals(seeded - 1, categories.getCount())
    }

    @Test fun onlyOneAccountIsPrimary() = runBlocking {
        val accounts = AccountRepositoryImpl(db.accountDao())
        val a = accounts.insert(AccountEntity(name = "A", senderId = "AX-BANKA"))
        val b = accounts.insert(AccountEntity(name = "B", senderId = "AX-BANKB"))
        accounts.setPrimary(a)
        // Making B primary must clear A's flag. Only B's id remains among the primary accounts,
        // and A is still found by its sender id.
        accounts.setPrimary(b)
        assertEquals(listOf(b), accounts.getAllAccounts().first().filter { it.isPrimary }.map { it.id })
        assertEquals(a, accounts.getBySenderId("AX-BANKA")?.id)
    }

    @Test fun searchFiltersAndTotals() = runBlocking {
        val repo = TransactionRepositoryImpl(db.transactionDao())
        repo.insertAll(listOf(
            TransactionEntity(amount = 10.0, type = EXPENSE, description = "Coffee", merchant = "Cafe", date = 100, categoryId = 1),
            TransactionEntity(amount = 30.0, type = EXPENSE, description = "Fuel", merchant = "Shell", date = 200, categoryId = 2, source = SMS),
            TransactionEntity(amount = 5.0, type = EXPENSE, description = "Tea", merchant = "Cafe", date = 300, categoryId = 1, source = PAST_SMS),
            TransactionEntity(amount = 99.0, type = INCOME, description = "Pay", merchant = "Corp", date = 400, source = SMS),
        ))
        suspend fun search(query: String, source: TransactionSource?) =
            repo.searchTransactions(query, source).first().map { it.description }
        // Matching is case-insensitive ("cafe" finds merchant "Cafe") and ordered newest first:
        // Tea (date 300) before Coffee (100). A null source includes rows of every source.
        assertEquals(listOf("Tea", "Coffee"), search("cafe", null))
        // An empty query matches every row, so only the source narrows it: Pay (400) and Fuel
        // (200).
        assertEquals(listOf("Pay", "Fuel"), search("", SMS))
        assertEquals(listOf("Tea"), search("", PAST_SMS))
        // The start is inclusive and the end exclusive. Expenses at dates 100 and 200 count, the
        // one at 300 does not: 10 + 30 = 40.
        assertEquals(40.0, repo.getTotalByType(EXPENSE, 100, 300).first(), 0.0)
        // The only income is dated 400, at the excluded end, so the total is 0.0.
        assertEquals(0.0, repo.getTotalByType(INCOME, 0, 400).first(), 0.0)
        // Per-category expense sums, largest first: category 2 has 30, category 1 has 10 + 5 = 15.
        // The income row has no category and is left out by type.
        assertEquals(listOf(CategoryTotal(2, 30.0), CategoryTotal(1, 15.0)), repo.getCategoryTotals(EXPENSE, 0, 500).first())
        assertTrue(repo.exists(5.0, 300))
    }

    @Test fun notificationsMarkReadAndClearRead() = runBlocking {
        val repo = SmsNotificationRepository(db.smsNotificationDao())
        val read = repo.insert(SmsNotificationEntity(sender = "S", body = "1", category = OTP, timestamp = 1))
        repo.insert(SmsNotificationEntity(sender = "S", body = "2", category = OTP, timestamp = 2))
        // Marks the first row read using the id insert returned. clearRead then removes only read
        // rows, leaving body "2".
        repo.markAsRead(read)
        repo.clearRead()
        assertEquals(listOf("2"), repo.getNotificationsByCategory(OTP).first().map { it.body })
    }
}
