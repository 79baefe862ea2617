/*
 * Wraps one of five no-argument handlers of the bottom bar and setup sheet, choosing by kind which
 * function receives the two stored values. The caller must pair each kind with the types that
 * branch casts to, or invoke() throws ClassCastException.
 */
package com.taldera.presentation.components;

import androidx.compose.runtime.MutableIntState;
import androidx.compose.runtime.MutableState;

import com.taldera.domain.service.BiometricManager;
import com.taldera.domain.service.PinAuthManager;
import com.taldera.domain.service.SmsBackupParser;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * No-argument action that dispatches on kind to the bottom bar or setup sheet handlers.
 */
public final class DeferredAction
        implements Function0 {
    public final Object first;
    public final Object second;
    public final int kind;

    public DeferredAction(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
	public final Object invoke() {
		switch (kind) {
			case 0:
				return CommonBottomBarKt.selectItem((Function1) first, (BottomNavItem) second);
			case 1:
				return SetupBottomSheetKt.stepProgress((List) first, (MutableIntState) second);
			case 2:
				return SetupBottomSheetKt.startSmsBackup((MutableState) first, (SmsBackupParser) second);
			case 3:
				return SetupBottomSheetKt.isBiometricStepComplete((BiometricManager) first, (MutableState) second);
			// Any kind outside 0 to 3 lands here, so first must be a PinAuthManager and second a
			// Function0.
			default:
				return SetupBottomSheetKt.finishWelcome((PinAuthManager) first, (Function0) second);
		}
	}
}
