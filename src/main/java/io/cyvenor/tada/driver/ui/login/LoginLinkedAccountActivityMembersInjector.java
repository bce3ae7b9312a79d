/*
 * Sets a LoginLinkedAccountActivity's GoogleSignInClient field from a Provider each time
 * injectMembers runs. The static injectGoogleSignInClient assigns a given client directly, and
 * create is a factory equivalent to the constructor.
 */
package io.cyvenor.tada.driver.ui.login;

import dagger.MembersInjector;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

import javax.inject.Provider;

public final class LoginLinkedAccountActivityMembersInjector implements MembersInjector<LoginLinkedAccountActivity> {
  /**
   * The provider is held rather than a client, so each injectMembers call fetches a value from it.
   */
  private final Provider<GoogleSignInClient> googleSignInClientProvider;

  public LoginLinkedAccountActivityMembersInjector(
      Provider<GoogleSignInClient> googleSignInClientProvider) {
    this.googleSignInClientProvider = googleSignInClientProvider;
  }

  public static MembersInjector<LoginLinkedAccountActivity> create(
      Provider<GoogleSignInClient> googleSignInClientProvider) {
    return new LoginLinkedAccountActivityMembersInjector(googleSignInClientProvider);
  }

  @Override
  public void injectMembers(LoginLinkedAccountActivity instance) {
    injectGoogleSignInClient(instance, googleSignInClientProvider.get());
  }

  public static void injectGoogleSignInClient(LoginLinkedAccountActivity instance,
      GoogleSignInClient googleSignInClient) {
    // Direct field write; googleSignInClient must be visible to this package.
    instance.googleSignInClient = googleSignInClient;
  }
}
