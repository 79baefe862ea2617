/*
 * Zero-argument action bound to a single MutableState, used for toggles, opens, dismissals and
 * income or expense selection across several screens. Kind picks one of thirty outcomes by number,
 * and several numbers lead to the same function; for example, 8 and 15 both call
 * EditTransactionScreenContent.onOpen. The returned object is whatever the chosen function
 * returns.
 */
package com.taldera.presentation.screens;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class StateActionHandler implements Function0 {
    public final int kind;
    public final MutableState state;

    /**
     * Kind is not range-checked, so anything outside 0 to 28, negative values included, runs
     * TransactionsScreenContent.close.
     */
    public StateActionHandler(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        // The numbering is the only link between callers and behavior, so renumbering or inserting
        // a case changes what existing callers trigger.
        switch (this.kind) {
            case 0:
                return DismissDeleteButton.dismissDelete(this.state);
            case 1:
                return AddReminderScreenContent.selectIncome(this.state);
            case 2:
                return AddReminderScreenContent.selectExpense(this.state);
            case 3:
                // Kinds 3 and 6 both open, and kinds 4, 5 and 7 all close, through
                // AddReminderScreenContent.
                return AddReminderScreenContent.open(this.state);
            case 4:
                return AddReminderScreenContent.close(this.state);
            case 5:
                return AddReminderScreenContent.close(this.state);
            case 6:
                return AddReminderScreenContent.open(this.state);
            case 7:
                return AddReminderScreenContent.close(this.state);
            case 8:
                // Kinds 8 to 12 repeat as 15 to 19, making the same five calls in the same order.
                return EditTransactionScreenContent.onOpen(this.state);
            case 9:
                return EditTransactionScreenContent.onDismiss(this.state);
            case 10:
                return EditTransactionScreenContent.selectIncome(this.state);
            case 11:
                return EditTransactionScreenContent.selectExpense(this.state);
            case 12:
                return EditTransactionScreenContent.onDismiss(this.state);
            case 13:
                return AccountMenuBoxContentKt.collapseAccountMenu(this.state);
            case 14:
                return CategoriesScreenContent.openAddDialog(this.state);
            case 15:
                return EditTransactionScreenContent.onOpen(this.state);
            case 16:
                return EditTransactionScreenContent.onDismiss(this.state);
            case 17:
                return EditTransactionScreenContent.selectIncome(this.state);
            case 18:
                return EditTransactionScreenContent.selectExpense(this.state);
            case 19:
                return EditTransactionScreenContent.onDismiss(this.state);
            case 20:
                // Kind 20 repeats kind 13.
                return AccountMenuBoxContentKt.collapseAccountMenu(this.state);
            case 21:
                // From 21 on, each kind maps to a distinct function.
                return BiometricUnlock.showPinDialog(this.state);
            case 22:
                return RemindersScreenKt.dismissReminderDialog(this.state);
            case 23:
                return SettingsScreenContent.toggleThemeExpanded(this.state);
            case 24:
                return SettingsScreenContent.showSetPinDialog(this.state);
            case 25:
                return SettingsScreenContent.hideSetPinDialog(this.state);
            case 26:
                return BackupSmsItemContent.toggleSmsDataExpanded(this.state);
            case 27:
                return SmsRulesAccordionContent.toggleExpanded(this.state);
            case 28:
                return TransactionsScreenContent.open(this.state);
            default:
                return TransactionsScreenContent.close(this.state);
        }
    }
}
