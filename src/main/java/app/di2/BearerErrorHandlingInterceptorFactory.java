/*
 * Supplies an OkHttp Interceptor that HttpClientModule builds from the Application and a
 * PreferenceStore. Each get() resolves both providers again and then calls the module.
 */
package app.di2;

import android.app.Application;
import app.bank.display.PreferenceStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.Interceptor;

public final class BearerErrorHandlingInterceptorFactory implements Factory<Interceptor> {
  private final Provider<Application> applicationProvider;

  private final Provider<PreferenceStore> storeProvider;

  public BearerErrorHandlingInterceptorFactory(Provider<Application> applicationProvider,
      Provider<PreferenceStore> storeProvider) {
    this.applicationProvider = applicationProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public Interceptor get() {
    // The Application is resolved before the store, matching the module's parameter order, and
    // neither is cached between calls.
    return providesBearerErrorHandlingInterceptor(applicationProvider.get(), storeProvider.get());
  }

  public static BearerErrorHandlingInterceptorFactory create(
      Provider<Application> applicationProvider, Provider<PreferenceStore> storeProvider) {
    return new BearerErrorHandlingInterceptorFactory(applicationProvider, storeProvider);
  }

  public static Interceptor providesBearerErrorHandlingInterceptor(Application application,
      PreferenceStore store) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so this
    // interceptor binding can never be null.
    return Preconditions.checkNotNullFromProvides(HttpClientModule.INSTANCE.providesBearerErrorHandlingInterceptor(application, store));
  }
}
