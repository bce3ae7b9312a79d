package app.di2;

import inject.Provider;
import dagger.Factory;
import dagger.Preconditions;
import io.cyvenor.tada.domain.driver.repository.DriverRepository;
import io.cyvenor.tada.domain.driver.usecase.DownloadWithholdingTaxCertificateUseCase;
import kotlinx.coroutines.L_2;

/**
 * Supplies DownloadWithholdingTaxCertificateUseCase by passing the current L_2 value and
 * DriverRepository to UseCaseModule. Nothing is cached here, so every get() asks the module again.
 */
public final class DownloadWithholdingTaxCertificateUseCaseFactory implements Factory<DownloadWithholdingTaxCertificateUseCase> {
  private final Provider<L_2> dispatcher;

  private final Provider<DriverRepository> repository;

  public DownloadWithholdingTaxCertificateUseCaseFactory(Provider<L_2> dispatcher,
      Provider<DriverRepository> repository) {
    this.dispatcher = dispatcher;
    this.repository = repository;
  }

  public static DownloadWithholdingTaxCertificateUseCaseFactory create(
      Provider<L_2> dispatcher, Provider<DriverRepository> repository) {
    return new DownloadWithholdingTaxCertificateUseCaseFactory(dispatcher, repository);
  }

  /**
   * Static path that needs no providers. If the module returns null, this throws
   * NullPointerException.
   */
  public static DownloadWithholdingTaxCertificateUseCase providesDownloadWithholdingTaxCertificateUseCase(
      L_2 dispatcher, DriverRepository repository) {
    return Preconditions.checkNotNullFromProvides(UseCaseModule.INSTANCE.providesDownloadWithholdingTaxCertificateUseCase(dispatcher, repository));
  }

  @Override
  public DownloadWithholdingTaxCertificateUseCase get() {
    return providesDownloadWithholdingTaxCertificateUseCase(dispatcher.get(), repository.get());
  }
}
