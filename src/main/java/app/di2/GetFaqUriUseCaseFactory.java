/*
 * Supplies FaqUriUseCase from three inputs: a coroutine dispatcher, a DriverRepository and a
 * LocationRepository. get() resolves the providers left to right and passes them to the static
 * method. That method delegates to UseCaseModule and enforces a non-null result.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import driver.referral.FaqUriUseCase;
import io.cyvenor.tada.domain.driver.repository.DriverRepository;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;
import location.LocationRepository;

public final class GetFaqUriUseCaseFactory implements Factory<FaqUriUseCase> {
  private final Provider<CoroutineDispatcher> dispatcher;

  private final Provider<DriverRepository> driverRepository;

  /**
   * Holds a LocationRepository despite the uriSource name.
   */
  private final Provider<LocationRepository> uriSource;

  public GetFaqUriUseCaseFactory(Provider<CoroutineDispatcher> dispatcher,
      Provider<DriverRepository> driverRepository, Provider<LocationRepository> uriSource) {
    this.dispatcher = dispatcher;
    this.driverRepository = driverRepository;
    this.uriSource = uriSource;
  }

  @Override
  public FaqUriUseCase get() {
    // Argument order must match the module's parameter order: dispatcher, driver repository, then
    // location repository.
    return provideGetFaqUriUseCase(dispatcher.get(), driverRepository.get(), uriSource.get());
  }

  public static GetFaqUriUseCaseFactory create(Provider<CoroutineDispatcher> dispatcher,
      Provider<DriverRepository> driverRepository, Provider<LocationRepository> uriSource) {
    return new GetFaqUriUseCaseFactory(dispatcher, driverRepository, uriSource);
  }

  public static FaqUriUseCase provideGetFaqUriUseCase(CoroutineDispatcher dispatcher,
      DriverRepository driverRepository, LocationRepository uriSource) {
    // Throws NullPointerException if the module returns null.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.provideGetFaqUriUseCase(dispatcher, driverRepository, uriSource));
  }
}
