/*
 * Handles biometric unlock. isAvailable asks the system whether weak-class biometrics can
 * authenticate now, and isEnabled and setEnabled keep the user's choice in the PIN lock's
 * preference file. authenticate shows a prompt and routes its outcome to one of three callbacks.
 */
package com.taldera.domain.service

import android.content.Context
import androidx.biometric.BiometricManager.Authenticators.BIOMETRIC_WEAK
import androidx.biometric.BiometricPrompt
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.taldera.AppResources
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/** Biometric unlock: hardware availability, the user's enabled choice and the system prompt. */
@Singleton
class BiometricManager @Inject constructor(@ApplicationContext private val context: Context) {
    /**
     * Because this is PinAuthManager's preference file, clearing that file also turns biometrics
     * off.
     */
    private val prefs = context.getSharedPreferences(PinAuthManager.PREFS, Context.MODE_PRIVATE)

    /**
     * Any result other than success, such as having no enrolled biometric, counts as unavailable.
     */
    fun isAvailable(): Boolean = androidx.biometric.BiometricManager.from(context)
        .canAuthenticate(BIOMETRIC_WEAK) == androidx.biometric.BiometricManager.BIOMETRIC_SUCCESS

    fun isEnabled(): Boolean = prefs.getBoolean(KEY_ENABLED, false)

    fun setEnabled(enabled: Boolean) = prefs.edit().putBoolean(KEY_ENABLED, enabled).apply()

    /** Shows the prompt; the negative button and user or system cancels end in [onCancel]. */
    fun authenticate(
        activity: FragmentActivity,
        title: String,
        subtitle: String,
        onSuccess: () -> Unit,
        onError: (String) -> Unit,
        onCancel: () -> Unit,
    ) {
        val callback = object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) = onSuccess()

            // Cancel codes go to onCancel, and every other error, such as lockout, passes the
            // system message to onError. An unrecognised attempt calls neither, and the prompt
            // stays open.
            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) =
                if (errorCode in CANCEL_CODES) onCancel() else onError(errString.toString())
        }
        // A negative button text is required because device credential is not among the allowed
        // authenticators.
        val info = BiometricPrompt.PromptInfo.Builder()
            .setTitle(title)
            .setSubtitle(subtitle)
            .setNegativeButtonText(context.getString(AppResources.string.label_cancel))
            .setAllowedAuthenticators(BIOMETRIC_WEAK)
            .build()
        // Callbacks run on the activity's main thread.
        BiometricPrompt(activity, ContextCompat.getMainExecutor(activity), callback).authenticate(info)
    }

    private companion object {
        const val KEY_ENABLED = "biometric_enabled"
        val CANCEL_CODES = setOf(
            BiometricPrompt.ERROR_NEGATIVE_BUTTON, BiometricPrompt.ERROR_USER_CANCELED, BiometricPrompt.ERROR_CANCELED,
        )
    }
}
