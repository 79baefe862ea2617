/*
 * Renders a scrollable form for a transaction's type, amount, description, merchant, account and
 * date, and saves it through the transaction view model. Every input value lives in state holders
 * passed to the constructor: the composable reads them to draw, and hands them to handler objects
 * built around those same holders for its click and change callbacks. The date picker works in UTC
 * days, so the date is shifted by the default time zone's offset on its way into the picker, and
 * shifted back in confirmDate. Saving runs through the companion's submitTransaction, which
 * updates the matching loaded transaction or adds a new one, then navigates back.
 */
package com.taldera.presentation.screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.DatePicker
import androidx.compose.material3.DatePickerDialog
import androidx.compose.material3.DatePickerState
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.ExposedDropdownMenuBox
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.OutlinedTextFieldDefaults
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.rememberDatePickerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.taldera.data.local.entity.AccountEntity
import com.taldera.data.local.entity.TransactionType
import com.taldera.presentation.theme.AppStrings
import com.taldera.presentation.theme.ThemeColors
import com.taldera.presentation.viewmodel.TransactionViewModel
import java.text.SimpleDateFormat
import java.util.TimeZone

/**
 * The add and edit form: a null transactionId adds a new transaction.
 * All editable state is owned by the caller and passed in as holders. Reading .value during
 * composition subscribes this content to those holders, so any write from here or from the caller
 * triggers recomposition.
 */
