/*
 * Shows the categories in a scrolling list where each row can be deleted, with a floating button
 * that opens a dialog for adding a category by name and keywords. CategoriesScreen collects the
 * view model's category flow and owns the dialog flag. It passes that flag to
 * CategoriesScreenContent, so the button and the dialog share one MutableState. The dialog's text
 * lives in remembered composition state. The companion helpers open the dialog, update fields,
 * submit (add, then close) and close (reset the flag and both fields). CategoryItem draws one row
 * and reports delete taps to the caller.
 */
package com.taldera.presentation.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FloatingActionButton
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.taldera.data.local.entity.CategoryEntity
import com.taldera.presentation.components.CommonTopAppBar
import com.taldera.presentation.theme.AppStrings
import com.taldera.presentation.theme.ThemeColors
import com.taldera.presentation.theme.localThemeColors
import com.taldera.presentation.viewmodel.CategoryViewModel

@Composable
fun CategoriesScreen(onNavigateBack: () -> Unit, viewModel: CategoryViewModel = hiltViewModel()) {
    // Colours come from a composition local and are passed explicitly to the content and to each
    // row.
    val colors = localThemeColors.current
    // Lifecycle-aware collection pauses while the screen is below STARTED. The State object is
    // passed down whole, so the list reads its value where it is used.
    val categories = viewModel.categories.collectAsStateWithLifecycle()
    // Remembered across recompositions and shared by the floating button and the dialog; it starts
    // false, so the dialog is closed on first show.
    val showAdd = remember { mutableStateOf(false) }
    Scaffold(
        topBar = {
            CommonTopAppBar(
                title = stringResource(AppStrings.label_categories),
                navigationIcon = Icons.AutoMirrored.Filled.ArrowBack,
                onNavigationClick = onNavigateBack
            )
        },
        floatingActionButton = {
            FloatingActionButton(onClick = StateActionHandler(showAdd, 14) as () -> Unit, containerColor = colors.primary) {
                Icon(Icons.Filled.Add, stringResource(AppStrings.label_add), tint = colors.onPrimary)
            }
        },
        containerColor = colors.background
    ) { padding ->
        CategoriesScreenContent(categories, viewModel, colors, showAdd)(padding)
    }
}

/** Scaffold body of the categories screen: the list and, while [showAdd] is set, the add dialog. */
class CategoriesScreenContent(
    private val categories: State<List<CategoryEntity>>,
    private val viewModel: CategoryViewModel,
    private val colors: ThemeColors,
    private val showAdd: MutableState<Boolean>,
) {
    /**
     * Takes the Scaffold's inner padding so the list clears the top bar. A new instance is built
     * on every recomposition, so anything that must persist lives in remembered state, not in
     * fields.
     */
    @Composable
    operator fun invoke(padding: PaddingValues) {
        LazyColumn(
            modifier = Modifier.fillMaxSize().padding(padding),
            contentPadding = PaddingValues(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
            content = LazyListContentBuilder(categories, viewModel, colors) as LazyListScope.() -> Unit
        )
        // Held in the composition rather than in this object, so typed text survives recomposition
        // even though the wrapper is recreated; both fields start empty.
        val name = remember { mutableStateOf("") }
        val keywords = remember { mutableStateOf("") }
        // Setting the flag false removes the dialog on the next pass; name and keywords keep their
        // text unless they are cleared separately.
        if (showAdd.value) {
            // The same action object serves dismiss requests and the Cancel button, so both paths
            // behave alike.
            val dismiss = StateResetAction(showAdd, name, keywords, 0) as () -> Unit
            AlertDialog(
                onDismissRequest = dismiss,
                title = { Text("Add category") },
                text = {
                    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        OutlinedTextField(
                            name.value, StringValueHandler(name, 10) as (String) -> Unit,
                            label = { Text(stringResource(AppStrings.category_name_label)) }, singleLine = true
                        )
                        // Keywords may stay empty; only the name decides whether Add is enabled.
                        OutlinedTextField(
                            keywords.value, StringValueHandler(keywords, 11) as (String) -> Unit,
                            label = { Text(stringResource(AppStrings.category_keywords_label)) }, singleLine = true
                        )
                    }
                },
                confirmButton = {
                    TextButton(onClick = DialogActionHandler(viewModel, name, keywords, showAdd, 2) as () -> Unit, enabled = name.value.isNotBlank()) {
                        // Add is enabled only when the name has a non-whitespace character, e.g. "
                        // " keeps it disabled.
                        Text(stringResource(AppStrings.label_add))
                    }
                },
                dismissButton = { TextButton(onClick = dismiss) { Text(stringResource(AppStrings.label_cancel)) } }
            )
        }
    }

    companion object {
        /**
         * Sets the shared flag so the next recomposition shows the dialog; always returns Unit,
         * never null.
         */
        @JvmStatic
        fun openAddDialog(show: MutableState<Boolean>): Unit? {
            show.value = true
            return Unit
        }

        /**
         * Emits one lazy item per category in list order, each with a delete callback bound to
         * that category. It reads categories.value here, so the list recomposes when the collected
         * flow emits.
         */
        @JvmStatic
        fun listContent(categories: State<List<CategoryEntity>>, viewModel: CategoryViewModel, colors: ThemeColors, scope: LazyListScope): Unit? {
            // Stable keys keep item state with the right category when rows are added or removed.
            // Keys must be unique within the list, because the lazy list throws on duplicates.
            scope.items(categories.value, key = ValueMapper(1) as (CategoryEntity) -> Any) { category ->
                CategoryItem(category, { viewModel.deleteCategory(category) }, colors)
            }
            return Unit
        }

        /**
         * Returns the entity id. As a lazy-list key, it must be unique among the listed
         * categories.
         */
        @JvmStatic
        fun categoryKey(category: CategoryEntity): Any = category.id

        /**
         * Both fields are read before closing, because closing clears them. An empty keywords
         * string is passed through unchanged.
         */
        @JvmStatic
        fun submit(viewModel: CategoryViewModel, name: MutableState<String>, keywords: MutableState<String>, show: MutableState<Boolean>): Unit? {
            viewModel.addCategory(name.value, keywords.value)
            return closeAddDialog(show, name, keywords)
        }

        /** Closing discards what was typed. */
        @JvmStatic
        fun closeAddDialog(show: MutableState<Boolean>, name: MutableState<String>, keywords: MutableState<String>): Unit? {
            // All three writes happen in one callback, so the next recomposition sees the dialog
            // hidden and both fields empty together.
            show.value = false
            name.value = ""
            keywords.value = ""
            return Unit
        }

        /**
         * Writes the new text into the field's state, which recomposes its readers; always returns
         * Unit.
         */
        @JvmStatic
        fun updateField(field: MutableState<String>, value: String): Unit? {
            field.value = value
            return Unit
        }
    }
}

