/*
 * Assembles SmsBackupParser from an application Context plus ten collaborators: the SMS parser;
 * the rule, transaction and notification repositories; the categorization engine; the notification
 * classifier; the reminder creator; the account resolution service; and the salary and
 * fixed-expense detectors. The constructor stores all eleven Providers without resolving any of
 * them. get then fetches every dependency in declaration order and passes them by position to
 * newInstance, which calls the SmsBackupParser constructor.
 */
package com.taldera.domain.service;

import android.content.Context;

import com.taldera.domain.repository.SmsNotificationRepository;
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
public final class SmsBackupParser_Factory implements Factory<SmsBackupParser> {
  private final Provider<Context> contextProvider;

  private final Provider<SmsParser> smsParserProvider;

  private final Provider<SmsRuleRepository> smsRuleRepositoryProvider;

  private final Provider<TransactionRepository> transactionRepositoryProvider;

  /**
   * The parser receives a ready engine rather than a CategoryRepository, so the engine's own
   * repository dependency is resolved by whatever provides the engine.
   */
  private final Provider<CategorizationEngine> categorizationEngineProvider;

  private final Provider<SmsNotificationRepository> smsNotificationRepositoryProvider;

  private final Provider<SmsNotificationClassifier> smsNotificationClassifierProvider;

  private final Provider<ReminderFromSmsCreator> reminderFromSmsCreatorProvider;

  private final Provider<AccountResolutionService> accountResolutionServiceProvider;

  private final Provider<SalaryDetector> salaryDetectorProvider;

  private final Provider<FixedExpenseDetector> fixedExpenseDetectorProvider;

  /**
   * This parameter order is the order in which get resolves and passes dependencies, and create
   * and newInstance use the same order. Adding a dependency therefore means updating all four
   * signatures and calls together.
   */
  public SmsBackupParser_Factory(Provider<Context> contextProvider,
      Provider<SmsParser> smsParserProvider, Provider<SmsRuleRepository> smsRuleRepositoryProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<CategorizationEngine> categorizationEngineProvider,
      Provider<SmsNotificationRepository> smsNotificationRepositoryProvider,
      Provider<SmsNotificationClassifier> smsNotificationClassifierProvider,
      Provider<ReminderFromSmsCreator> reminderFromSmsCreatorProvider,
      Provider<AccountResolutionService> accountResolutionServiceProvider,
      Provider<SalaryDetector> salaryDetectorProvider,
      Provider<FixedExpenseDetector> fixedExpenseDetectorProvider) {
    this.contextProvider = contextProvider;
    this.smsParserProvider = smsParserProvider;
    this.smsRuleRepositoryProvider = smsRuleRepositoryProvider;
    this.transactionRepositoryProvider = transactionRepositoryProvider;
    this.categorizationEngineProvider = categorizationEngineProvider;
    this.smsNotificationRepositoryProvider = smsNotificationRepositoryProvider;
    this.smsNotificationClassifierProvider = smsNotificationClassifierProvider;
    this.reminderFromSmsCreatorProvider = reminderFromSmsCreatorProvider;
    this.accountResolutionServiceProvider = accountResolutionServiceProvider;
    this.salaryDetectorProvider = salaryDetectorProvider;
    this.fixedExpenseDetectorProvider = fixedExpenseDetectorProvider;
  }

  @Override
  public SmsBackupParser get() {
    // Eleven Provider.get calls run on each invocation, from left to right. A failure while
    // building any dependency surfaces here, before the parser is constructed, and no parser
    // instance is cached.
    return newInstance(contextProvider.get(), smsParserProvider.get(), smsRuleRepositoryProvider.get(), transactionRepositoryProvider.get(), categorizationEngineProvider.get(), smsNotificationRepositoryProvider.get(), smsNotificationClassifierProvider.get(), reminderFromSmsCreatorProvider.get(), accountResolutionServiceProvider.get(), salaryDetectorProvider.get(), fixedExpenseDetectorProvider.get());
  }

  /**
   * A static entry point equivalent to the constructor, so callers can obtain the factory without
   * calling new on it.
   */
  public static SmsBackupParser_Factory create(Provider<Context> contextProvider,
      Provider<SmsParser> smsParserProvider, Provider<SmsRuleRepository> smsRuleRepositoryProvider,
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<CategorizationEngine> categorizationEngineProvider,
      Provider<SmsNotificationRepository> smsNotificationRepositoryProvider,
      Provider<SmsNotificationClassifier> smsNotificationClassifierProvider,
      Provider<ReminderFromSmsCreator> reminderFromSmsCreatorProvider,
      Provider<AccountResolutionService> accountResolutionServiceProvider,
      Provider<SalaryDetector> salaryDetectorProvider,
      Provider<FixedExpenseDetector> fixedExpenseDetectorProvider) {
    return new SmsBackupParser_Factory(contextProvider, smsParserProvider, smsRuleRepositoryProvider, transactionRepositoryProvider, categorizationEngineProvider, smsNotificationRepositoryProvider, smsNotificationClassifierProvider, reminderFromSmsCreatorProvider, accountResolutionServiceProvider, salaryDetectorProvider, fixedExpenseDetectorProvider);
  }

  /**
   * Builds the parser directly from dependencies that are already resolved, bypassing the
   * providers, for callers that construct each collaborator by hand.
   */
  public static SmsBackupParser newInstance(Context context, SmsParser smsParser,
      SmsRuleRepository smsRuleRepository, TransactionRepository transactionRepository,
      CategorizationEngine categorizationEngine,
      SmsNotificationRepository smsNotificationRepository,
      SmsNotificationClassifier smsNotificationClassifier,
      ReminderFromSmsCreator reminderFromSmsCreator,
      AccountResolutionService accountResolutionService, SalaryDetector salaryDetector,
      FixedExpenseDetector fixedExpenseDetector) {
    // Every parameter has a distinct type, so an ordering mismatch with the SmsBackupParser
    // constructor fails to compile rather than passing the wrong dependency.
    return new SmsBackupParser(context, smsParser, smsRuleRepository, transactionRepository, categorizationEngine, smsNotificationRepository, smsNotificationClassifier, reminderFromSmsCreator, accountResolutionService, salaryDetector, fixedExpenseDetector);
  }
}
