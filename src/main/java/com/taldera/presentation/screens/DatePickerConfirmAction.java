/*
 * Zero-argument action that hands a captured DatePickerState, MutableLongState and MutableState to
 * EditTransactionScreenContent.confirmDate and returns its result. Both switch branches make the
 * identical call, so the kind passed to the constructor does not change what happens.
 */
package com.taldera.presentation.screens;

import androidx.compose.material3.DatePickerState;
import androidx.compose.runtime.MutableLongState;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class DatePickerConfirmAction implements Function0 {
    public final int kind;
    public final DatePickerState datePickerState;
    public final MutableLongState longState;
    public final MutableState state;

    public DatePickerConfirmAction(DatePickerState datePickerState, MutableLongState longState, MutableState state, int kind) {
        this.kind = kind;
        this.datePickerState = datePickerState;
        this.longState = longState;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                DatePickerState datePickerState = this.datePickerState;
                MutableState mutableState = this.state;
                // Arguments go in the order date picker, long state, then general state, which
                // differs from the constructor order, where kind comes last.
                return EditTransactionScreenContent.confirmDate(datePickerState, this.longState, mutableState);
            }
            default: {
                DatePickerState datePickerState = this.datePickerState;
                MutableState mutableState = this.state;
                return EditTransactionScreenContent.confirmDate(datePickerState, this.longState, mutableState);
            }
        }
    }
}
