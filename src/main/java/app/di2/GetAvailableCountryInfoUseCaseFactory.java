/*
 * Assembles a GetAvailableCountryUseCase from four providers: a dispatcher, a LoginRepository, a
 * DriverRepositoryImpl and a LocationRepository. get() resolves them left to right and forwards
 * them to UseCaseModule.INSTANCE through the static providesGetAvailableCountryInfoUseCase. That
 * method throws NullPointerException if the module returns null. Nothing is cached here, so each
 * get() call resolves all four providers again.
 */
package app.di2;

import app.driver.repository.DriverRepositoryImpl;
import app.driver.repository.LoginRepository;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import login.usecase.GetAvailableCountryUseCase;
import location.LocationRepository;

public final class GetAvailableCountryInfoUseCaseFactory implements Factory<GetAvailableCountryUseCase> {
  private final Provider<CoroutineDispatcher> dispatcher;

  private final Provider<LoginRepository> countryRepository;

  /**
   * policyStore and policyRepository hold providers of different types, DriverRepositoryImpl and
   * LocationRepository, so the compiler rejects a swap between them.
   */
  private final Provider<DriverRepositoryImpl> policyStore;

  private final Provider<LocationRepository> policyRepository;

  public GetAvailableCountryInfoUseCaseFactory(Provider<CoroutineDispatcher> dispatcher,
                                               Provider<LoginRepository> countryRepository,
                                               Provider<DriverRepositoryImpl> policyStore,
                                               Provider<LocationRepository> policyRepository) {
    this.dispatcher = dispatcher;
    this.countryRepository = countryRepository;
    this.policyStore = policyStore;
    this.policyRepository = policyRepository;
  }

  @Override
  public GetAvailableCountryUseCase get() {
    // The argument order must match providesGetAvailableCountryInfoUseCase: dispatcher, login
    // repository, driver repository, then location repository.
    return providesGetAvailableCountryInfoUseCase(dispatcher.get(), countryRepository.get(), policyStore.get(), policyRepository.get());
  }

  public static GetAvailableCountryInfoUseCaseFactory create(
      Provider<CoroutineDispatcher> dispatcher, Provider<LoginRepository> countryRepository,
      Provider<DriverRepositoryImpl> policyStore,
      Provider<LocationRepository> policyRepository) {
    return new GetAvailableCountryInfoUseCaseFactory(dispatcher, countryRepository, policyStore, policyRepository);
  }

  public static GetAvailableCountryUseCase providesGetAvailableCountryInfoUseCase(
      CoroutineDispatcher dispatcher, LoginRepository countryRepository,
      DriverRepositoryImpl policyStore, LocationRepository policyRepository) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesGetAvailableCountryInfoUseCase(dispatcher, countryRepository, policyStore, policyRepository));
  }
}
