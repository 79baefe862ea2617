package com.taldera.presentation.theme;

import kotlin.jvm.functions.Function0;

/**
 * Invokes the theme lambda from {@code ThemeKt}.
 */
public final class ThemeInvoker implements Function0 {
    @Override
    public final Object invoke() {
        // No state is held, so one instance can be shared.
        return ThemeKt.themeLambda();
    }
}
