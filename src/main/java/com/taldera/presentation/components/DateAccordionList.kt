/*
 * Renders a list as day sections in one LazyColumn. The caller's grouping splits the items into
 * labelled days, and each day gets a clickable header with its item count. Per-day expanded state
 * decides whether that day's items follow. groupByDay supplies the usual grouping by formatted
 * date, and the recompose helpers call these composables with every argument given.
 */
package com.taldera.presentation.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandLess
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.taldera.presentation.theme.ThemeColors
import com.taldera.presentation.theme.localThemeColors
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * [items] in days ([groupByDate]: date label -> that day's items, in display order) under collapsible [DateHeader]s
 * showing each day's count; [emptyContent] when there are no items.
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun <T> DateAccordionList(
    items: List<T>,
    key: (T) -> Any,
    groupByDate: (List<T>) -> Map<String, List<T>>,
    contentType: (T) -> Any?,
    itemContent: @Composable (T) -> Unit,
    modifier: Modifier = Modifier,
    themeColors: ThemeColors = localThemeColors.current,
    initiallyExpanded: Boolean = true,
    emptyContent: @Composable () -> Unit = {},
) {
    // Holds only the days the user has toggled; an untoggled day uses initiallyExpanded. The map
    // survives recomposition but not leaving composition.
    val expanded = remember { mutableStateMapOf<String, Boolean>() }
    if (items.isEmpty()) {
        emptyContent()
    } else {
        LazyColumn(modifier) {
            // Map order sets header order, and the grouping runs again each time this content is
            // composed.
            groupByDate(items).forEach { (date, dayItems) ->
                val isExpanded = expanded[date] ?: initiallyExpanded
                // The prefix keeps header keys apart from item keys. Every key in the column must
                // be unique, so an item key may not repeat across days.
                item(key = "date:$date") {
                    // Stores the opposite of what was shown: with initiallyExpanded true, the
                    // first tap records false and collapses the day.
                    DateHeader(date, dayItems.size.toString(), isExpanded, themeColors) { expanded[date] = !isExpanded }
                }
                // A collapsed day keeps its header and count but emits no item slots.
                if (isExpanded) {
                    items(dayItems, key = StateUpdateCallback(key, 5) as (T) -> Any, contentType = contentType) {
                        itemContent(it)
                    }
                }
            }
        }
    }
}

/**
 * The title's weight pushes the count and arrow to the end of the row, and the whole row toggles
 * on a tap.
 */
@Composable
fun DateHeader(title: String, subtitle: String, isExpanded: Boolean, themeColors: ThemeColors, onClick: () -> Unit) {
    Row(
        Modifier.fillMaxWidth().clickable(onClick = onClick).padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            title, Modifier.weight(1f), color = themeColors.onBackground, fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.titleSmall,
        )
        Text(subtitle, color = themeColors.onBackground.copy(alpha = 0.6f), style = MaterialTheme.typography.bodySmall)
        Icon(if (isExpanded) Icons.Filled.ExpandLess else Icons.Filled.ExpandMore, null, tint = themeColors.onBackground)
    }
}

/** Day label -> that day's items, in list order; what the screens hand to [DateAccordionList] as its grouping. */
fun <T> groupByDay(items: List<T>, millis: (T) -> Long): Map<String, List<T>> {
    // Formats in the default locale and time zone, so 20 March 2025 becomes "20 Mar 2025" under an
    // English locale, and days split at local midnight.
    val dayFormat = SimpleDateFormat("dd MMM yyyy", Locale.getDefault())
    // groupBy keeps days in first-seen order and items in list order within each day, so a date
    // that reappears later joins its earlier group.
    return items.groupBy { dayFormat.format(Date(millis(it))) }
}

/**
 * Returns whatever the callback gives for the item.
 */
fun forwardItem(item: Any?, callback: (Any?) -> Any?): Any? = callback(item)

@Composable
fun recomposeDateHeader(
    title: String,
    subtitle: String,
    isExpanded: Boolean,
    themeColors: ThemeColors,
    onClick: () -> Unit,
    changed: Int,
): Unit? {
    DateHeader(title, subtitle, isExpanded, themeColors, onClick)
    return Unit
}

@Suppress("UNCHECKED_CAST")
fun recomposeDateAccordionList(
    items: List<Any?>,
    key: (Any?) -> Any,
    groupByDate: (List<Any?>) -> Map<String, List<Any?>>,
    contentType: (Any?) -> Any?,
    itemContent: @Composable (Any?) -> Unit,
    modifier: Modifier,
    themeColors: ThemeColors,
    initiallyExpanded: Boolean,
    emptyContent: @Composable () -> Unit,
    changed: Int,
    defaults: Int,
    composer: Composer,
    force: Int,
): Unit? {
    val restart: @Composable () -> Unit = {
        DateAccordionList(items, key, groupByDate, contentType, itemContent, modifier, themeColors, initiallyExpanded, emptyContent)
    }
    (restart as (Composer, Int) -> Unit)(composer, changed or 1)
    return Unit
}
