package com.taldera.domain.service;

public enum SmsPermissionStatus {
    GRANTED,
    NOT_GRANTED,
    BLOCKED_BY_RESTRICTED_SETTINGS;

    /**
     * Built once from values(), and getEntries() always returns this same object.
     */
    private static final r.a_2 $ENTRIES = kotlin.enums.a_2.a(values());

    public static r.a_2 getEntries() {
        return $ENTRIES;
    }
}
