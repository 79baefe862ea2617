/*
 * Zero-argument action that applies a captured pair of values to one of five screen handlers, with
 * kind choosing the handler. The meaning of first and second depends on kind: a Recurrence and its
 * MutableState for 0, a share callback and a backup file for 1, a SettingsViewModel and a theme
 * for 2, and a transaction paired with a callback or a ViewModel for the rest.
 */
package com.taldera.presentation.screens;

import androidx.compose.runtime.MutableState;

import com.taldera.data.local.entity.Recurrence;
import com.taldera.data.local.entity.TransactionEntity;
import com.taldera.presentation.theme.AppTheme;
import com.taldera.presentation.viewmodel.BackupFileInfo;
import com.taldera.presentation.viewmodel.SettingsViewModel;
import com.taldera.presentation.viewmodel.TransactionViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class EventActionHandler implements Function0 {
    public final int kind;
    public final Object first;
    public final Object second;

    public EventActionHandler(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke() {
        // Kind 3 and the default both receive a TransactionEntity as second, but first is a
        // Function1 for editing and a TransactionViewModel for deleting.
        switch (this.kind) {
            case 0:
                return AddReminderScreenContent.selectRecurrence((Recurrence) this.first, (MutableState) this.second);
            case 1:
                return BackupSmsAccordionContent.shareFile((Function1) this.first, (BackupFileInfo) this.second);
            case 2:
                return SettingsScreenContent.selectTheme((SettingsViewModel) this.first, (AppTheme) this.second);
            case 3:
                return TransactionsScreenContent.editTransaction((Function1) this.first, (TransactionEntity) this.second);
            default:
                return TransactionsScreenContent.deleteTransaction((TransactionViewModel) this.first, (TransactionEntity) this.second);
        }
    }
}
