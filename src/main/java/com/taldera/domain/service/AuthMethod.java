/*
 * Declares three enum constants and exposes them as a Kotlin EnumEntries list, built once from
 * values() when the class loads.
 */
package com.taldera.domain.service;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum AuthMethod {

    NONE,
    PIN,
    BIOMETRIC;

    public static EnumEntries getEntries() {
        return ENTRIES;
    }

    private static final /* synthetic */ EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());
}
