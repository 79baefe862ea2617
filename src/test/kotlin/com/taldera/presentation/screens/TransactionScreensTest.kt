/*
 * Seeds seven transactions, one of them from last month, then drives the dashboard, reports,
 * transaction list, add and edit screens through MainActivity, checking both the rendered text and
 * the stored rows. The seed rule (order 0) opens its own Room connection to "taldera.db". It waits
 * until at least eight categories exist and maps their names to ids, so seeded rows and assertions
 * can refer to categories by name. Money amounts expected on screen follow from the seeded
 * figures: income 3000, expenses 40+25+60+30+20+1000 = 1175, balance 1825, and 175 of the expenses
 * fall in the current month. TransactionSwipeRuleTest checks confirmTransactionSwipe directly,
 * without any UI.
 */
package com.taldera.presentation.screens

import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.getBoundsInRoot
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.taldera.data.local.TaldeRaDatabase
import com.taldera.data.local.entity.TransactionEntity
import com.taldera.data.local.entity.TransactionSource.MANUAL
import com.taldera.data.local.entity.TransactionSource.SMS
import com.taldera.data.local.entity.TransactionType.EXPENSE
import com.taldera.data.local.entity.TransactionType.INCOME
import com.taldera.domain.service.PinAuthManager
import com.taldera.presentation.MainActivity
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The dashboard, reports and the transaction list, add and edit screens through MainActivity's Hilt graph and
 * navigation, on seven seeded rows (one from last month). */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h1600dp")
class TransactionScreensTest {
    private lateinit var db: TaldeRaDatabase
    /**
     * Category name to id, filled during seeding. A name missing from the stored categories gives
     * null, and that null becomes the row's categoryId.
     */
    private lateinit var cat: Map<String, Long>

    /** Seeds before the activity starts, once the app has stored its default categories. */
    @get:Rule(order = 0)
    val seed = object : ExternalResource() {
        override fun before() = runBlocking {
            val app = ApplicationProvider.getApplicationContext<android.app.Application>()
            PinAuthManager(app).setWelcomeCompleted()
            db = Room.databaseBuilder(app, TaldeRaDatabase::class.java, "taldera.db").build()
            // Polls every 20 ms until the category count reaches 8, so the name-to-id map on the
            // next line includes them.
            while (db.categoryDao().getCount() < 8) Thread.sleep(20)
            cat = db.categoryDao().getAllList().associate { it.name to it.id }
            val now = System.currentTimeMillis()
            // Day 1 of this month minus one day gives the last day of the previous month at the
            // current time of day. For example, run on the 15th at 10:00, it yields the last day
            // of the prior month at 10:00.
            val lastMonth = Calendar.getInstance().apply { set(Calendar.DAY_OF_MONTH, 1); add(Calendar.DAY_OF_MONTH, -1) }.timeInMillis
            // Index 0 is the only income. Indices 0 and 2 come from SMS. Index 6 is dated last
            // month. The others are (i+1) minutes before now, so the recent order is Salary
            // credit, Pizza night, Uber ride, Grocery run, Movie tickets, Pharmacy.
            listOf(
                Triple("Salary credit", 3000.0, "Salary"), Triple("Pizza night", 40.0, "Food"), Triple("Uber ride", 25.0, "Transport"),
                Triple("Grocery run", 60.0, "Groceries"), Triple("Movie tickets", 30.0, "Entertainment"),
                Triple("Pharmacy", 20.0, "Health"), Triple("Old rent", 1000.0, "Bills"),
            ).forEachIndexed { i, (text, amount, category) ->
                db.transactionDao().insert(
                    TransactionEntity(
                        amount = amount, type = if (i == 0) INCOME else EXPENSE, description = text, merchant = "",
                        date = if (i == 6) lastMonth else now - (i + 1) * 60_000L, categoryId = cat[category],
                        source = if (i == 0 || i == 2) SMS else MANUAL,
                    )
                )
            }
        }

        override fun after() = db.close()
    }

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    private fun waitFor(matcher: SemanticsMatcher) = rule.waitUntil(10_000) { rule.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() }
    private fun waitFor(text: String) = waitFor(hasText(text))
    /**
     * Asserts absence at once, without waiting. It is called only after a waitFor has shown that
     * the screen has loaded.
     */
    private fun gone(text: String) = rule.onNodeWithText(text).assertDoesNotExist()
    private fun rows() = runBlocking { db.transactionDao().getAllList() }

    @Test
    fun dashboardShowsTotalsRecentFiveTopCategoriesAndHidesReminderOnLater() {
        // Balance 3000 − 1175 = 1825, income 3000 and expense 1175. The expense includes last
        // month's rent, so these totals cover every row.
        waitFor("₹1,825.00")
        waitFor("₹3,000.00")
        waitFor("₹1,175.00")
        listOf("Salary credit", "Pizza night", "Uber ride", "Grocery run", "Movie tickets").forEach(::waitFor)
        // Pharmacy is the sixth newest row, so it falls outside the recent five.
        gone("Pharmacy")
        // Bills at 1000 of 1175 is 85.106…%, shown as 85.1%. Health, the smallest of the six
        // expense categories at 20, is expected not to appear.
        waitFor("₹1,000.00 (85.1%)")
        gone("Health")
        rule.onNodeWithText("Later").performClick()
        rule.waitForIdle()
        gone("Time to back up")
    }

