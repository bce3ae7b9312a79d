/*
 * Supplies Dagger with an OkHttp Authenticator, which HttpClientModule builds from the
 * Application, a PreferenceStore and a DriverApi2. The three providers are stored as given, and
 * each get() resolves all of them before calling the module.
 */
package app.di2;

import android.app.Application;
import app.bank.display.PreferenceStore;
import app.driver.api.DriverApi2;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.Authenticator;

public final class AuthenticatorFactory implements Factory<Authenticator> {
  private final Provider<Application> applicationProvider;

  private final Provider<PreferenceStore> storeProvider;

  /**
   * This provider supplies the DriverApi2 instance, which the module receives as its third
   * argument.
   */
  private final Provider<DriverApi2> repositoryProvider;

  public AuthenticatorFactory(Provider<Application> applicationProvider,
      Provider<PreferenceStore> storeProvider, Provider<DriverApi2> repositoryProvider) {
    this.applicationProvider = applicationProvider;
    this.storeProvider = storeProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public Authenticator get() {
    // Application, store and API are resolved in that order on every call, matching the module's
    // parameters.
    return providesAuthenticator(applicationProvider.get(), storeProvider.get(), repositoryProvider.get());
  }

  public static AuthenticatorFactory create(Provider<Application> applicationProvider,
      Provider<PreferenceStore> storeProvider, Provider<DriverApi2> repositoryProvider) {
    return new AuthenticatorFactory(applicationProvider, storeProvider, repositoryProvider);
  }

  public static Authenticator providesAuthenticator(Application application, PreferenceStore store,
      DriverApi2 repository) {
    // If the module returns null, checkNotNullFromProvides throws NullPointerException before the
    // authenticator can reach OkHttp setup.
    return Preconditions.checkNotNullFromProvides(HttpClientModule.INSTANCE.providesAuthenticator(application, store, repository));
  }
}
