package com.taldera.presentation.screens;

import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

/**
 * Used across two screens: kind 0 confirms the reminder delete and any other kind closes the
 * verified PIN dialog and unlocks. Both receive onAction and state.
 */
public final class ReminderCardAction implements Function0 {
    public final Function0 onAction;
    public final MutableState state;
    public final int kind;

    public ReminderCardAction(Function0 onAction, MutableState state, int kind) {
        this.kind = kind;
        this.onAction = onAction;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: return ReminderCardActions.confirmDelete(this.onAction, this.state);
            default: return LockScreenKt.onPinVerified(this.onAction, this.state);
        }
    }
}
