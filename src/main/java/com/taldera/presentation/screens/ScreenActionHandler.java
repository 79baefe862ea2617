/*
 * Zero-argument action that routes three captured objects to one of four screen handlers: deleting
 * an account, confirming a reminder time, handling an SMS notification, or starting a backup that
 * needs SMS permission. The roles of target, argument and extra depend on kind, and invoke casts
 * them to match.
 */
package com.taldera.presentation.screens;

import android.content.Context;

import androidx.activity.compose.ManagedActivityResultLauncher;
import androidx.compose.material3.TimePickerState;
import androidx.compose.runtime.MutableState;

import com.taldera.data.local.entity.AccountEntity;
import com.taldera.data.local.entity.SmsNotificationEntity;
import com.taldera.presentation.viewmodel.AccountViewModel;
import com.taldera.presentation.viewmodel.SettingsViewModel;

import kotlin.jvm.functions.Function0;

public final class ScreenActionHandler implements Function0 {
    public final int kind;
    public final Object target;
    public final Object argument;
    public final Object extra;

    /**
     * Fixes kind 1 and stores the second parameter as extra and the third as argument. Invoke then
     * passes extra before argument to confirmTime, so the states reach it in this constructor's
     * order.
     */
    public ScreenActionHandler(TimePickerState timePickerState, MutableState extra, MutableState argument) {
        this.kind = 1;
        this.target = timePickerState;
        this.extra = extra;
        this.argument = argument;
    }

    /**
     * General constructor, so callers must pair target, argument and extra with the types that the
     * chosen kind's branch casts to.
     */
    public ScreenActionHandler(Object target, Object argument, Object extra, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.extra = extra;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                MutableState mutableState = (MutableState) this.extra;
                return DeleteConfirmButton.confirmDelete((AccountViewModel) this.target, (AccountEntity) this.argument, mutableState);
            }
            case 1: {
                MutableState mutableState = (MutableState) this.argument;
                return AddReminderScreenContent.confirmTime((TimePickerState) this.target, (MutableState) this.extra, mutableState);
            }
            case 2: {
                MutableState mutableState = (MutableState) this.extra;
                return NotificationsPageContent.handleNotification((SmsNotificationEntity) this.target, (Function0) this.argument, mutableState);
            }
            default: {
                Context context = (Context) this.extra;
                return BackupSmsItemContent.backupWithSmsPermission((SettingsViewModel) this.target, (ManagedActivityResultLauncher) this.argument, context);
            }
        }
    }
}
