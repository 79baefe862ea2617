/*
 * Builds the transactions screen in Jetpack Compose: a scaffold with notification and report
 * actions in the top bar, an add button, and a body with a search field, three filter chips and a
 * day-grouped list of swipe-to-delete cards. TransactionsScreen collects the view model's filtered
 * list and search query as lifecycle-aware state. It keeps the chosen filter in a local
 * MutableState, which a LaunchedEffect pushes back into the view model on every change.
 * TransactionsScreenContent receives those State holders and reads them while composing, so the
 * body follows each new emission. Each row is a TransactionCard inside a SwipeToDismissBox whose
 * confirm callback decides whether the swipe deletes; the companion and top-level functions hold
 * the per-action steps as plain functions.
 */
package com.taldera.presentation.screens

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.BarChart
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material.icons.filled.Search
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.taldera.data.local.entity.TransactionEntity
import com.taldera.data.local.entity.TransactionType
import com.taldera.presentation.components.CommonTopAppBar
import com.taldera.presentation.components.DateAccordionList
import com.taldera.presentation.components.TopBarAction
import com.taldera.presentation.theme.AppStrings
import com.taldera.presentation.theme.ThemeColors
import com.taldera.presentation.theme.localThemeColors
import com.taldera.presentation.viewmodel.TransactionFilter
import com.taldera.presentation.viewmodel.TransactionViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Composable
fun TransactionsScreen(
    onNavigateToAddTransaction: () -> Unit,
    onEditTransaction: (Long) -> Unit,
    onNavigateToNotifications: () -> Unit,
    onNavigateToReports: () -> Unit,
    viewModel: TransactionViewModel = hiltViewModel()
) {
    // Comes from the nearest provider of localThemeColors, or from the local's default factory
    // when no provider is above this screen.
    val themeColors = localThemeColors.current
    // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so the
    // list pauses in the background and resumes with the latest value.
    val transactions = viewModel.filteredTransactions.collectAsStateWithLifecycle()
    val searchQuery = viewModel.searchQuery.collectAsStateWithLifecycle()
    // Seeded once from the view model's filter; remember has no key, so later changes to
    // viewModel.filter made elsewhere don't reach this state, and the chips show what this screen
    // selected.
    val filter = remember { mutableStateOf(viewModel.filter.value) }
    // Keyed on the chosen filter: each change cancels the previous run and calls setFilter with
    // the new value, and the first composition also sends the seeded value back once.
    LaunchedEffect(filter.value) { viewModel.setFilter(filter.value) }
    Scaffold(
        topBar = {
            CommonTopAppBar(
                title = stringResource(AppStrings.transactions_title),
                actions = listOf(
                    TopBarAction(Icons.Default.Notifications, stringResource(AppStrings.label_notifications), onNavigateToNotifications),
                    TopBarAction(Icons.Default.BarChart, stringResource(AppStrings.label_reports), onNavigateToReports)
                )
            )
        },
        floatingActionButton = {
            FloatingActionButton(onClick = onNavigateToAddTransaction, containerColor = themeColors.primary, contentColor = themeColors.onPrimary) {
                Icon(Icons.Default.Add, stringResource(AppStrings.add_transaction_title))
            }
        },
        containerColor = themeColors.background
    ) { padding ->
        TransactionsScreenContent(viewModel, themeColors, transactions, searchQuery, filter, onEditTransaction)(padding)
    }
}

