/*
 * When get() is called, a CoroutineDispatcher and a DriverRepositoryImpl are resolved from the
 * stored providers, dispatcher first. They are passed to UseCaseModule, which builds the
 * SetMyDestinationDispatchUseCase; a null result raises NullPointerException. Nothing is resolved
 * at construction, and no built value is kept.
 */
package app.di2;

import app.driver.repository.DriverRepositoryImpl;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import location2.SetMyDestinationDispatchUseCase;

/**
 * Supplies SetMyDestinationDispatchUseCase from a CoroutineDispatcher value and DriverRepositoryImpl.
 * DisableMyDestinationDispatchUseCaseFactory takes the same two inputs.
 */
public final class SetMyDestinationDispatchUseCaseFactory implements Factory<SetMyDestinationDispatchUseCase> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  /**
   * A concrete DriverRepositoryImpl, the same type the recent-location and popup-ignore-time
   * factories request.
   */
  private final Provider<DriverRepositoryImpl> dependencyProvider;

  public SetMyDestinationDispatchUseCaseFactory(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<DriverRepositoryImpl> dependencyProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.dependencyProvider = dependencyProvider;
  }

  @Override
  public SetMyDestinationDispatchUseCase get() {
    // If the dispatcher provider throws, the repository is not asked for a value.
    return providesSetMyDestinationDispatchUseCase(dispatcherProvider.get(), dependencyProvider.get());
  }

  public static SetMyDestinationDispatchUseCaseFactory create(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<DriverRepositoryImpl> dependencyProvider) {
    return new SetMyDestinationDispatchUseCaseFactory(dispatcherProvider, dependencyProvider);
  }

  public static SetMyDestinationDispatchUseCase providesSetMyDestinationDispatchUseCase(
      CoroutineDispatcher dispatcher, DriverRepositoryImpl dependency) {
    // Static path for already resolved values.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesSetMyDestinationDispatchUseCase(dispatcher, dependency));
  }
}
