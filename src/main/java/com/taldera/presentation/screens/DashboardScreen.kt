/*
 * Builds the dashboard: a top bar with notification and settings actions, above a body built from
 * the collected dashboard state. DashboardScreen collects the view model's state once and passes
 * the State object on. The item builders read .value inside their lambdas, so a change recomposes
 * where it is read. BalanceItem, QuickActionsItem and BackupReminderItem are plain functions that
 * return lazy-item composable lambdas, so they can be handed to a lazy list without being composed
 * at the call site. currencyText formats every amount the same way. The smaller composables draw a
 * single transaction row or one category's share.
 */
package com.taldera.presentation.screens

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ReceiptLong
import androidx.compose.material.icons.filled.BarChart
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Settings
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.taldera.presentation.components.CommonTopAppBar
import com.taldera.presentation.components.TopBarAction
import com.taldera.presentation.theme.AppStrings
import com.taldera.presentation.theme.ThemeColors
import com.taldera.presentation.theme.localThemeColors
import com.taldera.presentation.viewmodel.DashboardState
import com.taldera.presentation.viewmodel.DashboardViewModel

@Composable
fun DashboardScreen(
    onNavigateToTransactions: () -> Unit,
    onNavigateToReports: () -> Unit,
    onNavigateToNotifications: () -> Unit,
    onNavigateToSettings: () -> Unit,
    viewModel: DashboardViewModel = hiltViewModel()
) {
    // Collected with lifecycle awareness and kept as State rather than unwrapped, so the value is
    // read further down.
    val state = viewModel.uiState.collectAsStateWithLifecycle()
    // Colours come from a composition local, so an enclosing provider decides them.
    val themeColors = localThemeColors.current
    // The Scaffold supplies inner padding for the top bar, which is passed on to the body builder.
    Scaffold(
        topBar = {
            CommonTopAppBar(
                title = stringResource(AppStrings.app_name),
                subtitle = stringResource(AppStrings.dashboard_subtitle),
                actions = listOf(
                    TopBarAction(Icons.Default.Notifications, stringResource(AppStrings.label_notifications), onNavigateToNotifications),
                    TopBarAction(Icons.Default.Settings, stringResource(AppStrings.settings_title), onNavigateToSettings)
                )
            )
        },
        containerColor = themeColors.background
    ) { padding ->
        DashboardPaddingContent(state, themeColors, viewModel, onNavigateToTransactions, onNavigateToReports)(padding)
    }
}

/**
 * Forwards to DashboardScreen and returns its Unit result, so the value is never null.
 */
@Composable
fun recomposeDashboardScreen(
    onNavigateToTransactions: () -> Unit,
    onNavigateToReports: () -> Unit,
    onNavigateToNotifications: () -> Unit,
    onNavigateToSettings: () -> Unit,
    viewModel: DashboardViewModel,
    changed: Int,
    defaults: Int
): Unit? =
    DashboardScreen(onNavigateToTransactions, onNavigateToReports, onNavigateToNotifications, onNavigateToSettings, viewModel)

/** Amount with the currency symbol and two decimals. */
@Composable
internal fun currencyText(amount: Double) = stringResource(AppStrings.currency_symbol) + "%,.2f".format(amount)

/** "Later" hides the card; "Back up now" exports through the system file picker. */
internal fun BackupReminderItem(colors: ThemeColors, model: DashboardViewModel): @Composable LazyItemScope.() -> Unit = {
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        result.data?.data?.let(model::exportBackup)
    }
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = colors.tertiary.copy(alpha = 0.15f))
    ) {
        Column(Modifier.padding(16.dp)) {
            Text(stringResource(AppStrings.backup_reminder_title), color = colors.onSurface, fontWeight = FontWeight.Bold)
            Text(stringResource(AppStrings.backup_reminder_text), color = colors.onSurface.copy(alpha = 0.7f), style = MaterialTheme.typography.bodySmall)
            // End arrangement places both buttons at the right edge, with Later first.
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.End) {
                TextButton(onClick = ViewModelAccessor(model, 2) as () -> Unit) { Text(stringResource(AppStrings.backup_later)) }
                // The launcher is registered when this item first composes. If the picker is
                // cancelled or returns no data, result.data?.data is null and no export runs.
                Button(onClick = LauncherLaunchAction(launcher, 0) as () -> Unit) { Text(stringResource(AppStrings.backup_now)) }
            }
        }
    }
}

