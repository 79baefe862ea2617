/*
 * Names the three states SMS permission can be in, with getEntries() giving a Kotlin EnumEntries
 * list built once from values().
 */
package com.taldera.domain.service;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SmsPermissionStatus {
    GRANTED,
    NOT_GRANTED,
    BLOCKED_BY_RESTRICTED_SETTINGS;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
