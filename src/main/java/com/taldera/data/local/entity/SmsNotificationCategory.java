/*
 * Enumerates seven SMS notification categories, recharge through other, and returns them in
 * declaration order from one EnumEntries list built once when the class initializes.
 */
package com.taldera.data.local.entity;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Category of an SMS notification.
 */
public enum SmsNotificationCategory {
    RECHARGE,
    EXPIRY,
    PROMOTION,
    OTP,
    DELIVERY,
    APPOINTMENT,
    OTHER;

    private static final /* synthetic */ EnumEntries<SmsNotificationCategory> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
