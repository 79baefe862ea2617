/*
 * Shows the user's reminders with an enable switch for each one and a delete action that asks for
 * confirmation. The top bar links to notifications and reports, and a floating button opens the
 * add-reminder screen. RemindersScreen collects ReminderViewModel.reminders with collectAsState,
 * uses its size to pick a singular or plural subtitle, and passes the state holder and view model
 * to RemindersScreenContent. That class lays the reminders out in a LazyColumn. Each ReminderCard
 * owns a remembered delete-dialog flag, while the toggle and delete lambdas are built per item and
 * call the view model. Handlers are objects cast to function types, hence the suppressed
 * unchecked-cast warning.
 */
@file:Suppress("UNCHECKED_CAST")

package com.taldera.presentation.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Alarm
import androidx.compose.material.icons.filled.BarChart
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import com.taldera.data.local.entity.ReminderEntity
import com.taldera.data.local.entity.ReminderType
import com.taldera.presentation.components.CommonTopAppBar
import com.taldera.presentation.components.TopBarAction
import com.taldera.presentation.theme.AppStrings
import com.taldera.presentation.theme.localThemeColors
import com.taldera.presentation.viewmodel.ReminderViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Label ids in Recurrence's declaration order. */
internal val recurrenceLabels = listOf(
    AppStrings.recurrence_one_time, AppStrings.recurrence_daily, AppStrings.recurrence_weekly,
    AppStrings.recurrence_monthly, AppStrings.recurrence_yearly,
)

@Composable
fun RemindersScreen(
    onNavigateToAddReminder: () -> Unit,
    onNavigateToNotifications: () -> Unit,
    onNavigateToReports: () -> Unit,
    viewModel: ReminderViewModel = hiltViewModel()
) {
    // collectAsState is not lifecycle-aware, unlike the notifications page; collection continues
    // for as long as this screen stays composed.
    val reminders = viewModel.reminders.collectAsState()
    val themeColors = localThemeColors.current
    // Exactly one reminder selects the singular string; zero and two or more select the plural.
    // For example, 0 gives the plural form with 0, and 1 gives the singular with 1.
    val count = reminders.value.size
    Scaffold(
        topBar = {
            CommonTopAppBar(
                title = stringResource(AppStrings.reminders_title),
                subtitle = stringResource(if (count == 1) AppStrings.reminders_count else AppStrings.reminders_count_plural, count),
                actions = listOf(
                    TopBarAction(Icons.Filled.Notifications, stringResource(AppStrings.label_notifications), onNavigateToNotifications),
                    TopBarAction(Icons.Filled.BarChart, stringResource(AppStrings.label_reports), onNavigateToReports),
                )
            )
        },
        floatingActionButton = {
            FloatingActionButton(onClick = onNavigateToAddReminder, containerColor = themeColors.primary) {
                Icon(Icons.Filled.Add, stringResource(AppStrings.add_reminder_title), tint = themeColors.onPrimary)
            }
        },
        containerColor = themeColors.background
    ) { padding ->
        RemindersScreenContent(reminders, viewModel)(padding)
    }
}

/** Scaffold body of the reminders screen: the list, or the empty state. */
class RemindersScreenContent(
    private val reminders: State<List<ReminderEntity>>,
    private val viewModel: ReminderViewModel,
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // The State holder rather than its list is handed to the builder, so reminders.value is
        // read when the lazy content is built.
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            content = ListScopeBuilder(0, reminders, viewModel) as LazyListScope.() -> Unit
        )
    }

    companion object {
        @JvmStatic
        fun buildReminderList(reminders: State<List<ReminderEntity>>, viewModel: ReminderViewModel, scope: LazyListScope): Unit? {
            // For an empty list the placeholder is added as its own item, and items() then adds
            // nothing, so only EmptyReminders is shown.
            if (reminders.value.isEmpty()) scope.item { EmptyReminders() }
            // Items are keyed by reminder id, and Compose's lazy list needs those keys to be
            // unique. The toggle sends the opposite of the isEnabled value captured when the item
            // was built; for example, a disabled reminder asks for enabled = true.
            scope.items(reminders.value, key = ValueMapper(6) as (ReminderEntity) -> Any) { reminder ->
                ReminderCard(reminder, { viewModel.setEnabled(reminder, !reminder.isEnabled) }, { viewModel.deleteReminder(reminder) })
            }
            return Unit
        }

        @JvmStatic
        fun reminderKey(reminder: ReminderEntity): Any = reminder.id
    }
}

