/*
 * Shares one one-argument function class among three screen helpers and stores two captured values
 * in first and second, whose types depend on kind. Kind 0 builds the reminder list into a
 * LazyListScope. Kind 1 decides a notification swipe from a SwipeToDismissBoxValue. Any other kind
 * hands an entered PIN string to the settings view model.
 */
package com.taldera.presentation.screens;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.material3.SwipeToDismissBoxValue;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.taldera.presentation.viewmodel.ReminderViewModel;
import com.taldera.presentation.viewmodel.SettingsViewModel;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class ListScopeBuilder implements Function1 {
    public final int kind;
    /**
     * first is a State for kind 0, a Function0 for kind 1 and a SettingsViewModel otherwise;
     * second is a ReminderViewModel, a Function0 or a MutableState in the same cases.
     */
    public final Object first;
    public final Object second;

    public ListScopeBuilder(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 0: {
                LazyListScope scope = (LazyListScope) arg;
                return RemindersScreenContent.buildReminderList((State) this.first, (ReminderViewModel) this.second, scope);
            }
            case 1: {
                SwipeToDismissBoxValue value = (SwipeToDismissBoxValue) arg;
                // Both Function0 values are forwarded in stored order, so swapping first and
                // second at construction swaps their roles.
                return NotificationsPageKt.confirmNotificationSwipe((Function0) this.first, (Function0) this.second, value);
            }
            default: {
                String pin = (String) arg;
                return SettingsScreenKt.onPinEntered((SettingsViewModel) this.first, (MutableState) this.second, pin);
            }
        }
    }
}
