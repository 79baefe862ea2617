/*
 * Turns a captured navigation target into a no-argument action. invoke switches on kind and passes
 * target to a Destinations navigation function, to NavGraphContent.navigateBack, or, for any kind
 * outside 0 to 20, to AppNavigationKt.dismissWelcomeSheet. Several kinds reach the same call; for
 * example 2, 5, 11 and 16 all go to navigateNotifications. Changing one shared target function
 * therefore changes every kind that uses it.
 */
package com.taldera.presentation.navigation;

import androidx.compose.runtime.MutableState;
import androidx.navigation.NavHostController;

import kotlin.jvm.functions.Function0;

public final class NavActionLambda implements Function0 {
    public final int kind;
    /**
     * Holds a NavHostController for kinds 0 to 20 and a MutableState for any other kind; a
     * mismatch makes the cast in invoke throw ClassCastException.
     */
    public final Object target;

    public NavActionLambda(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: return Destinations.navigateTransactions((NavHostController) this.target);
            case 1: return Destinations.navigateReports((NavHostController) this.target);
            case 2: return Destinations.navigateNotifications((NavHostController) this.target);
            case 3: return Destinations.navigateSettings((NavHostController) this.target);
            case 4: return Destinations.navigateCategories((NavHostController) this.target);
            case 5: return Destinations.navigateNotifications((NavHostController) this.target);
            case 6: return Destinations.navigateReports((NavHostController) this.target);
            case 7: return Destinations.navigateAccounts((NavHostController) this.target);
            // Kinds 8, 9, 13, 14, 18, 19 and 20 all go through NavGraphContent.navigateBack rather
            // than Destinations.
            case 8: return NavGraphContent.navigateBack((NavHostController) this.target);
            case 9: return NavGraphContent.navigateBack((NavHostController) this.target);
            case 10: return Destinations.navigateAddTransaction((NavHostController) this.target);
            case 11: return Destinations.navigateNotifications((NavHostController) this.target);
            case 12: return Destinations.navigateReports((NavHostController) this.target);
            case 13: return NavGraphContent.navigateBack((NavHostController) this.target);
            case 14: return NavGraphContent.navigateBack((NavHostController) this.target);
            case 15: return Destinations.navigateAddReminder((NavHostController) this.target);
            case 16: return Destinations.navigateNotifications((NavHostController) this.target);
            case 17: return Destinations.navigateReports((NavHostController) this.target);
            case 18: return NavGraphContent.navigateBack((NavHostController) this.target);
            case 19: return NavGraphContent.navigateBack((NavHostController) this.target);
            case 20: return NavGraphContent.navigateBack((NavHostController) this.target);
            // Negative kinds also fall here, so target must be a MutableState for them as well.
            default: return AppNavigationKt.dismissWelcomeSheet((MutableState) this.target);
        }
    }
}
