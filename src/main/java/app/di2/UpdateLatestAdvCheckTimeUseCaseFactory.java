/*
 * Creates an UpdateLatestAdvCheckTimeUseCase from a CoroutineDispatcher, an OrderRepository and a
 * DriverRepositoryImpl through UseCaseModule.providesUpdateLatestAdvCheckTimeUseCase. get()
 * resolves the three providers in declared order and hands them to the static method, which
 * rejects a null result.
 */
package app.di2;

import app.driver.repository.DriverRepositoryImpl;
import app.driver.repository.OrderRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import ride.usecase.UpdateLatestAdvCheckTimeUseCase;

public final class UpdateLatestAdvCheckTimeUseCaseFactory implements Factory<UpdateLatestAdvCheckTimeUseCase> {
  private final Provider<CoroutineDispatcher> scope;

  /**
   * Named advSource, but it is an OrderRepository provider passed as the second argument.
   */
  private final Provider<OrderRepository> advSource;

  /**
   * A DriverRepositoryImpl provider, passed third. Its type differs from advSource, so swapping
   * the two will not compile.
   */
  private final Provider<DriverRepositoryImpl> repository;

  public UpdateLatestAdvCheckTimeUseCaseFactory(Provider<CoroutineDispatcher> scope,
      Provider<OrderRepository> advSource, Provider<DriverRepositoryImpl> repository) {
    this.scope = scope;
    this.advSource = advSource;
    this.repository = repository;
  }

  @Override
  public UpdateLatestAdvCheckTimeUseCase get() {
    // Each call asks all three providers again, left to right, before the module runs.
    return providesUpdateLatestAdvCheckTimeUseCase(scope.get(), advSource.get(), repository.get());
  }

  public static UpdateLatestAdvCheckTimeUseCaseFactory create(
      Provider<CoroutineDispatcher> scope, Provider<OrderRepository> advSource,
      Provider<DriverRepositoryImpl> repository) {
    return new UpdateLatestAdvCheckTimeUseCaseFactory(scope, advSource, repository);
  }

  public static UpdateLatestAdvCheckTimeUseCase providesUpdateLatestAdvCheckTimeUseCase(
      CoroutineDispatcher scope, OrderRepository advSource, DriverRepositoryImpl repository) {
    // A null module result raises a NullPointerException instead of being returned.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesUpdateLatestAdvCheckTimeUseCase(scope, advSource, repository));
  }
}
