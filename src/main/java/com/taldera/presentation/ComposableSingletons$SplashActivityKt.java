package com.taldera.presentation;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import x.e;

public final class ComposableSingletons$SplashActivityKt {
    public static final ComposableSingletons$SplashActivityKt INSTANCE = new ComposableSingletons$SplashActivityKt();
    /**
     * One shared instance keeps the splash lambda's identity stable across recompositions.
     */
    private static e lambda_1 = ComposableLambdaKt.composableLambdaInstance(1752024736, false, ComposableSingletons$SplashActivityKt$1.INSTANCE);

    public final e getLambda_1$app_release() {
        return lambda_1;
    }
}
