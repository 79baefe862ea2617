/*
 * Persists three theme settings in a private preferences file. Each property reads straight from
 * storage and writes through apply.
 */
package com.taldera.domain.service

import android.content.Context
import com.taldera.presentation.theme.AppTheme
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

/** Stored theme choices: the theme, whether dark mode follows the system, and the manual dark flag. */
@Singleton
class ThemePreferences @Inject constructor(@ApplicationContext context: Context) {
    private val prefs = context.getSharedPreferences("theme_prefs", Context.MODE_PRIVATE)

    /**
     * A missing or unrecognised stored name falls back to MATERIAL.
     */
    var theme: AppTheme
        get() = AppTheme.entries.firstOrNull { it.name == prefs.getString(KEY_THEME, null) } ?: AppTheme.MATERIAL
        set(value) = prefs.edit().putString(KEY_THEME, value.name).apply()

    /**
     * Defaults to true, so dark mode follows the system until the user turns that off.
     */
    var isSystemTheme: Boolean
        get() = prefs.getBoolean(KEY_SYSTEM, true)
        set(value) = prefs.edit().putBoolean(KEY_SYSTEM, value).apply()

    /**
     * Defaults to false, that is light, when never set.
     */
    var isDarkMode: Boolean
        get() = prefs.getBoolean(KEY_DARK, false)
        set(value) = prefs.edit().putBoolean(KEY_DARK, value).apply()

    private companion object {
        const val KEY_THEME = "theme"
        const val KEY_SYSTEM = "follow_system"
        const val KEY_DARK = "dark_mode"
    }
}
