/*
 * Binds a NotificationsViewModel and one SmsNotificationEntity into a no-argument action: kind 0
 * calls markRead and any other kind calls deleteNotification, each with the same pair.
 */
package com.taldera.presentation.screens;

import com.taldera.data.local.entity.SmsNotificationEntity;
import com.taldera.presentation.viewmodel.NotificationsViewModel;

import kotlin.jvm.functions.Function0;

public final class NotificationActionHandler implements Function0 {
    public final NotificationsViewModel viewModel;
    /**
     * Fixed at construction, so the action always targets the notification it was created with,
     * even if the list changes later.
     */
    public final SmsNotificationEntity entity;
    public final int kind;

    public NotificationActionHandler(NotificationsViewModel viewModel, SmsNotificationEntity entity, int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
        this.entity = entity;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: return NotificationsPageContent.markRead(this.viewModel, this.entity);
            default: return NotificationsPageContent.deleteNotification(this.viewModel, this.entity);
        }
    }
}
