package com.taldera.data.local.entity;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Type of a reminder — income or expense related.
 */
public enum ReminderType {
    INCOME,
    EXPENSE;

    /**
     * Built once when the enum loads; getEntries always returns this same instance.
     */
    private static final /* synthetic */ EnumEntries<ReminderType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
