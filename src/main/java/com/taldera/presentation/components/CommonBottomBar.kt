/*
 * Draws the bottom navigation bar with one item per BottomNavItem entry, in declaration order. An
 * item is highlighted when the current route string equals its route, and selectItem hands an
 * item's route to onNavigate.
 */
package com.taldera.presentation.components

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.DateRange
import androidx.compose.material.icons.filled.Home
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material.icons.automirrored.filled.List
import androidx.compose.material3.Icon
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.vector.ImageVector

/** The destinations without a back action; [route] is their NavHost route. */
enum class BottomNavItem(val route: String, val label: String, val icon: ImageVector) {
    /**
     * A route that differs from what callers pass as currentRoute leaves its item never selected.
     */
    DASHBOARD("dashboard", "Dashboard", Icons.Filled.Home),
    TRANSACTIONS("transactions", "Transactions", Icons.AutoMirrored.Filled.List),
    REMINDERS("reminders", "Reminders", Icons.Filled.DateRange),
    SETTINGS("settings", "Settings", Icons.Filled.Settings),
}

@Suppress("UNCHECKED_CAST")
@Composable
fun CommonBottomBar(currentRoute: String?, onNavigate: (String) -> Unit) {
    NavigationBar {
        // A null currentRoute matches no entry, so nothing is selected.
        BottomNavItem.entries.forEach { item ->
            NavigationBarItem(
                selected = currentRoute == item.route,
                onClick = DeferredAction(0, onNavigate, item) as () -> Unit,
                icon = { Icon(item.icon, contentDescription = null) },
                label = { Text(item.label) },
            )
        }
    }
}

/**
 * Forwards the item's route to onNavigate; the result is always Unit.
 */
fun selectItem(onNavigate: (String) -> Unit, item: BottomNavItem): Unit? = onNavigate(item.route)

/**
 * Draws CommonBottomBar with the given route and callback, then returns Unit.
 */
@Composable
fun recomposeCommonBottomBar(currentRoute: String?, onNavigate: (String) -> Unit, changed: Int): Unit? {
    CommonBottomBar(currentRoute, onNavigate)
    return Unit
}
