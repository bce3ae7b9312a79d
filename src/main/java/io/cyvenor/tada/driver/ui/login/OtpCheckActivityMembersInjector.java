/*
 * Assigns an OtpCheckActivity's GoogleSignInClient from a Provider during injectMembers. The
 * static injectGoogleSignInClient sets a given client directly, and create wraps the constructor.
 */
package io.cyvenor.tada.driver.ui.login;

import dagger.MembersInjector;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import javax.inject.Provider;

public final class OtpCheckActivityMembersInjector implements MembersInjector<OtpCheckActivity> {
  /**
   * The provider is kept, so every injection fetches from it again.
   */
  private final Provider<GoogleSignInClient> googleSignInClientProvider;

  public OtpCheckActivityMembersInjector(
      Provider<GoogleSignInClient> googleSignInClientProvider) {
    this.googleSignInClientProvider = googleSignInClientProvider;
  }

  public static MembersInjector<OtpCheckActivity> create(
      Provider<GoogleSignInClient> googleSignInClientProvider) {
    return new OtpCheckActivityMembersInjector(googleSignInClientProvider);
  }

  @Override
  public void injectMembers(OtpCheckActivity instance) {
    injectGoogleSignInClient(instance, googleSignInClientProvider.get());
  }

  public static void injectGoogleSignInClient(OtpCheckActivity instance,
      GoogleSignInClient googleSignInClient) {
    // Direct field write; OtpCheckActivity.googleSignInClient must be visible within this package.
    instance.googleSignInClient = googleSignInClient;
  }
}
