/*
 * Captures the arguments of the setup bottom sheet so a Compose runtime can call them back later
 * as a two-argument function of (Composer, changed flags). Kind 0 forwards every captured value to
 * updateSetupBottomSheet and any other kind to renderSetupBottomSheet. Both targets receive the
 * same title, items, header, footer and two flag ints in the same order.
 */
package com.taldera.presentation.components;

import androidx.compose.runtime.Composer;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SetupSheetContent implements Function2 {
    public final String title;
    public final List items;
    public final Function0 header;
    public final Function0 footer;
    /**
     * flagsLow and flagsHigh are passed through unchanged as two separate int arguments; this
     * class never reads them itself.
     */
    public final int flagsLow;
    public final int flagsHigh;
    public final int kind;

    public SetupSheetContent(String title, List items, Function0 header, Function0 footer, int flagsLow, int flagsHigh, int kind) {
        this.kind = kind;
        this.title = title;
        this.items = items;
        this.header = header;
        this.footer = footer;
        this.flagsLow = flagsLow;
        this.flagsHigh = flagsHigh;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                // The changed flags arrive boxed, and unboxing a null Integer throws
                // NullPointerException.
                int intValue = (Integer) changedArg;
                return SetupBottomSheetKt.updateSetupBottomSheet(this.title, this.items, this.header, this.footer, this.flagsLow, this.flagsHigh, composer, intValue);
            }
            default: {
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) changedArg;
                return SetupBottomSheetKt.renderSetupBottomSheet(this.title, this.items, this.header, this.footer, this.flagsLow, this.flagsHigh, composer, intValue);
            }
        }
    }
}
