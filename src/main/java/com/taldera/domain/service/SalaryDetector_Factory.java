/*
 * Builds SalaryDetector objects for the injection graph from an SmsRuleRepository resolved through
 * a Provider.
 */
package com.taldera.domain.service;

import com.taldera.domain.repository.SmsRuleRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SalaryDetector_Factory implements Factory<SalaryDetector> {
  /**
   * This provider is stored without being called, so the rule repository is resolved lazily inside
   * get.
   */
  private final Provider<SmsRuleRepository> smsRuleRepositoryProvider;

  public SalaryDetector_Factory(Provider<SmsRuleRepository> smsRuleRepositoryProvider) {
    this.smsRuleRepositoryProvider = smsRuleRepositoryProvider;
  }

  @Override
  public SalaryDetector get() {
    // Every call fetches the repository and builds a new detector. Singleton reuse is not handled
    // here.
    return newInstance(smsRuleRepositoryProvider.get());
  }

  public static SalaryDetector_Factory create(
      Provider<SmsRuleRepository> smsRuleRepositoryProvider) {
    return new SalaryDetector_Factory(smsRuleRepositoryProvider);
  }

  public static SalaryDetector newInstance(SmsRuleRepository smsRuleRepository) {
    return new SalaryDetector(smsRuleRepository);
  }
}
