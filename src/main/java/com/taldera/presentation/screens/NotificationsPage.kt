/*
 * Shows stored notifications that can be filtered by category and are grouped by day, with tap and
 * swipe actions that report back to NotificationsViewModel. NotificationsPage collects the view
 * model's UI state with lifecycle awareness. It passes that state, the view model and the theme
 * colours to NotificationsPageContent, which draws a row of filter chips above a DateAccordionList
 * of swipeable notification cards. The selected category lives in the view model's state, so the
 * chips, the category line on each card and the empty message all read the same value. Callbacks
 * are mostly handler objects cast to function types, and the companion's static functions hold
 * bodies for listing, keying, grouping and view-model actions. NotificationCard keeps its own
 * remembered expanded flag, and each tap toggles it.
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
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.ClearAll
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Done
import androidx.compose.material.icons.filled.Notifications
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.FilterChipDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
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
import com.taldera.data.local.entity.SmsNotificationCategory
import com.taldera.data.local.entity.SmsNotificationEntity
import com.taldera.presentation.components.CommonTopAppBar
import com.taldera.presentation.components.DateAccordionList
import com.taldera.presentation.components.groupByDay
import com.taldera.presentation.components.TopBarAction
import com.taldera.presentation.theme.AppStrings
import com.taldera.presentation.theme.ThemeColors
import com.taldera.presentation.theme.localThemeColors
import com.taldera.presentation.viewmodel.NotificationsUiState
import com.taldera.presentation.viewmodel.NotificationsViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Label ids in SmsNotificationCategory's declaration order. */
private val notificationCategoryLabels = listOf(
    AppStrings.notif_recharge, AppStrings.notif_expiry, AppStrings.notif_promotion, AppStrings.notif_otp,
    AppStrings.notif_delivery, AppStrings.notif_appointment, AppStrings.notif_other,
)

@Composable
fun NotificationsPage(onNavigateBack: () -> Unit, viewModel: NotificationsViewModel = hiltViewModel()) {
    val colors = localThemeColors.current
    // collectAsStateWithLifecycle stops collecting while the lifecycle is below STARTED, so the
    // state stops updating while the app is in the background and catches up on return.
    val state = viewModel.uiState.collectAsStateWithLifecycle()
    // The content lambda builds a new NotificationsPageContent on each recomposition and calls it
    // at once with the Scaffold's inner padding. It passes the State holder itself, so the body
    // always reads the latest value.
    Scaffold(
        topBar = {
            CommonTopAppBar(
                title = stringResource(AppStrings.notifications_title),
                navigationIcon = Icons.AutoMirrored.Filled.ArrowBack,
                onNavigationClick = onNavigateBack,
                actions = listOf(
                    TopBarAction(Icons.Filled.ClearAll, stringResource(AppStrings.notifications_clear_read), ViewModelAccessor(viewModel, 0) as () -> Unit)
                )
            )
        },
        containerColor = colors.background
    ) { padding ->
        NotificationsPageContent(viewModel, colors, state)(padding)
    }
}

