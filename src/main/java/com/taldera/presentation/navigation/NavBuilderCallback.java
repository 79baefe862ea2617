/*
 * Serves as a one-argument builder callback: kind 0 passes a PopUpToBuilder to
 * BottomBarNavigation.configurePopUpTo, and any other kind passes a NavArgumentBuilder to
 * NavGraphContent.setTransactionIdType.
 */
package com.taldera.presentation.navigation;

import androidx.navigation.NavArgumentBuilder;
import androidx.navigation.PopUpToBuilder;

import kotlin.jvm.functions.Function1;

public final class NavBuilderCallback implements Function1 {
    public final int kind;

    public NavBuilderCallback(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 0: return BottomBarNavigation.configurePopUpTo((PopUpToBuilder) arg);
            default: return NavGraphContent.setTransactionIdType((NavArgumentBuilder) arg);
        }
    }
}
