/*
 * Adapts a single Function0 to a one-argument callback. Kinds 0 and 1 unbox a Boolean switch value
 * and pass it, with onChange, to the reminder or the SMS rule switch handler. Any other kind
 * passes a SwipeToDismissBoxValue to confirmTransactionSwipe.
 */
package com.taldera.presentation.screens;

import androidx.compose.material3.SwipeToDismissBoxValue;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ReminderSwitchHandler implements Function1 {
    public final Function0 onChange;
    public final int kind;

    public ReminderSwitchHandler(Function0 onChange, int kind) {
        this.kind = kind;
        this.onChange = onChange;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 0: {
                // Unboxing throws NullPointerException if the switch value is null; the same
                // applies in kind 1.
                boolean booleanValue = (Boolean) arg;
                return ReminderCardActions.onSwitchChanged(this.onChange, booleanValue);
            }
            case 1: {
                boolean booleanValue = (Boolean) arg;
                return SmsRuleCardContent.onSwitchChanged(this.onChange, booleanValue);
            }
            default: return TransactionsScreenKt.confirmTransactionSwipe(this.onChange, (SwipeToDismissBoxValue) arg);
        }
    }
}
