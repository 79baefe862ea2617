/*
 * Drives the list screens through MainActivity with its real dependencies, starting from the
 * dashboard. A rule ordered before the activity rule marks the welcome as done, installs the test
 * WorkManager, and seeds two notifications through its own Room instance. The tests later use that
 * instance to check what the UI wrote. The helpers poll the semantics tree, or a suspend DAO
 * check, for up to five seconds, since UI and database updates land asynchronously.
 */
package com.taldera.presentation.screens

import android.content.Context
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isOff
import androidx.compose.ui.test.isOn
import androidx.compose.ui.test.isSelectable
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeLeft
import androidx.compose.ui.test.swipeRight
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.WorkManagerTestInitHelper
import com.taldera.data.local.TaldeRaDatabase
import com.taldera.data.local.entity.SmsNotificationCategory
import com.taldera.data.local.entity.SmsNotificationEntity
import com.taldera.domain.service.PinAuthManager
import com.taldera.domain.service.ReminderScheduler
import com.taldera.presentation.MainActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The list screens through MainActivity, the real Hilt graph and navigation, starting from the dashboard. */
@RunWith(RobolectricTestRunner::class)
class ListScreensTest {
    private val ctx = ApplicationProvider.getApplicationContext<Context>()
    private lateinit var db: TaldeRaDatabase

    /** Before the activity starts: welcome done, test WorkManager, two classified SMS notifications. */
    @get:Rule(order = 0)
    val seed = object : ExternalResource() {
        override fun before() {
            PinAuthManager(ctx).setWelcomeCompleted()
            WorkManagerTestInitHelper.initializeTestWorkManager(ctx)
            db = Room.databaseBuilder(ctx, TaldeRaDatabase::class.java, "taldera.db").build()
            val now = System.currentTimeMillis()
            runBlocking {
                // now - i makes the recharge one millisecond newer than the OTP.
                listOf(
                    Triple("AX-JIO", "Recharge of 299 done", SmsNotificationCategory.RECHARGE),
                    Triple("VM-OTP", "Your code is 4711", SmsNotificationCategory.OTP),
                ).forEachIndexed { i, (sender, body, category) ->
                    db.smsNotificationDao().insert(SmsNotificationEntity(sender = sender, body = body, category = category, timestamp = now - i))
                }
            }
        }

        override fun after() = db.close()
    }

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * With present = false it waits for the matching nodes to be gone instead of shown.
     */
    private fun waitFor(matcher: SemanticsMatcher, present: Boolean = true) =
        rule.waitUntil(5_000) { rule.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() == present }

    private fun waitFor(text: String, present: Boolean = true) = waitFor(hasText(text), present)

    /**
     * Each poll runs the suspend check to completion inside runBlocking.
     */
    private fun until(check: suspend () -> Boolean) = rule.waitUntil(5_000) { runBlocking { check() } }

    private fun click(text: String) = rule.onNodeWithText(text).performClick()

    private fun tap(description: String) = rule.onNodeWithContentDescription(description).performClick()

    @Test
    fun accountsAddRenameSetPrimaryDelete() {
        click("Settings")
        tap("Accounts")
        tap("Add")
        rule.onNodeWithText("Account name").performTextInput("Main")
        rule.onNodeWithText("Bank name").performTextInput("HDFC")
        // Add stays disabled until a sender ID is given, even with the name and bank filled in.
        rule.onNodeWithText("Add").assertIsNotEnabled()
        rule.onNodeWithText("Sender ID").performTextInput("AX-HDFC")
        click("Add")
        waitFor("HDFC • AX-HDFC")
        click("Set primary")
        waitFor("Primary")
        click("Rename")
        rule.onNodeWithText("Account name").performTextReplacement("Salary")
        click("Save")
        waitFor("Salary")
        val salary = runBlocking { db.accountDao().getBySenderId("AX-HDFC") }!!
        // isPrimary is turned into text so all three fields fit in one list of strings.
        assertEquals(listOf("Salary", "HDFC", "true"), listOf(salary.name, salary.bankName, "${salary.isPrimary}"))
        tap("Delete")
        waitFor("Delete Salary?")
        // tap matched the Delete icon by content description; click matches the dialog's Delete
        // button by its text.
        click("Delete")
        until { db.accountDao().getBySenderId("AX-HDFC") == null }
        waitFor("Salary", present = false)
    }

