/*
 * Adds a transaction by reusing the edit screen with no existing transaction, and provides a
 * wrapper that renders it and returns Unit.
 */
package com.taldera.presentation.screens

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import com.taldera.presentation.viewmodel.TransactionViewModel

// The edit screen's form, empty, saved as a new auto-categorised transaction.
@Composable
fun AddTransactionScreen(onNavigateBack: () -> Unit, viewModel: TransactionViewModel = hiltViewModel()) =
    EditTransactionScreen(null, onNavigateBack, viewModel)

/**
 * Renders the add screen with the given view model and always returns Unit, so callers never
 * receive null.
 */
@Composable
fun recomposeAddTransactionScreen(onNavigateBack: () -> Unit, viewModel: TransactionViewModel, changed: Int, defaults: Int): Unit? {
    AddTransactionScreen(onNavigateBack, viewModel)
    return Unit
}
