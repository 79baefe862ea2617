package com.taldera.presentation.screens;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

/**
 * Each kind maps to one callback that takes only the stored MutableState. The screen that state
 * belongs to is fixed by the kind given at construction.
 */
public final class StateActionHandler implements Function0 {
    public final int kind;
    public final MutableState state;

    /**
     * Kinds 0 to 28 are listed explicitly. Kind 29 reaches the default branch, and so does any
     * value above it or below 0, so a wrong kind runs a transactions-screen callback instead of
     * failing.
     */
    public StateActionHandler(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                return DismissDeleteButton.dismissDelete(this.state);
            case 1:
                return AddReminderScreenKt$AddReminderScreen$2.onOpen(this.state);
            case 2:
                return AddReminderScreenKt$AddReminderScreen$2.onDismiss(this.state);
            case 3:
                return AddReminderScreenKt$AddReminderScreen$2$1$1.onOpen(this.state);
            case 4:
                return AddReminderScreenKt$AddReminderScreen$2$1$1.onDismiss(this.state);
            case 5:
                return AddReminderScreenKt$AddReminderScreen$2$1$10.onClick(this.state);
            case 6:
                return AddReminderScreenKt$AddReminderScreen$2$1$3.onClick(this.state);
            case 7:
                return AddReminderScreenKt$AddReminderScreen$2$1$6.onClick(this.state);
            case 8:
                return AddTransactionScreenKt$AddTransactionScreen$2.onOpen(this.state);
            case 9:
                return AddTransactionScreenKt$AddTransactionScreen$2.onDismiss(this.state);
            case 10:
                return AddTransactionScreenKt$AddTransactionScreen$2.onShow(this.state);
            case 11:
                return AddTransactionScreenKt$AddTransactionScreen$2.onHide(this.state);
            case 12:
                return AddTransactionScreenKt$AddTransactionScreen$2$1$12.onClick(this.state);
            case 13:
                return AddTransactionScreenKt$AddTransactionScreen$2$1$7.onClick(this.state);
            case 14:
                return CategoriesScreenContent.openAddDialog(this.state);
            case 15:
                return EditTransactionScreenKt$EditTransactionScreen$3.onOpen(this.state);
            case 16:
                return EditTransactionScreenKt$EditTransactionScreen$3.onDismiss(this.state);
            case 17:
                return EditTransactionScreenKt$EditTransactionScreen$3.onShow(this.state);
            case 18:
                return EditTransactionScreenKt$EditTransactionScreen$3.onHide(this.state);
            case 19:
                return EditTransactionScreenKt$EditTransactionScreen$3$1$12.onClick(this.state);
            case 20:
                return EditTransactionScreenKt$EditTransactionScreen$3$1$7.onClick(this.state);
            case 21:
                return LockScreenKt$LockScreen$1$1.onClick(this.state);
            case 22:
                return RemindersScreenKt$ReminderCard$6.onClick(this.state);
            case 23:
                return SettingsScreenKt$SettingsScreen$6$1$1$3.onClick(this.state);
            case 24:
                return SettingsScreenKt$SettingsScreen$6$1$1$4$1.onOpen(this.state);
            case 25:
                return SettingsScreenKt$SettingsScreen$6$1$1$4$1.onDismiss(this.state);
            case 26:
                return SettingsScreenKt$SettingsScreen$6$1$1$6.onClick(this.state);
            case 27:
                return SettingsScreenKt$SmsRulesAccordion$1.onClick(this.state);
            case 28:
                return TransactionsScreenKt$TransactionsScreen$3$1$4$1$1.onClick(this.state);
            // A new callback needs a new numbered case before this branch. Renumbering existing
            // cases would change what every caller's kind runs.
            default:
                return TransactionsScreenKt$TransactionsScreen$3$1$4$1$2.onClick(this.state);
        }
    }
}
