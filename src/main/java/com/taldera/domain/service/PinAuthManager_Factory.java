/*
 * Builds PinAuthManager instances from an application Context that is provided lazily through a
 * Provider.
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
public final class PinAuthManager_Factory implements Factory<PinAuthManager> {
  private final Provider<Context> contextProvider;

  public PinAuthManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public PinAuthManager get() {
    // Each call resolves the Context and returns a new manager, because the factory keeps no
    // instance.
    return newInstance(contextProvider.get());
  }

  public static PinAuthManager_Factory create(Provider<Context> contextProvider) {
    return new PinAuthManager_Factory(contextProvider);
  }

  public static PinAuthManager newInstance(Context context) {
    return new PinAuthManager(context);
  }
}
