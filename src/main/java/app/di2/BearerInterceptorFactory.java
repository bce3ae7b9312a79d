/*
 * Hands Dagger an OkHttp Interceptor that HttpClientModule builds from the Application and a
 * PreferenceStore. get() resolves both providers on each call and keeps nothing, so any sharing of
 * the interceptor depends on scoping outside this class.
 */
package app.di2;

import android.app.Application;
import app.bank.display.PreferenceStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.Interceptor;

/**
 * Supplies the general bearer Interceptor. The file-download factory takes the same two inputs
 * but calls a different module method.
 */
public final class BearerInterceptorFactory implements Factory<Interceptor> {
  private final Provider<Application> application;

  /**
   * Supplies the PreferenceStore that goes to the module as its second argument.
   */
  private final Provider<PreferenceStore> tokenProvider;

  public BearerInterceptorFactory(Provider<Application> application,
      Provider<PreferenceStore> tokenProvider) {
    this.application = application;
    this.tokenProvider = tokenProvider;
  }

  @Override
  public Interceptor get() {
    return providesBearerInterceptor(application.get(), tokenProvider.get());
  }

  public static BearerInterceptorFactory create(Provider<Application> application,
      Provider<PreferenceStore> tokenProvider) {
    return new BearerInterceptorFactory(application, tokenProvider);
  }

  public static Interceptor providesBearerInterceptor(Application application,
      PreferenceStore tokenProvider) {
    // Throws NullPointerException if the module returns null instead of an Interceptor.
    return Preconditions.checkNotNullFromProvides(HttpClientModule.INSTANCE.providesBearerInterceptor(application, tokenProvider));
  }
}
