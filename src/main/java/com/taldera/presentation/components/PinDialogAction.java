/*
 * Defers one of three actions, two PIN dialog steps and a biometric prompt, until it is called.
 * Each constructor sets kind and fills the loosely typed fields with different types. invoke()
 * casts them back according to kind before calling PinDialogKt or SetupBottomSheetKt.
 */
package com.taldera.presentation.components;

import android.content.Context;

import androidx.compose.runtime.MutableState;
import androidx.fragment.app.FragmentActivity;

import com.taldera.domain.service.BiometricManager;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * No-argument action that dispatches on kind to the PIN dialogs or the biometric prompt.
 */
public final class PinDialogAction
        implements Function0 {
    /**
     * The field names follow kinds 0 and 1. For kind 2, context holds a BiometricManager,
     * onDismiss a FragmentActivity, and confirmState and extra two Strings.
     */
    public final Object context;
    public final Object onDismiss;
    public final Object confirmState;
    public final Object extra;
    public final MutableState pinState;
    public final int kind;

    /**
     * Confirm-new-PIN form (kind 0): extra is a third MutableState.
     */
    public PinDialogAction(Context context, Function1 onDismiss, MutableState pinState, MutableState confirmState,
            MutableState extra) {
        kind = 0;
        this.context = context;
        this.onDismiss = onDismiss;
        this.pinState = pinState;
        this.confirmState = confirmState;
        this.extra = extra;
    }

    /**
     * Verify-PIN form (kind 1): extra is a Function0. Parameter order differs from kind 0, so check
     * positions when calling.
     */
    public PinDialogAction(Context context, Function1 onDismiss, Function0 extra, MutableState pinState,
            MutableState confirmState) {
        kind = 1;
        this.context = context;
        this.onDismiss = onDismiss;
        this.extra = extra;
        this.pinState = pinState;
        this.confirmState = confirmState;
    }

    /**
     * Biometric form (kind 2): the two Strings go, in order, as the third and fourth arguments of
     * authenticateBiometric.
     */
    public PinDialogAction(BiometricManager context, FragmentActivity onDismiss, String confirmState, String extra,
            MutableState pinState) {
        kind = 2;
        this.context = context;
        this.onDismiss = onDismiss;
        this.confirmState = confirmState;
        this.extra = extra;
        this.pinState = pinState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return PinDialogKt.confirmNewPin((Context) context, (Function1) onDismiss, pinState, (MutableState) confirmState, (MutableState) extra);
            case 1:
                return PinDialogKt.verifyPin((Context) context, (Function1) onDismiss, (Function0) extra, pinState, (MutableState) confirmState);
            // Reached for kind 2 and for any other kind that is not 0 or 1.
            default:
                return SetupBottomSheetKt.authenticateBiometric((BiometricManager) context, (FragmentActivity) onDismiss, (String) confirmState, (String) extra, pinState);
        }
    }
}
