/*
 * Supplies AccountResolutionService instances to the injection graph by pulling an
 * AccountRepository from its Provider and passing it to the service constructor.
 */
package com.taldera.domain.service;

import com.taldera.domain.repository.AccountRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class AccountResolutionService_Factory implements Factory<AccountResolutionService> {
  private final Provider<AccountRepository> accountRepositoryProvider;

  public AccountResolutionService_Factory(Provider<AccountRepository> accountRepositoryProvider) {
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public AccountResolutionService get() {
    // The repository is requested only here, when the object is created, and a new service is
    // built on every call. Reuse under the declared singleton scope is not handled in this class.
    return newInstance(accountRepositoryProvider.get());
  }

  public static AccountResolutionService_Factory create(
      Provider<AccountRepository> accountRepositoryProvider) {
    return new AccountResolutionService_Factory(accountRepositoryProvider);
  }

  public static AccountResolutionService newInstance(AccountRepository accountRepository) {
    return new AccountResolutionService(accountRepository);
  }
}
