/*
 * Supplies an app.api.DriverApi, which RepositoryModule builds from two app.driver.api.DriverApi
 * instances and a PreferenceStore. Both API providers have the same type, so only their position
 * tells them apart. Each get() resolves all three providers in order and passes them to the
 * module.
 */
package app.di2;

import app.bank.display.PreferenceStore;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import app.api.DriverApi;

public final class UserRepositoryFactory implements Factory<DriverApi> {
  /**
   * Supplies the first app.driver.api.DriverApi, and its position as the module's first argument
   * is what distinguishes it from the second.
   */
  private final Provider<app.driver.api.DriverApi> firstRepositoryProvider;

  private final Provider<app.driver.api.DriverApi> secondRepositoryProvider;

  private final Provider<PreferenceStore> storeProvider;

  /**
   * Both API providers have the same type, so swapping them at a call site would still compile but
   * would hand the module its arguments in the wrong roles.
   */
  public UserRepositoryFactory(Provider<app.driver.api.DriverApi> firstRepositoryProvider,
      Provider<app.driver.api.DriverApi> secondRepositoryProvider,
      Provider<PreferenceStore> storeProvider) {
    this.firstRepositoryProvider = firstRepositoryProvider;
    this.secondRepositoryProvider = secondRepositoryProvider;
    this.storeProvider = storeProvider;
  }

  @Override
  public DriverApi get() {
    // Resolves the first API, then the second, then the store, and passes them in that exact
    // order.
    return provideUserRepository(firstRepositoryProvider.get(), secondRepositoryProvider.get(), storeProvider.get());
  }

  public static UserRepositoryFactory create(
      Provider<app.driver.api.DriverApi> firstRepositoryProvider,
      Provider<app.driver.api.DriverApi> secondRepositoryProvider,
      Provider<PreferenceStore> storeProvider) {
    return new UserRepositoryFactory(firstRepositoryProvider, secondRepositoryProvider, storeProvider);
  }

  public static DriverApi provideUserRepository(app.driver.api.DriverApi firstRepository,
      app.driver.api.DriverApi secondRepository, PreferenceStore store) {
    // checkNotNullFromProvides throws NullPointerException if the module returns null, so injected
    // DriverApi values are never null.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.provideUserRepository(firstRepository, secondRepository, store));
  }
}
