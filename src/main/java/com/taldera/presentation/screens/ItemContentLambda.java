/*
 * Adapts three list-item composables to Function2 so they can be invoked later with a Composer and
 * an Integer flag. Each instance captures an item entity, a Function0 callback, one extra value
 * and a changed int, and kind picks the item type. The extra slot holds ThemeColors for kind 0
 * (category items) and a second Function0 for kind 1 (reminder cards) and for the default (SMS
 * rule items).
 */
package com.taldera.presentation.screens;

import androidx.compose.runtime.Composer;

import com.taldera.data.local.entity.CategoryEntity;
import com.taldera.data.local.entity.ReminderEntity;
import com.taldera.data.local.entity.SmsRuleEntity;
import com.taldera.presentation.theme.ThemeColors;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ItemContentLambda implements Function2 {
    public final int kind;
    public final Object item;
    public final Function0 callback;
    public final Object extra;
    public final int changed;

    /**
     * Nothing checks that item and extra match kind, so the casts in invoke throw
     * ClassCastException when they don't.
     */
    public ItemContentLambda(Object item, Function0 callback, Object extra, int changed, int kind) {
        this.kind = kind;
        this.item = item;
        this.callback = callback;
        this.extra = extra;
        this.changed = changed;
    }

    @Override
    public final Object invoke(Object composerObject, Object flagsObject) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerObject;
                // Throws NullPointerException when the flag argument is null, because it is
                // unboxed.
                int intValue = ((Integer) flagsObject).intValue();
                ThemeColors themeColors = (ThemeColors) this.extra;
                int changed = this.changed;
                return CategoriesScreenKt.recomposeCategoryItem((CategoryEntity) this.item, this.callback, themeColors, changed, composer, intValue);
            }
            case 1: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Integer) flagsObject).intValue();
                Function0 action = (Function0) this.extra;
                int changed = this.changed;
                return RemindersScreenKt.recomposeReminderCard((ReminderEntity) this.item, this.callback, action, changed, composer, intValue);
            }
            default: {
                Composer composer = (Composer) composerObject;
                int intValue = ((Integer) flagsObject).intValue();
                Function0 action = (Function0) this.extra;
                int changed = this.changed;
                return SettingsScreenKt.recomposeSmsRuleItem((SmsRuleEntity) this.item, this.callback, action, changed, composer, intValue);
            }
        }
    }
}
