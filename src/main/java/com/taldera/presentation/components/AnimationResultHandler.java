/*
 * Serves as a one-argument Kotlin function whose body is chosen by kind: 0 passes the argument to
 * SetupBottomSheetKt.stepTransitionSpec, and any other value treats it as an ActivityResult.
 */
package com.taldera.presentation.components;

import androidx.activity.result.ActivityResult;
import androidx.compose.animation.AnimatedContentTransitionScope;

import kotlin.jvm.functions.Function1;

public final class AnimationResultHandler implements Function1 {
    public final int kind;

    public AnimationResultHandler(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 0: return SetupBottomSheetKt.stepTransitionSpec((AnimatedContentTransitionScope) arg);
            // Every kind except 0 lands here, so a non-ActivityResult argument throws
            // ClassCastException.
            default: return SetupBottomSheetKt.ignoreActivityResult((ActivityResult) arg);
        }
    }
}
