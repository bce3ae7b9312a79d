/*
 * Supplies an OkHttp Interceptor on each get() by taking an AppResources from the graph and
 * passing it to HttpClientModule.provideAcceptLanguageInterceptor; a null result is rejected
 * before it is returned.
 */
package app.di2;

import okhttp3.Interceptor;
import javax.inject.Provider;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import app.bank.display.AppResources;

public final class AcceptLanguageInterceptorFactory implements Factory<Interceptor> {
  /**
   * Named localeStore but typed as a Provider of AppResources. It is asked for a value on every
   * get(), not once at construction.
   */
  private final Provider<AppResources> localeStore;

  public AcceptLanguageInterceptorFactory(Provider<AppResources> localeStore) {
    this.localeStore = localeStore;
  }

  public static AcceptLanguageInterceptorFactory create(Provider<AppResources> localeStore) {
    return new AcceptLanguageInterceptorFactory(localeStore);
  }

  public static Interceptor provideAcceptLanguageInterceptor(AppResources localeStore) {
    return Preconditions.checkNotNullFromProvides(HttpClientModule.INSTANCE.provideAcceptLanguageInterceptor(localeStore));
  }

  @Override
  public Interceptor get() {
    return provideAcceptLanguageInterceptor(localeStore.get());
  }
}
