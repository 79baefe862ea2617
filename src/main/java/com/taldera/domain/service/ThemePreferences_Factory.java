/*
 * Builds ThemePreferences objects for Dagger from a Context provider tagged with the
 * application-context qualifier. Each create() call makes a new factory, and each get() pulls a
 * Context from the provider and constructs a new ThemePreferences.
 */
package com.taldera.domain.service;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("dagger.hilt.android.qualifiers.ApplicationContext")
@DaggerGenerated
public final class ThemePreferences_Factory implements Factory<ThemePreferences> {
  private final Provider<Context> contextProvider;

  public ThemePreferences_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ThemePreferences get() {
    // The provider is read here on each call, not in the constructor.
    return newInstance(contextProvider.get());
  }

  public static ThemePreferences_Factory create(Provider<Context> contextProvider) {
    return new ThemePreferences_Factory(contextProvider);
  }

  public static ThemePreferences newInstance(Context context) {
    return new ThemePreferences(context);
  }
}
