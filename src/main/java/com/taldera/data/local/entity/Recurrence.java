/*
 * Lists the recurrence intervals, from none through yearly, and exposes them in declaration order
 * as one shared EnumEntries list.
 */
package com.taldera.data.local.entity;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Represents how often something recurs.
 */
public enum Recurrence {
    NONE,
    DAILY,
    WEEKLY,
    MONTHLY,
    YEARLY;

    private static final /* synthetic */ EnumEntries<Recurrence> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
