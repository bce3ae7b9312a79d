/*
 * Supplies the registration certificate lookup use case. A dispatcher and the DriverRepository
 * interface, both resolved freshly on each get(), are passed to UseCaseModule. A null return is
 * turned into NullPointerException.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import driver.usecase2.GetRegistrationCertificateUseCase;
import io.cyvenor.tada.domain.driver.repository.DriverRepository;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class GetRegistrationCertificateUseCaseFactory implements Factory<GetRegistrationCertificateUseCase> {
  private final Provider<CoroutineDispatcher> scope;

  /**
   * Typed as the DriverRepository interface, unlike several factories here that take
   * DriverRepositoryImpl, so the graph's binding for that interface is what gets used.
   */
  private final Provider<DriverRepository> driverRepository;

  public GetRegistrationCertificateUseCaseFactory(Provider<CoroutineDispatcher> scope,
      Provider<DriverRepository> driverRepository) {
    this.scope = scope;
    this.driverRepository = driverRepository;
  }

  public static GetRegistrationCertificateUseCaseFactory create(Provider<CoroutineDispatcher> scope,
      Provider<DriverRepository> driverRepository) {
    return new GetRegistrationCertificateUseCaseFactory(scope, driverRepository);
  }

  public static GetRegistrationCertificateUseCase providesGetRegistrationCertificateUseCase(
      CoroutineDispatcher scope, DriverRepository driverRepository) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesGetRegistrationCertificateUseCase(scope, driverRepository));
  }

  @Override
  public GetRegistrationCertificateUseCase get() {
    // The fields are final and set once, so get() reads no mutable state of this class.
    return providesGetRegistrationCertificateUseCase(scope.get(), driverRepository.get());
  }
}
