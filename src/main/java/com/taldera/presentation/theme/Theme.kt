/*
 * Defines the app's color palettes and installs them for Compose. themeColors picks one of eight
 * fixed palettes from the AppTheme and the dark flag. TaldeRaTheme copies that palette into a
 * Material 3 color scheme and also provides it through localThemeColors. Screens read the palette
 * there for fields the scheme has no slot for, such as incomeColor and expenseColor.
 */
package com.taldera.presentation.theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.Immutable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import com.taldera.AppResources

/** String resource ids; type_income, type_expense and action_save stand for label_income, label_expense, label_save. */
typealias AppStrings = AppResources.string

@Immutable
data class ThemeColors(
    val primary: Color,
    val onPrimary: Color,
    val background: Color,
    val onBackground: Color,
    val onSurface: Color,
    val cardBackground: Color,
    val error: Color,
    val tertiary: Color,
    val incomeColor: Color,
    val expenseColor: Color,
)

/**
 * Turns each ARGB long into a Color and assigns them by position in field order, primary first and
 * expenseColor last; fewer than ten values throw IndexOutOfBoundsException, and any beyond ten are
 * ignored.
 */
private fun colors(vararg c: Long) = c.map { Color(it) }.let {
    ThemeColors(it[0], it[1], it[2], it[3], it[4], it[5], it[6], it[7], it[8], it[9])
}

/** The palette of [theme], light or dark. */
fun themeColors(theme: AppTheme, dark: Boolean): ThemeColors = when (theme) {
    // Every call below passes ten values in ThemeColors field order, and in each palette
    // onBackground and onSurface receive the same value.
    AppTheme.MATERIAL -> if (dark) {
        colors(0xFFD0BCFF, 0xFF381E72, 0xFF1C1B1F, 0xFFE6E1E5, 0xFFE6E1E5, 0xFF2B2930, 0xFFF2B8B5, 0xFFEFB8C8, 0xFF81C784, 0xFFE57373)
    } else {
        colors(0xFF6750A4, 0xFFFFFFFF, 0xFFFFFBFE, 0xFF1C1B1F, 0xFF1C1B1F, 0xFFF3EDF7, 0xFFB3261E, 0xFF7D5260, 0xFF2E7D32, 0xFFC62828)
    }
    AppTheme.CHATBUBBLE -> if (dark) {
        colors(0xFF6FDB8F, 0xFF00391A, 0xFF0F1511, 0xFFDDE5DE, 0xFFDDE5DE, 0xFF1C2620, 0xFFFFB4AB, 0xFF80CBC4, 0xFF6FDB8F, 0xFFFF8A80)
    } else {
        colors(0xFF1B873F, 0xFFFFFFFF, 0xFFF4FBF6, 0xFF17211B, 0xFF17211B, 0xFFE3F3E8, 0xFFBA1A1A, 0xFF00796B, 0xFF1B873F, 0xFFD32F2F)
    }
    AppTheme.STARCHART -> if (dark) {
        colors(0xFFB39DDB, 0xFF21005D, 0xFF0B0A1A, 0xFFE4E1F5, 0xFFE4E1F5, 0xFF1A1833, 0xFFFFB4AB, 0xFF9FA8DA, 0xFF81C784, 0xFFEF9A9A)
    } else {
        colors(0xFF5E35B1, 0xFFFFFFFF, 0xFFF5F3FB, 0xFF1A1630, 0xFF1A1630, 0xFFE9E4F7, 0xFFBA1A1A, 0xFF3949AB, 0xFF2E7D32, 0xFFC62828)
    }
    AppTheme.THREADWEAVE -> if (dark) {
        colors(0xFF9FA8DA, 0xFF0D1A5C, 0xFF15140F, 0xFFEAE2D0, 0xFFEAE2D0, 0xFF25231C, 0xFFF2B8B5, 0xFFFFCA28, 0xFF81C784, 0xFFE57373)
    } else {
        colors(0xFF303F9F, 0xFFFFFFFF, 0xFFFAF7F0, 0xFF1E1B16, 0xFF1E1B16, 0xFFF1EBDD, 0xFFB3261E, 0xFFFFA000, 0xFF2E7D32, 0xFFC62828)
    }
}

fun defaultThemeColors(): ThemeColors = themeColors(AppTheme.MATERIAL, false)

/**
 * As a static local, providing a new palette recomposes everything under the provider rather than
 * just its readers; the ThemeInvoker instance is the factory used when no provider is above.
 */
@Suppress("UNCHECKED_CAST")
val localThemeColors = staticCompositionLocalOf(ThemeInvoker() as () -> ThemeColors)

@Composable
fun TaldeRaTheme(appTheme: AppTheme, darkTheme: Boolean, content: @Composable () -> Unit) {
    val c = themeColors(appTheme, darkTheme)
    // Starts from Material's stock dark or light scheme and overrides only the listed slots;
    // surface reuses background and surfaceVariant takes cardBackground, while every other slot
    // keeps its stock value.
    val scheme = (if (darkTheme) darkColorScheme() else lightColorScheme()).copy(
        primary = c.primary, onPrimary = c.onPrimary, background = c.background, onBackground = c.onBackground,
        surface = c.background, onSurface = c.onSurface, surfaceVariant = c.cardBackground, error = c.error,
        tertiary = c.tertiary,
    )
    // The provider wraps MaterialTheme, so content sees both the scheme and localThemeColors.
    CompositionLocalProvider(localThemeColors provides c) { MaterialTheme(colorScheme = scheme, content = content) }
}
