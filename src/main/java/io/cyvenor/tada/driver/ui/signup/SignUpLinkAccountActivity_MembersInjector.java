/*
 * Sets SignUpLinkAccountActivity's GoogleSignInClient field from one provider. The static create
 * method and the constructor both just store the provider, and injectMembers takes a single value
 * from it and assigns it to the activity.
 */
package io.cyvenor.tada.driver.ui.signup;

import dagger.MembersInjector;

import javax.inject.Provider;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;

public final class SignUpLinkAccountActivity_MembersInjector implements MembersInjector<SignUpLinkAccountActivity> {
  private final Provider<GoogleSignInClient> googleSignInClientProvider;

  public SignUpLinkAccountActivity_MembersInjector(
      Provider<GoogleSignInClient> googleSignInClientProvider) {
    this.googleSignInClientProvider = googleSignInClientProvider;
  }

  public static MembersInjector<SignUpLinkAccountActivity> create(
      Provider<GoogleSignInClient> googleSignInClientProvider) {
    return new SignUpLinkAccountActivity_MembersInjector(googleSignInClientProvider);
  }

  @Override
  public void injectMembers(SignUpLinkAccountActivity instance) {
    // Calls get() once for each injection, so the client instance is whatever the provider returns
    // at that moment.
    injectGoogleSignInClient(instance, googleSignInClientProvider.get());
  }

  /**
   * Writes the package-visible field directly and does not check the client for null.
   */
  public static void injectGoogleSignInClient(SignUpLinkAccountActivity instance,
      GoogleSignInClient googleSignInClient) {
    instance.googleSignInClient = googleSignInClient;
  }
}
