/*
 * Dagger MembersInjector for DeleteReasonActivity. It keeps providers for a GoogleSignInClient and
 * a DriverEventLogger. injectMembers takes one instance from each provider and assigns them to the
 * activity's googleSignInClient and logger fields. The static inject methods perform only the
 * field writes, so code holding ready instances can fill the fields without the providers.
 */
package io.cyvenor.tada.driver.ui.setting;

import dagger.MembersInjector;

import javax.inject.Provider;

import app.telemetry.DriverEventLogger;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

public final class DeleteReasonActivityMembersInjector
    implements MembersInjector<DeleteReasonActivity> {
  private final Provider<GoogleSignInClient> googleSignInClientProvider;

  private final Provider<DriverEventLogger> loggerProvider;

  public DeleteReasonActivityMembersInjector(
      Provider<GoogleSignInClient> googleSignInClientProvider,
      Provider<DriverEventLogger> loggerProvider) {
    this.googleSignInClientProvider = googleSignInClientProvider;
    this.loggerProvider = loggerProvider;
  }

  public static MembersInjector<DeleteReasonActivity> create(
      Provider<GoogleSignInClient> googleSignInClientProvider,
      Provider<DriverEventLogger> loggerProvider) {
    return new DeleteReasonActivityMembersInjector(googleSignInClientProvider, loggerProvider);
  }

  @Override
  public void injectMembers(DeleteReasonActivity instance) {
    // The sign-in client is fetched and assigned before the logger. Each get runs on every
    // injection, so each call asks its provider anew.
    injectGoogleSignInClient(instance, googleSignInClientProvider.get());
    injectLogger(instance, loggerProvider.get());
  }

  public static void injectGoogleSignInClient(DeleteReasonActivity instance,
      GoogleSignInClient googleSignInClient) {
    // Plain field assignment. A null argument is stored as is.
    instance.googleSignInClient = googleSignInClient;
  }

  public static void injectLogger(DeleteReasonActivity instance, DriverEventLogger logger) {
    // Plain field assignment, independent of the sign-in client write above.
    instance.logger = logger;
  }
}