    @Test
    fun reportsFromDashboardShowThisMonthOnly() {
        waitFor("Reports")
        rule.onNodeWithText("Reports").performClick()
        waitFor("This month")
        // This month's expense is 1175 − 1000 = 175, because Old rent is dated last month.
        waitFor("₹175.00")
        gone("₹1,175.00")
    }

    @Test
    fun dashboardTabShowsDashboardAfterViewAllAndAfterReminders() {
        // The dashboard counts as gone once no "Recent transactions" text remains. Both
        // navigations must then be reversible with the Dashboard tab.
        val dashboardGone = { rule.onAllNodes(hasText("Recent transactions")).fetchSemanticsNodes().isEmpty() }
        waitFor("View all")
        rule.onNodeWithText("View all").performClick()
        rule.waitUntil(10_000, dashboardGone)
        rule.onNodeWithText("Dashboard").performClick()
        waitFor("Recent transactions")
        rule.onNodeWithText("Reminders").performClick()
        rule.waitUntil(10_000, dashboardGone)
        rule.onNodeWithText("Dashboard").performClick()
        waitFor("Recent transactions")
    }

    @Test
    fun transactionsSearchFilterSmsAndSwipeDelete() {
        waitFor("View all")
        rule.onNodeWithText("View all").performClick()
        waitFor("Pizza night")
        // The list screen must have exactly one text field. The lowercase query "uber" is expected
        // to match "Uber ride".
        rule.onNode(hasSetTextAction()).performTextReplacement("uber")
        rule.waitUntil(10_000) { rule.onAllNodes(hasText("Pizza night")).fetchSemanticsNodes().isEmpty() }
        waitFor("Uber ride")
        rule.onNode(hasSetTextAction()).performTextReplacement("")
        // Only Salary credit and Uber ride were seeded with source SMS, so Pizza night must leave
        // the list.
        rule.onNodeWithText("SMS").performClick()
        waitFor("Salary credit")
        rule.waitUntil(10_000) { rule.onAllNodes(hasText("Pizza night")).fetchSemanticsNodes().isEmpty() }
        waitFor("Uber ride")
        rule.onNodeWithText("All").performClick()
        waitFor("Pizza night")
        // A leftward swipe is end-to-start, which deletes. Six rows should remain in the database.
        rule.onNodeWithText("Pizza night").performTouchInput { swipeLeft() }
        rule.waitUntil(10_000) { rule.onAllNodes(hasText("Pizza night")).fetchSemanticsNodes().isEmpty() }
        assertTrue(rows().none { it.description == "Pizza night" } && rows().size == 6)
    }

    @Test
    fun addRejectsNonPositiveAmountAndSavesCategorised() {
        waitFor("View all")
        rule.onNodeWithText("View all").performClick()
        waitFor("Pizza night")
        rule.onNodeWithContentDescription("Add Transaction").performClick()
        waitFor("Amount")
        rule.onNodeWithText("Description").performTextReplacement("Cafe latte")
        // A negative amount must keep the form open and store nothing; the row count stays at 7.
        rule.onNodeWithText("Amount").performTextReplacement("-5")
        rule.onNodeWithText("Save").performClick()
        rule.waitForIdle()
        rule.onNodeWithText("Add Transaction").assertExists()
        assertEquals(7, rows().size)
        rule.onNodeWithText("Merchant").performTextReplacement("Corner cafe")
        // The amount field is found by its current text "-5" and replaced with a valid value.
        rule.onNode(hasText("-5") and hasSetTextAction()).performTextReplacement("12.5")
        rule.onNodeWithText("Save").performClick()
        waitFor("Cafe latte")
        val saved = rows().single { it.description == "Cafe latte" }
        // No type or category is picked in the form, yet the row is expected to be saved as an
        // EXPENSE in Food.
        assertEquals(listOf(12.5, EXPENSE, cat["Food"]), listOf(saved.amount, saved.type, saved.categoryId))
    }

    @Test
    fun editFromRowPrefillsAndSavesAmountKeepingCategoryAndSource() {
        waitFor("View all")
        rule.onNodeWithText("View all").performClick()
        waitFor("Uber ride")
        rule.onNodeWithText("Uber ride").performClick()
        waitFor("Edit Transaction")
        // The form starts below the top app bar, not under it.
        assertTrue(rule.onNodeWithText("Type").getBoundsInRoot().top >= rule.onNodeWithText("Edit Transaction").getBoundsInRoot().bottom)
        waitFor(hasText("Uber ride") and hasSetTextAction())
        // The stored 25.0 is expected to be prefilled as "25".
        waitFor(hasText("25") and hasSetTextAction())
        rule.onNode(hasText("25") and hasSetTextAction()).performTextReplacement("30")
        rule.onNodeWithText("Save").performClick()
        rule.waitUntil(10_000) { rows().single { it.description == "Uber ride" }.amount == 30.0 }
        val edited = rows().single { it.description == "Uber ride" }
        // Only the amount changes. Uber ride keeps its seeded Transport category and its SMS
        // source.
        assertEquals(listOf(cat["Transport"], SMS), listOf(edited.categoryId, edited.source))
    }
}

/** The swipe rule: only the end-to-start direction deletes. */
class TransactionSwipeRuleTest {
    @Test
    fun deletesOnlyOnEndToStart() {
        var deleted = 0
        assertFalse(confirmTransactionSwipe({ deleted++ }, SwipeToDismissBoxValue.StartToEnd))
        assertEquals(0, deleted)
        assertTrue(confirmTransactionSwipe({ deleted++ }, SwipeToDismissBoxValue.EndToStart))
        assertEquals(1, deleted)
    }
}
