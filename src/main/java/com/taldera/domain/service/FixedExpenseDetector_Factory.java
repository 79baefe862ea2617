/*
 * Creates FixedExpenseDetector objects from three repositories: transactions, reminders and
 * fixed-expense configuration. Each dependency sits behind its own Provider, which the constructor
 * stores and which is only resolved inside get. The static create and newInstance methods expose
 * the same wiring: one returns the factory, and the other builds the detector directly from
 * dependencies that are already resolved.
 */
package com.taldera.domain.service;

import com.taldera.domain.repository.FixedExpenseConfigRepository;
import com.taldera.domain.repository.ReminderRepository;
import com.taldera.domain.repository.TransactionRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class FixedExpenseDetector_Factory implements Factory<FixedExpenseDetector> {
  private final Provider<TransactionRepository> transactionRepositoryProvider;

  private final Provider<ReminderRepository> reminderRepositoryProvider;

  /**
   * This provider is typed as FixedExpenseConfigRepository and supplies the detector's third
   * constructor argument.
   */
  private final Provider<FixedExpenseConfigRepository> configRepositoryProvider;

  public FixedExpenseDetector_Factory(
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<ReminderRepository> reminderRepositoryProvider,
      Provider<FixedExpenseConfigRepository> configRepositoryProvider) {
    this.transactionRepositoryProvider = transactionRepositoryProvider;
    this.reminderRepositoryProvider = reminderRepositoryProvider;
    this.configRepositoryProvider = configRepositoryProvider;
  }

  @Override
  public FixedExpenseDetector get() {
    // All three providers are asked for values on every call, in the order transaction, reminder,
    // config, and a new detector is constructed each time.
    return newInstance(transactionRepositoryProvider.get(), reminderRepositoryProvider.get(), configRepositoryProvider.get());
  }

  public static FixedExpenseDetector_Factory create(
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<ReminderRepository> reminderRepositoryProvider,
      Provider<FixedExpenseConfigRepository> configRepositoryProvider) {
    return new FixedExpenseDetector_Factory(transactionRepositoryProvider, reminderRepositoryProvider, configRepositoryProvider);
  }

  public static FixedExpenseDetector newInstance(TransactionRepository transactionRepository,
      ReminderRepository reminderRepository, FixedExpenseConfigRepository configRepository) {
    return new FixedExpenseDetector(transactionRepository, reminderRepository, configRepository);
  }
}
