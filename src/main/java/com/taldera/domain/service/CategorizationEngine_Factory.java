/*
 * Builds CategorizationEngine instances for the injection graph. It resolves a CategoryRepository
 * from its Provider when the engine is created and passes it to the engine constructor.
 */
package com.taldera.domain.service;

import com.taldera.domain.repository.CategoryRepository;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CategorizationEngine_Factory implements Factory<CategorizationEngine> {
  private final Provider<CategoryRepository> categoryRepositoryProvider;

  public CategorizationEngine_Factory(Provider<CategoryRepository> categoryRepositoryProvider) {
    this.categoryRepositoryProvider = categoryRepositoryProvider;
  }

  @Override
  public CategorizationEngine get() {
    // The repository is fetched on each call and a fresh engine is returned each time. Any sharing
    // implied by the singleton scope metadata is not enforced by this factory.
    return newInstance(categoryRepositoryProvider.get());
  }

  public static CategorizationEngine_Factory create(
      Provider<CategoryRepository> categoryRepositoryProvider) {
    return new CategorizationEngine_Factory(categoryRepositoryProvider);
  }

  public static CategorizationEngine newInstance(CategoryRepository categoryRepository) {
    return new CategorizationEngine(categoryRepository);
  }
}
