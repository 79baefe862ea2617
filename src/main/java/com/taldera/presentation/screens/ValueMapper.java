/*
 * Stateless one-argument mapper that captures only kind, which selects a key, grouping, type or
 * threshold function to apply to the argument. The argument type depends on kind: a String for 0
 * and 2, an entity for the key and type lookups, a List for the grouping kinds 4 and 8, and a
 * Float for 11 and the default.
 */
package com.taldera.presentation.screens;

import com.taldera.data.local.entity.AccountEntity;
import com.taldera.data.local.entity.CategoryEntity;
import com.taldera.data.local.entity.ReminderEntity;
import com.taldera.data.local.entity.SmsNotificationEntity;
import com.taldera.data.local.entity.TransactionEntity;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class ValueMapper implements Function1 {
    public final int kind;

    public ValueMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        // Kinds 0 and 2 both call AccountMenuBoxContent.ignoreEdit on the String.
        switch (this.kind) {
            case 0: {
                String text = (String) value;
                return AccountMenuBoxContent.ignoreEdit(text);
            }
            case 1:
                return CategoriesScreenContent.categoryKey((CategoryEntity) value);
            case 2: {
                String text = (String) value;
                return AccountMenuBoxContent.ignoreEdit(text);
            }
            case 3:
                return NotificationsPageContent.notificationKey((SmsNotificationEntity) value);
            case 4:
                return NotificationsPageContent.groupByDate((List) value);
            case 5:
                return NotificationsPageContent.notificationType((SmsNotificationEntity) value);
            case 6:
                return RemindersScreenContent.reminderKey((ReminderEntity) value);
            case 7:
                return TransactionsScreenContent.transactionKey((TransactionEntity) value);
            case 8:
                return TransactionsScreenContent.groupByDay((List) value);
            case 9:
                return TransactionsScreenContent.transactionType((TransactionEntity) value);
            case 10:
                return AccountsScreenKt.accountKey((AccountEntity) value);
            case 11:
                // The cast to Float means a Double or any other boxed number throws
                // ClassCastException, while a null argument passes the cast unchanged.
                return NotificationsPageKt.notificationSwipeThreshold((Float) value);
            default:
                return TransactionsScreenKt.transactionSwipeThreshold((Float) value);
        }
    }
}
