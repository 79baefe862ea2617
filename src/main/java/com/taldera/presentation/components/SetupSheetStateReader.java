/*
 * Wraps one captured object as a no-argument Kotlin function and, on invoke, hands it to one of
 * eight SetupBottomSheetKt functions chosen by selector. Selectors 0 to 6 cast source to
 * MutableState, so the caller must pair each selector with a source of the right type.
 */
package com.taldera.presentation.components;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.runtime.MutableState;

import kotlin.jvm.functions.Function0;

public final class SetupSheetStateReader implements Function0 {
    public final int selector;
    /**
     * Typed as Object because it holds either a MutableState or a launcher, depending on selector.
     */
    public final Object source;

    public SetupSheetStateReader(Object source, int selector) {
        this.selector = selector;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        // The selector picks which lambda body runs; the last one takes a launcher instead of a state.
        switch (selector) {
            case 0: return SetupBottomSheetKt.isPinStepComplete((MutableState) this.source);
            case 1: return SetupBottomSheetKt.showPinDialog((MutableState) this.source);
            case 2: return SetupBottomSheetKt.onBiometricSuccess((MutableState) this.source);
            case 3: return SetupBottomSheetKt.onBiometricCancel((MutableState) this.source);
            case 4: return SetupBottomSheetKt.markBiometricEnabled((MutableState) this.source);
            case 5: return SetupBottomSheetKt.hidePinDialog((MutableState) this.source);
            case 6: return SetupBottomSheetKt.isSmsGranted((MutableState) this.source);
            // Any selector above 6, or a negative one, lands here and casts source to
            // ManagedActivityResultLauncher, so a MutableState passed with such a selector throws
            // ClassCastException.
            default: return SetupBottomSheetKt.requestSmsPermissions((ManagedActivityResultLauncher) this.source);
        }
    }
}