@Suppress("DuplicatedCode")
class EditTransactionScreenContent(
    private val themeColors: ThemeColors,
    private val viewModel: TransactionViewModel,
    private val transactionId: Long?,
    private val onNavigateBack: () -> Unit,
    private val typeDelegate: MutableState<TransactionType>,
    private val amountDelegate: MutableState<String>,
    private val descriptionDelegate: MutableState<String>,
    private val merchantDelegate: MutableState<String>,
    private val accountMenuExpandedDelegate: MutableState<Boolean>,
    private val accountsDelegate: State<List<AccountEntity>>,
    private val accountIdDelegate: MutableState<Long?>,
    private val showDatePickerDelegate: MutableState<Boolean>,
    private val dateFormat: SimpleDateFormat,
    private val dateDelegate: MutableLongState
) {
    /**
     * invoke lets an instance be called like a composable function, taking the caller's content
     * padding. Apart from the scroll position and, while the dialog is open, the picker state,
     * nothing it draws comes from state of its own.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke(padding: PaddingValues) {
        // The outer padding is applied before the horizontal inset, and verticalScroll comes last,
        // so the scrolling area sits inside both paddings. spacedBy adds 16 dp between
        // neighbouring children, so the Spacers below add to that gap rather than replace it: the
        // 8 dp Spacer puts 16 + 8 + 16 = 40 dp between the account box and the date label.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(AppStrings.field_type),
                color = themeColors.onBackground,
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.titleMedium
            )
            // Each type card takes weight 1f, so the two cards split the row width equally, less
            // the 12 dp gap between them.
            Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // The selected type is shown only by colour: this card is filled with the income
                // colour while the type holder equals INCOME, and uses the card background
                // otherwise. Its click handler is built anew on each recomposition around the type
                // holder.
                Surface(
                    onClick = StateActionHandler(typeDelegate, 17) as () -> Unit,
                    modifier = Modifier.weight(1f).height(48.dp),
                    shape = RoundedCornerShape(12.dp),
                    color = if (typeDelegate.value == TransactionType.INCOME) themeColors.incomeColor else themeColors.cardBackground
                ) {
                    Box(contentAlignment = Alignment.Center) {
                        // The label turns white only while the card is filled.
                        Text(
                            text = stringResource(AppStrings.type_income),
                            color = if (typeDelegate.value == TransactionType.INCOME) Color.White else themeColors.onBackground,
                            fontWeight = FontWeight.Medium
                        )
                    }
                }
                // Mirrors the income card for EXPENSE. Both cards read the same holder, so at most
                // one of them is filled at a time.
                Surface(
                    onClick = StateActionHandler(typeDelegate, 18) as () -> Unit,
                    modifier = Modifier.weight(1f).height(48.dp),
                    shape = RoundedCornerShape(12.dp),
                    color = if (typeDelegate.value == TransactionType.EXPENSE) themeColors.expenseColor else themeColors.cardBackground
                ) {
                    Box(contentAlignment = Alignment.Center) {
                        Text(
                            text = stringResource(AppStrings.type_expense),
                            color = if (typeDelegate.value == TransactionType.EXPENSE) Color.White else themeColors.onBackground,
                            fontWeight = FontWeight.Medium
                        )
                    }
                }
            }
            OutlinedTextField(
                value = amountDelegate.value,
                onValueChange = StringValueHandler(amountDelegate, 12) as (String) -> Unit,
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(AppStrings.field_amount)) },
                prefix = { Text(text = "$", color = themeColors.onSurface) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                singleLine = true,
                shape = RoundedCornerShape(14.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedContainerColor = themeColors.cardBackground,
                    unfocusedContainerColor = themeColors.cardBackground,
                    focusedBorderColor = themeColors.primary,
                    unfocusedBorderColor = themeColors.onSurface.copy(alpha = 0.2f)
                )
            )
            // A blank description keeps the save button disabled.
            OutlinedTextField(
                value = descriptionDelegate.value,
                onValueChange = StringValueHandler(descriptionDelegate, 13) as (String) -> Unit,
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(AppStrings.field_description)) },
                singleLine = true,
                shape = RoundedCornerShape(14.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedContainerColor = themeColors.cardBackground,
                    unfocusedContainerColor = themeColors.cardBackground,
                    focusedBorderColor = themeColors.primary,
                    unfocusedBorderColor = themeColors.onSurface.copy(alpha = 0.2f)
                )
            )
            // The merchant is optional: it is passed to the save as typed, even when empty.
            OutlinedTextField(
                value = merchantDelegate.value,
                onValueChange = StringValueHandler(merchantDelegate, 14) as (String) -> Unit,
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(AppStrings.field_merchant)) },
                singleLine = true,
                shape = RoundedCornerShape(14.dp),
                colors = OutlinedTextFieldDefaults.colors(
                    focusedContainerColor = themeColors.cardBackground,
                    unfocusedContainerColor = themeColors.cardBackground,
                    focusedBorderColor = themeColors.primary,
                    unfocusedBorderColor = themeColors.onSurface.copy(alpha = 0.2f)
                )
            )
            Text(
                text = stringResource(AppStrings.field_account),
                color = themeColors.onBackground,
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.titleMedium
            )
            // The menu's open state lives in the caller's holder, so the box's own requests to
            // expand or collapse are routed back into that holder through the handler.
            ExposedDropdownMenuBox(
                expanded = accountMenuExpandedDelegate.value,
                onExpandedChange = StringValueHandler(accountMenuExpandedDelegate, 15) as (Boolean) -> Unit
            ) {
                // The menu content is built from the accounts list, the selected-id holder and the
                // expanded holder, then invoked with the box's scope passed in.
                AccountMenuBoxContent(accountsDelegate, accountIdDelegate, accountMenuExpandedDelegate)(this)
            }
            Spacer(Modifier.height(8.dp))
            Text(
                text = stringResource(AppStrings.field_date),
                color = themeColors.onBackground,
                fontWeight = FontWeight.Medium,
                style = MaterialTheme.typography.titleMedium
            )
            // The whole card is the tap target for opening the date dialog through the show-picker
            // holder, and it shows the date held in the date holder, formatted with dateFormat.
            Surface(
                onClick = StateActionHandler(showDatePickerDelegate, 15) as () -> Unit,
                modifier = Modifier.fillMaxWidth(),
                shape = RoundedCornerShape(14.dp),
                color = themeColors.cardBackground
            ) {
                DateTextContent(dateFormat, themeColors, dateDelegate)()
            }
            // Worked seed: in UTC+2, local midnight on the 10th is 22:00 UTC on the 9th. Adding
            // the 2-hour offset gives 00:00 UTC on the 10th, which is the day the picker
            // highlights.
            if (showDatePickerDelegate.value) {
                // The picker state is created each time the dialog opens, seeded from the current
                // date. It is dropped when the dialog closes, so a cancelled pick is not
                // remembered.
                // The picker works in UTC days, so it is given the local wall-clock day.
                val datePickerState = rememberDatePickerState(
                    initialSelectedDateMillis = dateDelegate.longValue + TimeZone.getDefault().getOffset(dateDelegate.longValue)
                )
                // A tap outside the dialog or the back gesture ends up here. Like Cancel, the
                // handler is built only on the show-picker holder and is not given the date
                // holder.
                DatePickerDialog(
                    onDismissRequest = StateActionHandler(showDatePickerDelegate, 16) as () -> Unit,
                    confirmButton = {
                        TextButton(onClick = DatePickerConfirmAction(datePickerState, dateDelegate, showDatePickerDelegate, 1) as () -> Unit) {
                            Text(stringResource(android.R.string.ok))
                        }
                    },
                    dismissButton = {
                        TextButton(onClick = StateActionHandler(showDatePickerDelegate, 19) as () -> Unit) {
                            Text(stringResource(android.R.string.cancel))
                        }
                    }
                ) {
                    // The picker keeps its selection in datePickerState. The confirm action reads
                    // that state only when OK is pressed.
                    DatePicker(state = datePickerState)
                }
            }
            Spacer(Modifier.height(16.dp))
            // The click lambda captures the holders, not their values, so submitTransaction reads
            // the latest input at click time. The enabled rule only asks that the amount parses,
            // while submitTransaction also needs it above zero. "0" or "-5" therefore enables the
            // button, but a click neither saves nor navigates.
            Button(
                onClick = {
                    submitTransaction(viewModel, transactionId, onNavigateBack, amountDelegate, descriptionDelegate, typeDelegate, merchantDelegate, dateDelegate, accountIdDelegate)
                },
                modifier = Modifier.fillMaxWidth().height(52.dp),
                enabled = amountDelegate.value.toDoubleOrNull() != null && !descriptionDelegate.value.isBlank(),
                shape = RoundedCornerShape(14.dp)
            ) {
                Text(stringResource(AppStrings.action_save))
            }
            // With the 16 dp column spacing, this leaves 40 dp below the save button at the end of
            // the scroll.
            Spacer(Modifier.height(24.dp))
        }
    }

    companion object {
        // Targets of the Java dispatchers built above (and of the add screen's kinds).
        @JvmStatic
        fun <T> update(state: MutableState<T>, value: T): Unit? {
            // Writing the holder is the only effect. Compose then recomposes every reader of it,
            // such as invoke above.
            state.value = value
            // The function always returns Unit, so the Unit? results of the wrappers below are
            // never null.
            return Unit
        }

        /**
         * Setting the show-picker holder to true makes the dialog branch in invoke render on the
         * next composition.
         */
        @JvmStatic
        fun onOpen(showDatePicker: MutableState<Boolean>) = update(showDatePicker, true)

        /**
         * Setting it to false removes the dialog, and with it the picker state remembered inside
         * that branch.
         */
        @JvmStatic
        fun onDismiss(showDatePicker: MutableState<Boolean>) = update(showDatePicker, false)

        /**
         * Only this card's holder write makes the type INCOME.
         */
        @JvmStatic
        fun selectIncome(type: MutableState<TransactionType>) = update(type, TransactionType.INCOME)

        /**
         * Counterpart of selectIncome for EXPENSE.
         */
        @JvmStatic
        fun selectExpense(type: MutableState<TransactionType>) = update(type, TransactionType.EXPENSE)

        // The picked UTC day is stored as that day's local midnight.
        @OptIn(ExperimentalMaterial3Api::class)
        @JvmStatic
        fun confirmDate(datePickerState: DatePickerState, date: MutableLongState, showDatePicker: MutableState<Boolean>): Unit? {
            // Worked example in UTC-5: picking the 10th gives 00:00 UTC on the 10th. The offset is
            // -5 h, so the stored value is 05:00 UTC, which is local midnight on the 10th. If
            // nothing is selected, the date holder is left as it was.
            datePickerState.selectedDateMillis?.let { date.longValue = it - TimeZone.getDefault().getOffset(it) }
            // The dialog closes whether or not a date was selected, and onDismiss's Unit becomes
            // this function's result.
            return onDismiss(showDatePicker)
        }

        // Saves only a positive amount with a non-blank description, and an edit only once its row is loaded.
        private fun submitTransaction(viewModel: TransactionViewModel, transactionId: Long?, onNavigateBack: () -> Unit, amountDelegate: MutableState<String>, descriptionDelegate: MutableState<String>, typeDelegate: MutableState<TransactionType>, merchantDelegate: MutableState<String>, dateDelegate: MutableLongState, accountIdDelegate: MutableState<Long?>) {
            // A comma decimal such as "1,5" gives null here, so nothing is saved.
            val amount: Double? = amountDelegate.value.toDoubleOrNull()
            // The check repeats the description rule from the button's enabled state and adds
            // amount > 0. When an id is given but not found in the loaded list, the function
            // returns before onNavigateBack, so the form stays open with its input unchanged.
            if (amount != null && amount > 0.0 && !descriptionDelegate.value.isBlank()) {
                // The lookup uses whatever the view model's transaction list holds at click time.
                val storedTransaction = viewModel.transactions.value.firstOrNull { it.id == transactionId }
                // A stored row keeps its id and every field not overwritten by copy; a new one is
                // categorised by the view model.
                if (storedTransaction != null) viewModel.updateTransaction(storedTransaction.copy(amount = amount, type = typeDelegate.value,
                        description = descriptionDelegate.value, merchant = merchantDelegate.value, date = dateDelegate.longValue, accountId = accountIdDelegate.value))
                else if (transactionId == null) viewModel.addTransaction(amount, typeDelegate.value, descriptionDelegate.value, merchantDelegate.value, accountIdDelegate.value, dateDelegate.longValue)
                else return
                // Navigation back is called right after the save call returns, and only when
                // the input passed the checks above.
                onNavigateBack()
            }
        }
    }
}
