/*
 * Provides the Room database and its DAOs to the app-wide Hilt component, and binds each domain
 * repository interface to its implementation. The whole process shares one database instance, and
 * each DAO provider asks that instance for its DAO. SmsNotificationRepository gets no binding here
 * because it is itself an injectable class built from SmsNotificationDao.
 */
package com.taldera.di;

import android.content.Context;

import androidx.room.Room;

import com.taldera.data.local.TaldeRaDatabase;
import com.taldera.data.local.dao.AccountDao;
import com.taldera.data.local.dao.CategoryDao;
import com.taldera.data.local.dao.FixedExpenseConfigDao;
import com.taldera.data.local.dao.ReminderDao;
import com.taldera.data.local.dao.SmsNotificationDao;
import com.taldera.data.local.dao.SmsRuleDao;
import com.taldera.data.local.dao.TransactionDao;
import com.taldera.data.repository.AccountRepositoryImpl;
import com.taldera.data.repository.CategoryRepositoryImpl;
import com.taldera.data.repository.FixedExpenseConfigRepositoryImpl;
import com.taldera.data.repository.ReminderRepositoryImpl;
import com.taldera.data.repository.SmsRuleRepositoryImpl;
import com.taldera.data.repository.TransactionRepositoryImpl;
import com.taldera.domain.repository.AccountRepository;
import com.taldera.domain.repository.CategoryRepository;
import com.taldera.domain.repository.FixedExpenseConfigRepository;
import com.taldera.domain.repository.ReminderRepository;
import com.taldera.domain.repository.SmsRuleRepository;
import com.taldera.domain.repository.TransactionRepository;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.hilt.InstallIn;
import dagger.hilt.android.qualifiers.ApplicationContext;
import dagger.hilt.components.SingletonComponent;

import javax.inject.Singleton;

/**
 * The database, its DAOs and the repository bindings. Its factories are not kept in the tree:
 * the Dagger pass processes this file and writes them.
 */
@Module
@InstallIn(SingletonComponent.class)
public abstract class AppModule {
  /**
   * The class is abstract and its constructor private, so the module is never instantiated and
   * only its static providers and bindings are used.
   */
  private AppModule() {}

  /**
   * Scoped to the singleton component, so every DAO comes from the same database. The name fixes
   * the file, so renaming it would open a new, empty database.
   */
  @Provides
  @Singleton
  static TaldeRaDatabase provideDatabase(@ApplicationContext Context context) {
    return Room.databaseBuilder(context, TaldeRaDatabase.class, "taldera.db").build();
  }

  /**
   * Unscoped: each injection point calls the database again rather than the DAO being cached here.
   */
  @Provides
  static TransactionDao provideTransactionDao(TaldeRaDatabase database) {
    return database.transactionDao();
  }

  @Provides
  static AccountDao provideAccountDao(TaldeRaDatabase database) {
    return database.accountDao();
  }

  @Provides
  static CategoryDao provideCategoryDao(TaldeRaDatabase database) {
    return database.categoryDao();
  }

  @Provides
  static SmsRuleDao provideSmsRuleDao(TaldeRaDatabase database) {
    return database.smsRuleDao();
  }

  @Provides
  static SmsNotificationDao provideSmsNotificationDao(TaldeRaDatabase database) {
    return database.smsNotificationDao();
  }

  @Provides
  static ReminderDao provideReminderDao(TaldeRaDatabase database) {
    return database.reminderDao();
  }

  @Provides
  static FixedExpenseConfigDao provideFixedExpenseConfigDao(TaldeRaDatabase database) {
    return database.fixedExpenseConfigDao();
  }

  /**
   * Each binding is a singleton, so all consumers of an interface share one implementation
   * instance, which Dagger builds through the implementation's injectable constructor.
   */
  @Binds
  @Singleton
  abstract TransactionRepository bindTransactionRepository(TransactionRepositoryImpl impl);

  @Binds
  @Singleton
  abstract AccountRepository bindAccountRepository(AccountRepositoryImpl impl);

  @Binds
  @Singleton
  abstract CategoryRepository bindCategoryRepository(CategoryRepositoryImpl impl);

  @Binds
  @Singleton
  abstract SmsRuleRepository bindSmsRuleRepository(SmsRuleRepositoryImpl impl);

  @Binds
  @Singleton
  abstract ReminderRepository bindReminderRepository(ReminderRepositoryImpl impl);

  @Binds
  @Singleton
  abstract FixedExpenseConfigRepository bindFixedExpenseConfigRepository(
      FixedExpenseConfigRepositoryImpl impl);
}