/** Scaffold body: category chips over the notifications grouped by day, or the empty message. */
@OptIn(ExperimentalMaterial3Api::class)
class NotificationsPageContent(
    private val viewModel: NotificationsViewModel,
    private val colors: ThemeColors,
    private val state: State<NotificationsUiState>,
) {
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // remember has no keys, so one formatter is kept and its locale is fixed at first
        // composition. Only hours and minutes are printed, because the day already appears in the
        // group headings.
        val timeFormat = remember { SimpleDateFormat("HH:mm", Locale.getDefault()) }
        // Read once here and captured by both the cards and the empty message. When it is null
        // (All), cards show their category; under a filter, the empty message names the selected
        // category.
        val selected = state.value.selectedCategory
        Column(Modifier.fillMaxSize().padding(padding)) {
            LazyRow(
                contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                content = LazyListContentBuilder(viewModel, colors, state) as LazyListScope.() -> Unit
            )
            // The swipe hint appears only when at least one notification is in the current,
            // already-filtered list.
            if (state.value.notifications.isNotEmpty()) {
                Text(
                    stringResource(AppStrings.notifications_swipe_read), Modifier.padding(horizontal = 16.dp),
                    color = colors.onSurface.copy(alpha = 0.6f), style = MaterialTheme.typography.bodySmall
                )
            }
            // Inside itemContent, markRead and delete are built once per item, and the same two
            // objects go to both the swipe handler and the card. Swiping and tapping therefore
            // trigger the same view-model actions. The swipe background reads dismissDirection:
            // StartToEnd draws the primary colour with a check at the start edge, and any other
            // value draws the error colour with a bin at the end edge.
            DateAccordionList(
                items = state.value.notifications,
                key = ValueMapper(3) as (SmsNotificationEntity) -> Any,
                groupByDate = ValueMapper(4) as (List<SmsNotificationEntity>) -> Map<String, List<SmsNotificationEntity>>,
                contentType = ValueMapper(5) as (SmsNotificationEntity) -> Any?,
                itemContent = { notification ->
                    val markRead = NotificationActionHandler(viewModel, notification, 0) as () -> Unit
                    val delete = NotificationActionHandler(viewModel, notification, 1) as () -> Unit
                    val swipe = rememberSwipeToDismissBoxState(
                        confirmValueChange = ListScopeBuilder(1, markRead, delete) as (SwipeToDismissBoxValue) -> Boolean,
                        positionalThreshold = ValueMapper(11) as (Float) -> Float
                    )
                    SwipeToDismissBox(
                        state = swipe,
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
                        backgroundContent = {
                            val toRead = swipe.dismissDirection == SwipeToDismissBoxValue.StartToEnd
                            Box(
                                Modifier.fillMaxSize().background(if (toRead) colors.primary else colors.error, RoundedCornerShape(14.dp))
                                    .padding(horizontal = 20.dp),
                                contentAlignment = if (toRead) Alignment.CenterStart else Alignment.CenterEnd
                            ) { Icon(if (toRead) Icons.Filled.Done else Icons.Filled.Delete, null, tint = colors.onPrimary) }
                        }
                    ) { NotificationCard(notification, timeFormat, colors, selected == null, markRead, delete) }
                },
                modifier = Modifier.fillMaxSize(),
                themeColors = colors,
                emptyContent = {
                    Column(Modifier.fillMaxWidth().padding(top = 64.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                        Icon(Icons.Filled.Notifications, null, Modifier.size(64.dp), tint = colors.onSurface.copy(alpha = 0.4f))
                        // With a category selected, the message names it through
                        // notificationCategoryLabels[selected.ordinal]. That list must have one
                        // entry for every SmsNotificationCategory constant, in declaration order,
                        // or this lookup fails.
                        Text(
                            if (selected == null) stringResource(AppStrings.notifications_empty)
                            else stringResource(AppStrings.notifications_empty_category, stringResource(notificationCategoryLabels[selected.ordinal])),
                            color = colors.onBackground, style = MaterialTheme.typography.titleMedium
                        )
                        // The extra hint line appears only when the unfiltered list is empty; a
                        // filtered empty list shows just the title.
                        if (selected == null) Text(stringResource(AppStrings.notifications_empty_desc), color = colors.onSurface.copy(alpha = 0.7f))
                    }
                }
            )
        }
    }

    /**
     * Static helpers that take the view model, the state or a notification as explicit parameters
     * instead of capturing them.
     */
    companion object {
        /** The filter chips: All, then one per category. */
        @JvmStatic
        fun listContent(viewModel: NotificationsViewModel, colors: ThemeColors, state: State<NotificationsUiState>, scope: LazyListScope): Unit? {
            // The All chip is highlighted when selectedCategory is null, and a category chip when
            // it equals that category, so at most one chip is highlighted at a time.
            val selected = state.value.selectedCategory
            scope.item { FilterChipItem(stringResource(AppStrings.label_all), selected == null, ViewModelAccessor(viewModel, 1) as () -> Unit, colors) }
            // Chips follow enum declaration order, and their labels are looked up by ordinal in
            // notificationCategoryLabels. values() returns a new array on each call.
            scope.items(SmsNotificationCategory.values()) { category ->
                FilterChipItem(stringResource(notificationCategoryLabels[category.ordinal]), selected == category, { viewModel.selectCategory(category) }, colors)
            }
            return Unit
        }

        /**
         * A row is identified by the entity id, not by its position in the list.
         */
        @JvmStatic
        fun notificationKey(notification: SmsNotificationEntity): Any = notification.id

        /** Day label -> that day's notifications, in list order (newest first). */
        @JvmStatic
        fun groupByDate(notifications: List<SmsNotificationEntity>): Map<String, List<SmsNotificationEntity>> =
            groupByDay(notifications) { it.timestamp }

        /**
         * Returns null for every notification, so all rows share a single content type.
         */
        @JvmStatic
        fun notificationType(notification: SmsNotificationEntity): Any? = null

        @JvmStatic
        fun clearRead(viewModel: NotificationsViewModel): Unit? = viewModel.clearRead()

        /**
         * Null is the "no filter" value that the chips, the card category line and the empty
         * message all test for.
         */
        @JvmStatic
        fun showAll(viewModel: NotificationsViewModel): Unit? = viewModel.selectCategory(null)

        @JvmStatic
        fun markRead(viewModel: NotificationsViewModel, notification: SmsNotificationEntity): Unit? = viewModel.markAsRead(notification)

        /**
         * Deletion goes straight to the view model; unlike reminders, no confirmation dialog is
         * shown.
         */
        @JvmStatic
        fun deleteNotification(viewModel: NotificationsViewModel, notification: SmsNotificationEntity): Unit? =
            viewModel.deleteNotification(notification)

        /** A tap opens or closes the full text and marks an unread notification read. */
        @JvmStatic
        fun handleNotification(notification: SmsNotificationEntity, onMarkRead: () -> Unit, expanded: MutableState<Boolean>): Unit? {
            // Expansion toggles on every tap, but onMarkRead runs only while the notification is
            // unread. For example, a first tap on an unread item expands it and marks it read; a
            // tap on a read item only collapses or expands it.
            expanded.value = !expanded.value
            if (!notification.isRead) onMarkRead()
            return Unit
        }
    }
}

