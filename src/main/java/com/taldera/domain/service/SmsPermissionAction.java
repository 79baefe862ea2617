package com.taldera.domain.service;

public enum SmsPermissionAction {
    NONE,
    REQUEST_PERMISSION,
    OPEN_RESTRICTED_SETTINGS;

    /**
     * Built once from values(), and getEntries() always returns this same object.
     */
    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public static kotlin.enums.EnumEntries getEntries() {
        return $ENTRIES;
    }
}