/** Scaffold body of the transactions: search, source filter and the list grouped by day. */
internal class TransactionsScreenContent(
    private val viewModel: TransactionViewModel,
    private val themeColors: ThemeColors,
    private val transactions: State<List<TransactionEntity>>,
    private val searchQuery: State<String>,
    private val filter: MutableState<TransactionFilter>,
    private val onEditTransaction: (Long) -> Unit
) {
    /**
     * Reads transactions, searchQuery and filter through their State holders inside this
     * composable, so each emission recomposes the body with current values.
     */
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // Scaffold padding goes first so the content clears the top bar and button area, then 16
        // dp on both sides.
        Column(Modifier.fillMaxSize().padding(padding).padding(horizontal = 16.dp)) {
            // The field is controlled: it shows searchQuery.value, so typed text appears only
            // after the query flow emits it back; the cast gives the handler the (String) -> Unit
            // type onValueChange expects.
            OutlinedTextField(
                value = searchQuery.value,
                onValueChange = BackupCallbackHandler(viewModel, 1) as (String) -> Unit,
                modifier = Modifier.fillMaxWidth(),
                placeholder = { Text(stringResource(AppStrings.transactions_search)) },
                leadingIcon = { Icon(Icons.Default.Search, contentDescription = null) },
                singleLine = true,
                shape = RoundedCornerShape(12.dp)
            )
            // Chip i is TransactionFilter.entries[i], which StateActionRunner kind i selects.
            Row(Modifier.padding(vertical = 8.dp), horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                // Selection is a plain ordinal-to-index match over these three labels, so a
                // TransactionFilter with ordinal 3 or more would leave every chip unselected.
                for ((i, label) in listOf(AppStrings.label_all, AppStrings.transactions_filter_sms, AppStrings.transactions_filter_past_sms).withIndex()) {
                    FilterChip(
                        selected = filter.value.ordinal == i,
                        onClick = StateActionRunner(filter, i) as () -> Unit,
                        label = { Text(stringResource(label)) }
                    )
                }
            }
            // Receives the whole filtered list plus three functions typed by the casts: a row key,
            // a grouping into labelled days and a content type; SwipeToDeleteCard draws each row.
            DateAccordionList(
                items = transactions.value,
                key = ValueMapper(7) as (TransactionEntity) -> Any,
                groupByDate = ValueMapper(8) as (List<TransactionEntity>) -> Map<String, List<TransactionEntity>>,
                contentType = ValueMapper(9) as (TransactionEntity) -> Any?,
                itemContent = { SwipeToDeleteCard(it) },
                modifier = Modifier.fillMaxSize(),
                themeColors = themeColors,
                emptyContent = {
                    Text(stringResource(AppStrings.dashboard_no_transactions), Modifier.padding(16.dp), color = themeColors.onBackground.copy(alpha = 0.6f))
                }
            )
        }
    }

    /**
     * onDelete is an EventActionHandler built from the view model and this transaction, and the
     * dismiss state's confirmValueChange is a ReminderSwitchHandler given onDelete. When that
     * callback returns false the state does not change, so a row goes only when the callback
     * agrees; the swipe distance threshold comes from a separate ValueMapper.
     */
    @Composable
    private fun SwipeToDeleteCard(transaction: TransactionEntity) {
        val onDelete = EventActionHandler(4, viewModel, transaction) as () -> Unit
        val dismissState = rememberSwipeToDismissBoxState(
            confirmValueChange = ReminderSwitchHandler(onDelete, 2) as (SwipeToDismissBoxValue) -> Boolean,
            positionalThreshold = ValueMapper(12) as (Float) -> Float
        )
        // Start-to-end dismissal is off, so only an end-to-start swipe can delete; the
        // background's delete icon sits at the end edge, the side the card uncovers while moving
        // that way.
        SwipeToDismissBox(
            state = dismissState,
            modifier = Modifier.padding(vertical = 4.dp),
            enableDismissFromStartToEnd = false,
            backgroundContent = {
                Box(
                    Modifier.fillMaxSize().background(themeColors.error, RoundedCornerShape(12.dp)).padding(horizontal = 20.dp),
                    contentAlignment = Alignment.CenterEnd
                ) {
                    Icon(Icons.Default.Delete, stringResource(AppStrings.label_delete), tint = themeColors.onPrimary)
                }
            }
        ) {
            // isSelected is false here, so the card keeps cardBackground; a tap goes to an
            // EventActionHandler built from onEditTransaction and this transaction.
            TransactionCard(
                transaction.description, transaction.merchant, transaction.amount, transaction.type == TransactionType.INCOME,
                transaction.date, false, EventActionHandler(3, onEditTransaction, transaction) as () -> Unit,
                ScreenEntryInvoker(2) as () -> Unit, themeColors
            )
        }
    }

    /**
     * Each function takes what it acts on as arguments instead of capturing it; several return
     * Unit? so they share a nullable-Unit result type.
     */
    companion object {
        @JvmStatic
        fun onSearchQueryChanged(viewModel: TransactionViewModel, query: String): Unit? = viewModel.setSearchQuery(query)

        /**
         * Keys rows by database id, so a row's key stays the same as other rows come and go; two
         * entries sharing an id would share a key.
         */
        @JvmStatic
        fun transactionKey(transaction: TransactionEntity): Any = transaction.id

        /** Newest day first, as the list comes. */
        @JvmStatic
        fun groupByDay(transactions: List<TransactionEntity>): Map<String, List<TransactionEntity>> =
            com.taldera.presentation.components.groupByDay(transactions) { it.date }

        /**
         * Using the type as content type splits rows into income and expense kinds.
         */
        @JvmStatic
        fun transactionType(transaction: TransactionEntity): Any? = transaction.type

        // StateActionHandler kinds 28 and 29: nothing in this screen constructs them.
        @JvmStatic
        fun open(state: MutableState<Boolean>): Unit? {
            state.value = true
            return Unit
        }

        @JvmStatic
        fun close(state: MutableState<Boolean>): Unit? {
            state.value = false
            return Unit
        }

        /**
         * Writes into the given filter state; when that is the screen's filter, the LaunchedEffect
         * keyed on it passes the new value to setFilter. Writing the value it already holds
         * changes nothing, since mutableStateOf compares with structural equality.
         */
        @JvmStatic
        fun showAll(filter: MutableState<TransactionFilter>): Unit? {
            filter.value = TransactionFilter.ALL
            return Unit
        }

        @JvmStatic
        fun showSms(filter: MutableState<TransactionFilter>): Unit? {
            filter.value = TransactionFilter.SMS
            return Unit
        }

        @JvmStatic
        fun showPastSms(filter: MutableState<TransactionFilter>): Unit? {
            filter.value = TransactionFilter.PAST_SMS
            return Unit
        }

        /**
         * Passes only the id to the callback that TransactionsScreen received.
         */
        @JvmStatic
        fun editTransaction(onEditTransaction: (Long) -> Unit, transaction: TransactionEntity): Unit? = onEditTransaction(transaction.id)

        /**
         * The row leaves the list only once filteredTransactions emits a list without it.
         */
        @JvmStatic
        fun deleteTransaction(viewModel: TransactionViewModel, transaction: TransactionEntity): Unit? = viewModel.deleteTransaction(transaction)
    }
}

