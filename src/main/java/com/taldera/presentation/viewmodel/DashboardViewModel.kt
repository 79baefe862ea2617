/*
 * Builds the dashboard's state from repository flows: all-time income, expense and balance, the
 * first five transactions, expense shares per category, a seven-day expense trend, this month's
 * totals and a backup reminder flag. allTime combines five flows into a DashboardState, and
 * uiState combines it with the month totals and the reminder into one eagerly shared StateFlow.
 * The day and month boundaries come from the clock once, at construction, so they stay fixed while
 * the view model lives. The reminder is a local MutableStateFlow that dismissing or a successful
 * export turns off.
 */
package com.taldera.presentation.viewmodel

import android.net.Uri
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.taldera.data.local.entity.CategoryEntity
import com.taldera.data.local.entity.TransactionEntity
import com.taldera.data.local.entity.TransactionType.EXPENSE
import com.taldera.data.local.entity.TransactionType.INCOME
import com.taldera.domain.repository.CategoryRepository
import com.taldera.domain.repository.TransactionRepository
import com.taldera.domain.service.BackupManager
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/** [percentage]: share of all expenses, 0-100. */
data class CategoryTotalUi(val category: CategoryEntity?, val total: Double, val percentage: Float)

/** Expense of the day starting at [dayStart] (epoch millis). */
data class DayTotal(val dayStart: Long, val total: Double)

/**
 * Totals and [categoryTotals] (largest first) cover every transaction; month* cover the current
 * month, [weeklyTrend] the last 7 days, oldest first.
 */
data class DashboardState(
    val totalIncome: Double = 0.0,
    val totalExpense: Double = 0.0,
    val balance: Double = 0.0,
    val recentTransactions: List<TransactionEntity> = emptyList(),
    val categoryTotals: List<CategoryTotalUi> = emptyList(),
    val monthIncome: Double = 0.0,
    val monthExpense: Double = 0.0,
    val weeklyTrend: List<DayTotal> = emptyList(),
    val showBackupReminder: Boolean = false,
)

@HiltViewModel
class DashboardViewModel @Inject constructor(
    transactionRepository: TransactionRepository,
    categoryRepository: CategoryRepository,
    private val backupManager: BackupManager,
) : ViewModel() {

    /** Shown when the last export is older than a week, until dismissed. */
    private val backupReminder = MutableStateFlow(System.currentTimeMillis() - backupManager.lastBackupTime > 7 * DAY)

    /**
     * Local midnight of the construction day; the values below work on clones, so this Calendar
     * stays unchanged.
     */
    private val today = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
    }
    private val monthStart = (today.clone() as Calendar).apply { set(Calendar.DAY_OF_MONTH, 1) }.timeInMillis
    /**
     * Seven day starts, oldest first: index 0 is six days before today and index 6 is today, so on
     * the 10th of a month they run from the 4th to the 10th.
     */
    private val weekDays = (6 downTo 0).map { (today.clone() as Calendar).apply { add(Calendar.DAY_OF_YEAR, -it) }.timeInMillis }

    /**
     * combine waits until each of the five flows has emitted once, then rebuilds the state
     * whenever any of them emits; the range 0 to Long.MAX_VALUE takes in every transaction.
     */
    private val allTime = combine(
        transactionRepository.getTotalByType(INCOME, 0, Long.MAX_VALUE),
        transactionRepository.getTotalByType(EXPENSE, 0, Long.MAX_VALUE),
        transactionRepository.getAllTransactions(),
        transactionRepository.getCategoryTotals(EXPENSE, 0, Long.MAX_VALUE),
        categoryRepository.getAllCategories(),
    ) { income, expense, transactions, totals, categories ->
        val byId = categories.associateBy { it.id }
        // recentTransactions keeps the first five in the order getAllTransactions delivers them.
        DashboardState(
            totalIncome = income,
            totalExpense = expense,
            balance = income - expense,
            recentTransactions = transactions.take(5),
            categoryTotals = totals.map {
                // A null categoryId, or an id with no matching category, gives a null category;
                // the share is the category total over all expenses times 100, so 250 of 1000
                // gives 25, and it is 0 when there are no expenses.
                CategoryTotalUi(it.categoryId?.let(byId::get), it.total, if (expense > 0) (it.total / expense * 100).toFloat() else 0f)
            },
            weeklyTrend = weekDays.mapIndexed { i, start ->
                val end = weekDays.getOrElse(i + 1) { start + DAY }
                // Each day ends at the next entry's start rather than at start + DAY, so a 23- or
                // 25-hour day is still covered exactly; only the last entry, today, uses start +
                // DAY.
                DayTotal(start, transactions.filter { it.type == EXPENSE && it.date >= start && it.date < end }.sumOf { it.amount })
            },
        )
    }

    /**
     * Month totals run from the first of the month to Long.MAX_VALUE, and copying them into
     * allTime's state gives the screen a single flow.
     */
    val uiState: StateFlow<DashboardState> = combine(
        allTime,
        transactionRepository.getTotalByType(INCOME, monthStart, Long.MAX_VALUE),
        transactionRepository.getTotalByType(EXPENSE, monthStart, Long.MAX_VALUE),
        backupReminder,
    ) { state, monthIncome, monthExpense, showBackupReminder ->
        state.copy(monthIncome = monthIncome, monthExpense = monthExpense, showBackupReminder = showBackupReminder)
    }.stateIn(viewModelScope, SharingStarted.Eagerly, DashboardState())

    fun dismissBackupReminder() {
        // Clears only the in-memory flag; a new view model recomputes it from lastBackupTime.
        backupReminder.value = false
    }

    /** The dashboard's "back up now": a successful export also ends the reminder. */
    fun exportBackup(uri: Uri) {
        // A failed export leaves the reminder as it was.
        viewModelScope.launch { if (backupManager.exportBackup(uri)) backupReminder.value = false }
    }

    private companion object {
        /**
         * 86,400,000 ms, and seven of them make the 604,800,000 ms threshold behind the backup
         * reminder.
         */
        const val DAY = 24 * 60 * 60 * 1000L
    }
}
