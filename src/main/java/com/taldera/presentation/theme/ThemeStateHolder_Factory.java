/*
 * Dagger factory for ThemeStateHolder fed by an application Context provider; create only wraps
 * that provider, and newInstance calls the constructor directly.
 */
package com.taldera.presentation.theme;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ThemeStateHolder_Factory implements Factory<ThemeStateHolder> {
  /**
   * Scope metadata says singleton, yet nothing is cached here, so each get builds a new holder.
   */
  private final Provider<Context> contextProvider;

  public ThemeStateHolder_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ThemeStateHolder get() {
    // The Context is fetched lazily, once per get call, not when the factory is created.
    return newInstance(contextProvider.get());
  }

  public static ThemeStateHolder_Factory create(Provider<Context> contextProvider) {
    return new ThemeStateHolder_Factory(contextProvider);
  }

  public static ThemeStateHolder newInstance(Context context) {
    return new ThemeStateHolder(context);
  }
}
