/*
 * Shows the add or edit form for one transaction. Form fields live in remembered state holders,
 * and a keyed effect fills them once from the view model's transaction list. A scaffold with a
 * titled top bar then hands every holder to EditTransactionScreenContent. A null transactionId
 * picks the add title, and a non-null one picks the edit title and drives the prefill.
 */
package com.taldera.presentation.screens

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableLongStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.taldera.data.local.entity.TransactionType
import com.taldera.presentation.components.CommonTopAppBar
import com.taldera.presentation.theme.AppStrings
import com.taldera.presentation.theme.localThemeColors
import com.taldera.presentation.viewmodel.TransactionViewModel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapNotNull
import java.math.BigDecimal
import java.math.BigInteger
import java.text.SimpleDateFormat
import java.util.Locale

// Without a transactionId this is the add screen (AddTransactionScreen).
@Composable
fun EditTransactionScreen(
    transactionId: Long?,
    onNavigateBack: () -> Unit,
    viewModel: TransactionViewModel = hiltViewModel()
) {
    val amount = remember { mutableStateOf("") }
    val description = remember { mutableStateOf("") }
    val merchant = remember { mutableStateOf("") }
    val type = remember { mutableStateOf(TransactionType.EXPENSE) }
    // Epoch milliseconds from the moment of first composition, kept until a prefill replaces it.
    val date = remember { mutableLongStateOf(System.currentTimeMillis()) }
    val isAccountExpanded = remember { mutableStateOf(false) }
    // Null means no account is chosen yet.
    val selectedAccountId = remember { mutableStateOf<Long?>(null) }
    val showDatePicker = remember { mutableStateOf(false) }
    
    // Remembered so the formatter and its locale are fixed at first composition rather than
    // rebuilt on each recomposition.
    val dateFormat = remember { SimpleDateFormat("dd MMM yyyy", Locale.getDefault()) }
    val themeColors = localThemeColors.current

    // Collected as State only while the lifecycle is at least started, so changes to the account
    // list reach the content while the screen is visible.
    val accounts = viewModel.accounts.collectAsStateWithLifecycle()

    // Prefill the form from the stored transaction
    LaunchedEffect(transactionId) {
        // Waits until the list holds the row; with no matching id the form stays at its defaults.
        viewModel.transactions.mapNotNull { list -> list.find { it.id == transactionId } }.first().let {
            val decimal = it.amount.toString().toBigDecimal()
            // Shows the amount without trailing zeros or an exponent: 12.50 becomes 12.5, and
            // 100.0 strips to 1E+2, which toPlainString prints as 100. Any zero value is replaced
            // by a scale-0 zero, so it prints as 0.
            amount.value = (if (decimal.signum() == 0) BigDecimal(BigInteger.ZERO, 0) else decimal.stripTrailingZeros()).toPlainString()
            description.value = it.description
            merchant.value = it.merchant
            type.value = it.type
            date.longValue = it.date
            selectedAccountId.value = it.accountId
        }
    }
    
    // EditTransactionScreenContent returns a function of the inner padding, which is called at
    // once with the scaffold's padding. The state holders are passed as objects, not as their
    // current values.
    Scaffold(
        topBar = {
            CommonTopAppBar(
                title = stringResource(if (transactionId == null) AppStrings.add_transaction_title else AppStrings.edit_transaction_title),
                navigationIcon = Icons.AutoMirrored.Filled.ArrowBack,
                onNavigationClick = onNavigateBack
            )
        },
        containerColor = themeColors.background
    ) { padding ->
        EditTransactionScreenContent(
            themeColors = themeColors,
            viewModel = viewModel,
            transactionId = transactionId,
            onNavigateBack = onNavigateBack,
            typeDelegate = type,
            amountDelegate = amount,
            descriptionDelegate = description,
            merchantDelegate = merchant,
            showDatePickerDelegate = showDatePicker,
            accountsDelegate = accounts,
            accountIdDelegate = selectedAccountId,
            accountMenuExpandedDelegate = isAccountExpanded,
            dateFormat = dateFormat,
            dateDelegate = date
        )(padding)
    }
}

/**
 * Takes a non-null id, so the screen it draws always shows the edit title and waits for that row
 * to prefill.
 */
@Composable
fun recomposeEditTransactionScreen(transactionId: Long, onNavigateBack: () -> Unit, viewModel: TransactionViewModel, changed: Int, defaults: Int): Unit? {
    EditTransactionScreen(transactionId, onNavigateBack, viewModel)
    return Unit
}
