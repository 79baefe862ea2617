package com.taldera.presentation.components;

import kotlin.jvm.functions.Function0;

/**
 * No-argument action of the setup sheet that dispatches on kind.
 */
public final class SetupBottomSheetAction
        implements Function0 {
    public final int kind;
    
    public SetupBottomSheetAction(int kind) {
        this.kind = kind;
    }

    @Override
	public final Object invoke() {
		// Only kind 0 is distinct, and every other value falls through to noOp().
		switch (kind) {
			case 0:
				return SetupBottomSheetKt.isNeverComplete();
			default:
				return SetupBottomSheetKt.noOp();
		}
	}
}
