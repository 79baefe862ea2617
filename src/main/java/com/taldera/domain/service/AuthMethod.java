package com.taldera.domain.service;

import entries.EnumEntryList;

/**
 * Declaration order sets ordinal() and the order that getEntries() returns.
 */
public enum AuthMethod {

    NONE,
    PIN,
    BIOMETRIC;

    public static EnumEntryList getEntries() {
        return ENTRIES;
    }

    /**
     * The list is built once from values(), so getEntries() returns the same list on every call.
     */
    private static final /* synthetic */ EnumEntryList ENTRIES = kotlin.enums.a_2.a(values());
}
