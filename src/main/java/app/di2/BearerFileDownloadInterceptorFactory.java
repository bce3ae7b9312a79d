package app.di2;

import android.app.Application;
import app.bank.display.PreferenceStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import okhttp3.Interceptor;

/**
 * Supplies the file-download Interceptor. Every get() reads both providers again and calls the
 * module again, so any reuse of the interceptor must come from a scope outside this class.
 */
public final class BearerFileDownloadInterceptorFactory implements Factory<Interceptor> {
  private final Provider<Application> application;

  private final Provider<PreferenceStore> tokenProvider;

  public BearerFileDownloadInterceptorFactory(Provider<Application> application,
      Provider<PreferenceStore> tokenProvider) {
    this.application = application;
    this.tokenProvider = tokenProvider;
  }

  @Override
  public Interceptor get() {
    return providesBearerFileDownloadInterceptor(application.get(), tokenProvider.get());
  }

  public static BearerFileDownloadInterceptorFactory create(Provider<Application> application,
      Provider<PreferenceStore> tokenProvider) {
    return new BearerFileDownloadInterceptorFactory(application, tokenProvider);
  }

  public static Interceptor providesBearerFileDownloadInterceptor(Application application,
      PreferenceStore tokenProvider) {
    // A null result from the module fails here with NullPointerException instead of reaching an
    // injection site.
    return Preconditions.checkNotNullFromProvides(HttpClientModule.INSTANCE.providesBearerFileDownloadInterceptor(application, tokenProvider));
  }
}
