/*
 * Creates ReminderScheduler instances from an application Context obtained through a Provider at
 * the moment get is called.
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
public final class ReminderScheduler_Factory implements Factory<ReminderScheduler> {
  private final Provider<Context> contextProvider;

  public ReminderScheduler_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public ReminderScheduler get() {
    // A fresh scheduler is constructed on each call, and nothing is cached in this factory.
    return newInstance(contextProvider.get());
  }

  public static ReminderScheduler_Factory create(Provider<Context> contextProvider) {
    return new ReminderScheduler_Factory(contextProvider);
  }

  public static ReminderScheduler newInstance(Context context) {
    return new ReminderScheduler(context);
  }
}
