/*
 * Builds a DispatchJobConfirmUseCase each time get() is called. The four stored providers are
 * asked in field order: dispatcher, order repository, driver repository, event logger. Their
 * values go to UseCaseModule's method in that same order. The factory stores nothing between
 * calls, and a null module result raises NullPointerException rather than being returned.
 */
package app.di2;

import app.driver.repository.DriverRepositoryImpl;
import app.driver.repository.OrderRepository;
import app.telemetry.DriverEventLogger;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import usecase.DispatchJobConfirmUseCase;

/**
 * Supplies DispatchJobConfirmUseCase from four inputs: a CoroutineDispatcher value, OrderRepository,
 * DriverRepositoryImpl and DriverEventLogger. The OrderRepository provider is the field named
 * dependencyProvider.
 */
public final class DispatchJobConfirmUseCaseFactory implements Factory<DispatchJobConfirmUseCase> {
  private final Provider<CoroutineDispatcher> dispatcherProvider;

  private final Provider<OrderRepository> dependencyProvider;

  /**
   * A concrete DriverRepositoryImpl, while the order repository is requested as OrderRepository;
   * each type needs its own binding in the graph.
   */
  private final Provider<DriverRepositoryImpl> driverRepositoryProvider;

  /**
   * Also resolved on each get(), so building the use case also obtains a DriverEventLogger at the
   * same time.
   */
  private final Provider<DriverEventLogger> driverEventLoggerProvider;

  public DispatchJobConfirmUseCaseFactory(Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<OrderRepository> dependencyProvider,
      Provider<DriverRepositoryImpl> driverRepositoryProvider,
      Provider<DriverEventLogger> driverEventLoggerProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.dependencyProvider = dependencyProvider;
    this.driverRepositoryProvider = driverRepositoryProvider;
    this.driverEventLoggerProvider = driverEventLoggerProvider;
  }

  @Override
  public DispatchJobConfirmUseCase get() {
    // If an earlier provider throws, the later ones are not asked and no use case is built.
    return providesDispatchJobConfirmUseCase(dispatcherProvider.get(), dependencyProvider.get(), driverRepositoryProvider.get(), driverEventLoggerProvider.get());
  }

  public static DispatchJobConfirmUseCaseFactory create(
      Provider<CoroutineDispatcher> dispatcherProvider,
      Provider<OrderRepository> dependencyProvider,
      Provider<DriverRepositoryImpl> driverRepositoryProvider,
      Provider<DriverEventLogger> driverEventLoggerProvider) {
    return new DispatchJobConfirmUseCaseFactory(dispatcherProvider, dependencyProvider, driverRepositoryProvider, driverEventLoggerProvider);
  }

  public static DispatchJobConfirmUseCase providesDispatchJobConfirmUseCase(
      CoroutineDispatcher dispatcher, OrderRepository dependency,
      DriverRepositoryImpl driverRepository, DriverEventLogger driverEventLogger) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesDispatchJobConfirmUseCase(dispatcher, dependency, driverRepository, driverEventLogger));
  }
}
