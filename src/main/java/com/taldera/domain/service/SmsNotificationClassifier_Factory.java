/*
 * Supplies SmsNotificationClassifier objects to Dagger. get() and the static newInstance() each
 * build a new classifier with its no-argument constructor. create() always returns the one shared
 * factory from InstanceHolder, because the factory holds no state.
 */
package com.taldera.domain.service;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class SmsNotificationClassifier_Factory implements Factory<SmsNotificationClassifier> {
  @Override
  public SmsNotificationClassifier get() {
    return newInstance();
  }

  public static SmsNotificationClassifier_Factory create() {
    return InstanceHolder.getInstance();
  }

  public static SmsNotificationClassifier newInstance() {
    return new SmsNotificationClassifier();
  }

  public static final class InstanceHolder {
    /**
     * Built once, when InstanceHolder is first initialised on the first getInstance() call.
     */
    private static final SmsNotificationClassifier_Factory INSTANCE = new SmsNotificationClassifier_Factory();

    private InstanceHolder() {
    }

    public static SmsNotificationClassifier_Factory getInstance() {
      return INSTANCE;
    }
  }
}
