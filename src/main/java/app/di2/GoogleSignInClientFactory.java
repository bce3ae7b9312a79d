/*
 * Supplies a GoogleSignInClient for injection by resolving a Context and passing it to
 * GoogleSignInModule, rejecting a null result.
 */
package app.di2;

import android.content.Context;

import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class GoogleSignInClientFactory implements Factory<GoogleSignInClient> {
  private final Provider<Context> contextProvider;

  public GoogleSignInClientFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public GoogleSignInClient get() {
    // Resolves the Context on every call, so nothing is cached here.
    return provideGoogleSignInClient(contextProvider.get());
  }

  public static GoogleSignInClientFactory create(Provider<Context> contextProvider) {
    // Stores the provider only.
    return new GoogleSignInClientFactory(contextProvider);
  }

  public static GoogleSignInClient provideGoogleSignInClient(Context context) {
    // Throws NullPointerException if GoogleSignInModule returns null.
    return Preconditions.checkNotNullFromProvides(GoogleSignInModule.INSTANCE.provideGoogleSignInClient(context));
  }
}
