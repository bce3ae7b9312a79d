/*
 * Builds a LogCompletedRideUseCase for injection from a CoroutineDispatcher and a
 * DriverEventLogger. get() resolves both per call and passes them to UseCaseModule through the
 * static provide method.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ride.usecase.LogCompletedRideUseCase;
import app.telemetry.DriverEventLogger;

public final class LogCompletedRideUseCaseFactory implements Factory<LogCompletedRideUseCase> {
  private final Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcherProvider;

  /**
   * Supplies the DriverEventLogger that the module takes as rideLogger.
   */
  private final Provider<DriverEventLogger> rideLoggerProvider;

  public LogCompletedRideUseCaseFactory(Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcherProvider,
      Provider<DriverEventLogger> rideLoggerProvider) {
    this.dispatcherProvider = dispatcherProvider;
    this.rideLoggerProvider = rideLoggerProvider;
  }

  @Override
  public LogCompletedRideUseCase get() {
    // Resolves the dispatcher first, then the logger, and keeps no instance.
    return provideLogCompletedRideUseCase(dispatcherProvider.get(), rideLoggerProvider.get());
  }

  public static LogCompletedRideUseCaseFactory create(
      Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcherProvider,
      Provider<DriverEventLogger> rideLoggerProvider) {
    // Stores the providers; none is resolved here.
    return new LogCompletedRideUseCaseFactory(dispatcherProvider, rideLoggerProvider);
  }

  public static LogCompletedRideUseCase provideLogCompletedRideUseCase(
      kotlinx.coroutines.CoroutineDispatcher dispatcher, DriverEventLogger rideLogger) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideLogCompletedRideUseCase(dispatcher, rideLogger));
  }
}
