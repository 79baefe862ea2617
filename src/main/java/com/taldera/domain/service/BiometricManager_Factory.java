/*
 * Creates BiometricManager objects from an application Context that is fetched through a Provider
 * each time get is called.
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
public final class BiometricManager_Factory implements Factory<BiometricManager> {
  private final Provider<Context> contextProvider;

  public BiometricManager_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public BiometricManager get() {
    // No instance is cached here, so every call constructs a new manager.
    return newInstance(contextProvider.get());
  }

  public static BiometricManager_Factory create(Provider<Context> contextProvider) {
    return new BiometricManager_Factory(contextProvider);
  }

  public static BiometricManager newInstance(Context context) {
    return new BiometricManager(context);
  }
}
