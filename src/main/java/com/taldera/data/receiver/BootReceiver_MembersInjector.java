/*
 * Sets BootReceiver's reminderRepository and reminderScheduler fields from two providers.
 * injectMembers asks each provider for an instance at injection time and writes it through the
 * static per-field setters, which can also be called on their own. Those setters assign the
 * receiver's fields directly, so the fields cannot be private.
 */
package com.taldera.data.receiver;

import com.taldera.domain.repository.ReminderRepository;
import com.taldera.domain.service.ReminderScheduler;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class BootReceiver_MembersInjector implements MembersInjector<BootReceiver> {
    /**
     * Kept as providers rather than instances, so nothing is resolved when the injector is built,
     * only when injectMembers runs.
     */
    private final Provider<ReminderRepository> reminderRepositoryProvider;
    private final Provider<ReminderScheduler> reminderSchedulerProvider;

    public BootReceiver_MembersInjector(Provider<ReminderRepository> provider, Provider<ReminderScheduler> provider2) {
        this.reminderRepositoryProvider = provider;
        this.reminderSchedulerProvider = provider2;
    }

    public static MembersInjector<BootReceiver> create(Provider<ReminderRepository> provider, Provider<ReminderScheduler> provider2) {
        return new BootReceiver_MembersInjector(provider, provider2);
    }

    @InjectedFieldSignature("com.taldera.data.receiver.BootReceiver.reminderRepository")
    public static void injectReminderRepository(BootReceiver bootReceiver, ReminderRepository reminderRepository) {
        bootReceiver.reminderRepository = reminderRepository;
    }

    @InjectedFieldSignature("com.taldera.data.receiver.BootReceiver.reminderScheduler")
    public static void injectReminderScheduler(BootReceiver bootReceiver, ReminderScheduler reminderScheduler) {
        bootReceiver.reminderScheduler = reminderScheduler;
    }

    @Override
    public void injectMembers(BootReceiver bootReceiver) {
        // Each get() runs on every injection, so whether the receiver shares an instance depends
        // on how the dependency is bound; the repository is set before the scheduler, and a
        // throwing provider leaves later fields unset.
        injectReminderRepository(bootReceiver, this.reminderRepositoryProvider.get());
        injectReminderScheduler(bootReceiver, this.reminderSchedulerProvider.get());
    }
}
