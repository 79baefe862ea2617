/*
 * Builds ReminderViewModel objects for the dependency injection graph from one Provider per
 * constructor dependency. The graph calls create once with a repository provider and a scheduler
 * provider. It then calls get whenever a view model is needed. get takes one object from each
 * provider and passes both to newInstance, which runs the ReminderViewModel constructor.
 */
package com.taldera.presentation.viewmodel;

import com.taldera.domain.repository.ReminderRepository;
import com.taldera.domain.service.ReminderScheduler;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class ReminderViewModel_Factory implements Factory<ReminderViewModel> {
  /**
   * Read on every get call, so whether the view models share one repository depends on how this
   * provider is scoped.
   */
  private final Provider<ReminderRepository> reminderRepositoryProvider;

  private final Provider<ReminderScheduler> reminderSchedulerProvider;

  public ReminderViewModel_Factory(Provider<ReminderRepository> reminderRepositoryProvider,
      Provider<ReminderScheduler> reminderSchedulerProvider) {
    this.reminderRepositoryProvider = reminderRepositoryProvider;
    this.reminderSchedulerProvider = reminderSchedulerProvider;
  }

  @Override
  public ReminderViewModel get() {
    // Each call runs the constructor again, so two calls return two distinct view models.
    return newInstance(reminderRepositoryProvider.get(), reminderSchedulerProvider.get());
  }

  public static ReminderViewModel_Factory create(
      Provider<ReminderRepository> reminderRepositoryProvider,
      Provider<ReminderScheduler> reminderSchedulerProvider) {
    return new ReminderViewModel_Factory(reminderRepositoryProvider, reminderSchedulerProvider);
  }

  /**
   * Takes already-resolved objects in constructor order, so get and any direct caller go through
   * the same constructor call.
   */
  public static ReminderViewModel newInstance(ReminderRepository reminderRepository,
      ReminderScheduler reminderScheduler) {
    return new ReminderViewModel(reminderRepository, reminderScheduler);
  }
}
