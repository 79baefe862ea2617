/*
 * Composes the PIN dialogs and the date accordion alone in a bare ComponentActivity and drives
 * them through semantics. Text fields are found by their set-text action and filled in order, and
 * results come back through the callbacks into local variables.
 */
package com.taldera.presentation.components

import android.content.ComponentName
import androidx.activity.ComponentActivity
import androidx.compose.material3.Text
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.rules.RuleChain
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The shared components composed alone: the PIN dialogs' rules and the date accordion. */
@RunWith(RobolectricTestRunner::class)
class ComponentsTest {
    private val compose = createComposeRule()

    @get:Rule
    val rules: RuleChain = RuleChain.outerRule(object : ExternalResource() {
        override fun before() {
            val app = ApplicationProvider.getApplicationContext<android.app.Application>()
            shadowOf(app.packageManager).addActivityIfNotPresent(ComponentName(app, ComponentActivity::class.java))
        }
    }).around(compose)

    /**
     * The i-th pin replaces the text of the i-th editable field, so each call overwrites earlier
     * input instead of appending to it.
     */
    private fun enter(vararg pins: String) =
        pins.forEachIndexed { i, pin -> compose.onAllNodes(hasSetTextAction())[i].performTextReplacement(pin) }

    /**
     * Returns a boolean instead of asserting, so hidden rows can be checked as false.
     */
    private fun shown(text: String) = compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty()

    @Test
    fun setPinDialogChecksLengthAndMatch() {
        val set = mutableListOf<String>()
        compose.setContent { SetPinDialog(onDismiss = {}) { set += it } }
        enter("12", "12")
        compose.onNodeWithText("Save").performClick()
        compose.onNodeWithText("PIN must be 4 to 6 digits").assertExists()
        enter("1234", "1243")
        compose.onNodeWithText("Save").performClick()
        compose.onNodeWithText("PINs do not match").assertExists()
        enter("1234", "1234")
        compose.onNodeWithText("Save").performClick()
        // Exactly one entry shows that the two rejected saves never reached the callback.
        assertEquals(listOf("1234"), set)
    }

    @Test
    fun verifyPinDialogRejectsAWrongPin() {
        var unlocked = 0
        // The trailing lambda is the check the dialog runs on the entered PIN, and only 1234
        // passes it.
        compose.setContent { VerifyPinDialog(onDismiss = {}, onSuccess = { unlocked++ }) { it == "1234" } }
        enter("9999")
        compose.onNodeWithText("Unlock").performClick()
        compose.onNodeWithText("Wrong PIN").assertExists()
        assertEquals(0, unlocked)
        enter("1234")
        compose.onNodeWithText("Unlock").performClick()
        assertEquals(1, unlocked)
    }

    @Test
    fun dateHeadersCollapseAndExpandTheirDay() {
        val items = listOf("Mon" to "coffee", "Mon" to "bus", "Tue" to "rent")
        compose.setContent {
            DateAccordionList(
                items, { it.second }, { list -> list.groupBy { it.first } }, { null }, { Text(it.second) },
            )
        }
        listOf("Mon", "Tue", "coffee", "bus", "rent").forEach { compose.onNodeWithText(it).assertExists() }
        // Mon holds two items and Tue holds one, so the expected 2 matches the size of the Mon
        // group.
        compose.onNodeWithText("2").assertExists()
        compose.onNodeWithText("Mon").performClick()
        // Collapsing Mon hides only its own rows; rent, under Tue, stays visible.
        assertEquals(listOf(false, false, true), listOf(shown("coffee"), shown("bus"), shown("rent")))
        compose.onNodeWithText("Mon").performClick()
        assertEquals(listOf(true, true, true), listOf(shown("coffee"), shown("bus"), shown("rent")))
    }
}