/** One category: its colour dot, name and keywords, and a delete button. */
@Composable
fun CategoryItem(category: CategoryEntity, onDelete: () -> Unit, themeColors: ThemeColors) {
    // Fills the width so all rows line up; the card colour comes from the passed theme colours
    // rather than MaterialTheme.
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(14.dp),
        colors = CardDefaults.cardColors(containerColor = themeColors.cardBackground)
    ) {
        Row(Modifier.padding(16.dp), verticalAlignment = Alignment.CenterVertically) {
            // parseColor throws IllegalArgumentException unless category.color is a form it
            // accepts, such as #RRGGBB or #AARRGGBB, so a malformed stored value fails this row.
            Box(Modifier.size(16.dp).background(Color(android.graphics.Color.parseColor(category.color)), CircleShape))
            Spacer(Modifier.width(12.dp))
            // weight(1f) takes the width left after the dot and the button, which keeps delete at
            // the right edge.
            Column(Modifier.weight(1f)) {
                Text(category.name, color = themeColors.onBackground, style = MaterialTheme.typography.titleMedium)
                // Blank keywords, e.g. an empty or all-space string, hide the second line
                // entirely.
                if (category.keywords.isNotBlank()) {
                    Text(category.keywords, color = themeColors.onSurface.copy(alpha = 0.6f), style = MaterialTheme.typography.bodySmall)
                }
            }
            // Delete fires on a single tap with no confirmation here; the caller binds the
            // callback to this item.
            IconButton(onClick = onDelete) { Icon(Icons.Filled.Delete, stringResource(AppStrings.label_delete), tint = themeColors.error) }
        }
    }
}

/**
 * Renders the categories screen with the given view model and always returns Unit.
 */
@Composable
fun recomposeCategoriesScreen(onNavigateBack: () -> Unit, viewModel: CategoryViewModel, changed: Int, defaults: Int): Unit? {
    CategoriesScreen(onNavigateBack, viewModel)
    return Unit
}

/**
 * Renders a single category row and always returns Unit.
 */
@Composable
fun recomposeCategoryItem(category: CategoryEntity, onDelete: () -> Unit, themeColors: ThemeColors, changed: Int): Unit? {
    CategoryItem(category, onDelete, themeColors)
    return Unit
}
