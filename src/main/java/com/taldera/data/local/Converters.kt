/*
 * Room type converters that store every enum as its constant name and read it back with valueOf.
 * TransactionSource is the only nullable pair, so a null source stays null in both directions.
 */
package com.taldera.data.local

import androidx.room.TypeConverter
import com.taldera.data.local.entity.Recurrence
import com.taldera.data.local.entity.ReminderType
import com.taldera.data.local.entity.SmsNotificationCategory
import com.taldera.data.local.entity.SmsRuleType
import com.taldera.data.local.entity.TransactionSource
import com.taldera.data.local.entity.TransactionType

/** Enum columns hold the constant's name. */
class Converters {
    @TypeConverter fun fromTransactionType(value: TransactionType) = value.name
    /**
     * valueOf throws IllegalArgumentException for a stored name with no matching constant, so
     * renaming or removing a constant in any of these enums makes existing rows unreadable.
     */
    @TypeConverter fun toTransactionType(value: String) = TransactionType.valueOf(value)
    @TypeConverter fun fromTransactionSource(value: TransactionSource?) = value?.name
    /**
     * A null column bypasses valueOf and yields null.
     */
    @TypeConverter fun toTransactionSource(value: String?) = value?.let(TransactionSource::valueOf)
    @TypeConverter fun fromReminderType(value: ReminderType) = value.name
    @TypeConverter fun toReminderType(value: String) = ReminderType.valueOf(value)
    @TypeConverter fun fromRecurrence(value: Recurrence) = value.name
    @TypeConverter fun toRecurrence(value: String) = Recurrence.valueOf(value)
    @TypeConverter fun fromSmsRuleType(value: SmsRuleType) = value.name
    @TypeConverter fun toSmsRuleType(value: String) = SmsRuleType.valueOf(value)
    @TypeConverter fun fromSmsNotificationCategory(value: SmsNotificationCategory) = value.name
    @TypeConverter fun toSmsNotificationCategory(value: String) = SmsNotificationCategory.valueOf(value)
}
