/*
 * Walks the first-run sheet that MainActivity shows on a fresh install through its four steps,
 * either skipping each one or carrying it out. Carrying them out means answering the SMS
 * permission request by hand, setting a PIN, finding biometrics reported unavailable, and parsing
 * a one-row sms provider. The end is checked by three things: the sheet's title disappears,
 * PinAuthManager reports the welcome completed, and the dashboard text shows.
 */
package com.taldera.presentation.components

import android.app.Application
import android.content.ContentProvider
import android.content.ContentValues
import android.content.pm.PackageManager
import android.database.MatrixCursor
import android.hardware.biometrics.BiometricManager
import android.net.Uri
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.taldera.AppResources
import com.taldera.data.local.TaldeRaDatabase
import com.taldera.domain.service.PinAuthManager
import com.taldera.domain.service.SmsPermissionHelper
import com.taldera.presentation.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowBiometricManager

/** The first-run welcome sheet on a fresh install, through MainActivity. */
@RunWith(RobolectricTestRunner::class)
class WelcomeSheetTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()
    private val app: Application get() = ApplicationProvider.getApplicationContext()

    private fun click(text: String) {
        // Waits for the text to appear before clicking, then lets Compose settle before the next
        // step.
        rule.waitUntil(5_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText(text).performClick()
        rule.waitForIdle()
    }

    private fun assertFinished() {
        rule.waitUntil(5_000) { rule.onAllNodesWithText("Welcome to TaldeRa").fetchSemanticsNodes().isEmpty() }
        assertTrue(PinAuthManager(app).isWelcomeCompleted())
        rule.onNodeWithText(rule.activity.getString(AppResources.string.dashboard_recent_transactions)).assertExists()
    }

    @Test
    fun skippingEveryStepFinishesTheWelcome() {
        // One Skip for each step: permission, PIN, biometric and inbox parse.
        repeat(4) { click("Skip") }
        assertFinished()
    }

    @Test
    fun eachStepRunsItsAction() {
        // With biometrics reported unavailable, the third step shows the not-available text that
        // is clicked below.
        Shadow.extract<ShadowBiometricManager>(app.getSystemService(BiometricManager::class.java)).setCanAuthenticate(false)
        click("Grant")
        val request = shadowOf(rule.activity).lastRequestedPermission
        val asked = request.requestedPermissions
        assertTrue(asked.toList().containsAll(SmsPermissionHelper.SMS_PERMISSIONS.toList()))
        // Robolectric records the request but sends no answer. The test therefore grants the
        // permissions in the shadow and then delivers the result to the activity itself, on the UI
        // thread.
        shadowOf(app).grantPermissions(*asked)
        rule.runOnUiThread {
            rule.activity.onRequestPermissionsResult(request.requestCode, asked, IntArray(asked.size) { PackageManager.PERMISSION_GRANTED })
        }
        click("Set PIN")
        // Both fields get the same PIN so the length and match checks pass.
        rule.onAllNodes(hasSetTextAction()).apply {
            get(0).performTextInput("1234")
            get(1).performTextInput("1234")
        }
        click("Save")
        assertTrue(PinAuthManager(app).verifyPin("1234"))
        click("Biometric unlock is not available")
        // Registered just before Parse now so that the parse finds the provider's single row.
        Robolectric.setupContentProvider(WelcomeInbox::class.java, "sms")
        click("Parse now")
        assertFinished()
        val dao = Room.databaseBuilder(app, TaldeRaDatabase::class.java, "taldera.db").build().smsNotificationDao()
        // The arguments are the row's sender and its third column; exactly one notification must
        // be stored from that row.
        rule.waitUntil(5_000) { runBlocking { dao.count("JX-JIOINF", 1_000L) } == 1 }
    }
}

/**
 * query ignores its arguments and always returns one expiry row, filled into the caller's four
 * requested columns. Writes do nothing.
 */
class WelcomeInbox : ContentProvider() {
    override fun onCreate() = true
    override fun query(uri: Uri, columns: Array<String>?, s: String?, a: Array<String>?, order: String?) =
        MatrixCursor(columns).apply { addRow(arrayOf("JX-JIOINF", "Your plan expires soon. Recharge now.", 1_000L, 0L)) }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, s: String?, a: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<String>?) = 0
}
