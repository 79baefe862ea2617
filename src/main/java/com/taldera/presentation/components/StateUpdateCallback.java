package com.taldera.presentation.components;

import androidx.compose.runtime.MutableState;

import java.util.Map;

import kotlin.jvm.functions.Function1;

/**
 * One-argument callback that dispatches on kind, passing the captured value along.
 */
public final class StateUpdateCallback
        implements Function1 {
    public final int kind;
    public final Object state;

    public StateUpdateCallback(Object state, int kind) {
        this.kind = kind;
        this.state = state;
    }

    @Override
    public final Object invoke(Object arg) {
        // state must be a MutableState for kinds 0 to 4 and a Function1 for any other kind. arg is a
        // String except for kind 3, which takes a Map.
        switch (kind) {
            case 0:
                return PinDialogKt.updatePin((MutableState) state, (String) arg);
            case 1:
                return PinDialogKt.updatePin((MutableState) state, (String) arg);
            case 2:
                return PinDialogKt.updatePin((MutableState) state, (String) arg);
            case 3:
                return SetupBottomSheetKt.onPermissionsResult((MutableState) state, (Map) arg);
            case 4:
                return SetupBottomSheetKt.onBiometricError((MutableState) state, (String) arg);
            default:
                return DateAccordionListKt.forwardItem(arg, (Function1) state);
        }
    }
}
