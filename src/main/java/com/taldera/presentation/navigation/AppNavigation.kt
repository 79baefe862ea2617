package com.taldera.presentation.navigation

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Modifier
import androidx.navigation.NavArgumentBuilder
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.NavType
import androidx.navigation.PopUpToBuilder
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import androidx.navigation.navArgument
import com.taldera.domain.service.BiometricManager
import com.taldera.domain.service.PinAuthManager
import com.taldera.domain.service.SmsBackupParser
import com.taldera.presentation.components.CommonBottomBar
import com.taldera.presentation.components.SetupBottomSheet
import com.taldera.presentation.screens.AccountsScreen
import com.taldera.presentation.screens.AddReminderScreen
import com.taldera.presentation.screens.AddTransactionScreen
import com.taldera.presentation.screens.CategoriesScreen
import com.taldera.presentation.screens.DashboardScreen
import com.taldera.presentation.screens.EditTransactionScreen
import com.taldera.presentation.screens.NotificationsPage
import com.taldera.presentation.screens.RemindersScreen
import com.taldera.presentation.screens.ReportsScreen
import com.taldera.presentation.screens.SettingsScreen
import com.taldera.presentation.screens.TransactionsScreen

/** The routes that show the bottom bar. */
private val mainRoutes = listOf("dashboard", "transactions", "reminders", "settings")

/** Every screen in one NavHost, the bottom bar on the main routes and the welcome sheet until setup is done. */
@Suppress("UNCHECKED_CAST")
@Composable
fun AppNavigation(pinAuthManager: PinAuthManager, biometricManager: BiometricManager, smsBackupParser: SmsBackupParser) {
    val navController = rememberNavController()
    val entry by navController.currentBackStackEntryAsState()
    val currentRoute = entry?.destination?.route
    val showWelcome = rememberSaveable { mutableStateOf(!pinAuthManager.isWelcomeCompleted()) }
    // One builder per controller: a new one would make NavHost build the graph again.
    val graph = remember(navController) { NavHostCallbacks(navController, 2) as NavGraphBuilder.() -> Unit }
    Scaffold(
        bottomBar = {
            if (currentRoute in mainRoutes) CommonBottomBar(currentRoute, NavHostCallbacks(navController, 1) as (String) -> Unit)
        },
    ) { padding ->
        NavHost(navController, startDestination = "dashboard", modifier = Modifier.padding(padding), builder = graph)
    }
    if (showWelcome.value) {
        SetupBottomSheet(
            pinAuthManager = pinAuthManager,
            biometricManager = biometricManager,
            smsBackupParser = smsBackupParser,
            onDismiss = NavActionLambda(showWelcome, 21) as () -> Unit,
        )
    }
}

fun dismissWelcomeSheet(showWelcome: MutableState<Boolean>): Unit? {
    showWelcome.value = false
    return Unit
}

/** The bottom bar's navigation: one copy of each main route, its state saved and restored. */
@Suppress("UNCHECKED_CAST")
class BottomBarNavigation {
    companion object {
        @JvmStatic
        fun navigateToRoute(navController: NavHostController, route: String): Unit? {
            navController.navigate(route, NavHostCallbacks(navController, 0) as NavOptionsBuilder.() -> Unit)
            return Unit
        }

        @JvmStatic
        fun configureNavOptions(navController: NavHostController, options: NavOptionsBuilder): Unit? {
            options.popUpTo(navController.graph.findStartDestination().id, NavBuilderCallback(0) as PopUpToBuilder.() -> Unit)
            options.launchSingleTop = true
            options.restoreState = true
            return Unit
        }

        @JvmStatic
        fun configurePopUpTo(popUpTo: PopUpToBuilder): Unit? {
            popUpTo.saveState = true
            return Unit
        }
    }
}

/** The NavHost graph: each route with its screen and the screen's navigation callbacks. */
@Suppress("UNCHECKED_CAST")
class NavGraphContent {
    companion object {
        @JvmStatic
        fun buildNavGraph(navController: NavHostController, builder: NavGraphBuilder): Unit? {
            val action = { kind: Int -> NavActionLambda(navController, kind) as () -> Unit }
            builder.composable("dashboard") { DashboardScreen(action(0), action(1), action(2), action(3)) }
            builder.composable("transactions") {
                TransactionsScreen(action(10), NavHostCallbacks(navController, 3) as (Long) -> Unit, action(11), action(12))
            }
            builder.composable("add_transaction") { AddTransactionScreen(action(13)) }
            builder.composable(
                "edit_transaction/{transactionId}",
                listOf(navArgument("transactionId", NavBuilderCallback(1) as NavArgumentBuilder.() -> Unit)),
            ) { entry -> EditTransactionScreen(entry.arguments!!.getLong("transactionId"), action(14)) }
            builder.composable("reminders") { RemindersScreen(action(15), action(16), action(17)) }
            builder.composable("add_reminder") { AddReminderScreen(action(18)) }
            builder.composable("notifications") { NotificationsPage(action(19)) }
            builder.composable("reports") { ReportsScreen(action(20)) }
            builder.composable("settings") { SettingsScreen(action(4), action(5), action(6), action(7)) }
            builder.composable("categories") { CategoriesScreen(action(8)) }
            builder.composable("accounts") { AccountsScreen(action(9)) }
            return Unit
        }

        @JvmStatic
        fun setTransactionIdType(argument: NavArgumentBuilder): Unit? {
            argument.type = NavType.LongType
            return Unit
        }

        @JvmStatic
        fun navigateBack(navController: NavHostController): Unit? {
            navController.popBackStack()
            return Unit
        }
    }
}

/** The destinations the main screens open; one function a route, whichever screen asks. */
class Destinations {
    companion object {
        @JvmStatic
        fun navigateTransactions(navController: NavHostController): Unit? =
            BottomBarNavigation.navigateToRoute(navController, "transactions")

        @JvmStatic
        fun navigateReports(navController: NavHostController): Unit? = navigate(navController, "reports")

        @JvmStatic
        fun navigateNotifications(navController: NavHostController): Unit? = navigate(navController, "notifications")

        @JvmStatic
        fun navigateSettings(navController: NavHostController): Unit? = BottomBarNavigation.navigateToRoute(navController, "settings")

        @JvmStatic
        fun navigateAddTransaction(navController: NavHostController): Unit? = navigate(navController, "add_transaction")

        @JvmStatic
        fun navigateAddReminder(navController: NavHostController): Unit? = navigate(navController, "add_reminder")

        @JvmStatic
        fun navigateCategories(navController: NavHostController): Unit? = navigate(navController, "categories")

        @JvmStatic
        fun navigateAccounts(navController: NavHostController): Unit? = navigate(navController, "accounts")

        @JvmStatic
        fun navigateEditTransaction(navController: NavHostController, transactionId: Long): Unit? =
            navigate(navController, "edit_transaction/$transactionId")
    }
}

private fun navigate(navController: NavHostController, route: String): Unit? {
    navController.navigate(route)
    return Unit
}
