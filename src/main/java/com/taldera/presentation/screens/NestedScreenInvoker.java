/*
 * Wraps a captured action as a no-argument Kotlin function whose invoke hands that action to one
 * of several screen callbacks, picked by an integer kind fixed at construction.
 */
package com.taldera.presentation.screens;

import kotlin.jvm.functions.Function0;

/**
 * Passes the captured {@link #source} action to the screen callback chosen by {@link #kind}.
 */
public final class NestedScreenInvoker implements Function0 {
    public final int kind;
    public final Function0 source;

    public NestedScreenInvoker(Function0 source, int kind) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 3 each select one callback; any other value, including negatives, reaches the
        // theme card click, so kind 7 acts like kind 4.
        switch (kind) {
            case 0: return BiometricUnlock.unlock(source);
            case 1: return BackupSmsAccordionContent.invokeToggle(source);
            case 2: return SettingsAccordionContent.invokeToggle(source);
            case 3: return SettingsScreenContent.invokeNavigation(source);
            default: return SettingsScreenKt.invokeThemeCardClick(source);
        }
    }
}
