/*
 * Adapts seven screen-level composables to Function2, so each can be called later with a Composer
 * and an Integer flag. An instance captures two arguments plus changed and defaults ints, and kind
 * selects the target. For kinds 0 through 5, first is a Function0 and second is the screen's
 * ViewModel, for accounts, add reminder, add transaction, categories, notifications and reports in
 * that order. Any other kind treats first as a List and second as a Modifier for the category
 * breakdown chart.
 */
package com.taldera.presentation.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.taldera.presentation.viewmodel.AccountViewModel;
import com.taldera.presentation.viewmodel.CategoryViewModel;
import com.taldera.presentation.viewmodel.DashboardViewModel;
import com.taldera.presentation.viewmodel.NotificationsViewModel;
import com.taldera.presentation.viewmodel.ReminderViewModel;
import com.taldera.presentation.viewmodel.TransactionViewModel;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda implements Function2 {
    public final int kind;
    public final Object first;
    public final Object second;
    public final int changed;
    public final int defaults;

    /**
     * Kind comes last and is not validated, so a value outside 0 to 5 selects the chart branch,
     * and first and second must then be a List and a Modifier.
     */
    public ScreenContentLambda(Object first, Object second, int changed, int defaults, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        // Every branch unboxes the flag argument, so a null flag throws NullPointerException
        // before any screen code runs.
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Integer) flagsObject).intValue();
                // Changed and defaults are passed unchanged on every invocation, and the Composer
                // and flag are the only inputs that vary per call.
                int changed = this.changed;
                int defaults = this.defaults;
                return AccountsScreenKt.recomposeAccountsScreen((Function0) this.first, (AccountViewModel) this.second, changed, defaults, composer, intValue);
            }
            case 1: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Integer) flagsObject).intValue();
                int changed = this.changed;
                int defaults = this.defaults;
                return AddReminderScreenKt.recomposeAddReminderScreen((Function0) this.first, (ReminderViewModel) this.second, changed, defaults, composer, intValue);
            }
            case 2: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Integer) flagsObject).intValue();
                int changed = this.changed;
                int defaults = this.defaults;
                return AddTransactionScreenKt.recomposeAddTransactionScreen((Function0) this.first, (TransactionViewModel) this.second, changed, defaults, composer, intValue);
            }
            case 3: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Integer) flagsObject).intValue();
                int changed = this.changed;
                int defaults = this.defaults;
                return CategoriesScreenKt.recomposeCategoriesScreen((Function0) this.first, (CategoryViewModel) this.second, changed, defaults, composer, intValue);
            }
            case 4: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Integer) flagsObject).intValue();
                int changed = this.changed;
                int defaults = this.defaults;
                return NotificationsPageKt.recomposeNotificationsPage((Function0) this.first, (NotificationsViewModel) this.second, changed, defaults, composer, intValue);
            }
            case 5: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Integer) flagsObject).intValue();
                int changed = this.changed;
                int defaults = this.defaults;
                // Kind 5 and the default both route to ReportsScreenKt, but to different functions
                // that take different argument types.
                return ReportsScreenKt.recomposeReportsScreen((Function0) this.first, (DashboardViewModel) this.second, changed, defaults, composer, intValue);
            }
            default: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Integer) flagsObject).intValue();
                int changed = this.changed;
                int defaults = this.defaults;
                // This branch passes no callback or ViewModel, so the list and the modifier are
                // the chart's only captured inputs.
                return ReportsScreenKt.recomposeCategoryBreakdownChart((List) this.first, (Modifier) this.second, changed, defaults, composer, intValue);
            }
        }
    }
}
