/*
 * Holds captured arguments for one of two composables and replays them on invoke(). Kind 0 redraws
 * a titled PIN dialog, and kind 1 redraws the reminders screen. The title and viewModel fields
 * change type with kind, so each constructor both sets kind and decides which casts invoke()
 * performs.
 */
package com.taldera.presentation.components;

import androidx.compose.runtime.Composer;

import com.taldera.presentation.screens.RemindersScreenKt;
import com.taldera.presentation.viewmodel.ReminderViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambda that dispatches on kind to the titled PIN dialog or the reminders screen.
 */
public final class ReminderLambda
        implements Function2 {
    public final Object title;
    public final Function0 onBack;
    public final Function0 onAction;
    public final Object viewModel;
    public final int changed;
    /**
     * A stored flag word kept apart from the per-call flags; both reach the target composable.
     */
    public final int changedFlags;
    public final int kind;

    /**
     * Titled-PIN-dialog form (kind 0): viewModel holds the Function1 result callback, not a view
     * model.
     */
    public ReminderLambda(String title, Function0 onBack, Function0 onAction, Function1 viewModel, int changed,
            int changedFlags) {
        kind = 0;
        this.title = title;
        this.onBack = onBack;
        this.onAction = onAction;
        this.viewModel = viewModel;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    /**
     * Reminders-screen form (kind 1): title holds a Function0 that is passed as the third screen
     * argument.
     */
    public ReminderLambda(Function0 onBack, Function0 onAction, Function0 title, ReminderViewModel viewModel, int changed,
            int changedFlags) {
        kind = 1;
        this.onBack = onBack;
        this.onAction = onAction;
        this.title = title;
        this.viewModel = viewModel;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        // The parameter changedFlags shadows the field, so the stored word is read as
        // this.changedFlags below.
        int flags = (Integer) changedFlags;
        switch (kind) {
            case 0:
                String titleText = (String) title;
                Function1 onVerify = (Function1) viewModel;
                // Arguments are the title, both Function0 callbacks and the Function1 from
                // viewModel, followed by the stored flags, the composer and the call flags.
                return PinDialogKt.recomposeTitledPinDialog(titleText, onBack, onAction, onVerify, changed, this.changedFlags, (Composer) composer,
                        flags);
            // Any kind other than 0 uses this branch. Argument order is onBack, onAction, the
            // Function0 from title, the view model, then the flags.
            default:
                Function0 onNavigateToReports = (Function0) title;
                ReminderViewModel reminderViewModel = (ReminderViewModel) viewModel;
                return RemindersScreenKt.recomposeRemindersScreen(onBack, onAction, onNavigateToReports, reminderViewModel, changed,
                        this.changedFlags, (Composer) composer, flags);
        }
    }
}
