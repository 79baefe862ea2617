/*
 * Lists the selectable app themes, each pairing a display name with a short description read
 * through getters; the entries list is built once from values() in declaration order.
 */
package com.taldera.presentation.theme;

import kotlin.enums.EnumEntries;

/**
 * Available app themes.
 */
public enum AppTheme {
    MATERIAL("Material", "Default Material Design 3"),
    CHATBUBBLE("ChatBubble", "Conversational & expressive green theme"),
    STARCHART("StarChart", "Dark space-inspired purple theme"),
    THREADWEAVE("ThreadWeave", "Literary indigo & amber theme");

    /**
     * Filled during class initialization after the constants exist, so getEntries yields all four
     * themes in declared order, MATERIAL first.
     */
    private static final EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final String displayName;
    private final String description;

    AppTheme(String displayName, String description) {
        this.displayName = displayName;
        this.description = description;
    }

    public static EnumEntries getEntries() { return $ENTRIES; }

    public final String getDisplayName() { return displayName; }
    public final String getDescription() { return description; }
}