/**
 * Reads state.value inside the lambda, so this card recomposes whenever the collected dashboard
 * state changes. Balance, income and expense are shown as given; nothing is summed here.
 */
internal fun BalanceItem(colors: ThemeColors, state: State<DashboardState>): @Composable LazyItemScope.() -> Unit = {
    val dashboard = state.value
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = colors.primary)
    ) {
        Column(Modifier.padding(20.dp)) {
            Text(stringResource(AppStrings.dashboard_total_balance), color = colors.onPrimary.copy(alpha = 0.8f))
            // currencyText uses the default locale's grouping, e.g. 1234.5 becomes 1,234.50 after
            // the symbol in an English locale. A negative balance puts the minus sign after the
            // symbol.
            Text(currencyText(dashboard.balance), color = colors.onPrimary, style = MaterialTheme.typography.headlineMedium, fontWeight = FontWeight.Bold)
            Spacer(Modifier.height(12.dp))
            Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                // Income first, then expense, pushed to opposite edges by SpaceBetween; each pair
                // holds a string resource and an amount.
                for ((label, amount) in listOf(AppStrings.label_income to dashboard.totalIncome, AppStrings.label_expense to dashboard.totalExpense)) {
                    Column {
                        Text(stringResource(label), color = colors.onPrimary.copy(alpha = 0.8f), style = MaterialTheme.typography.bodySmall)
                        Text(currencyText(amount), color = colors.onPrimary, fontWeight = FontWeight.SemiBold)
                    }
                }
            }
        }
    }
}

/**
 * Two outlined buttons, each navigating to one screen. Icons have no content description because
 * the text label beside them names the action.
 */
internal fun QuickActionsItem(
    onNavigateToTransactions: () -> Unit,
    colors: ThemeColors,
    onNavigateToReports: () -> Unit
): @Composable LazyItemScope.() -> Unit = {
    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        // Each Triple destructures into a label resource, an icon and a click action, so the two
        // buttons differ only in these.
        for ((label, icon, onClick) in listOf(
            Triple(AppStrings.transactions_title, Icons.AutoMirrored.Filled.ReceiptLong, onNavigateToTransactions),
            Triple(AppStrings.reports_title, Icons.Default.BarChart, onNavigateToReports)
        )) {
            // weight(1f) on both buttons splits the row equally after the 12 dp gap.
            OutlinedButton(onClick = onClick, modifier = Modifier.weight(1f), shape = RoundedCornerShape(12.dp)) {
                Icon(icon, contentDescription = null, tint = colors.primary)
                Spacer(Modifier.size(8.dp))
                Text(stringResource(label), color = colors.primary)
            }
        }
    }
}

/**
 * Label for a view-all button, drawn in the theme's primary colour.
 */
@Composable
fun DashboardRecentTransactionsButtonLabel(themeColors: ThemeColors) {
    Text(stringResource(AppStrings.dashboard_view_all), color = themeColors.primary)
}

/**
 * Delegates to TransactionCard with an empty second string, false, and two lambdas that do
 * nothing.
 */
@Composable
fun TransactionItem(description: String, amount: Double, isIncome: Boolean, date: Long, themeColors: ThemeColors) =
    TransactionCard(description, "", amount, isIncome, date, false, {}, {}, themeColors)

/** One expense category: colour dot, name, total and its share as a bar. */
@Composable
fun CategoryBreakdownItem(name: String, total: Double, percentage: Float, color: String, themeColors: ThemeColors) {
    // parseColor throws IllegalArgumentException on a string it cannot read. The parsed colour is
    // used for both the dot and the bar, with the track at 20% alpha.
    val barColor = Color(android.graphics.Color.parseColor(color))
    Column(Modifier.fillMaxWidth()) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            Box(Modifier.size(12.dp).background(barColor, CircleShape))
            Text(name, color = themeColors.onBackground, modifier = Modifier.weight(1f).padding(start = 8.dp))
            // percentage is on a 0–100 scale and printed to one decimal, e.g. 33.333 shows as
            // 33.3%.
            Text("${currencyText(total)} (${"%.1f".format(percentage)}%)", color = themeColors.onBackground, style = MaterialTheme.typography.bodySmall)
        }
        // The bar takes progress on a 0–1 scale, hence the division, e.g. 25f fills 0.25 of the
        // width. The lambda form lets the indicator read progress at draw time.
        LinearProgressIndicator(
            progress = { percentage / 100f },
            modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
            color = barColor,
            trackColor = barColor.copy(alpha = 0.2f)
        )
    }
}
