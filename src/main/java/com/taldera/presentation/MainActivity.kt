/*
 * Hosts the whole Compose UI. Theme values from the holder choose the colours and dark mode, and a
 * saved locked flag decides between the lock screen and the app's navigation.
 */
package com.taldera.presentation

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.fragment.app.FragmentActivity
import com.taldera.domain.service.BiometricManager
import com.taldera.domain.service.PinAuthManager
import com.taldera.domain.service.SmsBackupParser
import com.taldera.presentation.navigation.AppNavigation
import com.taldera.presentation.screens.LockScreen
import com.taldera.presentation.theme.TaldeRaTheme
import com.taldera.presentation.theme.ThemeStateHolder
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/** The app's screens under the chosen theme, behind the lock screen while a PIN is set. */
@AndroidEntryPoint(FragmentActivity::class)
class MainActivity : Hilt_MainActivity() {
    /**
     * Hilt_MainActivity's context-available listener fills these during super.onCreate, so they
     * are ready inside setContent.
     */
    @Inject lateinit var themeStateHolder: ThemeStateHolder

    @Inject lateinit var pinAuthManager: PinAuthManager

    @Inject lateinit var biometricManager: BiometricManager

    @Inject lateinit var smsBackupParser: SmsBackupParser

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            val appTheme by themeStateHolder.currentTheme.collectAsState()
            val isSystemTheme by themeStateHolder.isSystemTheme.collectAsState()
            val isDarkMode by themeStateHolder.isDarkMode.collectAsState()
            // Starts locked only when a PIN exists. rememberSaveable keeps an unlock across
            // rotation, and only onUnlocked clears the flag here.
            var locked by rememberSaveable { mutableStateOf(pinAuthManager.isPinSet()) }
            // While following the system, the manual dark flag is ignored.
            TaldeRaTheme(appTheme, if (isSystemTheme) isSystemInDarkTheme() else isDarkMode) {
                if (locked) {
                    // Unlocking swaps this branch for the navigation on the next recomposition.
                    LockScreen(pinAuthManager, biometricManager, onUnlocked = { locked = false })
                } else {
                    // Receives the same injected singleton instances as the lock screen.
                    AppNavigation(pinAuthManager, biometricManager, smsBackupParser)
                }
            }
        }
    }
}
