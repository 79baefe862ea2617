/*
 * Produces lazy-list content for the dashboard and accounts screens: invoke takes a LazyListScope
 * and passes it, with the captured state, colors, ViewModel and two extra values, to the matching
 * builder. The viewModel field is typed as the common ViewModel base and cast back in invoke. The
 * first and second fields are Function0 callbacks for the dashboard and MutableStates for
 * accounts.
 */
package com.taldera.presentation.screens;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;
import androidx.lifecycle.ViewModel;

import com.taldera.presentation.theme.ThemeColors;
import com.taldera.presentation.viewmodel.AccountViewModel;
import com.taldera.presentation.viewmodel.DashboardViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ScreenListContentBuilder implements Function1 {
    public final int kind;
    public final State state;
    public final ThemeColors colors;
    public final ViewModel viewModel;
    public final Object first;
    public final Object second;

    /**
     * Sets kind 0, so first and second are callbacks forwarded in order to buildListContent.
     */
    public ScreenListContentBuilder(State state, ThemeColors colors, DashboardViewModel viewModel, Function0 first, Function0 second) {
        this.kind = 0;
        this.state = state;
        this.colors = colors;
        this.viewModel = viewModel;
        this.first = first;
        this.second = second;
    }

    /**
     * Sets kind 1, and although colors comes last here, it is passed before the scope to
     * accountListContent.
     */
    public ScreenListContentBuilder(State state, AccountViewModel viewModel, MutableState first, MutableState second, ThemeColors colors) {
        this.kind = 1;
        this.state = state;
        this.viewModel = viewModel;
        this.first = first;
        this.second = second;
        this.colors = colors;
    }

    @Override
    public final Object invoke(Object value) {
        // Only kind 0 is matched explicitly, and kind 1 relies on the default branch.
        switch (this.kind) {
            case 0: {
                LazyListScope scope = (LazyListScope) value;
                DashboardViewModel dashboardViewModel = (DashboardViewModel) this.viewModel;
                return DashboardPaddingContent.buildListContent(this.state, this.colors, dashboardViewModel, (Function0) this.first, (Function0) this.second, scope);
            }
            default: {
                LazyListScope scope = (LazyListScope) value;
                AccountViewModel accountViewModel = (AccountViewModel) this.viewModel;
                MutableState firstState = (MutableState) this.first;
                MutableState secondState = (MutableState) this.second;
                return AccountsScreenKt.accountListContent(this.state, accountViewModel, firstState, secondState, this.colors, scope);
            }
        }
    }
}
