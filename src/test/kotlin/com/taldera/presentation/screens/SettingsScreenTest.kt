/*
 * Drives MainActivity's Settings screen under Robolectric and checks that each action reaches
 * storage: theme choices in ThemePreferences, SMS rules in the Room database, the PIN in
 * PinAuthManager, a backup written through document intents, and an SMS inbox import after a
 * permission grant. The seed rule has order 0, so it is the outer rule: it runs before the compose
 * rule launches the activity, and it closes the database after the activity is torn down. Each
 * test first taps the bottom-bar "Settings" item and then scrolls to a section by its text.
 * Results are read back through the test's own Room connection to "taldera.db" and through fresh
 * preference objects. TwoSms stands in as the SMS content provider for the inbox test.
 */
package com.taldera.presentation.screens

import android.Manifest
import android.app.Activity
import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.database.MatrixCursor
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnySibling
import androidx.compose.ui.test.hasContentDescription
import androidx.compose.ui.test.hasScrollToNodeAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.taldera.data.local.TaldeRaDatabase
import com.taldera.data.local.entity.SmsRuleEntity
import com.taldera.domain.service.PinAuthManager
import com.taldera.domain.service.ThemePreferences
import com.taldera.presentation.MainActivity
import com.taldera.presentation.theme.AppTheme
import com.taldera.presentation.theme.themeColors
import java.io.File
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The Settings screen through MainActivity and the real Hilt graph, reached from the bottom bar. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1200dp") // a tall screen: whole settings sections are in view
class SettingsScreenTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Assigned in seed.before(), so it is usable only once the order-0 rule has run, which is
     * before any test body or helper touches it.
     */
    private lateinit var db: TaldeRaDatabase

    /** Before the activity starts: welcome done, one SMS rule stored. */
    @get:Rule(order = 0)
    val seed = object : ExternalResource() {
        // Runs before MainActivity is created, so the welcome flag and the seeded rule are already
        // stored when the screen first loads.
        override fun before() {
            PinAuthManager(app).setWelcomeCompleted()
            db = Room.databaseBuilder(app, TaldeRaDatabase::class.java, "taldera.db").build()
            // The DAO insert runs inside runBlocking, so the row is written before the activity
            // starts.
            runBlocking { db.smsRuleDao().insert(SmsRuleEntity(senderId = "HDFCBK", senderName = "HDFC Bank")) }
        }

        override fun after() = db.close()
    }

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    /**
     * Polls for up to 5 s until "some node matches" equals present. With present = false it waits
     * for a node to disappear.
     */
    private fun waitFor(matcher: SemanticsMatcher, present: Boolean = true) =
        rule.waitUntil(5_000) { rule.onAllNodes(matcher).fetchSemanticsNodes().isNotEmpty() == present }

    /**
     * Each poll blocks on the suspending check. This is used for database state that the screen
     * changes asynchronously.
     */
    private fun until(check: suspend () -> Boolean) = rule.waitUntil(5_000) { runBlocking { check() } }

    private fun rules() = runBlocking { db.smsRuleDao().getAllList() }

    /**
     * Scrolls the single scrollable container until a node with this text is composed, then clicks
     * it. Without the scroll, items in a lazy list that are off screen would not exist for
     * onNodeWithText. Both calls fail if more than one node matches.
     */
    private fun click(text: String) {
        rule.onNode(hasScrollToNodeAction()).performScrollToNode(hasText(text))
        rule.onNodeWithText(text).performClick()
    }

    private fun open(section: String) {
        rule.onNodeWithText("Settings").performClick()
        click(section)
    }

    /**
     * Waits for idle so recomposition has finished, then renders the whole decor view into an
     * ARGB_8888 bitmap and reads one pixel. This needs the NATIVE graphics mode set on the test to
     * get real drawing.
     */
    private fun backgroundPixel(): Int {
        rule.waitForIdle()
        val view = rule.activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        return bitmap.getPixel(2, view.height / 2) // inside the list's side padding
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    fun themeAndDarkModeAreStoredAndRethemeTheScreen() {
        open("Theme")
        assertEquals(themeColors(AppTheme.MATERIAL, false).background.toArgb(), backgroundPixel())
        click("StarChart")
        // Matches every toggle that shares a parent with the "Dark mode" label. The order of the
        // matches decides which switch each index clicks.
        val switches = rule.onAllNodes(isToggleable() and hasAnySibling(hasText("Dark mode")))
        switches[0].performClick() // stop following the system
        switches[1].performClick()
        val stored = ThemePreferences(app)
        // A new ThemePreferences instance reads what was persisted, not what is held in memory.
        assertEquals(listOf(AppTheme.STARCHART, false, true), listOf(stored.theme, stored.isSystemTheme, stored.isDarkMode))
        assertEquals(themeColors(AppTheme.STARCHART, true).background.toArgb(), backgroundPixel())
    }

    @Test
    fun smsRuleAddedDisabledAndDeletedWhileBlankSenderAddsNothing() {
        open("SMS rules")
        click("Add rule")
        // A sender of only spaces is submitted first; Add must then store nothing and leave the
        // form open.
        rule.onNodeWithText("Sender ID").performTextInput("  ")
        click("Add")
        rule.onNodeWithText("Sender ID").performTextInput("SBIINB") // the form stayed open
        rule.onNodeWithText("Bank name").performTextInput("State Bank")
        click("Add")
        waitFor(hasText("State Bank"))
        // Expects the seeded HDFC rule first and the new rule second, matching their insert order.
        assertEquals(listOf("HDFCBK" to "HDFC Bank", "SBIINB" to "State Bank"), rules().map { it.senderId to it.senderName })
        rule.onNode(isToggleable() and hasAnySibling(hasText("SBIINB"))).performClick()
        // Relies on the order above: the last row is SBIINB, the rule just toggled.
        until { !db.smsRuleDao().getAllList().last().isActive }
        rule.onNode(hasContentDescription("Delete") and hasAnySibling(hasText("SBIINB"))).performClick()
        waitFor(hasText("SBIINB"), present = false)
        assertEquals(listOf("HDFCBK"), rules().map { it.senderId })
    }

    @Test
    fun pinSetThroughTheDialogThenRemoved() {
        open("Set up PIN")
        rule.onNodeWithText("PIN").performTextInput("1234")
        rule.onNodeWithText("Confirm PIN").performTextInput("1234")
        rule.onNodeWithText("Save").performClick()
        // The label switching from "Set up PIN" to "Change PIN" is the screen's sign that a PIN is
        // now stored.
        waitFor(hasText("Change PIN"))
        assertTrue(PinAuthManager(app).isPinSet())
        click("Remove PIN")
        waitFor(hasText("Set up PIN"))
        assertEquals(false, PinAuthManager(app).isPinSet())
    }

    @Test
    fun exportedBackupIsKeptSharedAndRestoresDeletedData() {
        open("Data")
        val activity = shadowOf(rule.activity)
        val picked = File(app.filesDir, "picked.xml")
        click("Export")
        val create = activity.nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_CREATE_DOCUMENT, create.action)
        // Answers the create-document request with a file Uri, so the export is written to
        // picked.xml in filesDir.
        activity.receiveResult(create, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        // A name containing "taldera_backup_" appearing in the list shows the app also kept its
        // own copy of the backup.
        waitFor(hasText("taldera_backup_", substring = true))
        // Only the seeded rule exists at this point, so single() removes it before the restore.
        runBlocking { db.smsRuleDao().delete(rules().single()) }
        click("Import")
        val open = activity.nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, open.action)
        activity.receiveResult(open, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picked)))
        until { db.smsRuleDao().getAllList().map { it.senderName } == listOf("HDFC Bank") }

        rule.onNode(hasContentDescription("Share")).performClick()
        // The started activity is a chooser. Its EXTRA_INTENT carries the send intent whose
        // EXTRA_STREAM points at the kept backup.
        val send = activity.nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val kept = app.contentResolver.openInputStream(send.getParcelableExtra(Intent.EXTRA_STREAM)!!)!!.use { it.readBytes() }
        // The kept copy must be byte-for-byte the same text as the exported file.
        assertEquals(picked.readText(), kept.decodeToString())
    }

    @Test
    fun smsInboxImportAsksForPermissionThenShowsItsSummary() {
        // Registers TwoSms under the "sms" authority, so the app's inbox queries are answered by
        // it.
        Robolectric.setupContentProvider(TwoSms::class.java, "sms")
        open("Data")
        click("Parse SMS")
        val asked = shadowOf(rule.activity).lastRequestedPermission
        assertTrue(Manifest.permission.READ_SMS in asked.requestedPermissions)
        // Grants the permissions in the shadow app and then delivers the grant result by hand, as
        // a system dialog would.
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        val granted = IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED }
        rule.activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted)
        waitFor(hasText("SMS parsing complete"))
        // Expected summary for TwoSms's two rows: one counted as a bank transaction, one as a
        // notification, and the bank line shows the seeded rule's sender name.
        for (line in listOf("Total SMS: 2", "Bank transactions: 1", "Notifications: 1", "HDFC Bank: 1")) waitFor(hasText(line))
    }
}

/** The SMS inbox: one bank SMS from the stored rule's sender and one OTP. */
class TwoSms : ContentProvider() {
    override fun onCreate() = true
    /**
     * Ignores the Uri, selection and sort order and returns the same two rows on every query. Each
     * row has four values, so the caller's projection must list four columns in the matching
     * order. The two timestamps are 100 000 ms apart.
     */
    override fun query(uri: Uri, columns: Array<String>?, selection: String?, selectionArgs: Array<String>?, order: String?) = MatrixCursor(columns).apply {
        addRow(arrayOf("VM-HDFCBK", "Rs.1,250.00 spent on HDFC Bank Card x1234 at AMAZON on 05-03-24.", 1_709_634_600_000L, 0L))
        addRow(arrayOf("VM-HDFCBK", "123456 is your OTP for txn of Rs 500 at FLIPKART.", 1_709_634_700_000L, 0L))
    }
    /**
     * The write and type methods are inert. The test only reads from this provider.
     */
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<String>?) = 0
}
