package app.di2;

import http.HttpInterceptor;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.bank.display.AppResources;

public final class AcceptLanguageInterceptorFactory implements Factory<HttpInterceptor> {
  private final Provider<AppResources> localeStore;

  public AcceptLanguageInterceptorFactory(Provider<AppResources> localeStore) {
    this.localeStore = localeStore;
  }

  public static AcceptLanguageInterceptorFactory create(Provider<AppResources> localeStore) {
    return new AcceptLanguageInterceptorFactory(localeStore);
  }

  /**
   * The AppResources held in localeStore goes straight to HttpClientModule. A null interceptor
   * from the module throws NullPointerException.
   */
  public static HttpInterceptor provideAcceptLanguageInterceptor(AppResources localeStore) {
    return Preconditions.checkNotNullFromProvides(HttpClientModule.INSTANCE.provideAcceptLanguageInterceptor(localeStore));
  }

  @Override
  public HttpInterceptor get() {
    return provideAcceptLanguageInterceptor(localeStore.get());
  }
}
