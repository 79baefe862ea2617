/*
 * Builds SettingsViewModel objects for the dependency injection graph from nine providers, one per
 * constructor parameter. The graph calls create once with all the providers, then calls get each
 * time a settings view model is needed. get resolves each provider in turn and hands the results
 * to newInstance, which calls the SettingsViewModel constructor with the same order. The factory
 * has no state beyond the providers it stores, so it can serve any number of get calls.
 */
package com.taldera.presentation.viewmodel;

import android.content.Context;

import com.taldera.domain.repository.AccountRepository;
import com.taldera.domain.repository.FixedExpenseConfigRepository;
import com.taldera.domain.repository.SmsRuleRepository;
import com.taldera.domain.service.BackupManager;
import com.taldera.domain.service.BiometricManager;
import com.taldera.domain.service.PinAuthManager;
import com.taldera.domain.service.SmsBackupParser;
import com.taldera.presentation.theme.ThemeStateHolder;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * The qualifier recorded here is the Hilt application-context qualifier, which applies to the
 * Context dependency.
 */
@ScopeMetadata
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class SettingsViewModel_Factory implements Factory<SettingsViewModel> {
  /**
   * Because of that qualifier, the context comes from the application-level binding and not from
   * an activity.
   */
  private final Provider<Context> contextProvider;

  private final Provider<SmsRuleRepository> smsRuleRepositoryProvider;

  private final Provider<BackupManager> backupManagerProvider;

  private final Provider<SmsBackupParser> smsBackupParserProvider;

  private final Provider<BiometricManager> biometricManagerProvider;

  private final Provider<PinAuthManager> pinAuthManagerProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  private final Provider<FixedExpenseConfigRepository> fixedExpenseConfigRepositoryProvider;

  private final Provider<ThemeStateHolder> themeStateHolderProvider;

  /**
   * Only stores the providers; no dependency is created until get runs, so building the factory
   * costs nothing beyond nine field writes.
   */
  public SettingsViewModel_Factory(Provider<Context> contextProvider,
      Provider<SmsRuleRepository> smsRuleRepositoryProvider,
      Provider<BackupManager> backupManagerProvider,
      Provider<SmsBackupParser> smsBackupParserProvider,
      Provider<BiometricManager> biometricManagerProvider,
      Provider<PinAuthManager> pinAuthManagerProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<FixedExpenseConfigRepository> fixedExpenseConfigRepositoryProvider,
      Provider<ThemeStateHolder> themeStateHolderProvider) {
    this.contextProvider = contextProvider;
    this.smsRuleRepositoryProvider = smsRuleRepositoryProvider;
    this.backupManagerProvider = backupManagerProvider;
    this.smsBackupParserProvider = smsBackupParserProvider;
    this.biometricManagerProvider = biometricManagerProvider;
    this.pinAuthManagerProvider = pinAuthManagerProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
    this.fixedExpenseConfigRepositoryProvider = fixedExpenseConfigRepositoryProvider;
    this.themeStateHolderProvider = themeStateHolderProvider;
  }

  @Override
  public SettingsViewModel get() {
    // Each provider is asked exactly once per call, from left to right in parameter order. If one
    // throws, the later providers are not reached and no view model is built. Every successful
    // call constructs a fresh SettingsViewModel, so two calls give two objects even when the
    // providers return shared dependencies.
    return newInstance(contextProvider.get(), smsRuleRepositoryProvider.get(), backupManagerProvider.get(), smsBackupParserProvider.get(), biometricManagerProvider.get(), pinAuthManagerProvider.get(), accountRepositoryProvider.get(), fixedExpenseConfigRepositoryProvider.get(), themeStateHolderProvider.get());
  }

  /**
   * Static counterpart of the constructor that the graph uses to obtain the factory; it adds no
   * checks or caching.
   */
  public static SettingsViewModel_Factory create(Provider<Context> contextProvider,
      Provider<SmsRuleRepository> smsRuleRepositoryProvider,
      Provider<BackupManager> backupManagerProvider,
      Provider<SmsBackupParser> smsBackupParserProvider,
      Provider<BiometricManager> biometricManagerProvider,
      Provider<PinAuthManager> pinAuthManagerProvider,
      Provider<AccountRepository> accountRepositoryProvider,
      Provider<FixedExpenseConfigRepository> fixedExpenseConfigRepositoryProvider,
      Provider<ThemeStateHolder> themeStateHolderProvider) {
    return new SettingsViewModel_Factory(contextProvider, smsRuleRepositoryProvider, backupManagerProvider, smsBackupParserProvider, biometricManagerProvider, pinAuthManagerProvider, accountRepositoryProvider, fixedExpenseConfigRepositoryProvider, themeStateHolderProvider);
  }

  /**
   * Takes resolved objects rather than providers. Its parameter order must stay aligned with the
   * SettingsViewModel constructor, since get passes its arguments by position.
   */
  public static SettingsViewModel newInstance(Context context,
      SmsRuleRepository smsRuleRepository, BackupManager backupManager,
      SmsBackupParser smsBackupParser, BiometricManager biometricManager,
      PinAuthManager pinAuthManager, AccountRepository accountRepository,
      FixedExpenseConfigRepository fixedExpenseConfigRepository,
      ThemeStateHolder themeStateHolder) {
    return new SettingsViewModel(context, smsRuleRepository, backupManager, smsBackupParser, biometricManager, pinAuthManager, accountRepository, fixedExpenseConfigRepository, themeStateHolder);
  }
}
