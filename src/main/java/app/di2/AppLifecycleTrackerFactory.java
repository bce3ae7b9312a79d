/*
 * Supplies Dagger with an AppLifecycleTracker that RepositoryModule builds from four dependencies:
 * a Context, a PreferenceStore, an OrderRepository and a DriverRepositoryImpl. The factory stores
 * one provider for each and resolves all four every time get() runs.
 */
package app.di2;

import android.content.Context;
import app.bank.display.PreferenceStore;
import app.di.AppLifecycleTracker;
import app.driver.repository.DriverRepositoryImpl;
import app.driver.repository.OrderRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class AppLifecycleTrackerFactory implements Factory<AppLifecycleTracker> {
  private final Provider<Context> contextProvider;

  private final Provider<PreferenceStore> storeProvider;

  /**
   * Despite its name, this provider supplies an OrderRepository, which goes to the module as its
   * third argument.
   */
  private final Provider<OrderRepository> configProvider;

  /**
   * This provider supplies the DriverRepositoryImpl, which the module takes as its last argument.
   */
  private final Provider<DriverRepositoryImpl> repositoryProvider;

  public AppLifecycleTrackerFactory(Provider<Context> contextProvider,
      Provider<PreferenceStore> storeProvider, Provider<OrderRepository> configProvider,
      Provider<DriverRepositoryImpl> repositoryProvider) {
    this.contextProvider = contextProvider;
    this.storeProvider = storeProvider;
    this.configProvider = configProvider;
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public AppLifecycleTracker get() {
    // The four providers are resolved in parameter order on every call, so a new lookup happens
    // each time the tracker is requested.
    return providesAppLifecycleTracker(contextProvider.get(), storeProvider.get(), configProvider.get(), repositoryProvider.get());
  }

  public static AppLifecycleTrackerFactory create(Provider<Context> contextProvider,
      Provider<PreferenceStore> storeProvider, Provider<OrderRepository> configProvider,
      Provider<DriverRepositoryImpl> repositoryProvider) {
    return new AppLifecycleTrackerFactory(contextProvider, storeProvider, configProvider, repositoryProvider);
  }

  public static AppLifecycleTracker providesAppLifecycleTracker(Context context,
      PreferenceStore store, OrderRepository config, DriverRepositoryImpl repository) {
    // A null return from RepositoryModule turns into a NullPointerException here rather than an
    // injected null.
    return Preconditions.checkNotNullFromProvides(RepositoryModule.INSTANCE.providesAppLifecycleTracker(context, store, config, repository));
  }
}
