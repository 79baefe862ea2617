/*
 * Fills SmsBroadcastReceiver's eight fields: the parser, the categorization engine, the
 * transaction and SMS rule repositories, the reminder creator, the account resolver, the salary
 * detector and the fixed expense detector. Each is held as a Provider and resolved only when
 * injectMembers runs, which calls get() on every provider and writes each result through a
 * matching static setter. The setters can also be called alone to set a single field, and because
 * they assign the receiver's fields directly, those fields cannot be private.
 */
package com.taldera.data.receiver;

import com.taldera.domain.repository.SmsRuleRepository;
import com.taldera.domain.repository.TransactionRepository;
import com.taldera.domain.service.AccountResolutionService;
import com.taldera.domain.service.CategorizationEngine;
import com.taldera.domain.service.FixedExpenseDetector;
import com.taldera.domain.service.ReminderFromSmsCreator;
import com.taldera.domain.service.SalaryDetector;
import com.taldera.domain.service.SmsParser;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
public final class SmsBroadcastReceiver_MembersInjector implements MembersInjector<SmsBroadcastReceiver> {
    /**
     * Fields are declared alphabetically, but the constructor and create take them in a different
     * order, so callers must follow the parameter order rather than this listing.
     */
    private final Provider<AccountResolutionService> accountResolutionServiceProvider;
    private final Provider<CategorizationEngine> categorizationEngineProvider;
    private final Provider<FixedExpenseDetector> fixedExpenseDetectorProvider;
    private final Provider<ReminderFromSmsCreator> reminderFromSmsCreatorProvider;
    private final Provider<SalaryDetector> salaryDetectorProvider;
    private final Provider<SmsParser> smsParserProvider;
    private final Provider<SmsRuleRepository> smsRuleRepositoryProvider;
    private final Provider<TransactionRepository> transactionRepositoryProvider;

    /**
     * Parameter order is parser, categorization engine, transaction repository, SMS rule
     * repository, reminder creator, account resolver, salary detector, fixed expense detector;
     * each positional provider is copied into the field of the same type.
     */
    public SmsBroadcastReceiver_MembersInjector(Provider<SmsParser> provider, Provider<CategorizationEngine> provider2, Provider<TransactionRepository> provider3, Provider<SmsRuleRepository> provider4, Provider<ReminderFromSmsCreator> provider5, Provider<AccountResolutionService> provider6, Provider<SalaryDetector> provider7, Provider<FixedExpenseDetector> provider8) {
        this.smsParserProvider = provider;
        this.categorizationEngineProvider = provider2;
        this.transactionRepositoryProvider = provider3;
        this.smsRuleRepositoryProvider = provider4;
        this.reminderFromSmsCreatorProvider = provider5;
        this.accountResolutionServiceProvider = provider6;
        this.salaryDetectorProvider = provider7;
        this.fixedExpenseDetectorProvider = provider8;
    }

    /**
     * Static factory with the same parameter order as the constructor; it builds a new injector on
     * every call and keeps nothing cached.
     */
    public static MembersInjector<SmsBroadcastReceiver> create(Provider<SmsParser> provider, Provider<CategorizationEngine> provider2, Provider<TransactionRepository> provider3, Provider<SmsRuleRepository> provider4, Provider<ReminderFromSmsCreator> provider5, Provider<AccountResolutionService> provider6, Provider<SalaryDetector> provider7, Provider<FixedExpenseDetector> provider8) {
        return new SmsBroadcastReceiver_MembersInjector(provider, provider2, provider3, provider4, provider5, provider6, provider7, provider8);
    }

    @InjectedFieldSignature("com.taldera.data.receiver.SmsBroadcastReceiver.accountResolutionService")
    public static void injectAccountResolutionService(SmsBroadcastReceiver smsBroadcastReceiver, AccountResolutionService accountResolutionService) {
        smsBroadcastReceiver.accountResolutionService = accountResolutionService;
    }

    @InjectedFieldSignature("com.taldera.data.receiver.SmsBroadcastReceiver.categorizationEngine")
    public static void injectCategorizationEngine(SmsBroadcastReceiver smsBroadcastReceiver, CategorizationEngine categorizationEngine) {
        smsBroadcastReceiver.categorizationEngine = categorizationEngine;
    }

    @InjectedFieldSignature("com.taldera.data.receiver.SmsBroadcastReceiver.fixedExpenseDetector")
    public static void injectFixedExpenseDetector(SmsBroadcastReceiver smsBroadcastReceiver, FixedExpenseDetector fixedExpenseDetector) {
        smsBroadcastReceiver.fixedExpenseDetector = fixedExpenseDetector;
    }

    @InjectedFieldSignature("com.taldera.data.receiver.SmsBroadcastReceiver.reminderFromSmsCreator")
    public static void injectReminderFromSmsCreator(SmsBroadcastReceiver smsBroadcastReceiver, ReminderFromSmsCreator reminderFromSmsCreator) {
        smsBroadcastReceiver.reminderFromSmsCreator = reminderFromSmsCreator;
    }

    @InjectedFieldSignature("com.taldera.data.receiver.SmsBroadcastReceiver.salaryDetector")
    public static void injectSalaryDetector(SmsBroadcastReceiver smsBroadcastReceiver, SalaryDetector salaryDetector) {
        smsBroadcastReceiver.salaryDetector = salaryDetector;
    }

    @InjectedFieldSignature("com.taldera.data.receiver.SmsBroadcastReceiver.smsParser")
    public static void injectSmsParser(SmsBroadcastReceiver smsBroadcastReceiver, SmsParser smsParser) {
        smsBroadcastReceiver.smsParser = smsParser;
    }

    @InjectedFieldSignature("com.taldera.data.receiver.SmsBroadcastReceiver.smsRuleRepository")
    public static void injectSmsRuleRepository(SmsBroadcastReceiver smsBroadcastReceiver, SmsRuleRepository smsRuleRepository) {
        smsBroadcastReceiver.smsRuleRepository = smsRuleRepository;
    }

    @InjectedFieldSignature("com.taldera.data.receiver.SmsBroadcastReceiver.transactionRepository")
    public static void injectTransactionRepository(SmsBroadcastReceiver smsBroadcastReceiver, TransactionRepository transactionRepository) {
        smsBroadcastReceiver.transactionRepository = transactionRepository;
    }

    /**
     * Injection follows the constructor's order, not the field order: parser first, fixed expense
     * detector last. Every get() runs on each call, so whether instances are shared depends on how
     * each dependency is bound, and if a provider throws, the fields before it are already set
     * while the later ones stay unset.
     */
    @Override
    public void injectMembers(SmsBroadcastReceiver smsBroadcastReceiver) {
        injectSmsParser(smsBroadcastReceiver, this.smsParserProvider.get());
        injectCategorizationEngine(smsBroadcastReceiver, this.categorizationEngineProvider.get());
        injectTransactionRepository(smsBroadcastReceiver, this.transactionRepositoryProvider.get());
        injectSmsRuleRepository(smsBroadcastReceiver, this.smsRuleRepositoryProvider.get());
        injectReminderFromSmsCreator(smsBroadcastReceiver, this.reminderFromSmsCreatorProvider.get());
        injectAccountResolutionService(smsBroadcastReceiver, this.accountResolutionServiceProvider.get());
        injectSalaryDetector(smsBroadcastReceiver, this.salaryDetectorProvider.get());
        injectFixedExpenseDetector(smsBroadcastReceiver, this.fixedExpenseDetectorProvider.get());
    }
}
