/*
 * Provides the registration certificate submission use case from a dispatcher and the
 * DriverRepository interface. Each get() resolves both and delegates to
 * UseCaseModule.providesSubmitRegistrationCertificateUseCase, rejecting a null return.
 */
package app.di2;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import driver.usecase2.SubmitRegistrationCertificateUseCase;
import io.cyvenor.tada.domain.driver.repository.DriverRepository;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class SubmitRegistrationCertificateUseCaseFactory implements Factory<SubmitRegistrationCertificateUseCase> {
  private final Provider<CoroutineDispatcher> scope;

  /**
   * The certificate lookup factory takes the same interface type, so both use cases receive
   * whatever the graph binds for DriverRepository.
   */
  private final Provider<DriverRepository> driverRepository;

  public SubmitRegistrationCertificateUseCaseFactory(Provider<CoroutineDispatcher> scope,
      Provider<DriverRepository> driverRepository) {
    this.scope = scope;
    this.driverRepository = driverRepository;
  }

  public static SubmitRegistrationCertificateUseCaseFactory create(Provider<CoroutineDispatcher> scope,
      Provider<DriverRepository> driverRepository) {
    return new SubmitRegistrationCertificateUseCaseFactory(scope, driverRepository);
  }

  /**
   * Callable directly with resolved values. Only the module method's return is null-checked here,
   * not the arguments.
   */
  public static SubmitRegistrationCertificateUseCase providesSubmitRegistrationCertificateUseCase(
      CoroutineDispatcher scope, DriverRepository driverRepository) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesSubmitRegistrationCertificateUseCase(scope, driverRepository));
  }

  @Override
  public SubmitRegistrationCertificateUseCase get() {
    return providesSubmitRegistrationCertificateUseCase(scope.get(), driverRepository.get());
  }
}
