/*
 * Supplies a GetWithholdingTaxCertificateUseCase, which UseCaseModule builds from a
 * CoroutineDispatcher and a DriverRepository. The repository is requested through its interface
 * type, so Dagger must have a DriverRepository binding available. Each get() resolves both
 * providers again.
 */
package app.di2;

import io.cyvenor.tada.domain.driver.repository.DriverRepository;
import io.cyvenor.tada.domain.driver.usecase.GetWithholdingTaxCertificateUseCase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import kotlinx.coroutines.CoroutineDispatcher;

public final class GetWithholdingTaxCertificateUseCaseFactory implements Factory<GetWithholdingTaxCertificateUseCase> {
  private final Provider<CoroutineDispatcher> scopeProvider;

  /**
   * Yields whatever DriverRepository binding the graph supplies, which is passed to the module as
   * its second argument.
   */
  private final Provider<DriverRepository> driverRepositoryProvider;

  public GetWithholdingTaxCertificateUseCaseFactory(Provider<CoroutineDispatcher> scopeProvider,
      Provider<DriverRepository> driverRepositoryProvider) {
    this.scopeProvider = scopeProvider;
    this.driverRepositoryProvider = driverRepositoryProvider;
  }

  @Override
  public GetWithholdingTaxCertificateUseCase get() {
    // Both dependencies are resolved on every call, dispatcher first and then repository.
    return providesGetWithholdingTaxCertificateUseCase(scopeProvider.get(), driverRepositoryProvider.get());
  }

  public static GetWithholdingTaxCertificateUseCaseFactory create(
      Provider<CoroutineDispatcher> scopeProvider, Provider<DriverRepository> driverRepositoryProvider) {
    return new GetWithholdingTaxCertificateUseCaseFactory(scopeProvider, driverRepositoryProvider);
  }

  public static GetWithholdingTaxCertificateUseCase providesGetWithholdingTaxCertificateUseCase(
      CoroutineDispatcher scope, DriverRepository driverRepository) {
    // If the module returns null, checkNotNullFromProvides throws NullPointerException rather than
    // injecting null.
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesGetWithholdingTaxCertificateUseCase(scope, driverRepository));
  }
}
