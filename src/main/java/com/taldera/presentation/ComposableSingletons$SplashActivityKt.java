/*
 * Keeps the splash screen's composable lambda in one static field, wrapping the
 * ComposableSingletons$SplashActivityKt$1 body once so every caller of getLambda_1$app_release()
 * gets the same object.
 */
package com.taldera.presentation;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class ComposableSingletons$SplashActivityKt {
    public static final ComposableSingletons$SplashActivityKt INSTANCE = new ComposableSingletons$SplashActivityKt();
    private static Function2 lambda_1 = ComposableLambdaKt.composableLambdaInstance(1752024736, false, ComposableSingletons$SplashActivityKt$1.INSTANCE);

    public final Function2 getLambda_1$app_release() {
        return lambda_1;
    }
}
