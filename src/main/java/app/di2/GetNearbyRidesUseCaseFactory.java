/*
 * Builds NearbyRidesUseCase2 from a coroutine dispatcher, an OrderRepository and a
 * DriverRepositoryImpl, each resolved from its own provider and passed to UseCaseModule.INSTANCE
 * in that order. The factory keeps only these three providers, and the result is checked for null
 * before return.
 */
package app.di2;

import app.driver.repository.DriverRepositoryImpl;
import app.driver.repository.OrderRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import usecase.NearbyRidesUseCase2;

public final class GetNearbyRidesUseCaseFactory implements Factory<NearbyRidesUseCase2> {
  private final Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcher;

  private final Provider<OrderRepository> firstProvider;

  private final Provider<DriverRepositoryImpl> secondProvider;

  public GetNearbyRidesUseCaseFactory(Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcher, Provider<OrderRepository> firstProvider, Provider<DriverRepositoryImpl> secondProvider) {
    this.dispatcher = dispatcher;
    this.firstProvider = firstProvider;
    this.secondProvider = secondProvider;
  }

  /**
   * The three providers are called left to right: dispatcher, order repository, driver repository;
   * each call resolves them anew.
   */
  @Override
  public NearbyRidesUseCase2 get() {
    return providesGetNearbyRidesUseCase(dispatcher.get(), firstProvider.get(), secondProvider.get());
  }

  public static GetNearbyRidesUseCaseFactory create(Provider<kotlinx.coroutines.CoroutineDispatcher> dispatcher,
      Provider<OrderRepository> firstProvider,
      Provider<DriverRepositoryImpl> secondProvider) {
    return new GetNearbyRidesUseCaseFactory(dispatcher, firstProvider, secondProvider);
  }

  /**
   * Static entry for callers that already hold the three dependencies; a null from the module
   * throws NullPointerException, as it does through get().
   */
  public static NearbyRidesUseCase2 providesGetNearbyRidesUseCase(kotlinx.coroutines.CoroutineDispatcher dispatcher,
      OrderRepository repository, DriverRepositoryImpl driverRepository) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesGetNearbyRidesUseCase(dispatcher, repository, driverRepository));
  }
}
