/*
 * Supplies ReminderFromSmsCreator objects to the injection graph by taking a ReminderRepository
 * from its Provider and handing it to the creator's constructor.
 */
package com.taldera.domain.service;

import com.taldera.domain.repository.ReminderRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class ReminderFromSmsCreator_Factory implements Factory<ReminderFromSmsCreator> {
  /**
   * This provider is kept unresolved, so the repository is obtained only when a creator is
   * actually requested.
   */
  private final Provider<ReminderRepository> reminderRepositoryProvider;

  public ReminderFromSmsCreator_Factory(Provider<ReminderRepository> reminderRepositoryProvider) {
    this.reminderRepositoryProvider = reminderRepositoryProvider;
  }

  @Override
  public ReminderFromSmsCreator get() {
    // Returns a new creator on every call. This class does not reuse instances, despite the
    // singleton scope metadata.
    return newInstance(reminderRepositoryProvider.get());
  }

  public static ReminderFromSmsCreator_Factory create(
      Provider<ReminderRepository> reminderRepositoryProvider) {
    return new ReminderFromSmsCreator_Factory(reminderRepositoryProvider);
  }

  public static ReminderFromSmsCreator newInstance(ReminderRepository reminderRepository) {
    return new ReminderFromSmsCreator(reminderRepository);
  }
}
