/*
 * One-argument callback bound to a single MutableState, used as a value-change handler for text
 * fields and switches. Kind selects the update function. Most kinds expect a String argument, but
 * kinds 9 and 15 expect a Boolean and call the boolean overload of
 * EditTransactionScreenContent.update.
 */
package com.taldera.presentation.screens;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function1;

public final class StringValueHandler implements Function1 {
    public final int kind;
    public final MutableState state;

    /**
     * Kind is unchecked, so values outside 0 to 17 update the sender name.
     */
    public StringValueHandler(MutableState state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        switch (this.kind) {
            case 0:
                // Kinds 0, 1 and 2 all make this same call, so the bound state alone decides which
                // field changes.
                return AddAccountDialog.updateField(this.state, (String) value);
            case 1:
                return AddAccountDialog.updateField(this.state, (String) value);
            case 2:
                return AddAccountDialog.updateField(this.state, (String) value);
            case 3:
                // Kinds 3 to 5 share setText in the same way.
                return AddReminderScreenContent.setText(this.state, (String) value);
            case 4:
                return AddReminderScreenContent.setText(this.state, (String) value);
            case 5:
                return AddReminderScreenContent.setText(this.state, (String) value);
            case 6:
                return EditTransactionScreenContent.update(this.state, (String) value);
            case 7:
                return EditTransactionScreenContent.update(this.state, (String) value);
            case 8:
                return EditTransactionScreenContent.update(this.state, (String) value);
            case 9: {
                // Unboxing throws NullPointerException for a null argument, and passing a String
                // here throws ClassCastException.
                boolean booleanValue = ((Boolean) value).booleanValue();
                return EditTransactionScreenContent.update(this.state, booleanValue);
            }
            case 10:
                return CategoriesScreenContent.updateField(this.state, (String) value);
            case 11:
                return CategoriesScreenContent.updateField(this.state, (String) value);
            case 12:
                // Kinds 12 to 15 repeat the calls of kinds 6 to 9, with 15 again taking a Boolean.
                return EditTransactionScreenContent.update(this.state, (String) value);
            case 13:
                return EditTransactionScreenContent.update(this.state, (String) value);
            case 14:
                return EditTransactionScreenContent.update(this.state, (String) value);
            case 15: {
                boolean booleanValue = ((Boolean) value).booleanValue();
                return EditTransactionScreenContent.update(this.state, booleanValue);
            }
            case 16:
                return BiometricUnlock.showError(this.state, (String) value);
            case 17:
                return SmsRulesItemContent.updateSenderId(this.state, (String) value);
            default:
                return SmsRulesItemContent.updateSenderName(this.state, (String) value);
        }
    }
}
