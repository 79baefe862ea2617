/*
 * Builds SmsNotificationRepository objects from a SmsNotificationDao supplied through a Provider,
 * so the injection graph can create the repository on demand.
 */
package com.taldera.domain.repository;

import com.taldera.data.local.dao.SmsNotificationDao;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SmsNotificationRepository_Factory implements Factory<SmsNotificationRepository> {
  /**
   * The constructor only stores this provider, so the DAO is fetched when get runs and not before.
   */
  private final Provider<SmsNotificationDao> daoProvider;

  public SmsNotificationRepository_Factory(Provider<SmsNotificationDao> daoProvider) {
    this.daoProvider = daoProvider;
  }

  @Override
  public SmsNotificationRepository get() {
    // Each call fetches the DAO again and constructs a fresh repository, because the factory
    // caches nothing itself.
    return newInstance(daoProvider.get());
  }

  public static SmsNotificationRepository_Factory create(Provider<SmsNotificationDao> daoProvider) {
    return new SmsNotificationRepository_Factory(daoProvider);
  }

  public static SmsNotificationRepository newInstance(SmsNotificationDao dao) {
    return new SmsNotificationRepository(dao);
  }
}
