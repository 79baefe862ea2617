/*
 * Builds lazy-list content for three screens: invoke receives a LazyListScope and forwards it,
 * with captured state, colors and a model, to the matching listContent function. Each constructor
 * fixes kind through its parameter order, so the overloads differ only in argument order and model
 * type: 0 for categories, 1 for notifications and 2 for reports.
 */
package com.taldera.presentation.screens;

import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.runtime.State;

import com.taldera.presentation.theme.ThemeColors;
import com.taldera.presentation.viewmodel.CategoryViewModel;
import com.taldera.presentation.viewmodel.NotificationsViewModel;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class LazyListContentBuilder implements Function1 {
    public final int kind;
    public final State state;
    public final Object model;
    public final ThemeColors colors;

    public LazyListContentBuilder(State state, CategoryViewModel model, ThemeColors colors) {
        this.kind = 0;
        this.state = state;
        this.model = model;
        this.colors = colors;
    }

    /**
     * Kind 2 stores a List in model, unlike the ViewModels stored by the other constructors.
     */
    public LazyListContentBuilder(ThemeColors colors, State state, List model) {
        this.kind = 2;
        this.colors = colors;
        this.state = state;
        this.model = model;
    }

    public LazyListContentBuilder(NotificationsViewModel model, ThemeColors colors, State state) {
        this.kind = 1;
        this.model = model;
        this.colors = colors;
        this.state = state;
    }

    @Override
    public final Object invoke(Object value) {
        int kind = this.kind;
        // The scope is cast once before the switch, so an argument that is not a LazyListScope
        // fails whatever the kind.
        LazyListScope scope = (LazyListScope) value;
        switch (kind) {
            case 0:
                return CategoriesScreenContent.listContent(this.state, (CategoryViewModel) this.model, this.colors, scope);
            case 1:
                return NotificationsPageContent.listContent((NotificationsViewModel) this.model, this.colors, this.state, scope);
            default:
                return ReportsScreenContent.listContent(this.colors, this.state, (List) this.model, scope);
        }
    }
}
