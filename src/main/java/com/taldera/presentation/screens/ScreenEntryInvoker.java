package com.taldera.presentation.screens;

import kotlin.jvm.functions.Function0;

/**
 * Invokes one of the screen lambdas, chosen by {@link #kind}.
 */
public final class ScreenEntryInvoker implements Function0 {
    public final int kind;

    public ScreenEntryInvoker(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return LockScreenKt.ignorePinDialogDismiss();
            case 1:
                return RemindersScreenKt.hiddenDeleteDialogState();
            // Any kind other than 0 or 1, including negative values, falls through to the
            // transactions card's ignoreLongClick.
            default:
                return TransactionsScreenKt.ignoreLongClick();
        }
    }
}
