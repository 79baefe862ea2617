/*
 * Binds a NavHostController to one of four one-argument callbacks, each handing the controller
 * plus the incoming argument to a navigation helper. Kind decides whether the argument is read as
 * a NavOptionsBuilder, a route String, a NavGraphBuilder or a Long id.
 */
package com.taldera.presentation.navigation;

import androidx.navigation.NavGraphBuilder;
import androidx.navigation.NavHostController;
import androidx.navigation.NavOptionsBuilder;

import kotlin.jvm.functions.Function1;

public final class NavHostCallbacks implements Function1 {
    public final NavHostController navController;
    public final int kind;

    public NavHostCallbacks(NavHostController controller, int kind) {
        this.kind = kind;
        this.navController = controller;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 0: return BottomBarNavigation.configureNavOptions(this.navController, (NavOptionsBuilder) arg);
            case 1: return BottomBarNavigation.navigateToRoute(this.navController, (String) arg);
            case 2: return NavGraphContent.buildNavGraph(this.navController, (NavGraphBuilder) arg);
            default: {
                // Any kind above 2, or a negative one, unboxes the argument as a Long, so a null
                // argument throws NullPointerException and an Integer argument throws
                // ClassCastException.
                long longValue = (Long) arg;
                return Destinations.navigateEditTransaction(this.navController, longValue);
            }
        }
    }
}