@Composable
private fun EmptyReminders() {
    val themeColors = localThemeColors.current
    Column(Modifier.fillMaxWidth().padding(top = 64.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Icon(Icons.Filled.Alarm, null, Modifier.size(64.dp), tint = themeColors.onSurface.copy(alpha = 0.4f))
        Text(stringResource(AppStrings.reminders_empty), color = themeColors.onBackground, style = MaterialTheme.typography.titleMedium)
        Text(stringResource(AppStrings.reminders_empty_desc), color = themeColors.onSurface.copy(alpha = 0.7f))
    }
}

/** One reminder: details, an enable switch and a delete button that asks for confirmation first. */
@Composable
fun ReminderCard(reminder: ReminderEntity, onToggle: () -> Unit, onDelete: () -> Unit) {
    val themeColors = localThemeColors.current
    // The dialog flag is remembered per card, so each reminder's dialog is independent and
    // survives recomposition. The factory passed as remember's calculation runs only on the card's
    // first composition.
    val showDelete = remember(ScreenEntryInvoker(1) as () -> MutableState<Boolean>)
    // The formatter is remembered without keys, so its day-month-year and 24-hour pattern use the
    // locale fixed at first composition.
    val dateFormat = remember { SimpleDateFormat("dd MMM yyyy, HH:mm", Locale.getDefault()) }
    Card(
        shape = RoundedCornerShape(14.dp),
        colors = CardDefaults.cardColors(containerColor = themeColors.cardBackground)
    ) {
        Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(reminder.title, color = themeColors.onSurface, style = MaterialTheme.typography.bodyLarge, fontWeight = FontWeight.Medium)
                // The amount line is skipped only when the amount is exactly 0.0; any other value,
                // including negatives, is printed with two decimals. Kotlin's format uses the
                // default locale, so 12.5 appears as "12.50" or "12,50". INCOME uses incomeColor,
                // and every other type uses expenseColor.
                if (reminder.amount != 0.0) {
                    Text(
                        text = "%.2f".format(reminder.amount),
                        color = if (reminder.type == ReminderType.INCOME) themeColors.incomeColor else themeColors.expenseColor
                    )
                }
                // A description made only of whitespace counts as blank and is hidden.
                if (reminder.description.isNotBlank()) Text(reminder.description, color = themeColors.onSurface.copy(alpha = 0.7f), style = MaterialTheme.typography.bodySmall)
                // nextTime is read as epoch milliseconds. The recurrence label is looked up by
                // ordinal, so recurrenceLabels must list a string for every recurrence value in
                // declaration order.
                Text(
                    text = stringResource(AppStrings.reminder_next, dateFormat.format(Date(reminder.nextTime))) +
                        " · " + stringResource(recurrenceLabels[reminder.recurrence.ordinal]),
                    color = themeColors.onSurface.copy(alpha = 0.6f),
                    style = MaterialTheme.typography.bodySmall
                )
            }
            // The switch shows reminder.isEnabled and keeps no state of its own, so it changes
            // only once the view model emits an updated reminder.
            Switch(checked = reminder.isEnabled, onCheckedChange = ReminderSwitchHandler(onToggle, 0) as (Boolean) -> Unit)
            // The icon's handler receives only the dialog flag, not onDelete, so tapping it cannot
            // delete; deletion waits for the dialog's confirm button.
            IconButton(onClick = StateActionRunner(showDelete, 7) as () -> Unit) {
                Icon(Icons.Filled.Delete, stringResource(AppStrings.label_delete), tint = themeColors.error)
            }
        }
    }
    // Dismissing the dialog and pressing Cancel each use handlers built from the flag alone; only
    // the confirm handler also receives onDelete.
    if (showDelete.value) {
        AlertDialog(
            onDismissRequest = StateActionRunner(showDelete, 8) as () -> Unit,
            title = { Text(stringResource(AppStrings.reminder_delete_title)) },
            text = { Text(stringResource(AppStrings.reminder_delete_confirm)) },
            confirmButton = {
                TextButton(onClick = ReminderCardAction(onDelete, showDelete, 0) as () -> Unit) {
                    Text(stringResource(AppStrings.label_delete), color = themeColors.error)
                }
            },
            dismissButton = {
                TextButton(onClick = StateActionHandler(showDelete, 22) as () -> Unit) { Text(stringResource(AppStrings.label_cancel)) }
            }
        )
    }
}

/** Bodies of ReminderCard's switch and delete-confirm callbacks. */
class ReminderCardActions {
    companion object {
        /**
         * checked is ignored: the card always flips the reminder's current state, whatever value
         * the Switch reports.
         */
        @JvmStatic
        fun onSwitchChanged(onToggle: () -> Unit, checked: Boolean): Unit? = onToggle()

        @JvmStatic
        fun confirmDelete(onDelete: () -> Unit, showDelete: MutableState<Boolean>): Unit? {
            // The dialog flag is cleared before onDelete runs, so the dialog closes whatever
            // onDelete does.
            showDelete.value = false
            onDelete()
            return Unit
        }
    }
}

/**
 * Each call creates a new state starting at false, the closed state; it keeps its value only if a
 * caller remembers it.
 */
fun hiddenDeleteDialogState(): MutableState<Boolean> = mutableStateOf(false)

fun openReminderDialog(show: MutableState<Boolean>): Unit? {
    show.value = true
    return Unit
}

fun dismissReminderDialog(show: MutableState<Boolean>): Unit? {
    show.value = false
    return Unit
}

/**
 * Composes RemindersScreen with the view model it is given, bypassing hiltViewModel's default, and
 * returns Unit.
 */
@Composable
fun recomposeRemindersScreen(
    onNavigateToAddReminder: () -> Unit,
    onNavigateToNotifications: () -> Unit,
    onNavigateToReports: () -> Unit,
    viewModel: ReminderViewModel,
    changed: Int,
    defaults: Int
): Unit? {
    RemindersScreen(onNavigateToAddReminder, onNavigateToNotifications, onNavigateToReports, viewModel)
    return Unit
}

@Composable
fun recomposeReminderCard(reminder: ReminderEntity, onToggle: () -> Unit, onDelete: () -> Unit, changed: Int): Unit? {
    // Composes the card with the given reminder and callbacks and returns Unit; changed is not
    // passed on.
    ReminderCard(reminder, onToggle, onDelete)
    return Unit
}
