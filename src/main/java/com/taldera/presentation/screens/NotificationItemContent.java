/*
 * Holds the arguments of one of two composables so a Compose runtime can call them back as a
 * (Composer, changed) function. With kind 0, the fields are read as a notification entity, a
 * SimpleDateFormat and ThemeColors and passed to NotificationsPageKt.updateNotificationCard. With
 * any other kind, the same fields are read as two Strings and an ImageVector and passed to
 * SettingsScreenKt.updateSettingsAccordion.
 */
package com.taldera.presentation.screens;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.vector.ImageVector;

import com.taldera.data.local.entity.SmsNotificationEntity;
import com.taldera.presentation.theme.ThemeColors;

import java.io.Serializable;
import java.text.SimpleDateFormat;

import kotlin.Function;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class NotificationItemContent implements Function2 {
    public final Object item;
    /**
     * Typed as Serializable so that it can hold either a SimpleDateFormat or a String, since both
     * implement that interface.
     */
    public final Serializable formatter;
    /**
     * Holds ThemeColors for kind 0 and an ImageVector for any other kind.
     */
    public final Object colors;
    public final Function0 onClick;
    public final boolean enabled;
    // A Function0 for kind 0 and a Function2 otherwise.
    public final Function content;
    public final int flags;
    public final int kind;

    /**
     * The constructor takes enabled before onClick, which matches the order in which both target
     * functions receive them.
     */
    public NotificationItemContent(Object item, Serializable formatter, Object colors, boolean enabled, Function0 onClick, Function content, int flags, int kind) {
        this.kind = kind;
        this.item = item;
        this.formatter = formatter;
        this.colors = colors;
        this.enabled = enabled;
        this.onClick = onClick;
        this.content = content;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) changedArg;
                Function0 content = (Function0) this.content;
                int flags = this.flags;
                return NotificationsPageKt.updateNotificationCard((SmsNotificationEntity) this.item, (SimpleDateFormat) this.formatter, (ThemeColors) this.colors, this.enabled, this.onClick, content, flags, composer, intValue);
            }
            default: {
                Composer composer = (Composer) composerArg;
                int intValue = (Integer) changedArg;
                // This cast throws ClassCastException if a Function0 was stored together with a
                // nonzero kind.
                Function2 content = (Function2) this.content;
                int flags = this.flags;
                return SettingsScreenKt.updateSettingsAccordion((String) this.item, (String) this.formatter, (ImageVector) this.colors, this.enabled, this.onClick, content, flags, composer, intValue);
            }
        }
    }
}
