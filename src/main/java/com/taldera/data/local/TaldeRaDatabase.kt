/*
 * Room database with seven tables, one per listed entity, each reached through its own abstract
 * DAO accessor that Room implements at build time. Enum fields and enum query parameters are
 * stored as text through Converters.
 */
package com.taldera.data.local

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters
import com.taldera.data.local.dao.AccountDao
import com.taldera.data.local.dao.CategoryDao
import com.taldera.data.local.dao.FixedExpenseConfigDao
import com.taldera.data.local.dao.ReminderDao
import com.taldera.data.local.dao.SmsNotificationDao
import com.taldera.data.local.dao.SmsRuleDao
import com.taldera.data.local.dao.TransactionDao
import com.taldera.data.local.entity.AccountEntity
import com.taldera.data.local.entity.CategoryEntity
import com.taldera.data.local.entity.FixedExpenseConfig
import com.taldera.data.local.entity.ReminderEntity
import com.taldera.data.local.entity.SmsNotificationEntity
import com.taldera.data.local.entity.SmsRuleEntity
import com.taldera.data.local.entity.TransactionEntity

/**
 * Version 1 without schema export: changing any entity's columns without raising the version and
 * supplying a migration makes Room reject an existing database file when it opens.
 */
@Database(
    entities = [
        TransactionEntity::class, AccountEntity::class, CategoryEntity::class, SmsRuleEntity::class,
        SmsNotificationEntity::class, ReminderEntity::class, FixedExpenseConfig::class,
    ],
    version = 1,
    exportSchema = false,
)
/**
 * Applies the converters to every entity and DAO of this database, so enum arguments in DAO
 * queries are bound as their names too.
 */
@TypeConverters(Converters::class)
abstract class TaldeRaDatabase : RoomDatabase() {
    abstract fun transactionDao(): TransactionDao
    abstract fun accountDao(): AccountDao
    abstract fun categoryDao(): CategoryDao
    abstract fun smsRuleDao(): SmsRuleDao
    abstract fun smsNotificationDao(): SmsNotificationDao
    abstract fun reminderDao(): ReminderDao
    abstract fun fixedExpenseConfigDao(): FixedExpenseConfigDao
}