/**
 * Draws one transaction as a card: the title on one ellipsized line, a secondary line of subtitle
 * and date, and a signed amount on the right colored by isIncome. combinedClickable, which needs
 * the ExperimentalFoundationApi opt-in, routes tap and long press to the two callbacks.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun TransactionCard(
    title: String,
    subtitle: String,
    amount: Double,
    isIncome: Boolean,
    date: Long,
    isSelected: Boolean,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    themeColors: ThemeColors
) {
    // Created once per card in the composition, with the locale current at that time; the pattern
    // gives a two-digit day, short month name and four-digit year.
    val dateFormat = remember { SimpleDateFormat("dd MMM yyyy", Locale.getDefault()) }
    Card(
        modifier = Modifier.fillMaxWidth().combinedClickable(onClick = onClick, onLongClick = onLongClick),
        shape = RoundedCornerShape(12.dp),
        colors = CardDefaults.cardColors(containerColor = if (isSelected) themeColors.primary.copy(alpha = 0.15f) else themeColors.cardBackground)
    ) {
        Row(Modifier.fillMaxWidth().padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Text(title, color = themeColors.onSurface, fontWeight = FontWeight.Medium, maxLines = 1, overflow = TextOverflow.Ellipsis)
                // A blank subtitle is dropped, leaving the date alone with no leading bullet;
                // otherwise subtitle and date are joined by a bullet.
                Text(
                    listOf(subtitle, dateFormat.format(Date(date))).filter { it.isNotBlank() }.joinToString(" • "),
                    color = themeColors.onSurface.copy(alpha = 0.6f),
                    style = MaterialTheme.typography.bodySmall
                )
            }
            // The sign comes from isIncome, not from the amount, and currencyText formats the
            // amount itself: an expense of 12.5 shows "-" followed by currencyText(12.5).
            Text(
                (if (isIncome) "+" else "-") + currencyText(amount),
                color = if (isIncome) themeColors.incomeColor else themeColors.expenseColor,
                fontWeight = FontWeight.Bold
            )
        }
    }
}

/**
 * Calls TransactionsScreen with the five screen arguments; changed and defaults are not passed on.
 */
@Composable
fun recomposeTransactionsScreen(
    onNavigateToAddTransaction: () -> Unit,
    onEditTransaction: (Long) -> Unit,
    onNavigateToNotifications: () -> Unit,
    onNavigateToReports: () -> Unit,
    viewModel: TransactionViewModel,
    changed: Int,
    defaults: Int
): Unit? =
    TransactionsScreen(onNavigateToAddTransaction, onEditTransaction, onNavigateToNotifications, onNavigateToReports, viewModel)

/**
 * Forwards every argument except changed to TransactionCard.
 */
@Composable
fun updateTransactionCard(
    title: String,
    subtitle: String,
    amount: Double,
    isIncome: Boolean,
    date: Long,
    isSelected: Boolean,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    themeColors: ThemeColors,
    changed: Int
): Unit? =
    TransactionCard(title, subtitle, amount, isIncome, date, isSelected, onClick, onLongClick, themeColors)

/** Swipe from the end deletes the row. */
fun confirmTransactionSwipe(onDelete: () -> Unit, value: SwipeToDismissBoxValue): Boolean {
    // onDelete runs inside the confirmation, before the box settles dismissed; any other target
    // value returns false, so the card stays in place.
    if (value == SwipeToDismissBoxValue.EndToStart) onDelete()
    return value == SwipeToDismissBoxValue.EndToStart
}

/** The card's long click: nothing. */
fun ignoreLongClick(): Unit? = Unit

/** A row is deleted once swiped past half its width. */
fun transactionSwipeThreshold(totalDistance: Float): Float = totalDistance / 2
