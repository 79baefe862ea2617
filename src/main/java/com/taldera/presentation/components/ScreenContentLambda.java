/*
 * Stores the arguments of one of four composables and replays them when Compose invokes it. Kind 0
 * draws the common top app bar, kind 1 the dashboard, kind 2 the settings screen, and any other
 * kind the transactions screen. The first constructor always sets kind 0 and fills the fields with
 * text, an icon and a list. The second takes kind from the caller and fills the fields with
 * callbacks and a view model. invoke() casts every field back to the types its branch expects.
 */
package com.taldera.presentation.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.lifecycle.ViewModel;

import com.taldera.presentation.screens.DashboardScreenKt;
import com.taldera.presentation.screens.SettingsScreenKt;
import com.taldera.presentation.screens.TransactionsScreenKt;
import com.taldera.presentation.viewmodel.DashboardViewModel;
import com.taldera.presentation.viewmodel.SettingsViewModel;
import com.taldera.presentation.viewmodel.TransactionViewModel;

import java.util.List;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambda that dispatches on kind to the top app bar or to the dashboard,
 * settings or transactions screen.
 */
public final class ScreenContentLambda
        implements Function2 {
    /**
     * first, second and third hold Strings and an ImageVector for kind 0, and callbacks for the
     * other kinds.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Function0 callback;
    /**
     * A List of actions for kind 0, a ViewModel for the screen kinds.
     */
    public final Object model;
    public final int changed;
    public final int changedFlags;
    public final int kind;

    public ScreenContentLambda(String first, String second, ImageVector third, Function0 callback, List model,
            int changed, int changedFlags) {
        kind = 0;
        this.first = first;
        this.second = second;
        this.third = third;
        this.callback = callback;
        this.model = model;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    /**
     * Kind must not be 0 here: it would reach the top-bar branch, where casting first to String
     * throws.
     */
    public ScreenContentLambda(Function0 callback, Function first, Function0 second, Function0 third, ViewModel model,
            int changed, int changedFlags, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.first = first;
        this.second = second;
        this.third = third;
        this.model = model;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        // Unboxes the call flags; the stored field is read as this.changedFlags because the
        // parameter shadows it.
        int flags = (Integer) changedFlags;
        switch (kind) {
            case 0:
                String title = (String) first;
                String subtitle = (String) second;
                ImageVector icon = (ImageVector) third;
                Function0 onNavigationClick = (Function0) callback;
                List actions = (List) model;
                return CommonTopAppBarKt.recomposeCommonTopAppBar(title, subtitle, icon, onNavigationClick, actions,
                        changed, this.changedFlags, (Composer) composer, flags);
            case 1:
                // first is declared Function but is cast per kind: Function0 for dashboard and settings,
                // Function1 for transactions.
                return DashboardScreenKt.recomposeDashboardScreen(callback, (Function0) first, (Function0) second, (Function0) third, (DashboardViewModel) model,
                        changed, this.changedFlags, (Composer) composer, flags);
            // Same argument order as the dashboard branch, but the model must be a
            // SettingsViewModel.
            case 2:
                return SettingsScreenKt.updateSettingsScreen(callback, (Function0) first, (Function0) second, (Function0) third, (SettingsViewModel) model,
                        changed, this.changedFlags, (Composer) composer, flags);
            // Taken for kind 3 and any other unmatched kind; first must be a Function1 and model a
            // TransactionViewModel.
            default:
                return TransactionsScreenKt.recomposeTransactionsScreen(callback, (Function1) first, (Function0) second, (Function0) third, (TransactionViewModel) model,
                        changed, this.changedFlags, (Composer) composer, flags);
        }
    }
}
