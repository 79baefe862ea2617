/*
 * Shows a logo on the splash background for one second, then starts MainActivity and finishes
 * itself, so pressing back on the main screen does not return here.
 */
package com.taldera.presentation

import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.lifecycle.lifecycleScope
import com.taldera.AppResources
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/** Launcher: shows the logo for a moment, then hands over to [MainActivity]. */
class SplashActivity : ComponentActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content is the kept singleton (a capture-less lambda here would regenerate its class).
        @Suppress("UNCHECKED_CAST")
        setContent(content = `ComposableSingletons$SplashActivityKt`.INSTANCE.`getLambda_1$app_release`() as @Composable () -> Unit)
        // lifecycleScope is cancelled when the activity is destroyed, so leaving during the delay
        // starts nothing.
        lifecycleScope.launch {
            delay(1000)
            startActivity(Intent(this@SplashActivity, MainActivity::class.java))
            finish()
        }
    }
}

@Composable
fun SplashScreenContent() {
    // The background follows only the system dark setting, not the stored theme choice.
    val background = if (isSystemInDarkTheme()) AppResources.color.splash_background_dark else AppResources.color.splash_background
    // fillMaxSize and then background paint the whole screen; wrapContentSize after them centres
    // the logo at its own size.
    Image(
        painterResource(AppResources.drawable.splash_logo), null,
        Modifier.fillMaxSize().background(colorResource(background)).wrapContentSize(),
    )
}
