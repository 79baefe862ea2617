package com.taldera.presentation.components;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambda that dispatches on kind to the bottom bar or the PIN dialog content.
 */
public final class ComposableDispatchLambda
        implements Function2 {
    public final int kind;
    public final Object value;
    public final Function1 handler;
    public final int changed;

    public ComposableDispatchLambda(Object value, Function1 handler, int changed, int kind) {
        this.kind = kind;
        this.value = value;
        this.handler = handler;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        int flags = (Integer) changedFlags;
        // Kind 0 needs a String value, and any other kind needs a Function0. A mismatched pair fails
        // only when invoked, with ClassCastException.
        switch (kind) {
            case 0:
                return CommonBottomBarKt.recomposeCommonBottomBar((String) value, handler, changed, (Composer) composer, flags);
            default:
                return PinDialogKt.recomposePinDialog((Function0) value, handler, changed, (Composer) composer, flags);
        }
    }
}
