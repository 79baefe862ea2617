/*
 * Drives app start-up under Robolectric with activities launched by the tests themselves, so the
 * compose rule starts none. The first test builds SplashActivity, advances the main looper by a
 * second, then launches MainActivity with the intent the splash started. It waits for the
 * dashboard and the seeded Food category, then writes a PNG of the screen. The second test stores
 * a PIN and enters a wrong one and then the right one.
 */
package com.taldera.presentation

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import androidx.room.Room
import androidx.test.core.app.ActivityScenario
import com.taldera.AppResources
import com.taldera.data.local.TaldeRaDatabase
import com.taldera.domain.service.PinAuthManager
import java.io.File
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/** Start as a user does: the launcher's splash hands over to MainActivity, which opens the dashboard on a seeded database;
 * with a PIN set, the lock screen keeps it until the right PIN. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    @get:Rule
    val rule = createEmptyComposeRule()

    /**
     * Runs leftover UI tasks, delayed ones included, after each test so they do not spill into the
     * next one.
     */
    @After
    fun drainLooper() = ShadowLooper.runUiThreadTasksIncludingDelayedTasks()

    @Test
    fun launcherOpensDashboard() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // Runs main-looper tasks due within one second; by then the splash must be finishing.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertTrue(splash.isFinishing)
        // nextStartedActivity is the intent the splash passed to startActivity, so MainActivity
        // starts with what the splash handed over.
        ActivityScenario.launch<MainActivity>(shadowOf(splash).nextStartedActivity).use { scenario ->
            val recent = splash.getString(AppResources.string.dashboard_recent_transactions)
            rule.waitUntil(10_000) { rule.onAllNodesWithText(recent).fetchSemanticsNodes().isNotEmpty() }
            // A second Room instance on the same file name reads the seed the app writes.
            val categories = Room.databaseBuilder(splash, TaldeRaDatabase::class.java, "taldera.db").build().categoryDao()
            rule.waitUntil(10_000) { runBlocking { categories.getAllList() }.any { it.name == "Food" } }
            scenario.onActivity {
                val view = it.window.decorView
                // Native graphics mode is what lets draw put real pixels into this bitmap.
                val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
                view.draw(Canvas(bitmap))
                // The path is relative to the test run's working directory, and mkdirs creates
                // target/screenshots if it is missing.
                val png = File("target/screenshots/start.png")
                png.parentFile!!.mkdirs()
                png.outputStream().use { out -> bitmap.compress(Bitmap.CompressFormat.PNG, 100, out) }
                println("start screen -> ${png.absolutePath}")
            }
        }
    }

    @Test
    fun pinLocksTheAppUntilTheRightPin() {
        val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<android.content.Context>()
        // Marking the welcome done keeps the first-run sheet from showing, so the lock screen is
        // what appears.
        PinAuthManager(app).apply { setPin("1234"); setWelcomeCompleted() }
        ActivityScenario.launch(MainActivity::class.java).use {
            rule.onNodeWithText(app.getString(AppResources.string.pin_locked)).assertExists()
            fun unlock(pin: String) {
                rule.onNode(hasSetTextAction()).performTextReplacement(pin)
                // More than one node can show the verify text; the last match is the one clicked.
                rule.onAllNodesWithText(app.getString(AppResources.string.pin_verify)).onLast().performClick()
            }
            unlock("4321")
            rule.onNodeWithText(app.getString(AppResources.string.pin_error_wrong)).assertExists()
            unlock("1234")
            val recent = app.getString(AppResources.string.dashboard_recent_transactions)
            rule.waitUntil(10_000) { rule.onAllNodesWithText(recent).fetchSemanticsNodes().isNotEmpty() }
        }
    }
}
