package com.taldera.presentation.theme;

import functions.VoidAction;

/**
 * Invokes the theme lambda from {@code ThemeKt}.
 */
public final class ThemeInvoker implements VoidAction {
    @Override
    public final Object invoke() {
        // No state is held, so one instance can be shared.
        return ThemeKt.themeLambda();
    }
}
