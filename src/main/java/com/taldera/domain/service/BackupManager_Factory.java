/*
 * Constructs BackupManager from an application Context and four repositories, each taken from its
 * own Provider. The constructor only stores the providers. Nothing is resolved until get is
 * called, which fetches all five dependencies and hands them to newInstance in a fixed positional
 * order. The static create and newInstance methods let callers build the factory, or the object
 * itself, without going through get.
 */
package com.taldera.domain.service;

import android.content.Context;

import com.taldera.domain.repository.CategoryRepository;
import com.taldera.domain.repository.ReminderRepository;
import com.taldera.domain.repository.SmsRuleRepository;
import com.taldera.domain.repository.TransactionRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class BackupManager_Factory implements Factory<BackupManager> {
  private final Provider<Context> contextProvider;

  private final Provider<TransactionRepository> transactionRepositoryProvider;

  private final Provider<CategoryRepository> categoryRepositoryProvider;

  private final Provider<ReminderRepository> reminderRepositoryProvider;

  private final Provider<SmsRuleRepository> smsRuleRepositoryProvider;

  public BackupManager_Factory(Provider<Context> contextProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<ReminderRepository> reminderRepositoryProvider,
      Provider<SmsRuleRepository> smsRuleRepositoryProvider) {
    this.contextProvider = contextProvider;
    this.transactionRepositoryProvider = transactionRepositoryProvider;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    this.reminderRepositoryProvider = reminderRepositoryProvider;
    this.smsRuleRepositoryProvider = smsRuleRepositoryProvider;
  }

  @Override
  public BackupManager get() {
    // The providers are called from left to right in constructor order. A new BackupManager is
    // built on each call, and this factory keeps no cached instance.
    return newInstance(contextProvider.get(), transactionRepositoryProvider.get(), categoryRepositoryProvider.get(), reminderRepositoryProvider.get(), smsRuleRepositoryProvider.get());
  }

  public static BackupManager_Factory create(Provider<Context> contextProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<ReminderRepository> reminderRepositoryProvider,
      Provider<SmsRuleRepository> smsRuleRepositoryProvider) {
    return new BackupManager_Factory(contextProvider, transactionRepositoryProvider, categoryRepositoryProvider, reminderRepositoryProvider, smsRuleRepositoryProvider);
  }

  public static BackupManager newInstance(Context context,
      TransactionRepository transactionRepository, CategoryRepository categoryRepository,
      ReminderRepository reminderRepository, SmsRuleRepository smsRuleRepository) {
    // The arguments must follow the BackupManager constructor order: context, transactions,
    // categories, reminders, then SMS rules.
    return new BackupManager(context, transactionRepository, categoryRepository, reminderRepository, smsRuleRepository);
  }
}
