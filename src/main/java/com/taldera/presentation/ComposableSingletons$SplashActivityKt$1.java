/*
 * Holds the splash screen's composable body as a singleton Function2. Compose calls the untyped
 * invoke, which forwards to the typed one, and that draws SplashScreenContent unless Compose says
 * it can skip.
 */
package com.taldera.presentation;

import androidx.compose.runtime.Composable;
import androidx.compose.runtime.ComposableTarget;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

final class ComposableSingletons$SplashActivityKt$1 implements Function2 {
    public static final ComposableSingletons$SplashActivityKt$1 INSTANCE = new ComposableSingletons$SplashActivityKt$1();

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Bridge from the untyped Function2 call: the second argument arrives boxed and is unboxed
        // to the int change flags.
        invoke((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    @Composable
    @ComposableTarget(applier = "androidx.compose.ui.UiComposable")
    public final void invoke(Composer composer, int $changed) {
        // Skips only when the low two bits of $changed equal 2 and the composer is skipping. For
        // example, $changed = 2 while skipping jumps to skipToGroupEnd, but $changed = 0 runs the
        // body.
        if (($changed & 3) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1752024736, $changed, -1, "com.taldera.presentation.ComposableSingletons$SplashActivityKt.lambda-1.<anonymous> (SplashActivity.kt:51)");
            }
            SplashActivityKt.SplashScreenContent(composer, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }

    public ComposableSingletons$SplashActivityKt$1() {
    }
}
