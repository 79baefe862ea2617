/*
 * Holds captured arguments for one of two composables and replays them when Compose invokes it.
 * Kind 0 redraws a date header through DateAccordionListKt, and kind 1 redraws an account row
 * through AccountsScreenKt. The three Object fields change type with kind, so the constructor used
 * fixes both kind and how invoke() casts them.
 */
package com.taldera.presentation.components;

import androidx.compose.runtime.Composer;

import com.taldera.data.local.entity.AccountEntity;
import com.taldera.presentation.screens.AccountsScreenKt;
import com.taldera.presentation.theme.ThemeColors;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * Composable lambda that dispatches on kind to the date header or the account list item.
 */
public final class AccountListItemLambda
        implements Function2 {
    /**
     * A String title for kind 0, an AccountEntity for kind 1.
     */
    public final Object title;
    public final Object subtitle;
    public final boolean selected;
    public final Object colors;
    public final Function0 onClick;
    public final int changed;
    public final int kind;

    /**
     * Account-row form: subtitle and colors both hold Function0 callbacks, passed to
     * recomposeAccountItem right after onClick.
     */
    public AccountListItemLambda(AccountEntity title, boolean selected, Function0 onClick, Function0 subtitle,
            Function0 colors, int changed) {
        kind = 1;
        this.title = title;
        this.selected = selected;
        this.onClick = onClick;
        this.subtitle = subtitle;
        this.colors = colors;
        this.changed = changed;
    }

    public AccountListItemLambda(String title, String subtitle, boolean selected, ThemeColors colors,
            Function0 onClick, int changed) {
        kind = 0;
        this.title = title;
        this.subtitle = subtitle;
        this.selected = selected;
        this.colors = colors;
        this.onClick = onClick;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        // Unboxes the Compose change flags; a null value would throw NullPointerException.
        int flags = (Integer) changedFlags;
        switch (kind) {
            case 0:
                String titleText = (String) title;
                String subtitleText = (String) subtitle;
                ThemeColors themeColors = (ThemeColors) colors;
                return DateAccordionListKt.recomposeDateHeader(titleText, subtitleText, selected, themeColors, onClick, changed, (Composer) composer, flags);
            // Also taken for any kind other than 0, though the constructors only ever set 0 or 1.
            default:
                AccountEntity account = (AccountEntity) title;
                Function0 onRename = (Function0) subtitle;
                Function0 onDelete = (Function0) colors;
                return AccountsScreenKt.recomposeAccountItem(account, selected, onClick, onRename, onDelete, changed, (Composer) composer,
                        flags);
        }
    }
}
