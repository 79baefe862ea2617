package com.taldera.presentation.theme;

import kotlin.jvm.functions.Function0;

/**
 * Supplies {@code ThemeKt.defaultThemeColors()}, the default of {@code localThemeColors}.
 */
public final class ThemeInvoker implements Function0 {
    @Override
    public final Object invoke() {
        // No state is held, so one instance can be shared.
        return ThemeKt.defaultThemeColors();
    }
}
