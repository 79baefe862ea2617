/*
 * Holds a ViewModel under the common base type and casts it per kind. Kinds 0 and 1 treat it as a
 * NotificationsViewModel for clearRead and showAll, and any other kind treats it as a
 * DashboardViewModel for dismissBackupReminder.
 */
package com.taldera.presentation.screens;

import androidx.lifecycle.ViewModel;

import com.taldera.presentation.viewmodel.DashboardViewModel;
import com.taldera.presentation.viewmodel.NotificationsViewModel;

import kotlin.jvm.functions.Function0;

public final class ViewModelAccessor implements Function0 {
    public final int kind;
    /**
     * Declared as ViewModel so both view model types fit one field; a kind that does not match the
     * stored type throws ClassCastException in invoke.
     */
    public final ViewModel viewModel;

    public ViewModelAccessor(ViewModel viewModel, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: return NotificationsPageContent.clearRead((NotificationsViewModel) this.viewModel);
            case 1: return NotificationsPageContent.showAll((NotificationsViewModel) this.viewModel);
            default: return DashboardPaddingContent.dismissBackupReminder((DashboardViewModel) this.viewModel);
        }
    }
}
