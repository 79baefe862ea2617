package com.taldera.domain.service;

public enum SmsPermissionStatus {
    GRANTED,
    NOT_GRANTED,
    BLOCKED_BY_RESTRICTED_SETTINGS;

    /**
     * Built once from values(), and getEntries() always returns this same object.
     */
    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
