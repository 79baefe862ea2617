/*
 * Builds the dashboard's scaffold body as a LazyColumn whose rows are chosen from the current
 * DashboardState. invoke applies the scaffold padding and spacing, then hands the column a
 * remembered builder made from the same five fields. buildListContent reads the state value and
 * adds rows in a fixed order: backup reminder, balance, quick actions, the recent-transactions
 * section and the category section, then a spacer.
 */
package com.taldera.presentation.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.taldera.presentation.theme.ThemeColors
import com.taldera.presentation.viewmodel.DashboardState
import com.taldera.presentation.viewmodel.DashboardViewModel

/** Scaffold body of the dashboard: a lazy column of cards built from the current state. */
internal class DashboardPaddingContent(
    private val stateDelegate: State<DashboardState>,
    private val themeColors: ThemeColors,
    private val viewModel: DashboardViewModel,
    private val onNavigateToTransactions: () -> Unit,
    private val onNavigateToReports: () -> Unit
) {
    companion object {
        @JvmStatic
        fun buildListContent(
            state: State<DashboardState>,
            colors: ThemeColors,
            model: DashboardViewModel,
            onNavigateToTransactions: () -> Unit,
            onNavigateToReports: () -> Unit,
            scope: LazyListScope
        ): Unit? {
            // The reminder row is added only while the state flag is set.
            if (state.value.showBackupReminder) {
                scope.item(content = BackupReminderItem(colors, model))
            }
            // The balance row is skipped only when both totals are zero or below; income 0.0 with
            // expense 12.5 still shows it.
            if (state.value.totalIncome > 0.0 || state.value.totalExpense > 0.0) {
                scope.item(content = BalanceItem(colors, state))
            }
            // Quick actions and the transactions header are added on every build, whatever the
            // state.
            scope.item(content = QuickActionsItem(onNavigateToTransactions, colors, onNavigateToReports))
            scope.item { DashboardRecentTransactionsHeader(colors, onNavigateToTransactions, state)() }
            if (state.value.recentTransactions.isEmpty()) {
                scope.item { DashboardEmptyStateCard(colors)() }
            } else {
                // At most five rows are shown: eight transactions give five rows, three give
                // three.
                val list = state.value.recentTransactions.take(5)
                scope.items(
                    list.size,
                    null,
                    ItemContentType(NullContentType, list),
                    { DashboardTransactionItemContent(list, colors)(it) }
                )
            }
            // The header and rows are added together, so an empty category list adds neither.
            if (!state.value.categoryTotals.isEmpty()) {
                scope.item { DashboardExpenseByCategoryHeader(colors)() }
                val list = state.value.categoryTotals.take(5)
                scope.items(
                    list.size,
                    null,
                    { i: Int -> NullContentType(list[i]) },
                    { index: Int ->
                        val ui = list[index]
                        // When a total has no category, its row falls back to the label "Unknown"
                        // and a fixed colour string.
                        CategoryBreakdownItem(ui.category?.name ?: "Unknown", ui.total, ui.percentage, ui.category?.color ?: "#9E9E9E", colors)
                    }
                )
            }
            // This closing spacer adds 16dp more on top of the 16dp gap between items.
            scope.item { Spacer(Modifier.height(16.dp)) }
            return Unit
        }

        @JvmStatic
        fun dismissBackupReminder(model: DashboardViewModel): Unit? {
            // The view model call is forwarded unchanged, and Unit is returned as Unit?.
            model.dismissBackupReminder()
            return Unit
        }
    }

    @Composable
    operator fun invoke(padding: PaddingValues) {
        val modifier =
            Modifier.fillMaxSize().padding(padding)
        // The content padding applies inside the scaffold padding from the modifier, and the 16dp
        // arrangement sets the gap between rows.
        val values = PaddingValues(horizontal = 16.dp, vertical = 8.dp)
        val vertical = Arrangement.spacedBy(16.dp)
        // The builder is created again only when one of the five keys changes; otherwise the same
        // instance is reused across recompositions.
        val listContent = remember(
            this.stateDelegate,
            this.themeColors,
            this.viewModel,
            this.onNavigateToTransactions,
            this.onNavigateToReports
        ) {
            ScreenListContentBuilder(
                this.stateDelegate,
                this.themeColors,
                this.viewModel,
                this.onNavigateToTransactions,
                this.onNavigateToReports
            ) as LazyListScope.() -> Unit
        }
        LazyColumn(
            modifier = modifier,
            contentPadding = values,
            verticalArrangement = vertical,
            content = listContent
        )
    }
}
