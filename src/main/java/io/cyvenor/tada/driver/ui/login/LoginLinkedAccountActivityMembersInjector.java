package io.cyvenor.tada.driver.ui.login;

import dagger.MembersInjector;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import Le.a_2;

/**
 * Sets only the Google sign-in client on a LoginLinkedAccountActivity. The field is assigned
 * directly, so it must be visible from this package.
 */
public final class LoginLinkedAccountActivityMembersInjector implements MembersInjector<LoginLinkedAccountActivity> {
  private final a_2<GoogleSignInClient> googleSignInClientProvider;

  public LoginLinkedAccountActivityMembersInjector(
      a_2<GoogleSignInClient> googleSignInClientProvider) {
    this.googleSignInClientProvider = googleSignInClientProvider;
  }

  public static MembersInjector<LoginLinkedAccountActivity> create(
      a_2<GoogleSignInClient> googleSignInClientProvider) {
    return new LoginLinkedAccountActivityMembersInjector(googleSignInClientProvider);
  }

  /**
   * A second call replaces the client set by the first.
   */
  @Override
  public void injectMembers(LoginLinkedAccountActivity instance) {
    injectGoogleSignInClient(instance, googleSignInClientProvider.get());
  }

  public static void injectGoogleSignInClient(LoginLinkedAccountActivity instance,
      GoogleSignInClient googleSignInClient) {
    instance.googleSignInClient = googleSignInClient;
  }
}
