/*
 * Fills three fields of an OAuthLoginFragment (preference store, event logger and Google sign-in
 * client), fetching each from its own Provider when injectMembers runs. The constructor and create
 * take the providers in the same order. The static per-field methods assign a single value
 * directly and need no provider.
 */
package io.cyvenor.tada.driver.ui.login;

import dagger.MembersInjector;

import app.bank.display.PreferenceStore;

import app.telemetry.DriverEventLogger;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import javax.inject.Provider;

public final class OAuthLoginFragmentMembersInjector implements MembersInjector<OAuthLoginFragment> {
  /**
   * Providers are stored, not values, so each injection asks them again.
   */
  private final Provider<PreferenceStore> preferenceProvider;

  private final Provider<DriverEventLogger> eventLoggerProvider;

  private final Provider<GoogleSignInClient> googleSignInClientProvider;

  public OAuthLoginFragmentMembersInjector(Provider<PreferenceStore> preferenceProvider,
      Provider<DriverEventLogger> eventLoggerProvider,
      Provider<GoogleSignInClient> googleSignInClientProvider) {
    this.preferenceProvider = preferenceProvider;
    this.eventLoggerProvider = eventLoggerProvider;
    this.googleSignInClientProvider = googleSignInClientProvider;
  }

  public static MembersInjector<OAuthLoginFragment> create(
      Provider<PreferenceStore> preferenceProvider, Provider<DriverEventLogger> eventLoggerProvider,
      Provider<GoogleSignInClient> googleSignInClientProvider) {
    return new OAuthLoginFragmentMembersInjector(preferenceProvider, eventLoggerProvider, googleSignInClientProvider);
  }

  @Override
  public void injectMembers(OAuthLoginFragment instance) {
    // Fields are set in the order preference, event logger, sign-in client; if a provider throws,
    // the later fields stay unset.
    injectPreference(instance, preferenceProvider.get());
    injectEventLogger(instance, eventLoggerProvider.get());
    injectGoogleSignInClient(instance, googleSignInClientProvider.get());
  }

  public static void injectPreference(OAuthLoginFragment instance,
      PreferenceStore preference) {
    // Writes the field directly, so OAuthLoginFragment.preference must be visible within this
    // package.
    instance.preference = preference;
  }

  public static void injectEventLogger(OAuthLoginFragment instance,
      DriverEventLogger eventLogger) {
    // The same visibility rule holds for eventLogger.
    instance.eventLogger = eventLogger;
  }

  public static void injectGoogleSignInClient(OAuthLoginFragment instance,
      GoogleSignInClient googleSignInClient) {
    // The same visibility rule holds for googleSignInClient.
    instance.googleSignInClient = googleSignInClient;
  }
}
