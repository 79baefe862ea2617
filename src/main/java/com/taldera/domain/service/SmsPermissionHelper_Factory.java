/*
 * Builds SmsPermissionHelper objects for Dagger from a Context provider, which the qualifier
 * metadata marks as the application context. create() and the constructor only store the provider,
 * and nothing is read from it until get() runs.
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
public final class SmsPermissionHelper_Factory implements Factory<SmsPermissionHelper> {
  private final Provider<Context> contextProvider;

  public SmsPermissionHelper_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public SmsPermissionHelper get() {
    // Calls contextProvider.get() on each request, so each get() builds a new helper.
    return newInstance(contextProvider.get());
  }

  public static SmsPermissionHelper_Factory create(Provider<Context> contextProvider) {
    return new SmsPermissionHelper_Factory(contextProvider);
  }

  public static SmsPermissionHelper newInstance(Context context) {
    return new SmsPermissionHelper(context);
  }
}
