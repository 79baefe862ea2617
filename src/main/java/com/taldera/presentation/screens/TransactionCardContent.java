/*
 * Stores the values for one transaction card so a Compose runtime can recompose it later as a
 * (Composer, changed) function. invoke forwards them unchanged to
 * TransactionsScreenKt.updateTransactionCard, with the runtime's composer and changed flags
 * appended at the end.
 */
package com.taldera.presentation.screens;

import androidx.compose.runtime.Composer;

import com.taldera.presentation.theme.ThemeColors;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class TransactionCardContent implements Function2 {
    public final String title;
    public final String subtitle;
    /**
     * Stored as a primitive double, so the amount cannot be null; it is not rounded or formatted
     * here.
     */
    public final double amount;
    public final boolean isIncome;
    /**
     * Passed through as a raw long; this class does not interpret its unit.
     */
    public final long timestamp;
    public final boolean isSelected;
    public final Function0 onClick;
    public final Function0 onLongClick;
    public final ThemeColors colors;
    public final int flags;

    public TransactionCardContent(String title, String subtitle, double amount, boolean isIncome, long timestamp, boolean isSelected, Function0 onClick, Function0 onLongClick, ThemeColors colors, int flags) {
        this.title = title;
        this.subtitle = subtitle;
        this.amount = amount;
        this.isIncome = isIncome;
        this.timestamp = timestamp;
        this.isSelected = isSelected;
        this.onClick = onClick;
        this.onLongClick = onLongClick;
        this.colors = colors;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        // Unboxing the changed flags throws NullPointerException if the runtime passes null.
        int intValue = (Integer) changedArg;
        ThemeColors colors = this.colors;
        int flags = this.flags;
        return TransactionsScreenKt.updateTransactionCard(this.title, this.subtitle, this.amount, this.isIncome, this.timestamp, this.isSelected, this.onClick, this.onLongClick, colors, flags, composer, intValue);
    }
}
