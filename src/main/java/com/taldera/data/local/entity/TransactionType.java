/*
 * Marks a transaction as income or expense; getEntries returns both constants in declaration order
 * from a list built once at class initialization.
 */
package com.taldera.data.local.entity;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Transaction type — income or expense.
 */
public enum TransactionType {
    INCOME,
    EXPENSE;

    private static final /* synthetic */ EnumEntries<TransactionType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
