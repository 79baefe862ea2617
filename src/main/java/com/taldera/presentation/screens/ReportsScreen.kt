/*
 * Shows the reports screen: a Scaffold whose body is a lazy list of three cards built from the
 * DashboardViewModel's collected state. ReportsScreen collects uiState into a State and hands it,
 * with the theme colours, to ReportsScreenContent. That class remembers a list-content builder
 * keyed on the colours, the State and the current category totals, and listContent adds the month
 * totals, weekly trend and category cards in that order. WeeklyTrendChart scales each day's bar
 * against the largest day, and CategoryBreakdownChart fills in defaults for totals with no
 * category.
 */
package com.taldera.presentation.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.taldera.presentation.components.CommonTopAppBar
import com.taldera.presentation.theme.AppStrings
import com.taldera.presentation.theme.ThemeColors
import com.taldera.presentation.theme.localThemeColors
import com.taldera.presentation.viewmodel.CategoryTotalUi
import com.taldera.presentation.viewmodel.DashboardState
import com.taldera.presentation.viewmodel.DashboardViewModel
import com.taldera.presentation.viewmodel.DayTotal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Composable
fun ReportsScreen(onNavigateBack: () -> Unit, viewModel: DashboardViewModel = hiltViewModel()) {
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so the
    // report keeps the last value it saw until the screen is started again.
    val state = viewModel.uiState.collectAsStateWithLifecycle()
    val themeColors = localThemeColors.current
    Scaffold(
        topBar = {
            CommonTopAppBar(
                title = stringResource(AppStrings.reports_title),
                navigationIcon = Icons.AutoMirrored.Filled.ArrowBack,
                onNavigationClick = onNavigateBack
            )
        },
        containerColor = themeColors.background
    ) { padding ->
        ReportsScreenContent(themeColors, state)(padding)
    }
}

/** Scaffold body of the reports: this month's totals, the weekly trend and the expense by category. */
internal class ReportsScreenContent(private val themeColors: ThemeColors, private val state: State<DashboardState>) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // Reading categories here makes invoke recompose when the totals change, and it is also a
        // remember key, so a new list of totals gets a new builder.
        val categories = state.value.categoryTotals
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            content = remember(themeColors, state, categories) {
                // The builder is cast to the content function type; the cast succeeds only if the
                // object implements LazyListScope.() -> Unit, otherwise it throws at runtime.
                LazyListContentBuilder(themeColors, state, categories)
            } as LazyListScope.() -> Unit
        )
    }

    companion object {
        /**
         * Adds exactly three items to scope, in on-screen order. state.value is read only inside
         * the item lambdas, so each card reads the latest dashboard when it composes, while
         * categories is the list the caller captured. Always returns Unit.
         */
        @JvmStatic
        fun listContent(colors: ThemeColors, state: State<DashboardState>, categories: List<CategoryTotalUi>, scope: LazyListScope): Unit? {
            scope.item {
                ReportCard(AppStrings.reports_this_month, colors) {
                    val dashboard = state.value
                    // Each Triple destructures into string resource, amount and colour, giving one
                    // row for income and one for expense.
                    for ((label, amount, color) in listOf(
                        Triple(AppStrings.label_income, dashboard.monthIncome, colors.incomeColor),
                        Triple(AppStrings.label_expense, dashboard.monthExpense, colors.expenseColor)
                    )) {
                        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                            Text(stringResource(label), color = colors.onSurface)
                            Text(currencyText(amount), color = color, fontWeight = FontWeight.SemiBold)
                        }
                    }
                }
            }
            scope.item {
                ReportCard(AppStrings.reports_weekly_trend, colors) {
                    WeeklyTrendChart(state.value.weeklyTrend, barColor = colors.expenseColor)
                }
            }
            scope.item {
                ReportCard(AppStrings.dashboard_expense_by_category, colors) {
                    // An empty list shows the no-data text at 60% alpha instead of an empty chart.
                    if (categories.isEmpty()) Text(stringResource(AppStrings.reports_no_data), color = colors.onSurface.copy(alpha = 0.6f))
                    else CategoryBreakdownChart(categories)
                }
            }
            return Unit
        }
    }
}

/**
 * title is a string resource id, drawn bold above the content with 8dp between them, inside a
 * full-width card with 16dp rounded corners.
 */
@Composable
private fun ReportCard(title: Int, colors: ThemeColors, content: @Composable () -> Unit) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(16.dp),
        colors = CardDefaults.cardColors(containerColor = colors.cardBackground)
    ) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(stringResource(title), color = colors.onSurface, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.Bold)
            content()
        }
    }
}

/** A bar per day, scaled to the largest day. */
@Composable
fun WeeklyTrendChart(days: List<DayTotal>, modifier: Modifier = Modifier, barColor: Color) {
    // The largest total, or 1.0 when the list is empty or its largest total is not above zero, so
    // the height division below never divides by zero.
    val max = days.maxOfOrNull { it.total }?.takeIf { it > 0 } ?: 1.0
    // Short weekday name in the default locale; remember has no key, so the formatter keeps the
    // locale it was made with while the chart stays composed.
    val dayFormat = remember { SimpleDateFormat("EEE", Locale.getDefault()) }
    Row(modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceEvenly, verticalAlignment = Alignment.Bottom) {
        for (day in days) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                // Bars run from 4dp to 120dp: with totals 50 and 100, max is 100, giving 4 + 116 ×
                // 0.5 = 62dp and 4 + 116 = 120dp, and a zero day still gets a 4dp bar.
                Box(Modifier.width(20.dp).height((4 + 116 * day.total / max).dp).background(barColor, RoundedCornerShape(4.dp)))
                Text(dayFormat.format(Date(day.dayStart)), color = localThemeColors.current.onSurface, style = MaterialTheme.typography.labelSmall)
            }
        }
    }
}

@Composable
fun CategoryBreakdownChart(items: List<CategoryTotalUi>, modifier: Modifier = Modifier) {
    val themeColors = localThemeColors.current
    Column(modifier, verticalArrangement = Arrangement.spacedBy(12.dp)) {
        for (ui in items) {
            // A total with no category is shown as "Unknown" with a fixed fallback colour string.
            CategoryBreakdownItem(ui.category?.name ?: "Unknown", ui.total, ui.percentage, ui.category?.color ?: "#9E9E9E", themeColors)
        }
    }
}

/**
 * Forwards with an explicit viewModel, so the hiltViewModel default is not used; changed and
 * defaults are ignored.
 */
@Composable
fun recomposeReportsScreen(onNavigateBack: () -> Unit, viewModel: DashboardViewModel, changed: Int, defaults: Int): Unit? =
    ReportsScreen(onNavigateBack, viewModel)

/**
 * Forwards to CategoryBreakdownChart; changed and defaults are ignored.
 */
@Composable
fun recomposeCategoryBreakdownChart(items: List<CategoryTotalUi>, modifier: Modifier, changed: Int, defaults: Int): Unit? =
    CategoryBreakdownChart(items, modifier)

/** [barColor] is a Color's packed value (what the Java passes). */
@Composable
fun recomposeWeeklyTrendChart(days: List<DayTotal>, modifier: Modifier, barColor: Long, changed: Int, defaults: Int): Unit? =
    WeeklyTrendChart(days, modifier, Color(barColor.toULong()))
