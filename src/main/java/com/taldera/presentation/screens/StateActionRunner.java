/*
 * Binds one MutableState into a no-argument action that kind routes to a helper of the
 * transactions, accounts, reminders or settings screen classes. Kinds 0 to 2 go to the three
 * transaction filters. Kinds 3 to 8 are open and dismiss pairs for the account dialog, the account
 * editor and the reminder dialog.
 */
package com.taldera.presentation.screens;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class StateActionRunner implements Function0 {
    public final MutableState state;
    public final int kind;

    public StateActionRunner(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: return TransactionsScreenContent.showAll(this.state);
            case 1: return TransactionsScreenContent.showSms(this.state);
            case 2: return TransactionsScreenContent.showPastSms(this.state);
            case 3: return AccountsScreenKt.openAccountDialog(this.state);
            case 4: return AccountsScreenKt.dismissAccountDialog(this.state);
            case 5: return AccountsScreenKt.openAccountEditor(this.state);
            case 6: return AccountsScreenKt.dismissAccountEditor(this.state);
            case 7: return RemindersScreenKt.openReminderDialog(this.state);
            case 8: return RemindersScreenKt.dismissReminderDialog(this.state);
            // Kinds above 8 and negative kinds all reach clearSettingsFlag.
            default: return SettingsScreenKt.clearSettingsFlag(this.state);
        }
    }
}
