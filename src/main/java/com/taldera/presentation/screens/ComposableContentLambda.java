/*
 * Adapts two composable calls to the two-argument Function2 interface. Each instance captures the
 * arguments of one call, and invoke supplies the Composer and an int flag from its caller. The
 * kind field is fixed by whichever constructor ran and selects the target: 0 for the
 * edit-transaction screen, 1 for the weekly trend chart. The first and second slots hold different
 * types for each kind, so the casts in invoke depend on that pairing.
 */
package com.taldera.presentation.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.taldera.presentation.viewmodel.TransactionViewModel;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ComposableContentLambda implements Function2 {
    public final int kind;
    public final Object first;
    public final long value;
    public final Object second;
    public final int changed;
    public final int defaults;

    /**
     * Sets kind 0, so first must be a Function0 and second a TransactionViewModel to match the
     * casts in the kind-0 branch.
     */
    public ComposableContentLambda(long value, Function0 first, TransactionViewModel second, int changed, int defaults) {
        this.kind = 0;
        this.value = value;
        this.first = first;
        this.second = second;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerObject;
                // Unboxing throws NullPointerException if the caller passes null instead of an
                // Integer.
                int intValue = ((Integer) flagsObject).intValue();
                int changed = this.changed;
                int defaults = this.defaults;
                Function0 action = (Function0) this.first;
                return EditTransactionScreenKt.recomposeEditTransactionScreen(this.value, action, (TransactionViewModel) this.second, changed, defaults, composer, intValue);
            }
            default: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Integer) flagsObject).intValue();
                int changed = this.changed;
                int defaults = this.defaults;
                return ReportsScreenKt.recomposeWeeklyTrendChart((List) this.first, (Modifier) this.second, this.value, changed, defaults, composer, intValue);
            }
        }
    }

    /**
     * Sets kind 1, so invoke reads first back as a List and second as a Modifier.
     */
    public ComposableContentLambda(List first, Modifier second, long value, int changed, int defaults) {
        this.kind = 1;
        this.first = first;
        this.second = second;
        this.value = value;
        this.changed = changed;
        this.defaults = defaults;
    }
}
