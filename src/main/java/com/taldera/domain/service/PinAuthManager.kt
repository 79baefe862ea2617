/*
 * Keeps the app-lock PIN and the welcome flag in the private security_prefs file. The PIN is
 * stored only as the lowercase hex of its SHA-256 digest, so verification hashes what was typed
 * and compares the two strings.
 */
package com.taldera.domain.service

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext
import java.security.MessageDigest
import javax.inject.Inject
import javax.inject.Singleton

/** The app-lock PIN, kept as a SHA-256 hash, and the welcome-finished flag. */
@Singleton
class PinAuthManager @Inject constructor(@ApplicationContext context: Context) {
    private val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    fun isPinSet(): Boolean = prefs.contains(KEY_PIN)

    fun setPin(pin: String) = prefs.edit().putString(KEY_PIN, hash(pin)).apply()

    /**
     * With no PIN stored the lookup is null, which never equals a hash, so any entry fails.
     */
    fun verifyPin(pin: String): Boolean = prefs.getString(KEY_PIN, null) == hash(pin)

    fun removePin() = prefs.edit().remove(KEY_PIN).apply()

    fun isWelcomeCompleted(): Boolean = prefs.getBoolean(KEY_WELCOME, false)

    fun setWelcomeCompleted() = prefs.edit().putBoolean(KEY_WELCOME, true).apply()

    /**
     * Each byte prints as two hex digits, so every PIN yields 64 characters.
     */
    private fun hash(pin: String): String =
        MessageDigest.getInstance("SHA-256").digest(pin.toByteArray()).joinToString("") { "%02x".format(it) }

    companion object {
        internal const val PREFS = "security_prefs"
        private const val KEY_PIN = "pin_hash"
        private const val KEY_WELCOME = "welcome_completed"

        /** The rule behind pin_error_length: 4 to 6 digits. */
        fun isValidPin(pin: String): Boolean = pin.length in 4..6 && pin.all(Char::isDigit)
    }
}
