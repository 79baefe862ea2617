package com.taldera.presentation.components;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.taldera.presentation.theme.ThemeColors;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

/**
 * Composable lambda that recomposes the date accordion list with its captured arguments.
 */
public final class DateAccordionLambda
        implements Function2 {
    /**
     * Captures every argument of the list call so it can be replayed on recomposition. The fields
     * never change after construction.
     */
    public final List items;
    public final Function1 onSelect;
    public final Function1 onEdit;
    public final Function1 onDelete;
    public final Function3 headerContent;
    public final Modifier modifier;
    public final ThemeColors colors;
    public final boolean expanded;
    public final Function2 content;
    public final int changed;
    public final int changedFlags;

    public DateAccordionLambda(List items, Function1 onSelect, Function1 onEdit, Function1 onDelete, Function3 headerContent,
            Modifier modifier, ThemeColors colors, boolean expanded, Function2 content, int changed, int changedFlags) {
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
        int flags = (Integer) changedFlags;
        return DateAccordionListKt.recomposeDateAccordionList(items, onSelect, onEdit, onDelete, headerContent, modifier, colors, expanded, content, changed, this.changedFlags, (Composer) composer, flags);
    }
}
