/*
 * Holds the selected theme, the follow-system flag and the dark-mode flag as StateFlows for the
 * whole app, seeded from ThemePreferences when the singleton is built. Each setter writes the
 * preference first and the flow second, so collectors get the new value only after it is stored.
 */
package com.taldera.presentation.theme

import android.content.Context
import com.taldera.domain.service.ThemePreferences
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** The app-wide theme state; every change is stored through [ThemePreferences]. */
@Singleton
class ThemeStateHolder @Inject constructor(@ApplicationContext context: Context) {
    private val preferences = ThemePreferences(context)
    /**
     * Read once at construction; later changes to the stored preferences reach these flows only
     * through the setters below.
     */
    private val _currentTheme = MutableStateFlow(preferences.theme)
    private val _isSystemTheme = MutableStateFlow(preferences.isSystemTheme)
    private val _isDarkMode = MutableStateFlow(preferences.isDarkMode)

    val currentTheme: StateFlow<AppTheme> = _currentTheme.asStateFlow()
    val isSystemTheme: StateFlow<Boolean> = _isSystemTheme.asStateFlow()
    val isDarkMode: StateFlow<Boolean> = _isDarkMode.asStateFlow()

    /**
     * Setting the value a flow already holds stores it again but emits nothing, since StateFlow
     * drops equal values.
     */
    fun setTheme(theme: AppTheme) {
        preferences.theme = theme
        _currentTheme.value = theme
    }

    fun setSystemTheme(enabled: Boolean) {
        preferences.isSystemTheme = enabled
        _isSystemTheme.value = enabled
    }

    fun setDarkMode(enabled: Boolean) {
        preferences.isDarkMode = enabled
        _isDarkMode.value = enabled
    }
}
