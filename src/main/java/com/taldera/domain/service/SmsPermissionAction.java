package com.taldera.domain.service;

public enum SmsPermissionAction {
    NONE,
    REQUEST_PERMISSION,
    OPEN_RESTRICTED_SETTINGS;

    /**
     * Built once from values(), and getEntries() always returns this same object.
     */
    private static final r.a_2 $ENTRIES = kotlin.enums.a_2.a(values());

    public static r.a_2 getEntries() {
        return $ENTRIES;
    }
}
