package com.taldera.domain.service;

import kotlin.enums.EnumEntries;

/**
 * Declaration order sets ordinal() and the order that getEntries() returns.
 */
public enum AuthMethod {

    NONE,
    PIN,
    BIOMETRIC;

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    /**
     * The list is built once from values(), so getEntries() returns the same list on every call.
     */
    private static final /* synthetic */ EnumEntries ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
}
