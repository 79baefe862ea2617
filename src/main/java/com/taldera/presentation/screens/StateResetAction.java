/*
 * Holds three MutableStates and a kind, and on invoke returns the result of the selected handler
 * without touching the states itself.
 */
package com.taldera.presentation.screens;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

/**
 * Acts on three states: kind 0 dismisses the categories dialog and any other kind toggles the
 * settings add-rule form. The states are forwarded in constructor order.
 */
public final class StateResetAction implements Function0 {
    public final int kind;
    public final MutableState firstState;
    public final MutableState secondState;
    public final MutableState thirdState;

    /**
     * Kind comes last and is unchecked: only 0 reaches closeAddDialog, and every other value,
     * negative ones included, reaches toggleAddRuleForm.
     */
    public StateResetAction(MutableState firstState, MutableState secondState, MutableState thirdState, int kind) {
        this.kind = kind;
        this.firstState = firstState;
        this.secondState = secondState;
        this.thirdState = thirdState;
    }

    @Override
    public final Object invoke() {
        // Both branches read the three fields into locals in the same order, so swapping
        // constructor arguments swaps which state each handler sees.
        switch (this.kind) {
            case 0: {
                MutableState first = this.firstState;
                MutableState second = this.secondState;
                MutableState third = this.thirdState;
                return CategoriesScreenContent.closeAddDialog(first, second, third);
            }
            default: {
                MutableState first = this.firstState;
                MutableState second = this.secondState;
                MutableState third = this.thirdState;
                return SmsRulesItemContent.toggleAddRuleForm(first, second, third);
            }
        }
    }
}
