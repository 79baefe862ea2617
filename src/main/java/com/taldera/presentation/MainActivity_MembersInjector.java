/*
 * Fills MainActivity's four injected fields (theme state holder, PIN manager, biometric manager
 * and SMS backup parser) from providers held by the injector. create() and the constructor only
 * store the providers. injectMembers() then pulls one value from each provider and passes it to
 * the matching static inject method, which assigns the field directly. The static methods can also
 * be called alone to set a single field.
 */
package com.taldera.presentation;

import com.taldera.domain.service.BiometricManager;
import com.taldera.domain.service.PinAuthManager;
import com.taldera.domain.service.SmsBackupParser;
import com.taldera.presentation.theme.ThemeStateHolder;

import dagger.MembersInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final Provider<ThemeStateHolder> themeStateHolderProvider;

  private final Provider<PinAuthManager> pinAuthManagerProvider;

  private final Provider<BiometricManager> biometricManagerProvider;

  private final Provider<SmsBackupParser> smsBackupParserProvider;

  public MainActivity_MembersInjector(Provider<ThemeStateHolder> themeStateHolderProvider,
      Provider<PinAuthManager> pinAuthManagerProvider,
      Provider<BiometricManager> biometricManagerProvider,
      Provider<SmsBackupParser> smsBackupParserProvider) {
    this.themeStateHolderProvider = themeStateHolderProvider;
    this.pinAuthManagerProvider = pinAuthManagerProvider;
    this.biometricManagerProvider = biometricManagerProvider;
    this.smsBackupParserProvider = smsBackupParserProvider;
  }

  /**
   * Equivalent to the constructor; no provider is read until injectMembers() runs.
   */
  public static MembersInjector<MainActivity> create(
      Provider<ThemeStateHolder> themeStateHolderProvider,
      Provider<PinAuthManager> pinAuthManagerProvider,
      Provider<BiometricManager> biometricManagerProvider,
      Provider<SmsBackupParser> smsBackupParserProvider) {
    return new MainActivity_MembersInjector(themeStateHolderProvider, pinAuthManagerProvider, biometricManagerProvider, smsBackupParserProvider);
  }

  /**
   * Each call fetches values from the providers again, so calling it twice can replace the fields
   * with different objects if a provider does not cache.
   */
  @Override
  public void injectMembers(MainActivity instance) {
    // The order is theme, PIN, biometric, then backup parser; a provider that throws leaves the
    // later fields unset.
    injectThemeStateHolder(instance, themeStateHolderProvider.get());
    injectPinAuthManager(instance, pinAuthManagerProvider.get());
    injectBiometricManager(instance, biometricManagerProvider.get());
    injectSmsBackupParser(instance, smsBackupParserProvider.get());
  }

  /**
   * Writes the field directly, so MainActivity.biometricManager must be visible from this package;
   * the same holds for the other three inject methods.
   */
  @InjectedFieldSignature("com.taldera.presentation.MainActivity.biometricManager")
  public static void injectBiometricManager(MainActivity instance,
      BiometricManager biometricManager) {
    instance.biometricManager = biometricManager;
  }

  @InjectedFieldSignature("com.taldera.presentation.MainActivity.pinAuthManager")
  public static void injectPinAuthManager(MainActivity instance, PinAuthManager pinAuthManager) {
    instance.pinAuthManager = pinAuthManager;
  }

  @InjectedFieldSignature("com.taldera.presentation.MainActivity.smsBackupParser")
  public static void injectSmsBackupParser(MainActivity instance,
      SmsBackupParser smsBackupParser) {
    instance.smsBackupParser = smsBackupParser;
  }

  @InjectedFieldSignature("com.taldera.presentation.MainActivity.themeStateHolder")
  public static void injectThemeStateHolder(MainActivity instance,
      ThemeStateHolder themeStateHolder) {
    instance.themeStateHolder = themeStateHolder;
  }
}
