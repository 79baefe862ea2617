package com.taldera.presentation.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.taldera.presentation.theme.ThemeColors;

import java.util.List;

/**
 * Composable lambda that recomposes the date accordion list with its captured arguments.
 */
public final class DateAccordionLambda
        implements x.e {
    /**
     * Captures every argument of the list call so it can be replayed on recomposition. The fields
     * never change after construction.
     */
    public final List items;
    public final x.c_2 onSelect;
    public final x.c_2 onEdit;
    public final x.c_2 onDelete;
    public final x.f headerContent;
    public final Modifier modifier;
    public final ThemeColors colors;
    public final boolean expanded;
    public final x.e content;
    public final int changed;
    public final int changedFlags;

    public DateAccordionLambda(List items, x.c_2 onSelect, x.c_2 onEdit, x.c_2 onDelete, x.f headerContent,
            Modifier modifier, ThemeColors colors, boolean expanded, x.e content, int changed, int changedFlags) {
        this.items = items;
        this.onSelect = onSelect;
        this.onEdit = onEdit;
        this.onDelete = onDelete;
        this.headerContent = headerContent;
        this.modifier = modifier;
        this.colors = colors;
        this.expanded = expanded;
        this.content = content;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        Composer llc = (Composer) composer;
        int flags = (Integer) changedFlags;
        return DateAccordionListKt.recomposeDateAccordionList(items, onSelect, onEdit, onDelete, headerContent, modifier, colors, expanded, content, changed, this.changedFlags, llc, flags);
    }
}