/**
 * Only the selected colours are overridden; unselected chips keep FilterChipDefaults' colours.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun FilterChipItem(label: String, selected: Boolean, onClick: () -> Unit, colors: ThemeColors) {
    FilterChip(
        selected = selected,
        onClick = onClick,
        label = { Text(label) },
        colors = FilterChipDefaults.filterChipColors(selectedContainerColor = colors.primary, selectedLabelColor = colors.onPrimary)
    )
}

/** One notification: sender (bold while unread), time, category when every category is listed, and the text. */
@Composable
fun NotificationCard(
    notification: SmsNotificationEntity,
    dateFormat: SimpleDateFormat,
    themeColors: ThemeColors,
    showCategory: Boolean,
    onMarkRead: () -> Unit,
    onDelete: () -> Unit
) {
    // The flag survives recomposition but resets to collapsed whenever the card leaves
    // composition.
    val expanded = remember { mutableStateOf(false) }
    // The click handler is built from the notification, onMarkRead and the expanded flag, the same
    // inputs handleNotification takes.
    Card(
        onClick = ScreenActionHandler(notification, onMarkRead, expanded, 2) as () -> Unit,
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(14.dp),
        colors = CardDefaults.cardColors(containerColor = themeColors.cardBackground)
    ) {
        Row(Modifier.padding(start = 16.dp, top = 12.dp, bottom = 12.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f)) {
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // The sender is bold until isRead becomes true; the flag is never changed
                    // locally, so the weight follows the entity passed in.
                    Text(
                        notification.sender, Modifier.weight(1f), color = themeColors.onBackground,
                        fontWeight = if (notification.isRead) FontWeight.Normal else FontWeight.Bold
                    )
                    // Date(long) takes milliseconds, so timestamp must be epoch milliseconds; the
                    // passed formatter prints only HH:mm.
                    Text(dateFormat.format(Date(notification.timestamp)), color = themeColors.onSurface.copy(alpha = 0.6f), style = MaterialTheme.typography.bodySmall)
                }
                // showCategory is true only in the All view; under a filter every card would
                // repeat the chip's label.
                if (showCategory) {
                    Text(stringResource(notificationCategoryLabels[notification.category.ordinal]), color = themeColors.primary, style = MaterialTheme.typography.labelSmall)
                }
                // Collapsed cards show two lines with an ellipsis; Int.MAX_VALUE lifts the limit
                // when expanded.
                Text(
                    notification.body, color = themeColors.onSurface, style = MaterialTheme.typography.bodyMedium,
                    maxLines = if (expanded.value) Int.MAX_VALUE else 2, overflow = TextOverflow.Ellipsis
                )
            }
            // onDelete is the same lambda the left swipe uses, so this icon deletes without
            // confirmation.
            IconButton(onClick = onDelete) { Icon(Icons.Filled.Delete, stringResource(AppStrings.label_delete), tint = themeColors.error) }
        }
    }
}

/** Swiping right marks read and springs back; swiping left deletes. */
fun confirmNotificationSwipe(onMarkRead: () -> Unit, onDelete: () -> Unit, value: SwipeToDismissBoxValue): Boolean {
    // Trace: StartToEnd calls onMarkRead, then returns false because the value is not EndToStart,
    // so the card springs back. EndToStart skips marking, deletes and returns true, so the box
    // stays dismissed. Settled calls nothing and returns false.
    if (value == SwipeToDismissBoxValue.StartToEnd) onMarkRead()
    if (value != SwipeToDismissBoxValue.EndToStart) return false
    onDelete()
    return true
}

/** A quarter of the card's width dismisses it. */
fun notificationSwipeThreshold(totalDistance: Float): Float = totalDistance * 0.25f

/**
 * Composes NotificationsPage with the view model it is given, so hiltViewModel's default is
 * bypassed, and then returns Unit.
 */
@Composable
fun recomposeNotificationsPage(onNavigateBack: () -> Unit, viewModel: NotificationsViewModel, changed: Int, defaults: Int): Unit? {
    NotificationsPage(onNavigateBack, viewModel)
    return Unit
}

@Composable
fun updateNotificationCard(
    notification: SmsNotificationEntity,
    dateFormat: SimpleDateFormat,
    themeColors: ThemeColors,
    showCategory: Boolean,
    onMarkRead: () -> Unit,
    onDelete: () -> Unit,
    changed: Int
): Unit? {
    // Composes the card with the given arguments and returns Unit; changed is not passed on.
    NotificationCard(notification, dateFormat, themeColors, showCategory, onMarkRead, onDelete)
    return Unit
}