    @Test
    fun categoriesAddWithKeywordsAndDelete() {
        click("Settings")
        click("Categories")
        waitFor("Food")
        tap("Add")
        rule.onNodeWithText("Category name").performTextInput("Aquarium")
        rule.onNodeWithText("Keywords (comma separated)").performTextInput("fish,tank")
        click("Add")
        waitFor("fish,tank")
        assertEquals("fish,tank", runBlocking { db.categoryDao().getByName("Aquarium") }!!.keywords)
        // Index 0 relies on that order, and performScrollTo brings the icon on screen before the
        // click.
        rule.onAllNodes(hasContentDescription("Delete"))[0].performScrollTo().performClick() // Aquarium sorts first
        waitFor("Aquarium", present = false)
        until { db.categoryDao().getByName("Aquarium") == null }
        // The count confirms that the delete reached the database and removed no other category.
        assertEquals(8, runBlocking { db.categoryDao().getCount() })
    }

    @Test
    fun notificationsFilterMarkReadClearAndDelete() {
        tap("Notifications")
        waitFor("Your code is 4711")
        // Adding isSelectable narrows the nodes reading Recharge to the filter chip.
        rule.onNode(hasText("Recharge") and isSelectable()).performClick()
        waitFor("Your code is 4711", present = false)
        click("Recharge of 299 done") // a tap marks it read
        rule.onNode(hasText("All") and isSelectable()).performClick()
        waitFor("Your code is 4711")
        // Only the recharge has been read, so clearing read leaves the unread OTP, as the DAO
        // check confirms.
        tap("Clear read")
        waitFor("Recharge of 299 done", present = false)
        assertEquals(listOf("VM-OTP" to false), runBlocking { notes() }.map { it.sender to it.isRead })
        rule.onNodeWithText("Your code is 4711").performTouchInput { swipeRight() } // marks read, stays
        until { notes().single().isRead }
        rule.onNodeWithText("Your code is 4711").performTouchInput { swipeLeft() }
        waitFor("Your code is 4711", present = false)
        until { notes().isEmpty() }
    }

    private suspend fun notes() = db.smsNotificationDao().getAll().first()

    @Test
    fun reminderAddedThroughPickersIsScheduledToggledAndDeleted() {
        click("Reminders")
        tap("Add Reminder")
        rule.onNodeWithText("Title").performTextInput("Rent")
        rule.onNodeWithText("Amount").performTextInput("900")
        // This is the fifteenth of next month; Calendar.add rolls December over into January of
        // the next year. Only its year, month and day are compared later.
        val due = Calendar.getInstance().apply { add(Calendar.MONTH, 1); set(Calendar.DAY_OF_MONTH, 15) }
        // The date field starts on today's date in dd MMM yyyy, which is how it is found and
        // opened.
        rule.onNodeWithText(SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(Date())).performScrollTo().performClick()
        tap("Change to next month")
        // Days in the picker are matched by their full label: weekday, month name, day and year in
        // the default locale.
        click(SimpleDateFormat("EEEE, MMMM d, yyyy", Locale.getDefault()).format(due.time))
        click("OK") // the time dialog follows
        // 9 o'clock followed by PM gives hour 21, which is checked below along with second 0.
        tap("9 o'clock")
        click("PM")
        click("OK")
        rule.onNodeWithText("Save reminder").performScrollTo().performClick()
        waitFor("Rent")
        val rent = runBlocking { db.reminderDao().getAllList() }.single()
        val next = Calendar.getInstance().apply { timeInMillis = rent.nextTime }
        assertEquals(
            listOf(due.get(Calendar.YEAR), due.get(Calendar.MONTH), 15, 21, 0),
            listOf(Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.SECOND).map(next::get),
        )
        assertEquals(900.0, rent.amount, 0.0)
        // Lists the work infos under the reminder's unique work name. Later checks use all and
        // count, which still hold however many cancelled entries the name lists.
        fun work() = WorkManager.getInstance(ctx).getWorkInfosForUniqueWork(ReminderScheduler.workName(rent.id)).get()
        until { work().singleOrNull()?.state == WorkInfo.State.ENQUEUED }
        rule.onNode(isToggleable()).performClick()
        waitFor(isToggleable() and isOff())
        // Switching off must cancel the work and clear isEnabled on the stored reminder.
        until { work().all { it.state == WorkInfo.State.CANCELLED } && !db.reminderDao().getById(rent.id)!!.isEnabled }
        rule.onNode(isToggleable()).performClick()
        waitFor(isToggleable() and isOn())
        // Switching back on must leave exactly one enqueued request under the name.
        until { work().count { it.state == WorkInfo.State.ENQUEUED } == 1 }
        tap("Delete")
        waitFor("Delete reminder")
        click("Delete")
        waitFor("Rent", present = false)
        // Deleting cancels every request under the name and removes the row.
        until { work().all { it.state == WorkInfo.State.CANCELLED } && db.reminderDao().getAllList().isEmpty() }
    }
}
