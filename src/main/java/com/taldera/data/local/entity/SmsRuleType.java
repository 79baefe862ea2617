/*
 * Names the three kinds of SMS rule (transaction, salary and fixed expense) and returns them in
 * declaration order through getEntries.
 */
package com.taldera.data.local.entity;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * Type of an SMS rule.
 */
public enum SmsRuleType {
    TRANSACTION,
    SALARY,
    FIXED_EXPENSE;

    private static final /* synthetic */ EnumEntries<SmsRuleType> $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
