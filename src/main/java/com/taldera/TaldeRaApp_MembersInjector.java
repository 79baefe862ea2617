/*
 * Supplies TaldeRaApp with a worker factory and a database initializer. injectMembers takes one
 * instance from each provider and assigns it, worker factory first and database initializer
 * second. The static inject methods each do a single assignment and can be called on their own.
 */
package com.taldera;

import androidx.hilt.work.HiltWorkerFactory;

import com.taldera.di.DatabaseInitializer;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

/**
 * Fills TaldeRaApp's injected fields by direct assignment, so those fields cannot be private
 * or final.
 */
@QualifierMetadata
@DaggerGenerated
public final class TaldeRaApp_MembersInjector implements MembersInjector<TaldeRaApp> {
  /**
   * Both providers are queried on every injectMembers call, so any sharing of the returned objects
   * depends on how their bindings are scoped, not on this class.
   */
  private final Provider<HiltWorkerFactory> workerFactoryProvider;

  private final Provider<DatabaseInitializer> databaseInitializerProvider;

  public TaldeRaApp_MembersInjector(Provider<HiltWorkerFactory> workerFactoryProvider,
      Provider<DatabaseInitializer> databaseInitializerProvider) {
    this.workerFactoryProvider = workerFactoryProvider;
    this.databaseInitializerProvider = databaseInitializerProvider;
  }

  public static MembersInjector<TaldeRaApp> create(
      Provider<HiltWorkerFactory> workerFactoryProvider,
      Provider<DatabaseInitializer> databaseInitializerProvider) {
    return new TaldeRaApp_MembersInjector(workerFactoryProvider, databaseInitializerProvider);
  }

  @Override
  public void injectMembers(TaldeRaApp instance) {
    injectWorkerFactory(instance, workerFactoryProvider.get());
    injectDatabaseInitializer(instance, databaseInitializerProvider.get());
  }

  /**
   * The annotation records which TaldeRaApp field this method writes.
   */
  @InjectedFieldSignature("com.taldera.TaldeRaApp.workerFactory")
  public static void injectWorkerFactory(TaldeRaApp instance,
      HiltWorkerFactory workerFactory) {
    instance.workerFactory = workerFactory;
  }

  @InjectedFieldSignature("com.taldera.TaldeRaApp.databaseInitializer")
  public static void injectDatabaseInitializer(TaldeRaApp instance,
      DatabaseInitializer databaseInitializer) {
    instance.databaseInitializer = databaseInitializer;
  }
}
