/*
 * Supplies the ride timer use case from a CoroutineDispatcher and a TrueTimeDataSource. Both are
 * resolved on every get() and forwarded to UseCaseModule.provideRideTimerUseCase, and a null
 * result throws.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import app.driver.repository.TrueTimeDataSource;
import ride.usecase.RideTimerUseCase;

public final class RideTimerUseCaseFactory implements Factory<RideTimerUseCase> {
  private final Provider<CoroutineDispatcher> scope;

  /**
   * The repository field supplies the TrueTimeDataSource that the module method receives second.
   */
  private final Provider<TrueTimeDataSource> repository;

  public RideTimerUseCaseFactory(Provider<CoroutineDispatcher> scope,
      Provider<TrueTimeDataSource> repository) {
    this.scope = scope;
    this.repository = repository;
  }

  public static RideTimerUseCaseFactory create(Provider<CoroutineDispatcher> scope,
      Provider<TrueTimeDataSource> repository) {
    return new RideTimerUseCaseFactory(scope, repository);
  }

  public static RideTimerUseCase provideRideTimerUseCase(CoroutineDispatcher scope,
      TrueTimeDataSource repository) {
    // Null-checked so the injected timer use case is never null.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideRideTimerUseCase(scope, repository));
  }

  @Override
  public RideTimerUseCase get() {
    // Resolution order is the dispatcher, then the time source.
    return provideRideTimerUseCase(scope.get(), repository.get());
  }
}
