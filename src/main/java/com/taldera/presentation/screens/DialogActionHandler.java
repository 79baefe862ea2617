/*
 * Zero-argument action for dialog buttons that forwards one captured target and three
 * MutableStates to a submit or confirm function chosen by kind. The type of target depends on
 * kind: a Function3 for 0, a DatePickerState for 1, a CategoryViewModel for 2 and a
 * SettingsViewModel otherwise. A mismatched pairing fails with ClassCastException at invoke, not
 * at construction.
 */
package com.taldera.presentation.screens;

import androidx.compose.material3.DatePickerState;
import androidx.compose.runtime.MutableState;

import com.taldera.presentation.viewmodel.CategoryViewModel;
import com.taldera.presentation.viewmodel.SettingsViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

public final class DialogActionHandler implements Function0 {
    public final int kind;
    public final Object target;
    public final MutableState firstState;
    public final MutableState secondState;
    public final MutableState thirdState;

    public DialogActionHandler(Object target, MutableState firstState, MutableState secondState, MutableState thirdState, int kind) {
        this.kind = kind;
        this.target = target;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
    }

    @Override
    public final Object invoke() {
        // Any kind above 2, and any negative kind, falls through to the SMS-rule submit, so a new
        // kind must be added as an explicit case before default.
        switch (this.kind) {
            case 0:
                return AddAccountDialog.submit((Function3) this.target, this.firstState, this.secondState, this.thirdState);
            case 1:
                return AddReminderScreenContent.confirmDate((DatePickerState) this.target, this.firstState, this.secondState, this.thirdState);
            case 2:
                return CategoriesScreenContent.submit((CategoryViewModel) this.target, this.firstState, this.secondState, this.thirdState);
            default:
                return SmsRulesItemContent.submitNewSmsRule((SettingsViewModel) this.target, this.firstState, this.secondState, this.thirdState);
        }
    }
}
