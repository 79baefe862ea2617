/*
 * Captures every argument of the date accordion list so Compose can call it again as a Function2.
 * Each call passes the composer and fresh flags straight to
 * DateAccordionListKt.recomposeDateAccordionList along with the stored values.
 */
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
    public final List items;
    public final Function1 key;
    public final Function1 groupByDate;
    public final Function1 contentType;
    public final Function3 itemContent;
    public final Modifier modifier;
    public final ThemeColors colors;
    public final boolean expanded;
    public final Function2 emptyContent;
    /**
     * changed and changedFlags are two separate captured flag words, both passed on unchanged.
     */
    public final int changed;
    public final int changedFlags;

    public DateAccordionLambda(List items, Function1 key, Function1 groupByDate, Function1 contentType, Function3 itemContent,
            Modifier modifier, ThemeColors colors, boolean expanded, Function2 emptyContent, int changed, int changedFlags) {
        this.items = items;
        this.key = key;
        this.groupByDate = groupByDate;
        this.contentType = contentType;
        this.itemContent = itemContent;
        this.modifier = modifier;
        this.colors = colors;
        this.expanded = expanded;
        this.emptyContent = emptyContent;
        this.changed = changed;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object composer, Object changedFlags) {
        // The parameter named changedFlags shadows the field of the same name, so the stored field
        // must be read as this.changedFlags; without this. the name refers to the Object parameter
        // instead.
        int flags = (Integer) changedFlags;
        // Argument order: the stored values, then both stored flag words, then the composer and
        // the unboxed flags of this call.
        return DateAccordionListKt.recomposeDateAccordionList(items, key, groupByDate, contentType, itemContent, modifier, colors, expanded, emptyContent, changed, this.changedFlags, (Composer) composer, flags);
    }
}
