/*
 * Builds TransactionViewModel objects for the dependency injection graph from five providers:
 * transactions, categories, the categorization engine, SMS rules and accounts. The graph calls
 * create once to get the factory, then calls get whenever a transaction view model is needed. get
 * resolves each provider and passes the results by position to newInstance, which runs the
 * constructor.
 */
package com.taldera.presentation.viewmodel;

import com.taldera.domain.repository.AccountRepository;
import com.taldera.domain.repository.CategoryRepository;
import com.taldera.domain.repository.SmsRuleRepository;
import com.taldera.domain.repository.TransactionRepository;
import com.taldera.domain.service.CategorizationEngine;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
public final class TransactionViewModel_Factory implements Factory<TransactionViewModel> {
  /**
   * Each provider field is read once per get call, so the sharing of these dependencies across
   * view models depends on each provider's scope.
   */
  private final Provider<TransactionRepository> transactionRepositoryProvider;

  private final Provider<CategoryRepository> categoryRepositoryProvider;

  private final Provider<CategorizationEngine> categorizationEngineProvider;

  private final Provider<SmsRuleRepository> smsRuleRepositoryProvider;

  private final Provider<AccountRepository> accountRepositoryProvider;

  public TransactionViewModel_Factory(Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<CategorizationEngine> categorizationEngineProvider,
      Provider<SmsRuleRepository> smsRuleRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    this.transactionRepositoryProvider = transactionRepositoryProvider;
    this.categoryRepositoryProvider = categoryRepositoryProvider;
    this.categorizationEngineProvider = categorizationEngineProvider;
    this.smsRuleRepositoryProvider = smsRuleRepositoryProvider;
    this.accountRepositoryProvider = accountRepositoryProvider;
  }

  @Override
  public TransactionViewModel get() {
    // Resolves providers in constructor order; if one throws, the later ones are skipped and no
    // view model is built. Each successful call returns a new object.
    return newInstance(transactionRepositoryProvider.get(), categoryRepositoryProvider.get(), categorizationEngineProvider.get(), smsRuleRepositoryProvider.get(), accountRepositoryProvider.get());
  }

  public static TransactionViewModel_Factory create(
      Provider<TransactionRepository> transactionRepositoryProvider,
      Provider<CategoryRepository> categoryRepositoryProvider,
      Provider<CategorizationEngine> categorizationEngineProvider,
      Provider<SmsRuleRepository> smsRuleRepositoryProvider,
      Provider<AccountRepository> accountRepositoryProvider) {
    return new TransactionViewModel_Factory(transactionRepositoryProvider, categoryRepositoryProvider, categorizationEngineProvider, smsRuleRepositoryProvider, accountRepositoryProvider);
  }

  /**
   * Takes already-resolved objects. Its parameter order must match the TransactionViewModel
   * constructor, because get passes its arguments positionally.
   */
  public static TransactionViewModel newInstance(TransactionRepository transactionRepository,
      CategoryRepository categoryRepository, CategorizationEngine categorizationEngine,
      SmsRuleRepository smsRuleRepository, AccountRepository accountRepository) {
    return new TransactionViewModel(transactionRepository, categoryRepository, categorizationEngine, smsRuleRepository, accountRepository);
  }
}
