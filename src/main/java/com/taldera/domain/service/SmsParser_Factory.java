/*
 * Supplies SmsParser objects to Dagger. The factory is stateless, so create() shares one instance
 * from InstanceHolder, while get() and newInstance() construct a new parser on every call.
 */
package com.taldera.domain.service;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SmsParser_Factory implements Factory<SmsParser> {
  @Override
  public SmsParser get() {
    return newInstance();
  }

  public static SmsParser_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static SmsParser newInstance() {
    return new SmsParser();
  }

  public static final class InstanceHolder {
    /**
     * Created lazily by JVM class initialisation the first time getInstance() runs.
     */
    private static final SmsParser_Factory INSTANCE = new SmsParser_Factory();

    private InstanceHolder() {
    }

    public static SmsParser_Factory getInstance() {
      return INSTANCE;
    }
  }
}
